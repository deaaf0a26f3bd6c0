// Stands in for SmartRefreshLayout's api.RefreshHeader: a view that SmartRefreshLayout shows
// above its content while it is pulled down and while it refreshes.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {

    /** The view shown above the content. */
    View getView();

    /** Told each time the pull changes state, so the header can change its text or picture. */
    void onStateChanged(RefreshState newState);
}
