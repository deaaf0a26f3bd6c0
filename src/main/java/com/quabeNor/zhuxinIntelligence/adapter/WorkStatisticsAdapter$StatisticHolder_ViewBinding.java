/*
 * Binds the eight views of a StatisticHolder from its row view and later clears them. The
 * constructor looks up each view by id in source and assigns it to the matching holder field. It
 * keeps the holder so that unbind can null the same fields and drop the references to the views.
 * The description strings name the field in the failure raised when an id is absent from the
 * layout.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class WorkStatisticsAdapter$StatisticHolder_ViewBinding implements Unbinder {
  private WorkStatisticsAdapter.StatisticHolder target;

  @UiThread
  public WorkStatisticsAdapter$StatisticHolder_ViewBinding(
      WorkStatisticsAdapter.StatisticHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.countLayout = Utils.findRequiredViewAsType(source, R.id.count_layout, "field 'countLayout'", LinearLayout.class);
    target.stageDisplay = Utils.findRequiredViewAsType(source, R.id.stage_display, "field 'stageDisplay'", LinearLayout.class);
    target.stageHidden = Utils.findRequiredViewAsType(source, R.id.stage_hidden, "field 'stageHidden'", LinearLayout.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkStatisticsAdapter.StatisticHolder target = this.target;
    // Unbinding twice fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer references the holder.
    this.target = null;

    target.iv = null;
    target.name = null;
    target.phone = null;
    target.count = null;
    target.countLayout = null;
    target.stageDisplay = null;
    target.stageHidden = null;
    target.totalLayout = null;
  }
}
