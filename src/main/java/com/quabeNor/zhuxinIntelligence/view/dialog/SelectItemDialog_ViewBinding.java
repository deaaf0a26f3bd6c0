/*
 * Binds the close button and the recycler of a SelectItemDialog, routing close clicks to the
 * dialog's onViewClicked. A separate reference to the close view lets unbind remove its listener
 * after the dialog's fields are cleared. unbind may run once per binding.
 */
package com.quabeNor.zhuxinIntelligence.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class SelectItemDialog_ViewBinding implements Unbinder {
  private SelectItemDialog target;

  private View closeView;

  @UiThread
  public SelectItemDialog_ViewBinding(SelectItemDialog target) {
    // Searches from the window's decor view, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectItemDialog_ViewBinding(final SelectItemDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    // The debouncing listener lets only one of several rapid clicks through to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectItemDialog target = this.target;
    // The target is set to null on the first unbind, so a repeated call fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.recycler = null;

    // Detaching the listener drops the anonymous class, and with it the dialog, from the view.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
