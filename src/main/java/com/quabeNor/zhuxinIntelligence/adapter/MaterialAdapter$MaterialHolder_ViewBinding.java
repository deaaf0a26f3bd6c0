/*
 * Binds the five views of a material row into MaterialAdapter's MaterialHolder: a SmartImageView
 * and four text views for name, spec, use count and remark. The constructor resolves each view by
 * id from the row root. unbind runs once, dropping the holder reference and nulling each field so
 * the holder no longer keeps the views.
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

public class MaterialAdapter$MaterialHolder_ViewBinding implements Unbinder {
  private MaterialAdapter.MaterialHolder target;

  @UiThread
  public MaterialAdapter$MaterialHolder_ViewBinding(MaterialAdapter.MaterialHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", SmartImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.spec = Utils.findRequiredViewAsType(source, R.id.spec, "field 'spec'", TextView.class);
    // The field name differs from the id here: useCount is looked up under use_count.
    target.useCount = Utils.findRequiredViewAsType(source, R.id.use_count, "field 'useCount'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialAdapter.MaterialHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.name = null;
    target.spec = null;
    target.useCount = null;
    target.remark = null;
  }
}
