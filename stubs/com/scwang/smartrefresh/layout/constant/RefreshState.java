// Stands in for SmartRefreshLayout's constant.RefreshState: the states a refresh header is told of.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing
}
