/*
 * Finds the name, count, layout and iv views of a work-area sub-item tile by id, stores them in
 * the holder, and clears them on unbind.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class WorkAreaChildAdapter$WorkAreaHolder_ViewBinding implements Unbinder {
  private WorkAreaChildAdapter.WorkAreaHolder target;

  @UiThread
  public WorkAreaChildAdapter$WorkAreaHolder_ViewBinding(WorkAreaChildAdapter.WorkAreaHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    // All four lookups are required, so a missing id throws when the tile is bound, with the field
    // name in the message, rather than later when the field is first used.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkAreaChildAdapter.WorkAreaHolder target = this.target;
    // Only the first unbind succeeds, and later calls throw because target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.count = null;
    target.layout = null;
    target.iv = null;
  }
}
