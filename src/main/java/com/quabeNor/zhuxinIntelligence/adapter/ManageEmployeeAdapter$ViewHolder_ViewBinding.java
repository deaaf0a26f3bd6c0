/*
 * Binds the name, the count and the nested RecyclerView of a ManageEmployeeAdapter.ViewHolder by
 * id within its row, and unbind resets them to null. The holder's ButterKnife.bind call finds this
 * class from the holder's binary name.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class ManageEmployeeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManageEmployeeAdapter.ViewHolder target;

  @UiThread
  public ManageEmployeeAdapter$ViewHolder_ViewBinding(ManageEmployeeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.personCount = Utils.findRequiredViewAsType(source, R.id.person_count, "field 'personCount'", TextView.class);
    // Found here during binding, which is why the holder constructor can configure childRecycler
    // right after ButterKnife.bind returns.
    target.childRecycler = Utils.findRequiredViewAsType(source, R.id.child_recycler, "field 'childRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageEmployeeAdapter.ViewHolder target = this.target;
    // Fails on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.personCount = null;
    target.childRecycler = null;
  }
}
