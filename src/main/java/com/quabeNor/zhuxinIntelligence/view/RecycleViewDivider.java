/*
 * Reserves dividerHeight pixels after every item, below it in a vertical list or to its right
 * otherwise, then fills that gap with a rectangle on each draw pass. getItemOffsets and onDraw
 * branch on the same orientation field, so the reserved space and the painted bar always line up.
 * Any value other than LinearLayoutManager.VERTICAL is handled as horizontal.
 */
package com.quabeNor.zhuxinIntelligence.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Solid divider of a given height and colour after each item of a linear list.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private Paint paint;
    private int dividerHeight;
    /**
     * Compared against LinearLayoutManager.VERTICAL, which should match the list's own layout
     * manager; if it does not, the bars are painted across gaps that were never reserved.
     */
    private int orientation;

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item gets the offset, the last one included, so a divider also follows the
            // final row.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            // A vertical list needs horizontal bars, which is why the method names cross over.
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    // Horizontal lines under the rows of a vertical list.
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        // Bars span the list's content width inside its left and right padding, not the child's
        // own width.
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childSize = parent.getChildCount();
        // Only the attached children are visited, so bars are drawn just for the items currently
        // laid out.
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts below the child's bottom margin, where the reserved offset sits. For
            // example, a child bottom of 300 with margin 4 and height 2 paints from 304 to 306.
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + dividerHeight;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    // Vertical lines beside the items of a horizontal list.
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same rule on the horizontal axis: after the right margin, with dividerHeight used as
            // the bar's width.
            int left = child.getRight() + layoutParams.rightMargin;
            int right = left + dividerHeight;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }
}
