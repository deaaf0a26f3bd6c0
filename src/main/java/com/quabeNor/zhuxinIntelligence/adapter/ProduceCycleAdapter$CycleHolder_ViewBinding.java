/*
 * Connects ProduceCycleAdapter.CycleHolder's two TextViews to their ids when the holder binds
 * itself. unbind nulls target and then both fields, and a second call throws
 * IllegalStateException.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class ProduceCycleAdapter$CycleHolder_ViewBinding implements Unbinder {
  private ProduceCycleAdapter.CycleHolder target;

  @UiThread
  public ProduceCycleAdapter$CycleHolder_ViewBinding(ProduceCycleAdapter.CycleHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the field name
    // appears in the error.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.planDate = Utils.findRequiredViewAsType(source, R.id.plan_date, "field 'planDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProduceCycleAdapter.CycleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.planDate = null;
  }
}
