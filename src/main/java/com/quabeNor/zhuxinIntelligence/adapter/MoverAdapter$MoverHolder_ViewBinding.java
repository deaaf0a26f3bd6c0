/*
 * Binds the five views of a product-move row into a MoverHolder by id, checking each against its
 * expected class, and clears them on unbind. The image view is looked up as SmartImageView, so the
 * layout must declare that class under that id. unbind nulls its target before the fields, which
 * makes a second call throw.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.view.SmartImageView;

public class MoverAdapter$MoverHolder_ViewBinding implements Unbinder {
  private MoverAdapter.MoverHolder target;

  @UiThread
  public MoverAdapter$MoverHolder_ViewBinding(MoverAdapter.MoverHolder target, View source) {
    this.target = target;

    // The cast is checked here, so a view of any other class under R.id.iv fails at bind time.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", SmartImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoverAdapter.MoverHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.productName = null;
    target.projectName = null;
    target.location = null;
    target.status = null;
  }
}
