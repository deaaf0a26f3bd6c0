/*
 * Connects PlanAdapter.PlanHolder's two TextViews and its LinearLayout to their ids, checking each
 * view's type as it goes. The constructor runs from ButterKnife.bind in the holder's constructor.
 * unbind nulls target first, so a second unbind throws, and then drops all three references.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class PlanAdapter$PlanHolder_ViewBinding implements Unbinder {
  private PlanAdapter.PlanHolder target;

  @UiThread
  public PlanAdapter$PlanHolder_ViewBinding(PlanAdapter.PlanHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the error names the field.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanAdapter.PlanHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.text2 = null;
    target.layout = null;
  }
}
