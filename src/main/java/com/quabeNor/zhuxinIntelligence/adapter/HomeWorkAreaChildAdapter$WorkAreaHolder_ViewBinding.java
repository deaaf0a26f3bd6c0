/*
 * Connects a HomeWorkAreaChildAdapter.WorkAreaHolder to the five views of one sub-area tile, each
 * found by id in the source view. The views are the name and count text, the outer RelativeLayout,
 * an image and the no-sign LinearLayout. unbind nulls all five fields once, and a second call
 * throws IllegalStateException because target is cleared first.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class HomeWorkAreaChildAdapter$WorkAreaHolder_ViewBinding implements Unbinder {
  private HomeWorkAreaChildAdapter.WorkAreaHolder target;

  @UiThread
  public HomeWorkAreaChildAdapter$WorkAreaHolder_ViewBinding(
      HomeWorkAreaChildAdapter.WorkAreaHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // The field name differs from the resource id no_sign. The name quoted in any error message is
    // the Java field name.
    target.noSign = Utils.findRequiredViewAsType(source, R.id.no_sign, "field 'noSign'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkAreaChildAdapter.WorkAreaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.count = null;
    target.layout = null;
    target.iv = null;
    target.noSign = null;
  }
}
