/*
 * Finds the single text view of a trouble-type row by id, assigns it to the holder's item field,
 * and sets it back to null on unbind.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class TroubleTypeItemAdapter$ItemHolder_ViewBinding implements Unbinder {
  private TroubleTypeItemAdapter.ItemHolder target;

  @UiThread
  public TroubleTypeItemAdapter$ItemHolder_ViewBinding(TroubleTypeItemAdapter.ItemHolder target, View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TroubleTypeItemAdapter.ItemHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
  }
}
