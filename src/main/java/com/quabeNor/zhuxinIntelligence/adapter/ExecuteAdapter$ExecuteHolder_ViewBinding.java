/*
 * Connects the five views of an execute tile to an ExecuteAdapter.ExecuteHolder through
 * ButterKnife lookups by resource id, and throws if a required view is missing or has the wrong
 * type. unbind nulls those fields and the stored holder, so the binding is built once and unbound
 * at most once.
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

public class ExecuteAdapter$ExecuteHolder_ViewBinding implements Unbinder {
  private ExecuteAdapter.ExecuteHolder target;

  @UiThread
  public ExecuteAdapter$ExecuteHolder_ViewBinding(ExecuteAdapter.ExecuteHolder target,
      View source) {
    this.target = target;

    // viewTag is bound as a plain View, since the adapter only switches its visibility.
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExecuteAdapter.ExecuteHolder target = this.target;
    // A repeated unbind throws here rather than clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTag = null;
    target.name = null;
    target.count = null;
    target.layout = null;
    target.iv = null;
  }
}
