/*
 * Connects a WorkLoadingAdapter row holder to its icon and two text-line views, looked up by id as
 * plain Views. unbind clears them again and may run only once.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class WorkLoadingAdapter$WorkLoadingHolder_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, so a second unbind finds it null and throws.
   */
  private WorkLoadingAdapter.WorkLoadingHolder target;

  @UiThread
  public WorkLoadingAdapter$WorkLoadingHolder_ViewBinding(WorkLoadingAdapter.WorkLoadingHolder target, View source) {
    this.target = target;

    // Plain View is enough here, since the adapter only animates the alpha of these views.
    target.loadingIv = Utils.findRequiredView(source, R.id.loading_iv, "field 'loadingIv'");
    target.loadingText1 = Utils.findRequiredView(source, R.id.loading_text1, "field 'loadingText1'");
    target.loadingText2 = Utils.findRequiredView(source, R.id.loading_text2, "field 'loadingText2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkLoadingAdapter.WorkLoadingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingIv = null;
    target.loadingText1 = null;
    target.loadingText2 = null;
  }
}
