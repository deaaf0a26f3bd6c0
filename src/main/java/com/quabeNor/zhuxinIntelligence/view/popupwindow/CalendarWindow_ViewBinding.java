/*
 * Connects CalendarWindow's views and arrow clicks to an inflated layout, and later disconnects
 * them. The constructor looks up each required view by id, stores it in the target's fields, and
 * gives both arrows debounced click listeners that forward to onViewClicked. unbind reverses all
 * of this, and it can run only once.
 */
package com.quabeNor.zhuxinIntelligence.view.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;
import com.necer.calendar.EmuiCalendar;

public class CalendarWindow_ViewBinding implements Unbinder {
  private CalendarWindow target;

  private View lastView;

  private View nextView;

  @UiThread
  public CalendarWindow_ViewBinding(CalendarWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and names the
    // field in the message.
    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", EmuiCalendar.class);
    view = Utils.findRequiredView(source, R.id.last, "field 'last' and method 'onViewClicked'");
    target.last = Utils.castView(view, R.id.last, "field 'last'", ImageView.class);
    lastView = view;
    // The debounced listener drops rapid repeat taps before forwarding the click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.currentMonth = Utils.findRequiredViewAsType(source, R.id.current_month, "field 'currentMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", ImageView.class);
    nextView = view;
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
    CalendarWindow target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendar = null;
    target.last = null;
    target.currentMonth = null;
    target.next = null;

    // The listeners are detached so the arrow views no longer hold a reference to the target.
    lastView.setOnClickListener(null);
    lastView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
