/*
 * Connects a SelectCompanyWindow to its inflated layout and later lets go of it. The constructor
 * looks up the recycler and the cancel view, stores them in the target's fields and sends cancel
 * clicks through a debouncing listener to onViewClicked; unbind clears both fields and that
 * listener.
 */
package com.quabeNor.zhuxinIntelligence.view.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class SelectCompanyWindow_ViewBinding implements Unbinder {
  private SelectCompanyWindow target;

  private View cancelView;

  @UiThread
  public SelectCompanyWindow_ViewBinding(final SelectCompanyWindow target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    // Kept so unbind can still detach the click listener after target.cancel has been nulled.
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCompanyWindow target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.cancel = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
