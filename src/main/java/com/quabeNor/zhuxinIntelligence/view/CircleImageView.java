/*
 * Clips the ImageView's normal drawing to a circle centred in the view, with a radius of half the
 * shorter side, so a 200×120 view shows a circle of radius 60 and the rest stays transparent.
 */
package com.quabeNor.zhuxinIntelligence.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose content is clipped to the largest circle that fits its bounds.
 */
public class CircleImageView extends ImageView {

    /**
     * Reused on every draw and reset first, so no Path is allocated per frame.
     */
    private final Path path = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        path.reset();
        path.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // Save and restore keep the clip from leaking into whatever the canvas draws after this
        // view.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
