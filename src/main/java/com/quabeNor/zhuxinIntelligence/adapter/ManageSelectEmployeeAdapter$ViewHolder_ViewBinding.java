/*
 * Finds the name text and the nested RecyclerView of a ManageSelectEmployeeAdapter.ViewHolder by
 * id within its row and stores them in the holder; unbind clears both. The holder's
 * ButterKnife.bind call locates this class by name.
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

public class ManageSelectEmployeeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManageSelectEmployeeAdapter.ViewHolder target;

  @UiThread
  public ManageSelectEmployeeAdapter$ViewHolder_ViewBinding(ManageSelectEmployeeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    // Bound before the holder constructor sets up the nested list.
    target.childRecycler = Utils.findRequiredViewAsType(source, R.id.child_recycler, "field 'childRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageSelectEmployeeAdapter.ViewHolder target = this.target;
    // Fails when unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.childRecycler = null;
  }
}
