/*
 * Wires the three views of a loading row into a MsgLoadingHolder and clears them again, following
 * ButterKnife's Unbinder contract. The constructor looks each view up by id in the row view.
 * unbind drops its target before nulling the holder's fields, so a second call throws instead of
 * clearing twice.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class MessageLoadingAdapter$MsgLoadingHolder_ViewBinding implements Unbinder {
  private MessageLoadingAdapter.MsgLoadingHolder target;

  @UiThread
  public MessageLoadingAdapter$MsgLoadingHolder_ViewBinding(MessageLoadingAdapter.MsgLoadingHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is not in the source layout, and its message names the
    // field.
    target.loadingIv = Utils.findRequiredView(source, R.id.loading_iv, "field 'loadingIv'");
    target.loadingText1 = Utils.findRequiredView(source, R.id.loading_text1, "field 'loadingText1'");
    target.loadingText2 = Utils.findRequiredView(source, R.id.loading_text2, "field 'loadingText2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageLoadingAdapter.MsgLoadingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingIv = null;
    target.loadingText1 = null;
    target.loadingText2 = null;
  }
}
