// Stands in for SmartRefreshLayout 1.1's SmartRefreshLayout: a layout around its content that
// calls onRefresh when the content is pulled down from its top, and onLoadMore when the content
// reaches its end (scrolled there, or pulled up there) while load-more is on and no-more-data is
// off. Its XML children are laid out as in a FrameLayout; the refresh header sits above them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private RefreshHeader header;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean loading;
    private RefreshState state = RefreshState.None;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float dragStartY;
    private boolean dragging;
    private int offset;

    private final List<RecyclerView> watchedLists = new ArrayList<>();
    private final RecyclerView.OnScrollListener endListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                loadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setRefreshHeader(new DefaultHeader(context));
    }

    public void setRefreshHeader(RefreshHeader refreshHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = refreshHeader;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.getView().setTranslationY(offset);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        onRefreshListener = listener;
        onLoadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setNoMoreData(boolean noMoreData) {
        // In this stub the flag only stops further loads, while SmartRefreshLayout also shows the
        // no-more-data state in its footer.
        this.noMoreData = noMoreData;
    }

    /** Ends a running refresh and hides the header; does nothing when no refresh runs. */
    public void finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.None);
            // The header goes back in one step in this stub, while SmartRefreshLayout animates it
            // out of sight.
            moveTo(0);
        }
    }

    /** Ends a running load, so the end of the content can load again. */
    public void finishLoadMore() {
        loading = false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View headerView = header.getView();
        headerView.layout(0, -headerView.getMeasuredHeight(), headerView.getMeasuredWidth(), 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findLists(this);
        for (RecyclerView list : watchedLists) {
            list.addOnScrollListener(endListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        for (RecyclerView list : watchedLists) {
            list.removeOnScrollListener(endListener);
        }
        watchedLists.clear();
        super.onDetachedFromWindow();
    }

    private void findLists(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                watchedLists.add((RecyclerView) child);
            } else if (child instanceof ViewGroup) {
                findLists((ViewGroup) child);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkDragStart(ev);
                } else {
                    int threshold = threshold();
                    moveTo((int) Math.min(Math.max(0, (ev.getY() - dragStartY) / 2), threshold * 3));
                    setState(offset >= threshold ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= threshold()) {
                        setState(RefreshState.Refreshing);
                        moveTo(threshold());
                        onRefreshListener.onRefresh(this);
                    } else {
                        setState(RefreshState.None);
                        // A pull released short of the threshold snaps back at once here, whereas
                        // SmartRefreshLayout animates the content back to the top.
                        moveTo(0);
                    }
                }
                break;
        }
        return true;
    }

    /** A vertical drag past the touch slop: down at the top starts a pull, up at the end loads more. */
    private void checkDragStart(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx) || state != RefreshState.None) {
            return;
        }
        if (dy > 0 && onRefreshListener != null && !canScroll(this, -1, downX, downY)) {
            dragging = true;
            dragStartY = ev.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (dy < 0 && !canScroll(this, 1, downX, downY)) {
            loadMore();
        }
    }

    /**
     * No footer is shown while a load runs in this stub, unlike SmartRefreshLayout, which shows
     * its load-more footer below the content.
     */
    private void loadMore() {
        if (onLoadMoreListener != null && enableLoadMore && !noMoreData && !loading
                && state == RefreshState.None) {
            loading = true;
            onLoadMoreListener.onLoadMore(this);
        }
    }

    /** Whether the view under (x, y), or one inside it, can still scroll in that direction. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float px = x + group.getScrollX();
            float py = y + group.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && px >= child.getLeft() && px < child.getRight()
                        && py >= child.getTop() && py < child.getBottom()
                        && canScroll(child, direction, px - child.getLeft(), py - child.getTop())) {
                    return true;
                }
            }
        }
        return false;
    }

    private int threshold() {
        int height = header.getView().getHeight();
        return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void moveTo(int y) {
        offset = y;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(y);
        }
    }

    private void setState(RefreshState newState) {
        if (state != newState) {
            state = newState;
            header.onStateChanged(newState);
        }
    }

    /** The header shown when the app sets none: a spinner. */
    private static class DefaultHeader extends ProgressBar implements RefreshHeader {

        DefaultHeader(Context context) {
            super(context);
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void onStateChanged(RefreshState newState) {
        }
    }
}
