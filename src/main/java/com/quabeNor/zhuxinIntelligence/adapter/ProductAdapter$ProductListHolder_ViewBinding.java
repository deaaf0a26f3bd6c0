/*
 * Binds the views of a ProductAdapter.ProductListHolder to its fields and releases them again. The
 * constructor finds each of the ten views by id under the row's root view, checks that it is
 * present and of the expected type, and stores it on the holder. unbind later sets the same fields
 * back to null. The binding keeps the holder as its target between those two calls, and unbind can
 * run only once.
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

public class ProductAdapter$ProductListHolder_ViewBinding implements Unbinder {
  /**
   * Holding the target lets unbind reach the same holder later; a null value marks the binding as
   * already cleared.
   */
  private ProductAdapter.ProductListHolder target;

  @UiThread
  public ProductAdapter$ProductListHolder_ViewBinding(ProductAdapter.ProductListHolder target,
      View source) {
    this.target = target;

    // If the id is missing or the view has another type, the lookup throws instead of leaving the
    // field null, and the quoted string names the field in that error.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", SmartImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.itemRecycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'itemRecycler'", RecyclerView.class);
    target.pause = Utils.findRequiredViewAsType(source, R.id.pause, "field 'pause'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.productLayout = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'productLayout'", RelativeLayout.class);
    target.go = Utils.findRequiredViewAsType(source, R.id.go, "field 'go'", ImageView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", ImageView.class);
    target.openLayout = Utils.findRequiredViewAsType(source, R.id.open_layout, "field 'openLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so the check and the clearing below still use it
    // after the field is reset.
    ProductAdapter.ProductListHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv = null;
    target.productName = null;
    target.count = null;
    target.itemRecycler = null;
    target.pause = null;
    target.more = null;
    target.productLayout = null;
    target.go = null;
    target.sign = null;
    target.openLayout = null;
  }
}
