// Stands in for SwipeRecyclerView's SwipeMenuItemClickListener: told when a swipe menu item is tapped.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
