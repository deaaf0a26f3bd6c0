/*
 * Binds PersonFragment's views from a layout root into the fragment's fields, and sends taps on
 * ten of those views to its onViewClicked. The constructor looks up each id in source with
 * ButterKnife's Utils and casts the result to the field's type. For each clickable view it also
 * keeps the View in a field of this class and attaches a debounced listener. unbind later nulls
 * the fragment's fields and detaches the listeners from the kept views. It can run only once,
 * because a second call finds target null and throws.
 */
package com.quabeNor.zhuxinIntelligence.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.view.CircleImageView;
import com.lihang.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the "already cleared" marker.
   */
  private PersonFragment target;

  /**
   * Each ...View field keeps a view that got a click listener, so unbind can detach that exact
   * listener later.
   */
  private View levelLayoutView;

  private View companyLayoutView;

  private View deptLayoutView;

  private View locationStatisticsView;

  private View manageWorkerView;

  private View statisticsWorkView;

  private View loginOffView;

  private View workLayoutView;

  private View expLayoutView;

  private View settingView;

  @UiThread
  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    // Reused for every clickable lookup; it is copied into the matching ...View field before the
    // next lookup overwrites it.
    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.levelName = Utils.findRequiredViewAsType(source, R.id.level_name, "field 'levelName'", TextView.class);
    // The plain View is looked up first and cast separately, because the same object is needed for
    // the typed field, the kept reference and the listener.
    view = Utils.findRequiredView(source, R.id.level_layout, "field 'levelLayout' and method 'onViewClicked'");
    target.levelLayout = Utils.castView(view, R.id.level_layout, "field 'levelLayout'", RelativeLayout.class);
    levelLayoutView = view;
    // The debounced listener forwards the tapped view, so repeated quick taps are filtered before
    // onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten clickable views share this single handler, so onViewClicked must tell them apart
        // by the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.company_layout, "field 'companyLayout' and method 'onViewClicked'");
    target.companyLayout = Utils.castView(view, R.id.company_layout, "field 'companyLayout'", LinearLayout.class);
    companyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dept_layout, "field 'deptLayout' and method 'onViewClicked'");
    target.deptLayout = Utils.castView(view, R.id.dept_layout, "field 'deptLayout'", LinearLayout.class);
    deptLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound with findRequiredViewAsType only fill a field and get no listener or kept
    // reference, so unbind just nulls them.
    target.levelScore = Utils.findRequiredViewAsType(source, R.id.level_score, "field 'levelScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manage_worker, "field 'manageWorker' and method 'onViewClicked'");
    target.manageWorker = Utils.castView(view, R.id.manage_worker, "field 'manageWorker'", ShadowLayout.class);
    manageWorkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statistics_work, "field 'statisticsWork' and method 'onViewClicked'");
    target.statisticsWork = Utils.castView(view, R.id.statistics_work, "field 'statisticsWork'", ShadowLayout.class);
    statisticsWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_statistics, "field 'locationStatistics' and method 'onViewClicked'");
    target.locationStatistics = Utils.castView(view, R.id.location_statistics, "field 'locationStatistics'", ShadowLayout.class);
    locationStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView is bound here but gets no adapter; the fragment supplies that itself.
    target.statisticRecycler = Utils.findRequiredViewAsType(source, R.id.statistic_recycler, "field 'statisticRecycler'", RecyclerView.class);
    target.statisticLayout = Utils.findRequiredViewAsType(source, R.id.statistic_layout, "field 'statisticLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_off, "field 'loginOff' and method 'onViewClicked'");
    target.loginOff = Utils.castView(view, R.id.login_off, "field 'loginOff'", TextView.class);
    loginOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.workPlace = Utils.findRequiredViewAsType(source, R.id.work_place, "field 'workPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.work_layout, "field 'workLayout' and method 'onViewClicked'");
    target.workLayout = Utils.castView(view, R.id.work_layout, "field 'workLayout'", LinearLayout.class);
    workLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.workManage = Utils.findRequiredViewAsType(source, R.id.work_manage, "field 'workManage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.exp_layout, "field 'expLayout' and method 'onViewClicked'");
    target.expLayout = Utils.castView(view, R.id.exp_layout, "field 'expLayout'", LinearLayout.class);
    expLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get fields only, with no click handling, so taps on them never reach
    // onViewClicked.
    target.deptIv = Utils.findRequiredViewAsType(source, R.id.dept_iv, "field 'deptIv'", ImageView.class);
    target.deptText = Utils.findRequiredViewAsType(source, R.id.dept_text, "field 'deptText'", TextView.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", ImageView.class);
    target.loadingRecycler = Utils.findRequiredViewAsType(source, R.id.loading_recycler, "field 'loadingRecycler'", RecyclerView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    // The setting view gets a click handler but no field in the fragment, so only the field
    // settingView keeps a reference to it for unbind.
    view = Utils.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Order matters: target is cleared first so a repeated call throws, then the fragment's fields,
   * then the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonFragment target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field of the fragment is null, so fragment code that runs after
    // unbind and touches them gets a NullPointerException.
    target.name = null;
    target.levelName = null;
    target.levelLayout = null;
    target.nameLayout = null;
    target.avatar = null;
    target.logo = null;
    target.companyLayout = null;
    target.deptLayout = null;
    target.levelScore = null;
    target.manageWorker = null;
    target.statisticsWork = null;
    target.locationStatistics = null;
    target.statisticRecycler = null;
    target.statisticLayout = null;
    target.loginOff = null;
    target.refreshLayout = null;
    target.workPlace = null;
    target.workLayout = null;
    target.workManage = null;
    target.expLayout = null;
    target.deptIv = null;
    target.deptText = null;
    target.point = null;
    target.loadingRecycler = null;
    target.rootLayout = null;
    target.companyName = null;

    // The listeners are removed through the kept references because the fragment's fields are
    // already null. This stops a view that outlives the binding from calling back into the
    // fragment.
    levelLayoutView.setOnClickListener(null);
    levelLayoutView = null;
    companyLayoutView.setOnClickListener(null);
    companyLayoutView = null;
    deptLayoutView.setOnClickListener(null);
    deptLayoutView = null;
    manageWorkerView.setOnClickListener(null);
    manageWorkerView = null;
    statisticsWorkView.setOnClickListener(null);
    statisticsWorkView = null;
    locationStatisticsView.setOnClickListener(null);
    locationStatisticsView = null;
    loginOffView.setOnClickListener(null);
    loginOffView = null;
    workLayoutView.setOnClickListener(null);
    workLayoutView = null;
    expLayoutView.setOnClickListener(null);
    expLayoutView = null;
    // The setting view has no fragment field, so this kept reference is the only way to detach its
    // listener.
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
