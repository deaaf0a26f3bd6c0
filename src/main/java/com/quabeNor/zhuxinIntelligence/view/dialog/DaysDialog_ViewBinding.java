/*
 * Connects DaysDialog's five view fields to its layout and routes clicks on the commit view to
 * onViewClicked. The commit view is also kept separately, so unbind can detach its click listener
 * as well as null the fields.
 */
package com.quabeNor.zhuxinIntelligence.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class DaysDialog_ViewBinding implements Unbinder {
  private DaysDialog target;

  private View commitView;

  @UiThread
  public DaysDialog_ViewBinding(DaysDialog target) {
    // Uses the decor view of the dialog window, so it works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaysDialog_ViewBinding(final DaysDialog target, View source) {
    this.target = target;

    View view;
    target.dayTitle = Utils.findRequiredViewAsType(source, R.id.day_title, "field 'dayTitle'", TextView.class);
    target.exp = Utils.findRequiredViewAsType(source, R.id.exp, "field 'exp'", TextView.class);
    target.levelLayout = Utils.findRequiredViewAsType(source, R.id.level_layout, "field 'levelLayout'", RelativeLayout.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    // The commit view is found once and reused both for the field, after a type check, and for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onViewClicked once.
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
    DaysDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayTitle = null;
    target.exp = null;
    target.levelLayout = null;
    target.remark = null;
    target.commit = null;

    // Removing the listener stops a late click from reaching a dialog whose fields are now null.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
