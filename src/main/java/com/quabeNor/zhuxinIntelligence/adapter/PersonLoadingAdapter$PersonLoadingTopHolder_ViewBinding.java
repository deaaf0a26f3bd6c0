/*
 * Connects the icon and the two text views of PersonLoadingAdapter.PersonLoadingTopHolder to their
 * ids in the top row's layout. ButterKnife.bind in the holder's constructor creates this binding.
 * unbind clears target and the three fields, and throws if it is called a second time.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class PersonLoadingAdapter$PersonLoadingTopHolder_ViewBinding implements Unbinder {
  private PersonLoadingAdapter.PersonLoadingTopHolder target;

  @UiThread
  public PersonLoadingAdapter$PersonLoadingTopHolder_ViewBinding(
      PersonLoadingAdapter.PersonLoadingTopHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout, and the exception message
    // carries the field name given here.
    target.loadingText1 = Utils.findRequiredView(source, R.id.loading_text1, "field 'loadingText1'");
    target.loadingText2 = Utils.findRequiredView(source, R.id.loading_text2, "field 'loadingText2'");
    target.loadingIv = Utils.findRequiredView(source, R.id.loading_iv, "field 'loadingIv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonLoadingAdapter.PersonLoadingTopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingText1 = null;
    target.loadingText2 = null;
    target.loadingIv = null;
  }
}
