/*
 * Connects a FunctionInfoAdapter.FunctionInfoHolder to the text, layout and point views inside one
 * item view, and later releases those references. The constructor looks each view up by id and
 * assigns it to the holder. unbind may run once, after which the holder's three view fields are
 * null again.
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

public class FunctionInfoAdapter$FunctionInfoHolder_ViewBinding implements Unbinder {
  private FunctionInfoAdapter.FunctionInfoHolder target;

  @UiThread
  public FunctionInfoAdapter$FunctionInfoHolder_ViewBinding(
      FunctionInfoAdapter.FunctionInfoHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionInfoAdapter.FunctionInfoHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind call fail here instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.layout = null;
    target.point = null;
  }
}
