/*
 * Fills the six view fields of a ShipmentProjectListAdapter grid holder from its root view and
 * sets them to null on unbind. ButterKnife.bind in the holder's constructor reaches this class,
 * and the holder's image grid gets its layout manager only afterwards.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class ShipmentProjectListAdapter$ProjectGridHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as used.
   */
  private ShipmentProjectListAdapter.ProjectGridHolder target;

  @UiThread
  public ShipmentProjectListAdapter$ProjectGridHolder_ViewBinding(
      ShipmentProjectListAdapter.ProjectGridHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, stops the lookup with an error naming the field.
    target.imageRecycler = Utils.findRequiredViewAsType(source, R.id.image_recycler, "field 'imageRecycler'", RecyclerView.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    target.productCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'productCount'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.planDate = Utils.findRequiredViewAsType(source, R.id.plan_date, "field 'planDate'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipmentProjectListAdapter.ProjectGridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds the target already null and throws instead of clearing again.
    this.target = null;

    target.imageRecycler = null;
    target.projectName = null;
    target.productCount = null;
    target.status = null;
    target.planDate = null;
    target.layout = null;
  }
}
