// Part of the stand-in for SwipeRecyclerView: the row container that SwipeMenuRecyclerView puts
// around each item view when a menu creator is set. A sideways drag on the row slides its content
// aside to show the left or right menu.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

class SwipeMenuLayout extends FrameLayout {

    private final View content;
    private final LinearLayout leftMenu;
    private final LinearLayout rightMenu;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int downScroll;
    private boolean swiping;

    SwipeMenuLayout(Context context, View content, SwipeMenu left, SwipeMenu right, OnClickListener itemClick) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.content = content;
        addView(content);
        leftMenu = addMenu(left, itemClick);
        rightMenu = addMenu(right, itemClick);
    }

    private LinearLayout addMenu(SwipeMenu menu, OnClickListener itemClick) {
        LinearLayout menuView = new LinearLayout(getContext());
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        for (SwipeMenuItem item : menu.items) {
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.text);
            button.setTextColor(item.textColor);
            button.setBackground(item.background);
            button.setOnClickListener(itemClick);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(item.width, item.height);
            params.gravity = Gravity.CENTER_VERTICAL;
            menuView.addView(button, params);
        }
        addView(menuView);
        return menuView;
    }

    /**
     * Opening and closing move the row in one step in this stub, while SwipeRecyclerView slides
     * the row with an animation.
     */
    void close() {
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        MarginLayoutParams params = (MarginLayoutParams) content.getLayoutParams();
        int width = resolveSize(content.getMeasuredWidth() + params.leftMargin + params.rightMargin, widthMeasureSpec);
        int height = content.getMeasuredHeight() + params.topMargin + params.bottomMargin;
        setMeasuredDimension(width, height);
        int menuWidth = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int menuHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        leftMenu.measure(menuWidth, menuHeight);
        rightMenu.measure(menuWidth, menuHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        MarginLayoutParams params = (MarginLayoutParams) content.getLayoutParams();
        content.layout(params.leftMargin, params.topMargin,
                params.leftMargin + content.getMeasuredWidth(), params.topMargin + content.getMeasuredHeight());
        int width = right - left;
        int height = bottom - top;
        leftMenu.layout(-leftMenu.getMeasuredWidth(), 0, 0, height);
        rightMenu.layout(width, 0, width + rightMenu.getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // A touch closes only this row's own menu, so a menu left open in another row stays
            // open here, unlike SwipeRecyclerView, which closes the previously opened row.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScroll = getScrollX();
                swiping = false;
                // A touch on the content of an open row is this row's: it closes the menu.
                float x = ev.getX() + getScrollX();
                return getScrollX() != 0 && x >= 0 && x < getWidth();
            case MotionEvent.ACTION_MOVE:
                checkSwipeStart(ev);
                break;
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!swiping) {
                    checkSwipeStart(ev);
                } else {
                    int x = downScroll - (int) (ev.getX() - downX);
                    scrollTo(Math.max(-leftMenu.getWidth(), Math.min(rightMenu.getWidth(), x)), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    int x = getScrollX();
                    if (x > rightMenu.getWidth() / 2) {
                        scrollTo(rightMenu.getWidth(), 0);
                    } else if (x < -leftMenu.getWidth() / 2) {
                        scrollTo(-leftMenu.getWidth(), 0);
                    } else {
                        close();
                    }
                    swiping = false;
                } else {
                    close();
                }
                break;
        }
        return true;
    }

    private void checkSwipeStart(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)
                && leftMenu.getWidth() + rightMenu.getWidth() > 0) {
            swiping = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
}
