/*
 * Binds BatchProductDialog's title, list and close-icon fields to views in its layout, and unbind
 * sets them back to null so the dialog no longer holds them.
 */
package com.quabeNor.zhuxinIntelligence.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class BatchProductDialog_ViewBinding implements Unbinder {
  private BatchProductDialog target;

  @UiThread
  public BatchProductDialog_ViewBinding(BatchProductDialog target) {
    // Searches from the dialog window's decor view, which holds the task_dialog views only once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchProductDialog_ViewBinding(BatchProductDialog target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, so layout edits must keep these ids and
    // types.
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchProductDialog target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitle = null;
    target.recycler = null;
    target.close = null;
  }
}
