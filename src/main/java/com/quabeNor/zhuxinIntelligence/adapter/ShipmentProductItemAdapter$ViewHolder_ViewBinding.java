/*
 * Fills the three view fields of a ShipmentProductItemAdapter row holder from the row's root view
 * and clears them again on unbind. The holder's ButterKnife.bind call leads here, and a second
 * unbind throws because the target is already null.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class ShipmentProductItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShipmentProductItemAdapter.ViewHolder target;

  @UiThread
  public ShipmentProductItemAdapter$ViewHolder_ViewBinding(ShipmentProductItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the row layout or
    // the view has another type.
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.statusDisplay = Utils.findRequiredViewAsType(source, R.id.status_display, "field 'statusDisplay'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipmentProductItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productName = null;
    target.statusDisplay = null;
    target.layout = null;
  }
}
