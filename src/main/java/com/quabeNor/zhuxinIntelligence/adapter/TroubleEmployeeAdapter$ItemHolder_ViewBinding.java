/*
 * Binds the single item text view of a TroubleEmployeeAdapter.ItemHolder by looking it up by id in
 * the row view. unbind clears that field and the stored target.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class TroubleEmployeeAdapter$ItemHolder_ViewBinding implements Unbinder {
  private TroubleEmployeeAdapter.ItemHolder target;

  @UiThread
  public TroubleEmployeeAdapter$ItemHolder_ViewBinding(TroubleEmployeeAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TroubleEmployeeAdapter.ItemHolder target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
  }
}
