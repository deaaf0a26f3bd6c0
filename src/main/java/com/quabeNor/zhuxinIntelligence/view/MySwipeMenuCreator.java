/*
 * Called by the swipe-menu list for each view type. It adds a single 70dp-wide, full-height delete
 * item to the right-hand menu and leaves the left-hand menu empty. The item is the same for every
 * view type, since viewType is not read.
 */
package com.quabeNor.zhuxinIntelligence.view;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

/**
 * Gives every row one red "删除" button on the right; the hosts delete the row when it is tapped.
 */
public class MySwipeMenuCreator implements SwipeMenuCreator {

    /**
     * Kept so each new menu item can be built and its width converted from dp.
     */
    private Context context;

    public MySwipeMenuCreator(Context context) {
        this.context = context;
    }

    @Override
    public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
        // setBackground gets a colour resource id while setTextColor gets a colour value, so the
        // two calls take different kinds of int.
        SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                .setBackground(R.color.color_EF4C4C)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(DensityUtil.dip2px(context, 70))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        swipeRightMenu.addMenuItem(deleteItem);
    }
}
