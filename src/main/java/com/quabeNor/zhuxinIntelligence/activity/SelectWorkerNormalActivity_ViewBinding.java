/*
 * Connects SelectWorkerNormalActivity's view fields to its layout and sends clicks to its
 * onViewClicked. The constructor looks up each required view under a root view and assigns it to
 * the target field. For the five clickable views it also keeps the view and installs a listener
 * that forwards to onViewClicked. unbind reverses all of this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class SelectWorkerNormalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind so that a second unbind can detect the cleared state and throw.
   */
  private SelectWorkerNormalActivity target;

  /**
   * Each clickable view is kept so unbind() can detach its listener.
   */
  private View backView;

  private View btView;

  private View selectView;

  private View addView;

  private View selectLayoutView;

  @UiThread
  public SelectWorkerNormalActivity_ViewBinding(SelectWorkerNormalActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectWorkerNormalActivity_ViewBinding(final SelectWorkerNormalActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description string is
    // only used in that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on back or confirm
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title and recycler have no click handler, so they are looked up by type in one step and no
    // reference to them is kept here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt, "field 'bt' and method 'onViewClicked'");
    target.bt = Utils.castView(view, R.id.bt, "field 'bt'", TextView.class);
    btView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select, "field 'select' and method 'onViewClicked'");
    target.select = Utils.castView(view, R.id.select, "field 'select'", ImageView.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", LinearLayout.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_layout, "field 'selectLayout' and method 'onViewClicked'");
    target.selectLayout = Utils.castView(view, R.id.select_layout, "field 'selectLayout'", LinearLayout.class);
    selectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectWorkerNormalActivity target = this.target;
    // Guards against a second unbind, because this.target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.recycler = null;
    target.bt = null;
    target.select = null;
    target.add = null;
    target.selectLayout = null;

    // Removing the listeners stops the views from holding the forwarding callbacks, which
    // reference the activity, after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    btView.setOnClickListener(null);
    btView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    addView.setOnClickListener(null);
    addView = null;
    selectLayoutView.setOnClickListener(null);
    selectLayoutView = null;
  }
}
