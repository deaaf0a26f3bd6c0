// Stands in for the rotating PhotoView fork's PhotoViewAttacher: it fits the image in its view,
// zooms it with a pinch, drags it while zoomed, turns it with a two-finger twist when rotatable
// (snapping to a right angle when the fingers lift, if asked) or by setRotationBy, and tells a
// tap on the image from a tap beside it.
package uk.co.senab.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector tapDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnPhotoTapListener onPhotoTapListener;
    private boolean rotatable;
    private boolean toRightAngle;
    private float rotation;
    private int fittedViewWidth;
    private int fittedViewHeight;
    private int fittedImageWidth;
    private int fittedImageHeight;
    private int lastPointerCount;
    private float lastFocusX;
    private float lastFocusY;
    private float lastAngle;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // This stub detects single taps only, while the library's attacher also zooms on a double
        // tap and flings a dragged image.
        tapDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = scale();
                float factor = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor())) / scale;
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
    }

    public void setRotatable(boolean rotatable) {
        this.rotatable = rotatable;
    }

    /** Whether a twist snaps to the nearest right angle when the fingers lift. */
    public void setToRightAngle(boolean toRightAngle) {
        this.toRightAngle = toRightAngle;
    }

    /** Turns the image by this many degrees (clockwise) about the view's centre. */
    public void setRotationBy(float degrees) {
        rotation += degrees;
        suppMatrix.postRotate(degrees, imageView.getWidth() / 2f, imageView.getHeight() / 2f);
        apply();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    /** Fits the image to the view again when either's size changes. */
    @Override
    public void onGlobalLayout() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        if (viewWidth != fittedViewWidth || viewHeight != fittedViewHeight
                || imageWidth != fittedImageWidth || imageHeight != fittedImageHeight) {
            fittedViewWidth = viewWidth;
            fittedViewHeight = viewHeight;
            fittedImageWidth = imageWidth;
            fittedImageHeight = imageHeight;
            baseMatrix.setRectToRect(new RectF(0, 0, imageWidth, imageHeight),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
            apply();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        tapDetector.onTouchEvent(ev);
        scaleDetector.onTouchEvent(ev);

        int count = ev.getPointerCount();
        float focusX = 0;
        float focusY = 0;
        for (int i = 0; i < count; i++) {
            focusX += ev.getX(i) / count;
            focusY += ev.getY(i) / count;
        }
        float angle = count > 1 ? angle(ev) : 0;
        // Moves are measured from the last event with the same fingers down.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && count == lastPointerCount) {
            if (scale() > 1f) {
                // Drags here are not held to the image's edges, unlike the library's attacher,
                // which keeps the zoomed image covering its view.
                suppMatrix.postTranslate(focusX - lastFocusX, focusY - lastFocusY);
                apply();
            }
            if (count > 1 && rotatable) {
                float delta = angle - lastAngle;
                if (delta > 180) {
                    delta -= 360;
                } else if (delta < -180) {
                    delta += 360;
                }
                setRotationBy(delta);
            }
        }
        lastPointerCount = count;
        lastFocusX = focusX;
        lastFocusY = focusY;
        lastAngle = angle;

        int action = ev.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) && toRightAngle) {
            setRotationBy(Math.round(rotation / 90f) * 90f - rotation);
        }
        // A pager around the image may page only while the image is at rest under one finger.
        view.getParent().requestDisallowInterceptTouchEvent(count > 1 || scale() > 1f);
        return true;
    }

    private static float angle(MotionEvent ev) {
        return (float) Math.toDegrees(Math.atan2(ev.getY(1) - ev.getY(0), ev.getX(1) - ev.getX(0)));
    }

    private float scale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    private void onTap(float x, float y) {
        if (onPhotoTapListener == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            RectF shown = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(shown);
            if (shown.contains(x, y)) {
                onPhotoTapListener.onPhotoTap(imageView, (x - shown.left) / shown.width(), (y - shown.top) / shown.height());
                return;
            }
        }
        onPhotoTapListener.onOutsidePhotoTap();
    }

    public interface OnPhotoTapListener {

        /** x and y are where the tap fell, as fractions of the shown image's width and height. */
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }
}
