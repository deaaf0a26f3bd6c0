// Stands in for NCalendar 4's calendar.EmuiCalendar: the month calendar view, as BaseCalendar draws it.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

public class EmuiCalendar extends BaseCalendar {

    public EmuiCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
