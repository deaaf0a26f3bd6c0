/*
 * Connects ProjectItemHolder's image field to the SmartImageView with id image when the holder
 * calls ButterKnife.bind, and nulls it on unbind so the holder stops holding the view.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.view.SmartImageView;

public class ProjectItemAdapter$ProjectItemHolder_ViewBinding implements Unbinder {
  private ProjectItemAdapter.ProjectItemHolder target;

  @UiThread
  public ProjectItemAdapter$ProjectItemHolder_ViewBinding(
      ProjectItemAdapter.ProjectItemHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SmartImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectItemAdapter.ProjectItemHolder target = this.target;
    // Unbinding a second time throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
