/*
 * Base class for the package's list adapters: it re-declares RecyclerView.Adapter's create, bind
 * and count callbacks as abstract so each subclass must supply them, and adds click-callback
 * interfaces and a helper that stops a set of animators.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class BaseRecyclerViewAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T>{

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    //子item点击事件监听
    public interface OnChildItemClickListener {
        /**
         * Positions are a group index and an index inside that group.
         */
        public void onChildItemClick(int groupPosition, int childPosition);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    private OnItemClickListener onItemClickListener;
    private OnChildItemClickListener onChildItemClickListener;

    @Override
    public abstract T onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(T holder, int position);

    @Override
    public abstract int getItemCount();

    /**
     * Stops the animators a holder's earlier bind started, listeners first, so their loops end.
     */
    protected static void cancel(ObjectAnimator[] animators) {
        // An empty array does nothing; a null array or a null element throws NullPointerException.
        for (ObjectAnimator a : animators) {
            a.removeAllListeners();
            a.cancel();
        }
    }

}
