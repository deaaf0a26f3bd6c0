/*
 * Wires the view fields of a SendHolder to the widgets under a given root view, and later releases
 * them. The constructor looks up each required id under source, casts it to the declared widget
 * type and stores it in the matching holder field. The car_type view also gets a click listener
 * that forwards to the holder's onViewClicked. unbind reverses this by nulling every field and
 * detaching that listener, and it may be called only once per binding.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class BatchSendActivity$SendHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private BatchSendActivity.SendHolder target;

  /**
   * Kept apart from target.carType so that unbind can still remove the click listener after the
   * holder fields have been nulled.
   */
  private View carTypeView;

  @UiThread
  public BatchSendActivity$SendHolder_ViewBinding(BatchSendActivity.SendHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is absent under source or
    // the view is not of the given class, so the inflated layout must contain every id bound here.
    target.typeText = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'typeText'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", ImageView.class);
    // car_type is both a field and a click target, so it is fetched once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.car_type, "field 'carType' and method 'onViewClicked'");
    target.carType = Utils.castView(view, R.id.car_type, "field 'carType'", TextView.class);
    carTypeView = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive in quick succession, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeText = Utils.findRequiredViewAsType(source, R.id.code_text, "field 'codeText'", TextView.class);
    target.carCode = Utils.findRequiredViewAsType(source, R.id.car_code, "field 'carCode'", EditText.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.driver = Utils.findRequiredViewAsType(source, R.id.driver, "field 'driver'", EditText.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
    target.driverPhone = Utils.findRequiredViewAsType(source, R.id.driver_phone, "field 'driverPhone'", EditText.class);
    target.sendForCar = Utils.findRequiredViewAsType(source, R.id.send_for_car, "field 'sendForCar'", LinearLayout.class);
    target.textLogistic = Utils.findRequiredViewAsType(source, R.id.text_logistic, "field 'textLogistic'", TextView.class);
    target.logisticName = Utils.findRequiredViewAsType(source, R.id.logistics_name, "field 'logisticName'", TextView.class);
    target.textLogisticCode = Utils.findRequiredViewAsType(source, R.id.text_logistic_code, "field 'textLogisticCode'", TextView.class);
    target.logisticsCode = Utils.findRequiredViewAsType(source, R.id.logistics_code, "field 'logisticsCode'", EditText.class);
    target.sendForLogistic = Utils.findRequiredViewAsType(source, R.id.send_for_logistic, "field 'sendForLogistic'", LinearLayout.class);
    target.handover = Utils.findRequiredViewAsType(source, R.id.handover, "field 'handover'", EditText.class);
    target.handoverPhone = Utils.findRequiredViewAsType(source, R.id.handover_phone, "field 'handoverPhone'", EditText.class);
    target.sendForSelf = Utils.findRequiredViewAsType(source, R.id.send_for_self, "field 'sendForSelf'", LinearLayout.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EditText.class);
    target.uploadText = Utils.findRequiredViewAsType(source, R.id.upload_text, "field 'uploadText'", TextView.class);
    target.photoRecycler = Utils.findRequiredViewAsType(source, R.id.photo_recycler, "field 'photoRecycler'", RecyclerView.class);
    target.productSize = Utils.findRequiredViewAsType(source, R.id.productSize, "field 'productSize'", TextView.class);
    target.descSize = Utils.findRequiredViewAsType(source, R.id.desc_size, "field 'descSize'", TextView.class);
    target.sendForBl = Utils.findRequiredViewAsType(source, R.id.send_for_bl, "field 'sendForBl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchSendActivity.SendHolder target = this.target;
    // A second call, or a call after the target was cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder even while the clearing runs.
    this.target = null;

    target.typeText = null;
    target.sign = null;
    target.enter = null;
    target.carType = null;
    target.codeText = null;
    target.carCode = null;
    target.nameText = null;
    target.driver = null;
    target.phoneText = null;
    target.driverPhone = null;
    target.sendForCar = null;
    target.textLogistic = null;
    target.logisticName = null;
    target.textLogisticCode = null;
    target.logisticsCode = null;
    target.sendForLogistic = null;
    target.handover = null;
    target.handoverPhone = null;
    target.sendForSelf = null;
    target.description = null;
    target.uploadText = null;
    target.photoRecycler = null;
    target.productSize = null;
    target.descSize = null;
    target.sendForBl = null;

    // The anonymous listener captures target, so leaving it on the view would keep the holder
    // reachable after unbind.
    carTypeView.setOnClickListener(null);
    carTypeView = null;
  }
}
