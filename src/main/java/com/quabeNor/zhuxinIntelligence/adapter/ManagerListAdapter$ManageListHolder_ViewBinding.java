/*
 * Binds the four views of a manager list row into a ManageListHolder and later clears them. The
 * constructor looks up each view by its id in the row's root view and stores it in the matching
 * holder field. unbind may then run once: it drops its own reference to the holder and nulls every
 * bound field, and a second call throws.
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

public class ManagerListAdapter$ManageListHolder_ViewBinding implements Unbinder {
  private ManagerListAdapter.ManageListHolder target;

  @UiThread
  public ManagerListAdapter$ManageListHolder_ViewBinding(ManagerListAdapter.ManageListHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another class, so the row
    // layout must contain all four ids with these view types.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerListAdapter.ManageListHolder target = this.target;
    // Because the holder reference is nulled below, a second unbind fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.name = null;
    target.phone = null;
    target.layout = null;
  }
}
