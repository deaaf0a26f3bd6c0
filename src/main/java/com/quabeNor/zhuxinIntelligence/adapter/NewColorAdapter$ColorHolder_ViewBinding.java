/*
 * Ties a material row holder's image and four text views to the views of its inflated row and
 * later releases them. The constructor finds each view by id in the source view. Call unbind at
 * most once, and it empties the same five fields.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.view.SmartImageView;

public class NewColorAdapter$ColorHolder_ViewBinding implements Unbinder {
  private NewColorAdapter.ColorHolder target;

  @UiThread
  public NewColorAdapter$ColorHolder_ViewBinding(NewColorAdapter.ColorHolder target, View source) {
    this.target = target;

    // The image must be a SmartImageView. A plain ImageView under this id, or a missing id, throws
    // here with the field name in the message.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", SmartImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productCode = Utils.findRequiredViewAsType(source, R.id.product_code, "field 'productCode'", TextView.class);
    target.productLocation = Utils.findRequiredViewAsType(source, R.id.product_location, "field 'productLocation'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewColorAdapter.ColorHolder target = this.target;
    // Throws on a repeated unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.productName = null;
    target.productCode = null;
    target.productLocation = null;
    target.remark = null;
  }
}
