/*
 * Fills the ten view fields of a TaskAdapter.ViewHolder from a task_item row, and clears them
 * again later. The constructor looks each view up by id in source with
 * Utils.findRequiredViewAsType, which checks both that the view is present and that it has the
 * expected class, such as SmartImageView for the image. unbind sets every field and the stored
 * target to null. After that, the holder no longer references any of the row's views.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.view.SmartImageView;

public class TaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskAdapter.ViewHolder target;

  @UiThread
  public TaskAdapter$ViewHolder_ViewBinding(TaskAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the id is missing or the view has
    // a different type.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", SmartImageView.class);
    target.expired = Utils.findRequiredViewAsType(source, R.id.expired, "field 'expired'", TextView.class);
    target.rework = Utils.findRequiredViewAsType(source, R.id.rework, "field 'rework'", TextView.class);
    target.stopped = Utils.findRequiredViewAsType(source, R.id.stopped, "field 'stopped'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", LinearLayout.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'productCount'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    target.waitProduce = Utils.findRequiredViewAsType(source, R.id.wait_produce, "field 'waitProduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAdapter.ViewHolder target = this.target;
    // Each binding can be unbound once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.expired = null;
    target.rework = null;
    target.stopped = null;
    target.state = null;
    target.productName = null;
    target.productCount = null;
    target.layout = null;
    target.projectName = null;
    target.waitProduce = null;
  }
}
