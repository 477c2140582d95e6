// Stand-in for AndroidPicker (cn.qqtheme.framework, not served by any registry): only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year / month (/ day) wheels limited to the range; submit hands the picked date, month and day
 * zero-padded to two digits, to the listener. Mode 0 picks a day, mode 1 a month. With setHasAll
 * the year wheel starts with an "all" entry, passed on as the year "全部" with an empty month.
 */
public class DatePicker extends WheelPicker {
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;
    static final String ALL = "全部";

    private final int mode;
    private int startYear, startMonth = 1, startDay = 1;
    private int endYear, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private boolean hasAll;
    private OnDatePickListener listener;
    private final List<Integer> years = new ArrayList<>();
    private final List<Integer> months = new ArrayList<>();
    private final List<Integer> days = new ArrayList<>();

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    /**
     * Any mode other than YEAR_MONTH gets a day wheel here, so the library's month-and-day mode
     * would still show a year wheel in this stub.
     */
    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        Calendar today = Calendar.getInstance();
        startYear = today.get(Calendar.YEAR) - 10;
        endYear = today.get(Calendar.YEAR) + 10;
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setSelectedItem(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
    }

    public void setHasAll(boolean hasAll) {
        this.hasAll = hasAll;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        // The wheels here are platform NumberPicker widgets, not the library's own drawn wheel
        // views, so their look and scrolling differ from the library's.
        final android.widget.NumberPicker yearWheel = addWheel(row, null, "年");
        final android.widget.NumberPicker monthWheel = addWheel(row, null, "月");
        final android.widget.NumberPicker dayWheel = mode == YEAR_MONTH ? null : addWheel(row, null, "日");
        List<String> yearTexts = new ArrayList<>();
        if (hasAll) yearTexts.add(ALL);
        years.clear();
        for (int y = startYear; y <= endYear; y++) {
            years.add(y);
            yearTexts.add(String.valueOf(y));
        }
        int yearIndex = Math.max(0, years.indexOf(selectedYear)) + (hasAll ? 1 : 0);
        fill(yearWheel, yearTexts, yearIndex);
        fillMonths(monthWheel, yearValue(yearWheel.getValue()), selectedMonth);
        if (dayWheel != null) fillDays(dayWheel, yearValue(yearWheel.getValue()), monthValue(monthWheel.getValue()), selectedDay);
        yearWheel.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                fillMonths(monthWheel, yearValue(newVal), monthValue(monthWheel.getValue()));
                if (dayWheel != null) fillDays(dayWheel, yearValue(newVal), monthValue(monthWheel.getValue()), dayValue(dayWheel.getValue()));
            }
        });
        if (dayWheel != null) {
            monthWheel.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                    fillDays(dayWheel, yearValue(yearWheel.getValue()), monthValue(newVal), dayValue(dayWheel.getValue()));
                }
            });
        }
    }

    @Override
    protected void onSubmit() {
        if (listener == null) return;
        int year = yearValue(wheels.get(0).getValue());
        if (year < 0) {
            if (listener instanceof OnYearMonthPickListener) ((OnYearMonthPickListener) listener).onDatePicked(ALL, "");
            else if (listener instanceof OnYearMonthDayPickListener) ((OnYearMonthDayPickListener) listener).onDatePicked(ALL, "", "");
            return;
        }
        // Recomputed from the range, so a wheel moved without a change event still gives a date
        // inside the range.
        months.clear();
        monthsOf(year);
        int month = months.get(Math.min(wheels.get(1).getValue(), months.size() - 1));
        String y = String.valueOf(year);
        if (listener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) listener).onDatePicked(y, twoDigits(month));
        } else if (listener instanceof OnYearMonthDayPickListener) {
            days.clear();
            daysOf(year, month);
            int index = wheels.size() > 2 ? wheels.get(2).getValue() : 0;
            int day = days.get(Math.min(index, days.size() - 1));
            ((OnYearMonthDayPickListener) listener).onDatePicked(y, twoDigits(month), twoDigits(day));
        }
    }

    private int yearValue(int index) {
        if (hasAll) index--;
        return index < 0 || years.isEmpty() ? -1 : years.get(Math.min(index, years.size() - 1));
    }

    private int monthValue(int index) {
        return months.isEmpty() ? 1 : months.get(Math.min(index, months.size() - 1));
    }

    private int dayValue(int index) {
        return days.isEmpty() ? 1 : days.get(Math.min(index, days.size() - 1));
    }

    private void fillMonths(android.widget.NumberPicker wheel, int year, int selected) {
        months.clear();
        List<String> texts = new ArrayList<>();
        if (year >= 0) {
            monthsOf(year);
            for (Integer m : months) texts.add(twoDigits(m));
        }
        fill(wheel, texts, Math.max(0, months.indexOf(selected)));
    }

    private void fillDays(android.widget.NumberPicker wheel, int year, int month, int selected) {
        days.clear();
        List<String> texts = new ArrayList<>();
        if (year >= 0) {
            daysOf(year, month);
            for (Integer d : days) texts.add(twoDigits(d));
        }
        fill(wheel, texts, Math.max(0, days.indexOf(selected)));
    }

    private void monthsOf(int year) {
        int from = year == startYear ? startMonth : 1;
        int to = year == endYear ? endMonth : 12;
        for (int m = from; m <= Math.max(from, to); m++) months.add(m);
    }

    private void daysOf(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int from = year == startYear && month == startMonth ? startDay : 1;
        int to = year == endYear && month == endMonth ? Math.min(endDay, last) : last;
        for (int d = from; d <= Math.max(from, to); d++) days.add(d);
    }

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }
}
