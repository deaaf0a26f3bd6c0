/*
 * Connects the views of one detail-list row to the fields of a DetailAdapter.DetailListHolder, and
 * later disconnects them. The constructor looks up each id in the inflated row and writes the view
 * into the matching holder field. ButterKnife's Utils throws an IllegalStateException if an id is
 * missing, and the typed lookups also throw if the view has the wrong class. unbind nulls every
 * field it filled and drops the stored holder. A binding is therefore used once: construct it,
 * then unbind it at most once.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class DetailAdapter$DetailListHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null here is how a later unbind call knows the bindings are
   * already gone.
   */
  private DetailAdapter.DetailListHolder target;

  @UiThread
  public DetailAdapter$DetailListHolder_ViewBinding(DetailAdapter.DetailListHolder target,
      View source) {
    this.target = target;

    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.stopped = Utils.findRequiredViewAsType(source, R.id.stopped, "field 'stopped'", TextView.class);
    target.rework = Utils.findRequiredViewAsType(source, R.id.rework, "field 'rework'", TextView.class);
    target.show = Utils.findRequiredViewAsType(source, R.id.show, "field 'show'", TextView.class);
    target.productCode = Utils.findRequiredViewAsType(source, R.id.product_code, "field 'productCode'", TextView.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", LinearLayout.class);
    target.workProcess = Utils.findRequiredViewAsType(source, R.id.work_process, "field 'workProcess'", LinearLayout.class);
    // The two divider lines are bound as plain View with no type check, because the adapter only
    // toggles their visibility.
    target.cutLine2 = Utils.findRequiredView(source, R.id.cutLine2, "field 'cutLine2'");
    target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", TextView.class);
    target.productRecord = Utils.findRequiredViewAsType(source, R.id.product_record, "field 'productRecord'", LinearLayout.class);
    target.cutLine = Utils.findRequiredView(source, R.id.cutLine, "field 'cutLine'");
    target.workStage = Utils.findRequiredViewAsType(source, R.id.work_stage, "field 'workStage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.DetailListHolder target = this.target;
    // A second unbind fails at this point instead of silently nulling fields that may have been
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the binding no longer keeps the holder
    // reachable.
    this.target = null;

    target.productName = null;
    target.stopped = null;
    target.rework = null;
    target.show = null;
    target.productCode = null;
    target.codeLayout = null;
    target.workProcess = null;
    target.cutLine2 = null;
    target.record = null;
    target.productRecord = null;
    target.cutLine = null;
    target.workStage = null;
  }
}
