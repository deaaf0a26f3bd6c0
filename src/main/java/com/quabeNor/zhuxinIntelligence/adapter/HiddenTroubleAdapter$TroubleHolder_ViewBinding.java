/*
 * Connects a HiddenTroubleAdapter.TroubleHolder to the seven views of one hidden-trouble item by
 * looking each one up by id in the source view. The views are the type, date, remark, employee
 * name, level and status text views and the outer LinearLayout. unbind reverses this once by
 * nulling every holder field. The target reference is cleared first, so a repeated call throws
 * IllegalStateException.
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

public class HiddenTroubleAdapter$TroubleHolder_ViewBinding implements Unbinder {
  private HiddenTroubleAdapter.TroubleHolder target;

  @UiThread
  public HiddenTroubleAdapter$TroubleHolder_ViewBinding(HiddenTroubleAdapter.TroubleHolder target,
      View source) {
    this.target = target;

    // Each lookup fails, with the quoted field description in its message, if the id is absent
    // from the item layout or refers to a different view type.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.employeeName = Utils.findRequiredViewAsType(source, R.id.employee_name, "field 'employeeName'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HiddenTroubleAdapter.TroubleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.date = null;
    target.remark = null;
    target.employeeName = null;
    target.level = null;
    target.status = null;
    target.layout = null;
  }
}
