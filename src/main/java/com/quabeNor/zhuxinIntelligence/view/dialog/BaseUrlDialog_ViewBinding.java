/*
 * Connects BaseUrlDialog's three annotated view fields to views from its layout and clears them
 * again on unbind; this is the class that ButterKnife.bind(this) in that dialog resolves to.
 */
package com.quabeNor.zhuxinIntelligence.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class BaseUrlDialog_ViewBinding implements Unbinder {
  private BaseUrlDialog target;

  @UiThread
  public BaseUrlDialog_ViewBinding(BaseUrlDialog target) {
    // The dialog's decor view is the root searched, so this must run after the dialog's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseUrlDialog_ViewBinding(BaseUrlDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout change fails at bind time rather than later.
    target.url = Utils.findRequiredViewAsType(source, R.id.url, "field 'url'", EditText.class);
    target.dialogCancel = Utils.findRequiredViewAsType(source, R.id.dialog_cancel, "field 'dialogCancel'", TextView.class);
    target.dialogCommit = Utils.findRequiredViewAsType(source, R.id.dialog_commit, "field 'dialogCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseUrlDialog target = this.target;
    // Clearing target before the fields makes a second unbind fail instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.url = null;
    target.dialogCancel = null;
    target.dialogCommit = null;
  }
}
