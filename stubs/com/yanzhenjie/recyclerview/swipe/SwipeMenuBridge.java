// Stands in for SwipeRecyclerView's SwipeMenuBridge: what a swipe menu item click hands its listener.
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {

    private final SwipeMenuLayout layout;
    private final int adapterPosition;

    SwipeMenuBridge(SwipeMenuLayout layout, int adapterPosition) {
        this.layout = layout;
        this.adapterPosition = adapterPosition;
    }

    /** The row's position in the adapter the app set, headers not counted. */
    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void closeMenu() {
        layout.close();
    }
}
