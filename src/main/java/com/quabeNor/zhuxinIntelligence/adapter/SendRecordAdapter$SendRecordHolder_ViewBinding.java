/*
 * Looks up the eleven views of a SendRecordAdapter.SendRecordHolder by resource id when built, and
 * clears them in unbind, following ButterKnife's Unbinder contract. Construction must come before
 * unbind, and unbind works only once.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class SendRecordAdapter$SendRecordHolder_ViewBinding implements Unbinder {
  private SendRecordAdapter.SendRecordHolder target;

  @UiThread
  public SendRecordAdapter$SendRecordHolder_ViewBinding(SendRecordAdapter.SendRecordHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws immediately, with the field name in the
    // message, so a layout mismatch fails when the holder is created.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", ImageView.class);
    // line is looked up without a type check because the holder declares it as a plain View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.logisticMsg = Utils.findRequiredViewAsType(source, R.id.logistic_msg, "field 'logisticMsg'", TextView.class);
    target.carNo = Utils.findRequiredViewAsType(source, R.id.car_no, "field 'carNo'", TextView.class);
    target.logisticsCode = Utils.findRequiredViewAsType(source, R.id.logistics_code, "field 'logisticsCode'", TextView.class);
    target.logisticsDesc = Utils.findRequiredViewAsType(source, R.id.logistics_desc, "field 'logisticsDesc'", TextView.class);
    target.logisticsPhone = Utils.findRequiredViewAsType(source, R.id.logistics_phone, "field 'logisticsPhone'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendRecordAdapter.SendRecordHolder target = this.target;
    // target doubles as the bound flag. Null means the views were already cleared, so a second
    // call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.point = null;
    target.line = null;
    target.content = null;
    target.logisticMsg = null;
    target.carNo = null;
    target.logisticsCode = null;
    target.logisticsDesc = null;
    target.logisticsPhone = null;
    target.recycler = null;
    target.contentLayout = null;
  }
}
