/*
 * Connects the time, remark, score and layout views of an experience-history row to an
 * ExpHistoryAdapter.ExpHistoryHolder by resource id. ButterKnife throws if any of them is missing
 * or has the wrong type. unbind nulls the four fields and the stored holder, and a second unbind
 * throws.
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

public class ExpHistoryAdapter$ExpHistoryHolder_ViewBinding implements Unbinder {
  private ExpHistoryAdapter.ExpHistoryHolder target;

  @UiThread
  public ExpHistoryAdapter$ExpHistoryHolder_ViewBinding(ExpHistoryAdapter.ExpHistoryHolder target,
      View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    // The layout field is the row's click target in the adapter, so it must be a LinearLayout in
    // exp_history_item.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpHistoryAdapter.ExpHistoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind hit the cleared check.
    this.target = null;

    target.time = null;
    target.remark = null;
    target.score = null;
    target.layout = null;
  }
}
