/*
 * Connects MessageTypeFragment's six annotated view fields to views in its layout by id, and nulls
 * them all on unbind. It is created by ButterKnife.bind in onCreateView, and unbind is called from
 * onDestroyView. After that, the request callbacks check getView() before touching these fields.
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

public class MessageTypeFragment_ViewBinding implements Unbinder {
  private MessageTypeFragment target;

  @UiThread
  public MessageTypeFragment_ViewBinding(MessageTypeFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes binding fail at once
    // instead of leaving a null field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.loadingRecycler = Utils.findRequiredViewAsType(source, R.id.loading_recycler, "field 'loadingRecycler'", RecyclerView.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'emptyIv'", ImageView.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageTypeFragment target = this.target;
    // Because target is cleared on the first call, a binding can be released only once; repeating
    // unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields become null here. This is why the request callbacks return early once
    // getView() is null.
    target.recycler = null;
    target.refreshLayout = null;
    target.emptyLayout = null;
    target.loadingRecycler = null;
    target.emptyIv = null;
    target.emptyContent = null;
  }
}
