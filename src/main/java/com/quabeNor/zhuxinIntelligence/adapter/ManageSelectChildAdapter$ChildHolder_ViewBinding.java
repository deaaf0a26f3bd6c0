/*
 * Fills the name text, the select marker and the clickable row layout of a
 * ManageSelectChildAdapter.ChildHolder by id within its row, and unbind sets them to null. The
 * holder's ButterKnife.bind call locates this class by name.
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

public class ManageSelectChildAdapter$ChildHolder_ViewBinding implements Unbinder {
  private ManageSelectChildAdapter.ChildHolder target;

  @UiThread
  public ManageSelectChildAdapter$ChildHolder_ViewBinding(ManageSelectChildAdapter.ChildHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // Throws if the select id is missing or is not an ImageView.
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
    target.childLayout = Utils.findRequiredViewAsType(source, R.id.child_layout, "field 'childLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageSelectChildAdapter.ChildHolder target = this.target;
    // A repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.select = null;
    target.childLayout = null;
  }
}
