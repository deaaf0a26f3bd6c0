/*
 * Connects a WorkAreaDetailAdapter row holder to its inflated row. The constructor looks up the
 * project, product and employee text views and the row layout by id and stores them in the
 * holder's fields. unbind clears those fields again. It must come after construction and can run
 * only once.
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

public class WorkAreaDetailAdapter$AreaDetailHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets this to null, which is how a repeated unbind
   * is detected and rejected.
   */
  private WorkAreaDetailAdapter.AreaDetailHolder target;

  @UiThread
  public WorkAreaDetailAdapter$AreaDetailHolder_ViewBinding(WorkAreaDetailAdapter.AreaDetailHolder target,
      View source) {
    this.target = target;

    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.employeeName = Utils.findRequiredViewAsType(source, R.id.employee_name, "field 'employeeName'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkAreaDetailAdapter.AreaDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectName = null;
    target.productName = null;
    target.employeeName = null;
    target.layout = null;
  }
}
