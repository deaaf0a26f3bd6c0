/*
 * Connects a TaskChildDialog to its layout by finding the title, close and list views under a root
 * view and storing them in the dialog's fields. unbind nulls those fields again and throws if it
 * is called a second time.
 */
package com.quabeNor.zhuxinIntelligence.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class TaskChildDialog_ViewBinding implements Unbinder {
    private TaskChildDialog target;

    @UiThread
    public TaskChildDialog_ViewBinding(TaskChildDialog target) {
        // Searches from the window's decor view, so the dialog's content view has to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskChildDialog_ViewBinding(TaskChildDialog target, View source) {
        this.target = target;

        target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskChildDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // No listeners are attached by this class, so clearing the three fields is all that
        // unbinding needs to do.
        target.dialogTitle = null;
        target.close = null;
        target.recycler = null;
    }
}
