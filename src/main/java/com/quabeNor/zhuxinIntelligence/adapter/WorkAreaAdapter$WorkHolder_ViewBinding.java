/*
 * Binds the name, count and inner recycler views of a work-area row to the holder by id, and nulls
 * those three fields on unbind so the holder no longer refers to the views.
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

public class WorkAreaAdapter$WorkHolder_ViewBinding implements Unbinder {
  private WorkAreaAdapter.WorkHolder target;

  @UiThread
  public WorkAreaAdapter$WorkHolder_ViewBinding(WorkAreaAdapter.WorkHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, and the error message names
    // the field.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkAreaAdapter.WorkHolder target = this.target;
    // A repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.count = null;
    target.recycler = null;
  }
}
