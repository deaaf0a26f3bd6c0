/*
 * Draws each day cell for the calendar library through its painter interface. Today and
 * current-month days go through drawDay with either the accent or the normal text colour.
 * Neighbouring-month days skip the selection check and are always grey. The two Paint objects are
 * shared and changed on every call, so the text colour must be set right before each drawNumber,
 * which centres the day number vertically from the font metrics.
 */
package com.quabeNor.zhuxinIntelligence.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;

import com.necer.painter.CalendarPainter;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * Draws the day cells of the date-picker popup: the day number centred in its cell, a filled
 * circle behind a selected day, today in the accent colour, days of the neighbouring months
 * in grey.
 */
public class CustomPainter implements CalendarPainter {

    /**
     * Its colour is reassigned before every number is drawn; its alignment is CENTER, so x is the
     * middle of the text.
     */
    private Paint textPaint;
    private Paint circlePaint;
    private int textColor;
    private int accentColor;
    private int otherMonthColor;
    /**
     * Radius of the selection circle, 16dp converted to pixels, fixed whatever the cell size.
     */
    private float radius;

    public CustomPainter(Context context) {
        textColor = ContextCompat.getColor(context, R.color.color_333333);
        accentColor = ContextCompat.getColor(context, R.color.color_4666FF);
        otherMonthColor = ContextCompat.getColor(context, R.color.color_999999);
        radius = DensityUtil.dip2px(context, 16);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtil.dip2px(context, 15));

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(accentColor);
    }

    @Override
    public void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
        drawDay(canvas, rectF, localDate, selectedDateList, accentColor);
    }

    @Override
    public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
        drawDay(canvas, rectF, localDate, selectedDateList, textColor);
    }

    @Override
    public void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
        // Selection is not checked here, so a picked day of another month still shows grey with no
        // circle.
        textPaint.setColor(otherMonthColor);
        drawNumber(canvas, rectF, localDate);
    }

    private void drawDay(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList, int color) {
        // contains compares LocalDate values by equality, so any equal date in the list counts; an
        // empty list means no circle is drawn.
        if (selectedDateList.contains(localDate)) {
            canvas.drawCircle(rectF.centerX(), rectF.centerY(), radius, circlePaint);
            // Selected days always get white text on the accent circle, whatever colour was passed
            // in.
            textPaint.setColor(Color.WHITE);
        } else {
            textPaint.setColor(color);
        }
        drawNumber(canvas, rectF, localDate);
    }

    private void drawNumber(Canvas canvas, RectF rectF, LocalDate localDate) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // top is negative and bottom positive, so (top + bottom) / 2 is the offset from the
        // baseline to the middle of the glyph box; with top -16 and bottom 4 the baseline is
        // centerY + 6, which puts that middle on the cell centre.
        float baseline = rectF.centerY() - (metrics.top + metrics.bottom) / 2;
        canvas.drawText(String.valueOf(localDate.getDayOfMonth()), rectF.centerX(), baseline, textPaint);
    }
}
