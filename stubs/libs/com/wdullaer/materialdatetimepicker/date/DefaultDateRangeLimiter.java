// Stand-in for MaterialDateTimePicker (com.wdullaer.materialdatetimepicker, replacing the served 3.6.4 whole): only the members this app calls.
package com.wdullaer.materialdatetimepicker.date;

import com.wdullaer.materialdatetimepicker.Utils;

import java.util.Calendar;
import java.util.TimeZone;

/** A range from a min date to a max date (both whole days); without them, 1900 to 2100. */
public class DefaultDateRangeLimiter implements DateRangeLimiter {
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;
    private DatePickerController controller;
    private Calendar minDate;
    private Calendar maxDate;

    public void setController(DatePickerController controller) {
        this.controller = controller;
    }

    public void setMinDate(Calendar calendar) {
        minDate = Utils.trimToMidnight((Calendar) calendar.clone());
    }

    public void setMaxDate(Calendar calendar) {
        maxDate = Utils.trimToMidnight((Calendar) calendar.clone());
    }

    private TimeZone timeZone() {
        return controller == null || controller.getTimeZone() == null ? TimeZone.getDefault() : controller.getTimeZone();
    }

    @Override
    public int getMinYear() {
        return minDate == null ? DEFAULT_START_YEAR : minDate.get(Calendar.YEAR);
    }

    @Override
    public int getMaxYear() {
        return maxDate == null ? DEFAULT_END_YEAR : maxDate.get(Calendar.YEAR);
    }

    @Override
    public Calendar getStartDate() {
        if (minDate != null) return (Calendar) minDate.clone();
        Calendar start = Calendar.getInstance(timeZone());
        start.clear();
        start.set(DEFAULT_START_YEAR, Calendar.JANUARY, 1);
        return start;
    }

    @Override
    public Calendar getEndDate() {
        if (maxDate != null) return (Calendar) maxDate.clone();
        Calendar end = Calendar.getInstance(timeZone());
        end.clear();
        end.set(DEFAULT_END_YEAR, Calendar.DECEMBER, 31);
        return end;
    }

    @Override
    public boolean isOutOfRange(int year, int month, int day) {
        Calendar date = Calendar.getInstance(timeZone());
        date.clear();
        date.set(year, month, day);
        return date.before(getStartDate()) || date.after(getEndDate());
    }

    @Override
    public Calendar setToNearestDate(Calendar calendar) {
        Calendar start = getStartDate();
        Calendar end = getEndDate();
        Calendar day = Utils.trimToMidnight((Calendar) calendar.clone());
        if (day.before(start)) return start;
        if (day.after(end)) return end;
        return calendar;
    }
}
