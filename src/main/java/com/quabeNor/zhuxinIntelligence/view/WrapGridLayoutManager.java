package com.quabeNor.zhuxinIntelligence.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * GridLayoutManager that survives the "Inconsistency detected" crash while a list is cleared and
 * refilled.
 */
public class WrapGridLayoutManager extends GridLayoutManager {

    public WrapGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The inconsistency surfaces as IndexOutOfBoundsException; it is printed instead of
            // crashing, and this layout pass is abandoned.
            e.printStackTrace();
        }
    }
}
