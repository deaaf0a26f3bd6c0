/*
 * Binds and releases the five views of a ProductDataAdapter.DataHolder. The constructor finds each
 * view by id under the row's root view, checks its presence and type, and assigns it to the
 * holder's field. unbind nulls the same fields and drops the stored target, so it works only once.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class ProductDataAdapter$DataHolder_ViewBinding implements Unbinder {
  private ProductDataAdapter.DataHolder target;

  @UiThread
  public ProductDataAdapter$DataHolder_ViewBinding(ProductDataAdapter.DataHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is missing or the view is of
    // another type.
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.more_layout, "field 'moreLayout'", LinearLayout.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.itemRecycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'itemRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local lets the fields be cleared after the stored reference is
    // already null.
    ProductDataAdapter.DataHolder target = this.target;
    // A repeated unbind sees the target already cleared and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.desc = null;
    target.count = null;
    target.moreLayout = null;
    target.more = null;
    target.itemRecycler = null;
  }
}
