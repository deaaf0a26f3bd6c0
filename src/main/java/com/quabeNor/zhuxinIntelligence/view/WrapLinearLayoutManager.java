/*
 * Catches IndexOutOfBoundsException thrown during a layout pass and only prints it, so that pass
 * ends early instead of crashing the app. Any other exception still propagates.
 */
package com.quabeNor.zhuxinIntelligence.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager that survives the "Inconsistency detected" crash while a list is cleared
 * and refilled.
 */
public class WrapLinearLayoutManager extends LinearLayoutManager {

    /**
     * orientation and reverseLayout are passed straight on to LinearLayoutManager.
     */
    public WrapLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
