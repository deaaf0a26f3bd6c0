/*
 * Looks up the five child views of a trouble-notice row by id and stores them in the holder's
 * fields, then sets those fields back to null on unbind. The constructor has to run before the
 * holder's view fields are read, and each instance can be unbound once.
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

public class TroubleNoticeAdapter$TroubleNoticeHolder_ViewBinding implements Unbinder {
  private TroubleNoticeAdapter.TroubleNoticeHolder target;

  @UiThread
  public TroubleNoticeAdapter$TroubleNoticeHolder_ViewBinding(TroubleNoticeAdapter.TroubleNoticeHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error message.
    target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.newest = Utils.findRequiredViewAsType(source, R.id.newest, "field 'newest'", TextView.class);
    target.hasRead = Utils.findRequiredViewAsType(source, R.id.hasRead, "field 'hasRead'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TroubleNoticeAdapter.TroubleNoticeHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeName = null;
    target.desc = null;
    target.newest = null;
    target.hasRead = null;
    target.layout = null;
  }
}
