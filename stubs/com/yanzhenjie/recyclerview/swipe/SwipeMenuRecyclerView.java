// Stands in for SwipeRecyclerView's SwipeMenuRecyclerView: a RecyclerView that shows header and
// footer views around the app's adapter's rows and, when a menu creator is set, lets each row be
// swiped aside to show the menu the creator fills. A menu item click hands the listener a bridge
// holding the row's position in the app's adapter.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SwipeMenuRecyclerView extends RecyclerView {

    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private SwipeMenuCreator swipeMenuCreator;
    private SwipeMenuItemClickListener swipeMenuItemClickListener;
    private WrapperAdapter wrapper;

    private final OnClickListener menuItemClick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            SwipeMenuLayout row = (SwipeMenuLayout) view.getParent().getParent();
            if (swipeMenuItemClickListener != null) {
                int position = getChildAdapterPosition(row) - headerViews.size();
                swipeMenuItemClickListener.onItemClick(new SwipeMenuBridge(row, position));
            }
        }
    };

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Rows made after this call get the creator's menus. */
    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        this.swipeMenuCreator = swipeMenuCreator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        swipeMenuItemClickListener = listener;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapper != null) {
            wrapper.notifyItemInserted(headerViews.size() - 1);
        }
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        if (wrapper != null) {
            wrapper.notifyItemInserted(wrapper.getItemCount() - 1);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapper != null) {
            wrapper.release();
        }
        wrapper = adapter == null ? null : new WrapperAdapter(adapter);
        super.setAdapter(wrapper);
    }

    private static class FixedHolder extends ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }

    private static class SwipeHolder extends ViewHolder {
        final ViewHolder inner;

        SwipeHolder(SwipeMenuLayout row, ViewHolder inner) {
            super(row);
            this.inner = inner;
        }
    }

    /** The app's adapter with the header rows before and the footer rows after its own. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private class WrapperAdapter extends Adapter<ViewHolder> {

        private final Adapter inner;
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
            }
        };

        WrapperAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + inner.getItemCount() + footerViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            int headers = headerViews.size();
            int items = inner.getItemCount();
            if (position < headers) {
                return TYPE_HEADER + position;
            }
            if (position >= headers + items) {
                return TYPE_FOOTER + position - headers - items;
            }
            return inner.getItemViewType(position - headers);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) {
                return new FixedHolder(headerViews.get(viewType - TYPE_HEADER));
            }
            if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footerViews.size()) {
                return new FixedHolder(footerViews.get(viewType - TYPE_FOOTER));
            }
            ViewHolder holder = inner.createViewHolder(parent, viewType);
            if (swipeMenuCreator == null) {
                return holder;
            }
            SwipeMenu left = new SwipeMenu();
            SwipeMenu right = new SwipeMenu();
            swipeMenuCreator.onCreateMenu(left, right, viewType);
            SwipeMenuLayout row = new SwipeMenuLayout(parent.getContext(), holder.itemView, left, right, menuItemClick);
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // With menus on, the RecyclerView holds this wrapper holder instead of the app's
            // holder, so lookups such as findViewHolderForAdapterPosition give a SwipeHolder here.
            // SwipeRecyclerView returns the app's own holder with its item view moved into the
            // menu row.
            return new SwipeHolder(row, holder);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            int headers = headerViews.size();
            if (position < headers || position >= headers + inner.getItemCount()) {
                return;
            }
            if (holder instanceof SwipeHolder) {
                ((SwipeMenuLayout) holder.itemView).close();
                inner.onBindViewHolder(((SwipeHolder) holder).inner, position - headers, payloads);
            } else {
                inner.onBindViewHolder(holder, position - headers, payloads);
            }
        }
    }
}
