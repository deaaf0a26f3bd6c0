package com.quabeNor.zhuxinIntelligence.view;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Placeholder for a rich-text image: empty until the loaded drawable is set, then draws it.
 */
public class UrlDrawable extends BitmapDrawable {

    private Drawable drawable;

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws nothing until setDrawable is called, so the placeholder stays empty while loading.
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }
}
