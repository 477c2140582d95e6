// Stand-in for MaterialDateTimePicker (com.wdullaer.materialdatetimepicker, replacing the served 3.6.4 whole): only the members this app calls.
package com.wdullaer.materialdatetimepicker.date;

import java.util.Calendar;
import java.util.TimeZone;

/** Holds the day type of the month views. */
public abstract class MonthAdapter {
    /** A day (month 0-based, as in Calendar), with a selected flag. */
    public static class CalendarDay {
        public int year;
        public int month;
        public int day;
        private boolean selected;

        /** Today in the time zone. */
        public CalendarDay(TimeZone timeZone) {
            this(Calendar.getInstance(timeZone), timeZone);
        }

        public CalendarDay(Calendar calendar, TimeZone timeZone) {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public void setDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public void set(CalendarDay other) {
            year = other.year;
            month = other.month;
            day = other.day;
        }

        public CalendarDay setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public boolean isSelected() {
            return selected;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }
    }
}
