/*
 * Binds the three text views of a StageEmployeeAdapter.StageHolder. The constructor looks each
 * view up by id in the row's source view and stores it in the holder. Unbind later sets those
 * fields back to null, so the holder no longer references the views.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class StageEmployeeAdapter$StageHolder_ViewBinding implements Unbinder {
  private StageEmployeeAdapter.StageHolder target;

  @UiThread
  public StageEmployeeAdapter$StageHolder_ViewBinding(StageEmployeeAdapter.StageHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is of another class, and the
    // quoted field name appears in that error.
    target.employeeName = Utils.findRequiredViewAsType(source, R.id.employee_name, "field 'employeeName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StageEmployeeAdapter.StageHolder target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.employeeName = null;
    target.phone = null;
    target.status = null;
  }
}
