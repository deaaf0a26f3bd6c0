// Stands in for NCalendar 4's listener.OnCalendarChangedListener: told of the selected date, with
// the shown page's year and month (1-based).
package com.necer.listener;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate);
}
