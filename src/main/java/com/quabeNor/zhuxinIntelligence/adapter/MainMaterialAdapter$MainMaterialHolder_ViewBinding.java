/*
 * Fills the six TextView fields of a MainMaterialAdapter.MainMaterialHolder from views found by id
 * in the row, and clears them on unbind. ButterKnife.bind in the holder constructor locates this
 * class by the holder's binary name plus _ViewBinding.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class MainMaterialAdapter$MainMaterialHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private MainMaterialAdapter.MainMaterialHolder target;

  @UiThread
  public MainMaterialAdapter$MainMaterialHolder_ViewBinding(
      MainMaterialAdapter.MainMaterialHolder target, View source) {
    this.target = target;

    // Throws when the id is absent or is not a TextView, naming the quoted field in the message.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    target.material = Utils.findRequiredViewAsType(source, R.id.material, "field 'material'", TextView.class);
    target.skin = Utils.findRequiredViewAsType(source, R.id.skin, "field 'skin'", TextView.class);
    target.reverseSkin = Utils.findRequiredViewAsType(source, R.id.reverse_skin, "field 'reverseSkin'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMaterialAdapter.MainMaterialHolder target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.size = null;
    target.material = null;
    target.skin = null;
    target.reverseSkin = null;
    target.remark = null;
  }
}
