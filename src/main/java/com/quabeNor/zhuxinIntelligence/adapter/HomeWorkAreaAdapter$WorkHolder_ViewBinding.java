/*
 * Connects a HomeWorkAreaAdapter.WorkHolder to the name and count text views and the nested
 * RecyclerView of one area item, each looked up by id in the source view. unbind nulls those three
 * fields once. Clearing target first makes any second call throw IllegalStateException.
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

public class HomeWorkAreaAdapter$WorkHolder_ViewBinding implements Unbinder {
  private HomeWorkAreaAdapter.WorkHolder target;

  @UiThread
  public HomeWorkAreaAdapter$WorkHolder_ViewBinding(HomeWorkAreaAdapter.WorkHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    // The nested list is bound as a plain RecyclerView. Its layout manager is set afterwards by
    // the holder's constructor, once this binding returns.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkAreaAdapter.WorkHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.count = null;
    target.recycler = null;
  }
}
