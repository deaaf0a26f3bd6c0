/*
 * Connects a TaskListDialog to its layout. It finds the close and list views under a root view,
 * stores them in the dialog's fields, and forwards debounced taps on the close view to
 * onViewClicked. unbind clears both fields, detaches that listener, and throws if it runs twice.
 */
package com.quabeNor.zhuxinIntelligence.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class TaskListDialog_ViewBinding implements Unbinder {
    private TaskListDialog target;

    /**
     * Held only so unbind can remove the click listener set on it.
     */
    private View closeView;

    @UiThread
    public TaskListDialog_ViewBinding(TaskListDialog target) {
        // The decor view is the lookup root, so the dialog's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskListDialog_ViewBinding(final TaskListDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskListDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.close = null;
        target.recycler = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
