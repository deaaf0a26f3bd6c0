/*
 * Connects BatchShipmentActivity's view fields to the views in its layout by id, and routes clicks
 * on six of them to onViewClicked through debouncing listeners. Those six views are kept so that
 * unbind can detach their listeners. unbind then clears every bound field, and it throws if it
 * runs a second time.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class BatchShipmentActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and nulled by unbind; a null value marks the bindings as already cleared.
   */
  private BatchShipmentActivity target;

  /**
   * The six clickable views are held so that unbind can detach their listeners.
   */
  private View backView;
  private View ivView;
  private View productLayoutView;
  private View selectEmployeeLayoutView;
  private View addProductView;
  private View btView;

  @UiThread
  public BatchShipmentActivity_ViewBinding(BatchShipmentActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchShipmentActivity_ViewBinding(final BatchShipmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and it puts the given
    // description in the message. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops rapid repeat clicks and forwards the others to onViewClicked
    // with the clicked view, whose id chooses the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling need only a typed lookup and are not kept for unbind.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onViewClicked'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    ivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.allName = Utils.findRequiredViewAsType(source, R.id.all_name, "field 'allName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.productLayout, "field 'productLayout' and method 'onViewClicked'");
    target.productLayout = Utils.castView(view, R.id.productLayout, "field 'productLayout'", RelativeLayout.class);
    productLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectProduct = Utils.findRequiredViewAsType(source, R.id.select_product, "field 'selectProduct'", LinearLayout.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'itemName'", TextView.class);
    target.employeeLayout = Utils.findRequiredViewAsType(source, R.id.employeeLayout, "field 'employeeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.select_employee_layout, "field 'selectEmployeeLayout' and method 'onViewClicked'");
    target.selectEmployeeLayout = Utils.castView(view, R.id.select_employee_layout, "field 'selectEmployeeLayout'", LinearLayout.class);
    selectEmployeeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addProduct, "field 'addProduct' and method 'onViewClicked'");
    target.addProduct = Utils.castView(view, R.id.addProduct, "field 'addProduct'", LinearLayout.class);
    addProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt, "field 'bt' and method 'onViewClicked'");
    target.bt = Utils.castView(view, R.id.bt, "field 'bt'", TextView.class);
    btView = view;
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
    BatchShipmentActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views the activity held.
    target.back = null;
    target.title = null;
    target.iv = null;
    target.productName = null;
    target.count = null;
    target.description = null;
    target.allName = null;
    target.productLayout = null;
    target.selectProduct = null;
    target.itemName = null;
    target.employeeLayout = null;
    target.selectEmployeeLayout = null;
    target.addProduct = null;
    target.recycler = null;
    target.bt = null;

    // Removing the listeners breaks the link from each view back to the activity through its
    // anonymous listener.
    backView.setOnClickListener(null);
    backView = null;
    ivView.setOnClickListener(null);
    ivView = null;
    productLayoutView.setOnClickListener(null);
    productLayoutView = null;
    selectEmployeeLayoutView.setOnClickListener(null);
    selectEmployeeLayoutView = null;
    addProductView.setOnClickListener(null);
    addProductView = null;
    btView.setOnClickListener(null);
    btView = null;
  }
}
