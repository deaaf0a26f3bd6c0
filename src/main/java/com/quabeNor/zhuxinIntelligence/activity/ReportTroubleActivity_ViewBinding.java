/*
 * Connects ReportTroubleActivity's annotated fields to views in its layout. The constructor finds
 * each view by id under a source view, casts it to the field's type and assigns it. It also gives
 * the eight clickable views a debouncing listener that forwards to onViewClicked. unbind reverses
 * this by nulling the activity's fields and removing those listeners.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

/**
 * Each instance serves one activity and can be unbound only once.
 */
public class ReportTroubleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ReportTroubleActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * own fields have been cleared.
   */
  private View backClickView;
  private View typeLayoutClickView;
  private View lowClickView;
  private View middleClickView;
  private View highClickView;
  private View managerLayoutClickView;
  private View selectTimeClickView;
  private View commitClickView;

  @UiThread
  public ReportTroubleActivity_ViewBinding(ReportTroubleActivity target) {
    // Defaults the source to the window's decor view, so ids are searched across the whole content
    // the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportTroubleActivity_ViewBinding(final ReportTroubleActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws an exception whose message includes this description, pointing to the
    // field and method that required the view.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // Passes the clicked view through, so the activity's switch on getId picks the branch. The
    // debouncing base drops a repeat click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step, and no reference is kept
    // for them here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", EditText.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.type_layout, "field 'typeLayout' and method 'onViewClicked'");
    target.typeLayout = Utils.castView(view, R.id.type_layout, "field 'typeLayout'", RelativeLayout.class);
    typeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.low, "field 'low' and method 'onViewClicked'");
    target.low = Utils.castView(view, R.id.low, "field 'low'", TextView.class);
    lowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.middle, "field 'middle' and method 'onViewClicked'");
    target.middle = Utils.castView(view, R.id.middle, "field 'middle'", TextView.class);
    middleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.high, "field 'high' and method 'onViewClicked'");
    target.high = Utils.castView(view, R.id.high, "field 'high'", TextView.class);
    highClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mananger = Utils.findRequiredViewAsType(source, R.id.mananger, "field 'mananger'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manager_layout, "field 'managerLayout' and method 'onViewClicked'");
    target.managerLayout = Utils.castView(view, R.id.manager_layout, "field 'managerLayout'", RelativeLayout.class);
    managerLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.measure = Utils.findRequiredViewAsType(source, R.id.measure, "field 'measure'", EditText.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_time, "field 'selectTime' and method 'onViewClicked'");
    target.selectTime = Utils.castView(view, R.id.select_time, "field 'selectTime'", RelativeLayout.class);
    selectTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportTroubleActivity target = this.target;
    // Calling unbind a second time fails with this exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity holds no references to views after unbinding.
    target.back = null;
    target.title = null;
    target.remark = null;
    target.recycler = null;
    target.place = null;
    target.type = null;
    target.typeLayout = null;
    target.low = null;
    target.middle = null;
    target.high = null;
    target.mananger = null;
    target.managerLayout = null;
    target.measure = null;
    target.time = null;
    target.selectTime = null;
    target.commit = null;

    // Removes each listener before dropping its view; otherwise the anonymous listener would keep
    // the activity reachable from the view.
    backClickView.setOnClickListener(null);
    backClickView = null;
    typeLayoutClickView.setOnClickListener(null);
    typeLayoutClickView = null;
    lowClickView.setOnClickListener(null);
    lowClickView = null;
    middleClickView.setOnClickListener(null);
    middleClickView = null;
    highClickView.setOnClickListener(null);
    highClickView = null;
    managerLayoutClickView.setOnClickListener(null);
    managerLayoutClickView = null;
    selectTimeClickView.setOnClickListener(null);
    selectTimeClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }
}
