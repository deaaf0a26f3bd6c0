/*
 * Fills the four view fields of a BatchAdapter.BatchHolder from its row view and clears them again
 * on unbind; BatchHolder's constructor reaches it through ButterKnife.bind.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class BatchAdapter$BatchHolder_ViewBinding implements Unbinder {
  private BatchAdapter.BatchHolder target;

  @UiThread
  public BatchAdapter$BatchHolder_ViewBinding(BatchAdapter.BatchHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.produceName = Utils.findRequiredViewAsType(source, R.id.produce_name, "field 'produceName'", TextView.class);
    target.productCode = Utils.findRequiredViewAsType(source, R.id.product_code, "field 'productCode'", TextView.class);
    target.projectCode = Utils.findRequiredViewAsType(source, R.id.project_code, "field 'projectCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchAdapter.BatchHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the holder's references to the row's views.
    target.iv = null;
    target.produceName = null;
    target.productCode = null;
    target.projectCode = null;
  }
}
