/*
 * Attaches the four views of a ChangeWorkerAdapter.WorkHolder row and later releases them. The
 * constructor finds each view by id in source, casts it to the field's type and stores it on the
 * holder; unbind then drops every one of those references.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class ChangeWorkerAdapter$WorkHolder_ViewBinding implements Unbinder {
  private ChangeWorkerAdapter.WorkHolder target;

  @UiThread
  public ChangeWorkerAdapter$WorkHolder_ViewBinding(ChangeWorkerAdapter.WorkHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from
    // source, so the row layout must contain all four ids.
    target.lineName = Utils.findRequiredViewAsType(source, R.id.line_name, "field 'lineName'", TextView.class);
    target.xiala = Utils.findRequiredViewAsType(source, R.id.xiala, "field 'xiala'", ImageView.class);
    target.childRecycler = Utils.findRequiredViewAsType(source, R.id.child_recycler, "field 'childRecycler'", RecyclerView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeWorkerAdapter.WorkHolder target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineName = null;
    target.xiala = null;
    target.childRecycler = null;
    target.parentLayout = null;
  }
}
