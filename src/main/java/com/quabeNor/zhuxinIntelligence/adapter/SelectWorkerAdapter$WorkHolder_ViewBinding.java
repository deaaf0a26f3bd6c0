/*
 * Binds the five views of a SelectWorkerAdapter.WorkHolder from its row view by resource id, and
 * clears them again through ButterKnife's Unbinder contract. The constructor must run before
 * unbind, and unbind may run only once.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class SelectWorkerAdapter$WorkHolder_ViewBinding implements Unbinder {
  private SelectWorkerAdapter.WorkHolder target;

  @UiThread
  public SelectWorkerAdapter$WorkHolder_ViewBinding(SelectWorkerAdapter.WorkHolder target, View source) {
    this.target = target;

    // Each lookup throws at once, naming the field, if the id is missing or the view has another
    // type, so a layout mismatch shows up when the holder is created.
    target.lineName = Utils.findRequiredViewAsType(source, R.id.line_name, "field 'lineName'", TextView.class);
    target.childRecycler = Utils.findRequiredViewAsType(source, R.id.child_recycler, "field 'childRecycler'", RecyclerView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", LinearLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectWorkerAdapter.WorkHolder target = this.target;
    // The target field also marks whether the views are still bound: it is nulled first, so a
    // second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineName = null;
    target.childRecycler = null;
    target.add = null;
    target.parentLayout = null;
    target.sign = null;
  }
}
