/*
 * Connects the six views of a ProjectGridHolder row by their ids when the holder calls
 * ButterKnife.bind: the image grid, name, count, status, plan date and outer layout. It nulls each
 * one on unbind. A lookup throws if the layout lacks an id or the view has another type.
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

public class ProjectListAdapter$ProjectGridHolder_ViewBinding implements Unbinder {
  private ProjectListAdapter.ProjectGridHolder target;

  @UiThread
  public ProjectListAdapter$ProjectGridHolder_ViewBinding(
      ProjectListAdapter.ProjectGridHolder target, View source) {
    this.target = target;

    // The holder's constructor sets a layout manager on imageRecycler right after binding, so this
    // field must be filled before that call returns.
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
    ProjectListAdapter.ProjectGridHolder target = this.target;
    // Guards against a second unbind, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageRecycler = null;
    target.projectName = null;
    target.productCount = null;
    target.status = null;
    target.planDate = null;
    target.layout = null;
  }
}
