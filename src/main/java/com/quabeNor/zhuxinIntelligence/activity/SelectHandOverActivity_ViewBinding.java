/*
 * Connects the activity's views and click handlers. The constructor looks up each bound view by id
 * under the given root and stores it in the matching field. It also gives cancel, complete and
 * select_all a debouncing listener that calls onViewClicked, and unbind undoes all of this.
 * ButterKnife.bind in onCreate reaches this class through the single-argument constructor.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class SelectHandOverActivity_ViewBinding implements Unbinder {
  private SelectHandOverActivity target;

  private View cancelView;
  private View completeView;
  private View selectAllView;

  @UiThread
  public SelectHandOverActivity_ViewBinding(SelectHandOverActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the content set by
    // setContentView; binding must run after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectHandOverActivity_ViewBinding(final SelectHandOverActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that names the field and method when the id
    // is missing, so a layout without the view fails at bind time.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onViewClicked'");
    target.complete = Utils.castView(view, R.id.complete, "field 'complete'", TextView.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onViewClicked'");
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'selectLayout'", RelativeLayout.class);
    target.expandable = Utils.findRequiredViewAsType(source, R.id.expandable, "field 'expandable'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectHandOverActivity target = this.target;
    // A second unbind throws here, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the click listeners stops the views and this binding from holding on
    // to the activity.
    target.cancel = null;
    target.edit = null;
    target.complete = null;
    target.recycler = null;
    target.productName = null;
    target.selectAll = null;
    target.selectLayout = null;
    target.expandable = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
