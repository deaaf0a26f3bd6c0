/*
 * Connects the six placeholder views of a loading row, iv1 to iv4, text1 and text2, as plain Views
 * when the holder calls ButterKnife.bind, and nulls them on unbind. The holder's constructor sizes
 * the four blocks right after binding, so each must exist in the layout or the lookup throws.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class ProjectLoadingAdapter$ProjectLoadingHolder_ViewBinding implements Unbinder {
  private ProjectLoadingAdapter.ProjectLoadingHolder target;

  @UiThread
  public ProjectLoadingAdapter$ProjectLoadingHolder_ViewBinding(
      ProjectLoadingAdapter.ProjectLoadingHolder target, View source) {
    this.target = target;

    target.iv1 = Utils.findRequiredView(source, R.id.iv1, "field 'iv1'");
    target.iv2 = Utils.findRequiredView(source, R.id.iv2, "field 'iv2'");
    target.iv3 = Utils.findRequiredView(source, R.id.iv3, "field 'iv3'");
    target.iv4 = Utils.findRequiredView(source, R.id.iv4, "field 'iv4'");
    target.text1 = Utils.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text2 = Utils.findRequiredView(source, R.id.text2, "field 'text2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectLoadingAdapter.ProjectLoadingHolder target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.text1 = null;
    target.text2 = null;
  }
}
