// Stands in for SwipeRecyclerView's SwipeMenuCreator: fills a row's left and right swipe menus.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
