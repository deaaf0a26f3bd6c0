/*
 * Attaches the status-name TextView and the child RecyclerView of a
 * DateDetailParentAdapter.DateDetailHolder row and releases them. Views are found by id in source
 * and cast in the constructor, and unbind sets both fields back to null.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class DateDetailParentAdapter$DateDetailHolder_ViewBinding implements Unbinder {
  private DateDetailParentAdapter.DateDetailHolder target;

  @UiThread
  public DateDetailParentAdapter$DateDetailHolder_ViewBinding(
      DateDetailParentAdapter.DateDetailHolder target, View source) {
    this.target = target;

    target.statusName = Utils.findRequiredViewAsType(source, R.id.status_name, "field 'statusName'", TextView.class);
    // Throws, naming the field, when source has no such id. The layout must therefore contain both
    // views before the holder can use them.
    target.childRecycler = Utils.findRequiredViewAsType(source, R.id.child_recycler, "field 'childRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateDetailParentAdapter.DateDetailHolder target = this.target;
    // target is cleared on the first unbind, so a repeated call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusName = null;
    target.childRecycler = null;
  }
}
