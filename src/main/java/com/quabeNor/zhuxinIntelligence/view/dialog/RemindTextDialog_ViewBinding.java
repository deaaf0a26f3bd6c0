/*
 * Binds the views and click handlers of a RemindTextDialog and later releases them. The
 * constructor fills the dialog's content, cancel and commit fields from a root view and routes
 * both button clicks to the dialog's onViewClicked. It also keeps its own references to the two
 * button views so unbind can detach their listeners. unbind may run once per binding.
 */
package com.quabeNor.zhuxinIntelligence.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class RemindTextDialog_ViewBinding implements Unbinder {
  private RemindTextDialog target;

  private View dialogCancelView;

  private View dialogCommitView;

  @UiThread
  public RemindTextDialog_ViewBinding(RemindTextDialog target) {
    // Uses the dialog window's decor view as the search root, so the window must already hold its
    // content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindTextDialog_ViewBinding(final RemindTextDialog target, View source) {
    this.target = target;

    View view;
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", TextView.class);
    // The same view is kept in dialogCancelView so unbind can remove its listener after the
    // dialog's field has been set to null.
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialogCancel' and method 'onViewClicked'");
    target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", TextView.class);
    dialogCancelView = view;
    // A debouncing listener drops a second click that arrives while the first is still being
    // handled, so onViewClicked is not run twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_commit, "field 'dialogCommit' and method 'onViewClicked'");
    target.dialogCommit = Utils.castView(view, R.id.dialog_commit, "field 'dialogCommit'", TextView.class);
    dialogCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindTextDialog target = this.target;
    // A null target marks a binding that was already released, so a second unbind call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogContent = null;
    target.dialogCancel = null;
    target.dialogCommit = null;

    // Removing the listeners stops the anonymous classes, which hold the dialog, from being
    // reached through the views.
    dialogCancelView.setOnClickListener(null);
    dialogCancelView = null;
    dialogCommitView.setOnClickListener(null);
    dialogCommitView = null;
  }
}
