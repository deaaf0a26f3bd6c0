/*
 * Fills WorkFragment's six annotated view fields with views looked up by id in the inflated
 * layout, and unbind() sets them back to null. The constructor and unbind() work as a pair: the
 * stored target is cleared on unbind, so the fields are released exactly once.
 */
package com.quabeNor.zhuxinIntelligence.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkFragment_ViewBinding implements Unbinder {
    private WorkFragment target;

    @UiThread
    public WorkFragment_ViewBinding(WorkFragment target, View source) {
        this.target = target;

        // Each lookup is given the field name it fills, so a missing or wrongly typed view can be
        // reported against that field.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'emptyIv'", ImageView.class);
        target.emptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyContent'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.loadingRecycler = Utils.findRequiredViewAsType(source, R.id.loading_recycler, "field 'loadingRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkFragment target = this.target;
        // A second unbind() finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored reference is dropped before the fields are cleared, so this binding no longer
        // holds on to the fragment.
        this.target = null;

        target.recycler = null;
        target.emptyIv = null;
        target.emptyContent = null;
        target.emptyLayout = null;
        target.refreshLayout = null;
        target.loadingRecycler = null;
    }
}
