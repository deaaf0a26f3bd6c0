/*
 * Attaches the text and remark TextViews of a CoorMaterialAdapter.ProductMaterialHolder row and
 * releases them again. The constructor finds each view by id in source and casts it; unbind clears
 * both fields.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class CoorMaterialAdapter$ProductMaterialHolder_ViewBinding implements Unbinder {
  private CoorMaterialAdapter.ProductMaterialHolder target;

  @UiThread
  public CoorMaterialAdapter$ProductMaterialHolder_ViewBinding(
      CoorMaterialAdapter.ProductMaterialHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if source has no view with this id, so the row layout must define
    // both ids.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoorMaterialAdapter.ProductMaterialHolder target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.remark = null;
  }
}
