/*
 * Binds the five views of a selectable manager row into ManagerNormalAdapter's ManageListHolder:
 * the four of the plain manager row plus the select image. The constructor resolves each view by
 * id from the row root and stores it on the holder. unbind may run once, clearing the holder
 * reference and all five fields; a second call throws IllegalStateException.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class ManagerNormalAdapter$ManageListHolder_ViewBinding implements Unbinder {
  private ManagerNormalAdapter.ManageListHolder target;

  @UiThread
  public ManagerNormalAdapter$ManageListHolder_ViewBinding(ManagerNormalAdapter.ManageListHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    // Required like the others, so any layout inflated for this holder must contain a select
    // ImageView or building the holder throws.
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerNormalAdapter.ManageListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.name = null;
    target.phone = null;
    target.layout = null;
    target.select = null;
  }
}
