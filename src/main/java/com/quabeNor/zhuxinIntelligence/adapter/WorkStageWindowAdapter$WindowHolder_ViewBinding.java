/*
 * Binds the four views of a WindowHolder from its row view by id and later clears them. The
 * constructor looks up name, status, recycler and price in source and stores them in the holder.
 * It keeps the holder so that unbind can null the same fields, and unbind may run at most once.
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

public class WorkStageWindowAdapter$WindowHolder_ViewBinding implements Unbinder {
  private WorkStageWindowAdapter.WindowHolder target;

  @UiThread
  public WorkStageWindowAdapter$WindowHolder_ViewBinding(WorkStageWindowAdapter.WindowHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkStageWindowAdapter.WindowHolder target = this.target;
    // A second unbind call finds target already null and fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.status = null;
    target.recycler = null;
    target.price = null;
  }
}
