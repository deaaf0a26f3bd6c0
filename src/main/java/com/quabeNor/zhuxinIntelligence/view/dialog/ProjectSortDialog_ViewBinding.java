/*
 * Binds ProjectSortDialog's annotated fields to views under a given root and sends clicks on the
 * ascending row, the descending row and the cancel text to its onViewClicked. The clicked views
 * are kept in fields for later unbinding. unbind nulls the dialog's fields, detaches the three
 * listeners and drops the target, so it can run only once.
 */
package com.quabeNor.zhuxinIntelligence.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class ProjectSortDialog_ViewBinding implements Unbinder {
  private ProjectSortDialog target;

  private View sortAscView;

  private View sortDescView;

  private View cancelView;

  @UiThread
  public ProjectSortDialog_ViewBinding(ProjectSortDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectSortDialog_ViewBinding(final ProjectSortDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.selectAsc = Utils.findRequiredViewAsType(source, R.id.select_asc, "field 'selectAsc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sort_asc, "field 'sortAsc' and method 'onViewClicked'");
    target.sortAsc = Utils.castView(view, R.id.sort_asc, "field 'sortAsc'", RelativeLayout.class);
    sortAscView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.selectDesc = Utils.findRequiredViewAsType(source, R.id.select_desc, "field 'selectDesc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sort_desc, "field 'sortDesc' and method 'onViewClicked'");
    target.sortDesc = Utils.castView(view, R.id.sort_desc, "field 'sortDesc'", RelativeLayout.class);
    sortDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectSortDialog target = this.target;
    // A second unbind finds target null and throws, which stops the bindings being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectAsc = null;
    target.sortAsc = null;
    target.selectDesc = null;
    target.sortDesc = null;
    target.cancel = null;
    target.text = null;

    // Listeners are removed so the views no longer call back into the dialog after unbinding.
    sortAscView.setOnClickListener(null);
    sortAscView = null;
    sortDescView.setOnClickListener(null);
    sortDescView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
