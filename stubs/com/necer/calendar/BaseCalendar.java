// Stands in for NCalendar 4's calendar.BaseCalendar: a month page of six weeks (Sunday first),
// drawn cell by cell by a CalendarPainter. The selected date starts at today and is reported once
// when the calendar is first shown, then on each tapped day and each turned page (a page turn
// moves the selection by a month).
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarPainter;

import org.joda.time.LocalDate;

import java.util.Collections;

public abstract class BaseCalendar extends View {

    private static final int WEEKS = 6;

    private CalendarPainter calendarPainter;
    private OnCalendarChangedListener onCalendarChangedListener;
    private LocalDate selectedDate = LocalDate.now();
    private LocalDate pageMonth = selectedDate.withDayOfMonth(1);
    private boolean shown;
    private final int touchSlop;
    private float downX;
    private float downY;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCalendarPainter(CalendarPainter calendarPainter) {
        this.calendarPainter = calendarPainter;
        invalidate();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        onCalendarChangedListener = listener;
    }

    public void toLastPager() {
        select(selectedDate.minusMonths(1));
    }

    public void toNextPager() {
        select(selectedDate.plusMonths(1));
    }

    private void select(LocalDate date) {
        selectedDate = date;
        pageMonth = date.withDayOfMonth(1);
        invalidate();
        notifyChanged();
    }

    private void notifyChanged() {
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(this, pageMonth.getYear(), pageMonth.getMonthOfYear(), selectedDate);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown) {
            shown = true;
            notifyChanged();
        }
    }

    /** The Sunday on or before the first of the shown month. */
    private LocalDate firstCell() {
        return pageMonth.minusDays(pageMonth.getDayOfWeek() % 7);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowHeight = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(rowHeight * WEEKS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (calendarPainter == null) {
            return;
        }
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) WEEKS;
        LocalDate today = LocalDate.now();
        LocalDate first = firstCell();
        for (int i = 0; i < 7 * WEEKS; i++) {
            LocalDate date = first.plusDays(i);
            float left = (i % 7) * cellWidth;
            float top = (i / 7) * cellHeight;
            RectF rect = new RectF(left, top, left + cellWidth, top + cellHeight);
            if (date.getMonthOfYear() != pageMonth.getMonthOfYear()) {
                calendarPainter.onDrawLastOrNextMonth(canvas, rect, date, Collections.singletonList(selectedDate));
            } else if (date.equals(today)) {
                calendarPainter.onDrawToday(canvas, rect, date, Collections.singletonList(selectedDate));
            } else {
                calendarPainter.onDrawCurrentMonthOrWeek(canvas, rect, date, Collections.singletonList(selectedDate));
            }
        }
    }

    /**
     * Only a tap is handled here, so a sideways drag does not turn the page in this stub, unlike
     * NCalendar, whose calendar turns month pages on a swipe.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    int column = Math.min(6, (int) (event.getX() * 7 / getWidth()));
                    int row = Math.min(WEEKS - 1, (int) (event.getY() * WEEKS / getHeight()));
                    select(firstCell().plusDays(row * 7 + column));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
