/*
 * Connects a SendMessageWindow's annotated fields to views in its inflated layout and releases
 * them again. The constructor looks up each of the thirteen views by id, requiring every one to
 * exist and have the declared type, and routes close clicks through a debouncing listener to
 * onViewClicked. unbind nulls all thirteen fields, detaches the close listener and may run only
 * once.
 */
package com.quabeNor.zhuxinIntelligence.view.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class SendMessageWindow_ViewBinding implements Unbinder {
  private SendMessageWindow target;

  /**
   * Held so unbind can detach the close listener after target.close has been cleared.
   */
  private View closeView;

  @UiThread
  public SendMessageWindow_ViewBinding(final SendMessageWindow target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source, the required lookup throws an exception whose message names
    // the field and method given here.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    // SendMessageWindow.init sets its own listener on this view afterwards, which replaces this
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining lookups also cast to the declared type, so a layout view of another type
    // throws.
    target.logisticType = Utils.findRequiredViewAsType(source, R.id.logistic_type, "field 'logisticType'", TextView.class);
    target.senderLoc = Utils.findRequiredViewAsType(source, R.id.sender_loc, "field 'senderLoc'", LinearLayout.class);
    target.sender = Utils.findRequiredViewAsType(source, R.id.sender, "field 'sender'", TextView.class);
    target.senderPhone = Utils.findRequiredViewAsType(source, R.id.sender_phone, "field 'senderPhone'", TextView.class);
    target.senderAddress = Utils.findRequiredViewAsType(source, R.id.sender_address, "field 'senderAddress'", TextView.class);
    target.deliverLoc = Utils.findRequiredViewAsType(source, R.id.deliver_loc, "field 'deliverLoc'", LinearLayout.class);
    target.deliver = Utils.findRequiredViewAsType(source, R.id.deliver, "field 'deliver'", TextView.class);
    target.deliverPhone = Utils.findRequiredViewAsType(source, R.id.deliver_phone, "field 'deliverPhone'", TextView.class);
    target.deliverAddress = Utils.findRequiredViewAsType(source, R.id.deliver_address, "field 'deliverAddress'", TextView.class);
    target.logisticsLayout = Utils.findRequiredViewAsType(source, R.id.logistics_layout, "field 'logisticsLayout'", LinearLayout.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.storageLocation = Utils.findRequiredViewAsType(source, R.id.storage_location, "field 'storageLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendMessageWindow target = this.target;
    // Guards against a second unbind: target is nulled just below, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.logisticType = null;
    target.senderLoc = null;
    target.sender = null;
    target.senderPhone = null;
    target.senderAddress = null;
    target.deliverLoc = null;
    target.deliver = null;
    target.deliverPhone = null;
    target.deliverAddress = null;
    target.logisticsLayout = null;
    target.remark = null;
    target.storageLocation = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
