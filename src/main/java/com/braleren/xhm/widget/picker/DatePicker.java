package com.braleren.xhm.widget.picker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month and day wheels within a range (by default ten years either side of today). The
 * selection is kept inside the range; turning a wheel reports the date (month and day two
 * digits) to OnYearMonthDayPickListener.
 */
public class DatePicker extends WheelPicker {

    private int startYear, startMonth = 1, startDay = 1;
    private int endYear, endMonth = 12, endDay = 31;
    private int year, month, day;
    private String yearLabel = "年", monthLabel = "月", dayLabel = "日";
    private OnYearMonthDayPickListener onDatePickListener;

    public DatePicker(Context context) {
        super(context);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
        startYear = year - 10;
        endYear = year + 10;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
        clamp();
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
        clamp();
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        clamp();
    }

    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
        this.dayLabel = dayLabel;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onDatePickListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return twoDigits(month);
    }

    public String getSelectedDay() {
        return twoDigits(day);
    }

    private static int key(int y, int m, int d) {
        return y * 10000 + m * 100 + d;
    }

    /** Moves the selection into the range. */
    private void clamp() {
        int selected = key(year, month, day);
        if (selected < key(startYear, startMonth, startDay)) {
            year = startYear;
            month = startMonth;
            day = startDay;
        } else if (selected > key(endYear, endMonth, endDay)) {
            year = endYear;
            month = endMonth;
            day = endDay;
        }
        day = Math.min(day, daysIn(year, month));
    }

    private static int daysIn(int y, int m) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private int firstMonth(int y) {
        return y == startYear ? startMonth : 1;
    }

    private int lastMonth(int y) {
        return y == endYear ? endMonth : 12;
    }

    private int firstDay(int y, int m) {
        return y == startYear && m == startMonth ? startDay : 1;
    }

    private int lastDay(int y, int m) {
        return y == endYear && m == endMonth ? Math.min(endDay, daysIn(y, m)) : daysIn(y, m);
    }

    private static List<String> numbers(int from, int to, boolean pad) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(pad ? twoDigits(i) : String.valueOf(i));
        }
        return list;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        final NumberPicker yearWheel = addWheel(row, yearLabel);
        final NumberPicker monthWheel = addWheel(row, monthLabel);
        final NumberPicker dayWheel = addWheel(row, dayLabel);
        fill(yearWheel, numbers(startYear, endYear, false), year - startYear);
        fillMonthAndDay(monthWheel, dayWheel);
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                year = startYear + newVal;
                fillMonthAndDay(monthWheel, dayWheel);
                report();
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                month = firstMonth(year) + newVal;
                fillDay(dayWheel);
                report();
            }
        });
        dayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                day = firstDay(year, month) + newVal;
                report();
            }
        });
    }

    private void fillMonthAndDay(NumberPicker monthWheel, NumberPicker dayWheel) {
        month = Math.max(firstMonth(year), Math.min(lastMonth(year), month));
        fill(monthWheel, numbers(firstMonth(year), lastMonth(year), true), month - firstMonth(year));
        fillDay(dayWheel);
    }

    private void fillDay(NumberPicker dayWheel) {
        day = Math.max(firstDay(year, month), Math.min(lastDay(year, month), day));
        fill(dayWheel, numbers(firstDay(year, month), lastDay(year, month), true), day - firstDay(year, month));
    }

    private void report() {
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
