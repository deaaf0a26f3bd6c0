/*
 * Connects the five views of a message-category row to a MessageTypeHolder, checking each view's
 * class as it is looked up, and releases them on unbind. The constructor fills the holder's fields
 * from the row view by id. unbind clears its own target first, so a repeated call throws, then
 * nulls every field so the holder no longer refers to the views.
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

public class MessageTypeAdapter$MessageTypeHolder_ViewBinding implements Unbinder {
  private MessageTypeAdapter.MessageTypeHolder target;

  @UiThread
  public MessageTypeAdapter$MessageTypeHolder_ViewBinding(MessageTypeAdapter.MessageTypeHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType also casts, so a view of another class under this id throws here
    // rather than failing later.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
    target.newest = Utils.findRequiredViewAsType(source, R.id.newest, "field 'newest'", TextView.class);
    target.hasRead = Utils.findRequiredViewAsType(source, R.id.hasRead, "field 'hasRead'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageTypeAdapter.MessageTypeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.typeName = null;
    target.newest = null;
    target.hasRead = null;
    target.layout = null;
  }
}
