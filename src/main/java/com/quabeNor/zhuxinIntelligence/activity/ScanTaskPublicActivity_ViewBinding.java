/*
 * Connects the layout's views to the fields of a ScanTaskPublicActivity and routes clicks on the
 * back arrow and the header image to its onViewClicked. The constructor looks up each view by id
 * and casts it to the field's type. unbind clears those fields and the click listeners again, and
 * it may run only once per binding.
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
import com.quabeNor.zhuxinIntelligence.view.TopIndicator;

public class ScanTaskPublicActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private ScanTaskPublicActivity target;

  /**
   * Kept only so that unbind can remove the click listener attached to it.
   */
  private View backView;

  private View ivView;

  @UiThread
  public ScanTaskPublicActivity_ViewBinding(ScanTaskPublicActivity target) {
    // The activity's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanTaskPublicActivity_ViewBinding(final ScanTaskPublicActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the field when the id is absent from the layout,
    // so a renamed or removed view shows up as soon as the screen opens.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener filters out rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.warning = Utils.findRequiredViewAsType(source, R.id.warning, "field 'warning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onViewClicked'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    ivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.qrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", TextView.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    target.projectCode = Utils.findRequiredViewAsType(source, R.id.project_code, "field 'projectCode'", TextView.class);
    target.topIndicator = Utils.findRequiredViewAsType(source, R.id.topIndicator, "field 'topIndicator'", TopIndicator.class);
    target.produceRecycler = Utils.findRequiredViewAsType(source, R.id.produce_recycler, "field 'produceRecycler'", RecyclerView.class);
    target.deliverRecycler = Utils.findRequiredViewAsType(source, R.id.deliver_recycler, "field 'deliverRecycler'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.warningLayout = Utils.findRequiredViewAsType(source, R.id.warning_layout, "field 'warningLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.processIv = Utils.findRequiredViewAsType(source, R.id.process_iv, "field 'processIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanTaskPublicActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field lets the released views be collected while the activity object
    // lives on.
    target.back = null;
    target.warning = null;
    target.iv = null;
    target.productName = null;
    target.qrcode = null;
    target.projectName = null;
    target.projectCode = null;
    target.topIndicator = null;
    target.produceRecycler = null;
    target.deliverRecycler = null;
    target.emptyLayout = null;
    target.warningLayout = null;
    target.title = null;
    target.processIv = null;

    // Listeners are removed so the views no longer call back into the released activity.
    backView.setOnClickListener(null);
    backView = null;
    ivView.setOnClickListener(null);
    ivView = null;
  }
}
