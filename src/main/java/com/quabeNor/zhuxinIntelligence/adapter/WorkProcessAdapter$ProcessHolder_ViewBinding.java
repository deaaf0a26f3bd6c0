/*
 * Connects a WorkProcessAdapter row holder to its views, each looked up by id. These are the top
 * and bottom connector lines as plain Views, the dot as an ImageView and the item name as a
 * TextView. unbind clears them and may run only once.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class WorkProcessAdapter$ProcessHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a repeated unbind throws instead of clearing twice.
   */
  private WorkProcessAdapter.ProcessHolder target;

  @UiThread
  public WorkProcessAdapter$ProcessHolder_ViewBinding(WorkProcessAdapter.ProcessHolder target, View source) {
    this.target = target;

    target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkProcessAdapter.ProcessHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineTop = null;
    target.point = null;
    target.line = null;
    target.itemName = null;
  }
}
