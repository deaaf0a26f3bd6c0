/*
 * Connects the three views of PersonLoadingAdapter.PersonLoadingHolder to their ids in a row's
 * layout, and later releases them. The constructor runs when the holder calls ButterKnife.bind in
 * its own constructor. It fills each field, or fails if the inflated layout lacks that id. unbind
 * empties the fields again and may be called only once.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class PersonLoadingAdapter$PersonLoadingHolder_ViewBinding implements Unbinder {
  private PersonLoadingAdapter.PersonLoadingHolder target;

  @UiThread
  public PersonLoadingAdapter$PersonLoadingHolder_ViewBinding(
      PersonLoadingAdapter.PersonLoadingHolder target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, and its message names the field given here.
    target.loadingLayoutText1 = Utils.findRequiredView(source, R.id.loading_layout_text1, "field 'loadingLayoutText1'");
    target.loadingLayoutText2 = Utils.findRequiredView(source, R.id.loading_layout_text2, "field 'loadingLayoutText2'");
    target.loadingLayoutText3 = Utils.findRequiredView(source, R.id.loading_layout_text3, "field 'loadingLayoutText3'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonLoadingAdapter.PersonLoadingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind meets the null check above and
    // throws.
    this.target = null;

    target.loadingLayoutText1 = null;
    target.loadingLayoutText2 = null;
    target.loadingLayoutText3 = null;
  }
}
