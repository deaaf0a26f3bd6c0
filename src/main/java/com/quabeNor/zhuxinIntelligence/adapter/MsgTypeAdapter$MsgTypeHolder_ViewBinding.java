/*
 * Ties the view fields of a message-type row holder to the views of its inflated row and later
 * lets go of them. The constructor finds each view by id inside the source view and stores it in
 * the matching holder field. Call unbind at most once after that: it empties the same ten fields
 * so the holder no longer refers to the row's views.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class MsgTypeAdapter$MsgTypeHolder_ViewBinding implements Unbinder {
  private MsgTypeAdapter.MsgTypeHolder target;

  @UiThread
  public MsgTypeAdapter$MsgTypeHolder_ViewBinding(MsgTypeAdapter.MsgTypeHolder target, View source) {
    this.target = target;

    // Each lookup throws at once, with the quoted field name in its message, if the id is not
    // found under source or the view has another class. So the row layout must hold all ten ids
    // with these view types.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.weekBefore = Utils.findRequiredViewAsType(source, R.id.weekBefore, "field 'weekBefore'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.sTitile = Utils.findRequiredViewAsType(source, R.id.sTitile, "field 'sTitile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgTypeAdapter.MsgTypeHolder target = this.target;
    // Reaching this line means unbind was called twice, because the first call set target to null
    // just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields after dropping target means no part of the binding still points at the
    // views once unbinding ends.
    target.iv = null;
    target.point = null;
    target.time = null;
    target.title = null;
    target.content = null;
    target.recycler = null;
    target.contentLayout = null;
    target.weekBefore = null;
    target.layout = null;
    target.sTitile = null;
  }
}
