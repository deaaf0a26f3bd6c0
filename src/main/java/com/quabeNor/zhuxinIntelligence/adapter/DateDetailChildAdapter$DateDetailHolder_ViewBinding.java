/*
 * Attaches the project-name and product-name TextViews of a
 * DateDetailChildAdapter.DateDetailHolder row and releases them. The constructor finds each view
 * by id in source and casts it, and unbind nulls both fields.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class DateDetailChildAdapter$DateDetailHolder_ViewBinding implements Unbinder {
  private DateDetailChildAdapter.DateDetailHolder target;

  @UiThread
  public DateDetailChildAdapter$DateDetailHolder_ViewBinding(
      DateDetailChildAdapter.DateDetailHolder target, View source) {
    this.target = target;

    // Throws, naming the field, when the id is absent from source, so the row layout must contain
    // both ids.
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateDetailChildAdapter.DateDetailHolder target = this.target;
    // Because target is nulled on the first call, calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectName = null;
    target.productName = null;
  }
}
