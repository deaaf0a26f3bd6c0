/*
 * Fills the five view fields of a ChangeWorkItemAdapter.WorkItemHolder from its row view when the
 * holder calls ButterKnife.bind, and sets them back to null on unbind.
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

public class ChangeWorkItemAdapter$WorkItemHolder_ViewBinding implements Unbinder {
  private ChangeWorkItemAdapter.WorkItemHolder target;

  @UiThread
  public ChangeWorkItemAdapter$WorkItemHolder_ViewBinding(ChangeWorkItemAdapter.WorkItemHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, naming the field from the quoted text.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.workName = Utils.findRequiredViewAsType(source, R.id.work_name, "field 'workName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
    // layout is the row container the adapter attaches its tap handler to.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeWorkItemAdapter.WorkItemHolder target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound reference so the holder no longer points at the row's views.
    target.avatar = null;
    target.workName = null;
    target.phone = null;
    target.select = null;
    target.layout = null;
  }
}
