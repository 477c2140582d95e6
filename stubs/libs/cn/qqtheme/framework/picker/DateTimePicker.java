// Stand-in for AndroidPicker (cn.qqtheme.framework, not served by any registry): only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year / month / day / hour / minute wheels from the range start (date and, on the start day, time)
 * to ten years on; submit hands the picked values, zero-padded, to the listener. Moving a wheel is
 * reported to the wheel listener.
 */
public class DateTimePicker extends WheelPicker {
    private int startYear, startMonth = 1, startDay = 1, startHour, startMinute;
    private OnDateTimePickListener listener;
    private OnWheelListener wheelListener;
    /** Values shown by each wheel: year, month, day, hour, minute. */
    private final List<List<Integer>> values = new ArrayList<>();

    public DateTimePicker(Activity activity, int timeMode) {
        this(activity, 0, timeMode);
    }

    /**
     * Both mode arguments are ignored: this stub always shows year, month, day, hour and minute on
     * a 24-hour clock, whereas the library can leave out the date, show only year and month or
     * month and day, and use a 12-hour clock.
     */
    public DateTimePicker(Activity activity, int dateMode, int timeMode) {
        super(activity);
        startYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < 5; i++) values.add(new ArrayList<Integer>());
    }

    public void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setTimeRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        this.listener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        this.wheelListener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        String[] labels = {"年", "月", "日", "时", "分"};
        for (int i = 0; i < 5; i++) {
            final int level = i;
            android.widget.NumberPicker wheel = addWheel(row, null, labels[i]);
            wheel.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                    refresh(level + 1);
                    if (wheelListener != null) notifyWheel(level, newVal);
                }
            });
        }
        refresh(0);
    }

    /** Refills the wheels from the given level on, keeping each one's value where it still fits. */
    private void refresh(int fromLevel) {
        for (int level = fromLevel; level < 5; level++) {
            List<Integer> list = values.get(level);
            int keep = list.isEmpty() ? -1 : value(level);
            list.clear();
            boolean atStart = true;
            for (int l = 0; l < level; l++) atStart &= value(l) == startOf(l);
            int from = atStart ? startOf(level) : (level == 1 || level == 2 ? 1 : 0);
            int to;
            switch (level) {
                case 0: to = startYear + 10; break;
                case 1: to = 12; break;
                case 2: {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(value(0), value(1) - 1, 1);
                    to = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                }
                case 3: to = 23; break;
                default: to = 59;
            }
            List<String> texts = new ArrayList<>();
            for (int v = from; v <= to; v++) {
                list.add(v);
                texts.add(level == 0 ? String.valueOf(v) : twoDigits(v));
            }
            fill(wheels.get(level), texts, Math.max(0, list.indexOf(keep)));
        }
    }

    private int startOf(int level) {
        switch (level) {
            case 0: return startYear;
            case 1: return startMonth;
            case 2: return startDay;
            case 3: return startHour;
            default: return startMinute;
        }
    }

    private int value(int level) {
        List<Integer> list = values.get(level);
        return list.get(Math.min(wheels.get(level).getValue(), list.size() - 1));
    }

    private void notifyWheel(int level, int index) {
        String text = current(wheels.get(level));
        switch (level) {
            case 0: wheelListener.onYearWheeled(index, text); break;
            case 1: wheelListener.onMonthWheeled(index, text); break;
            case 2: wheelListener.onDayWheeled(index, text); break;
            case 3: wheelListener.onHourWheeled(index, text); break;
            default: wheelListener.onMinuteWheeled(index, text);
        }
    }

    @Override
    protected void onSubmit() {
        // A wheel moved without a change event is brought back inside the range first.
        refresh(1);
        if (listener instanceof OnYearMonthDayTimePickListener) {
            ((OnYearMonthDayTimePickListener) listener).onDateTimePicked(String.valueOf(value(0)),
                    twoDigits(value(1)), twoDigits(value(2)), twoDigits(value(3)), twoDigits(value(4)));
        }
    }

    public interface OnDateTimePickListener {
    }

    public interface OnYearMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);

        void onHourWheeled(int index, String hour);

        void onMinuteWheeled(int index, String minute);
    }
}
