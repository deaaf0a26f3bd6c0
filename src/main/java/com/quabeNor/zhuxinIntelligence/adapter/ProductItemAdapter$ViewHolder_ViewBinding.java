/*
 * Binds the three views of a ProductItemAdapter.ViewHolder by id and clears them again. The
 * constructor stores the holder and fills its name, status and click-area fields from the row's
 * root view. unbind nulls those fields and the stored target, which makes a second call throw.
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

public class ProductItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductItemAdapter.ViewHolder target;

  @UiThread
  public ProductItemAdapter$ViewHolder_ViewBinding(ProductItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If the id is missing or the view type does not match, the lookup throws with the quoted
    // field name.
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.statusDisplay = Utils.findRequiredViewAsType(source, R.id.status_display, "field 'statusDisplay'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the holder reachable for clearing after the stored target is reset.
    ProductItemAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.productName = null;
    target.statusDisplay = null;
    target.layout = null;
  }
}
