/*
 * An ImageView that clips its drawing to a rounded rectangle and strokes a rounded border on top,
 * and can force a width-to-height ratio during measure. onLayout stores the view bounds in
 * roundRect. draw uses that rectangle for a layered SRC_IN mask and onDraw uses it for the border,
 * so neither has any effect before the first layout. When inflated from XML, corner radius, border
 * width and border colour come from the roundImg attributes.
 */
package com.quabeNor.zhuxinIntelligence.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quabeNor.zhuxinIntelligence.R;

public class SmartImageView extends ImageView {
    //矩形
    private final RectF roundRect = new RectF();
    //圆角大小
    private  float rect_radius = 15;
    private float rect_width = 0;
    private int color;
    //画笔
    private final Paint maskPaint = new Paint();
    private final Paint zonePaint = new Paint();
    private Paint paint = new Paint();

    private float ratio;

    public SmartImageView(Context context) {
        super(context);
        init();
        // Only this constructor scales the default 15 by screen density; the XML constructor takes
        // the attribute dimension, already in pixels, or 0 when it is absent.
        rect_radius = rect_radius * getResources().getDisplayMetrics().density;
    }

    public SmartImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.roundImg);
        float rect_radius = a.getDimension(R.styleable.roundImg_rect_radius, 0);
        float rect_width = a.getDimension(R.styleable.roundImg_rect_width, 0);
        int color = a.getColor(R.styleable.roundImg_rect_color,Color.WHITE);
        this.rect_radius = rect_radius;
        this.rect_width = rect_width;
        this.color = color;
        a.recycle();
        init();
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void init() {
        maskPaint.setAntiAlias(true);
        // SRC_IN keeps the image layer's pixels only where the white rounded mask beneath it was
        // drawn.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        zonePaint.setColor(Color.WHITE);
        zonePaint.setAntiAlias(true);
    }


    /**
     * Ratio is width divided by height and is read in the next measure pass.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // A ratio of 0 or NaN falls back to 1, which makes the view square when one side is fixed.
        if (ratio == 0) ratio = 1f;
        if (Float.isNaN(ratio)) ratio = 1f;
        if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode != MeasureSpec.EXACTLY && ratio != 0) {
            // Width fixed, height free: height = width / ratio, rounded to nearest, on the spec
            // size minus padding; e.g. 300px and ratio 1.5 give 200px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int)(widthSpecSize / ratio + 0.5f), MeasureSpec.EXACTLY);
        } else if (widthSpecMode != MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY && ratio != 0) {
            // Height fixed, width free: width = height * ratio, e.g. 200px and 1.5 give 300px.
            // When both sides or neither side is exact, the specs pass through unchanged.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int)(heightSpecSize * ratio + 0.5f), MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        roundRect.set(0, 0, width, height);
    }

    /**
     * 只允许绘制圆角区域
     */
    @Override
    public void draw(Canvas canvas) {
        //保存图层的大小，绘制完成后恢复
        canvas.saveLayer(roundRect, zonePaint, Canvas.ALL_SAVE_FLAG);
        //绘制圆角遮罩区域
        canvas.drawRoundRect(roundRect, rect_radius, rect_radius, zonePaint);
        //以SRC_IN模式混合图层
        canvas.saveLayer(roundRect, maskPaint, Canvas.ALL_SAVE_FLAG);
        //绘制图像
        super.draw(canvas);
        //恢复图层
        canvas.restore();
        // The first restore merges the image layer onto the mask with SRC_IN, and this one draws
        // the clipped result onto the view. Because super.draw calls onDraw, the border is drawn
        // inside the layer and is clipped to the rounded shape as well.
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = this.paint;
        //设置空心矩形的颜色
        paint.setColor(color);
        //抗锯齿
        paint.setAntiAlias(true);
        //设置矩形线宽
        paint.setStrokeWidth(rect_width);
        //设置空心矩形
        paint.setStyle(Paint.Style.STROKE);
        //绘制空心矩形
        canvas.drawRoundRect(roundRect, rect_radius, rect_radius, paint);
    }

}
