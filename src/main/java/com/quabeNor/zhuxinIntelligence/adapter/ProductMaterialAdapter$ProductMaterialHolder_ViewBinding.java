/*
 * Connects ProductMaterialHolder's two text fields to the views with ids text and remark in a row,
 * and clears them on unbind. ButterKnife.bind in the holder's constructor creates this binding,
 * and a missing view or a view of the wrong type makes the lookup throw.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class ProductMaterialAdapter$ProductMaterialHolder_ViewBinding implements Unbinder {
  private ProductMaterialAdapter.ProductMaterialHolder target;

  @UiThread
  public ProductMaterialAdapter$ProductMaterialHolder_ViewBinding(
      ProductMaterialAdapter.ProductMaterialHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductMaterialAdapter.ProductMaterialHolder target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.remark = null;
  }
}
