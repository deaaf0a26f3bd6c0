// Stands in for SmartRefreshLayout's api.RefreshLayout: the type the refresh and load-more
// listeners receive. The app calls nothing on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
