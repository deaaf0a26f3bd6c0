/*
 * Fills and clears the view fields of a ShipmentAdapter product row holder. The constructor looks
 * up ten views by id in the row's root view and stores each on the holder, cast to its field's
 * type; unbind later sets the same fields back to null. The holder's constructor reaches this
 * class through ButterKnife.bind, so the holder's fields can only be used after that call returns,
 * and each binding can be unbound once.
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
import com.quabeNor.zhuxinIntelligence.view.SmartImageView;

public class ShipmentAdapter$ShipmentProductListHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind is detected.
   */
  private ShipmentAdapter.ShipmentProductListHolder target;

  @UiThread
  public ShipmentAdapter$ShipmentProductListHolder_ViewBinding(
      ShipmentAdapter.ShipmentProductListHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error quoting the given field description when the id is missing
    // from the row layout or the view is not of the requested type, so the layout and the holder
    // fields must stay in step.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", SmartImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.itemRecycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'itemRecycler'", RecyclerView.class);
    target.pause = Utils.findRequiredViewAsType(source, R.id.pause, "field 'pause'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.go = Utils.findRequiredViewAsType(source, R.id.go, "field 'go'", ImageView.class);
    target.productLayout = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'productLayout'", RelativeLayout.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", ImageView.class);
    target.openLayout = Utils.findRequiredViewAsType(source, R.id.open_layout, "field 'openLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipmentAdapter.ShipmentProductListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so this binding keeps no reference to the holder; the resets
    // below work through the local copy.
    this.target = null;

    target.iv = null;
    target.productName = null;
    target.count = null;
    target.itemRecycler = null;
    target.pause = null;
    target.more = null;
    target.go = null;
    target.productLayout = null;
    target.sign = null;
    target.openLayout = null;
  }
}
