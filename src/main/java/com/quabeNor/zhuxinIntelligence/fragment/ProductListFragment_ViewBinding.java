/*
 * Binds ProductListFragment's nine view fields from its layout root and sends taps on the select,
 * project_sort and search views to its onViewClicked. unbind nulls those fields and detaches the
 * three listeners, and it throws if called a second time.
 */
package com.quabeNor.zhuxinIntelligence.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.view.TopIndicator;

public class ProductListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null to detect a repeated call.
   */
  private ProductListFragment target;

  /**
   * These fields keep the three clickable views so unbind can remove their listeners.
   */
  private View selectView;

  private View projectSortView;

  private View searchView;

  @UiThread
  public ProductListFragment_ViewBinding(final ProductListFragment target, View source) {
    this.target = target;

    View view;
    target.topIndicator = Utils.findRequiredViewAsType(source, R.id.topIndicator, "field 'topIndicator'", TopIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.positionName = Utils.findRequiredViewAsType(source, R.id.position_name, "field 'positionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select, "field 'select' and method 'onViewClicked'");
    target.select = Utils.castView(view, R.id.select, "field 'select'", LinearLayout.class);
    selectView = view;
    // Debounced listener forwarding to the single onViewClicked, which switches on the tapped
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.project_sort, "field 'projectSort' and method 'onViewClicked'");
    target.projectSort = Utils.castView(view, R.id.project_sort, "field 'projectSort'", ImageView.class);
    projectSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener; the fragment only toggles its visibility.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind throws instead of detaching the listeners
    // again.
    this.target = null;

    target.topIndicator = null;
    target.viewPager = null;
    target.positionName = null;
    target.select = null;
    target.header = null;
    target.title = null;
    target.projectSort = null;
    target.search = null;
    target.tab = null;

    // The listeners are detached after the fields are nulled, so the views no longer call into a
    // fragment whose bindings are gone.
    selectView.setOnClickListener(null);
    selectView = null;
    projectSortView.setOnClickListener(null);
    projectSortView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
