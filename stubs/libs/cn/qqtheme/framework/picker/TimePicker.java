// Stand-in for AndroidPicker (cn.qqtheme.framework, not served by any registry): only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Hour and minute wheels (24-hour) from the range start to 23:59; submit hands both, zero-padded, to the listener. */
public class TimePicker extends WheelPicker {
    private int startHour, startMinute;
    private int selectedHour, selectedMinute;
    private OnTimePickListener listener;
    private final List<Integer> minutes = new ArrayList<>();

    /**
     * The mode is ignored and hours always run from the range start to 23, whereas the library
     * also offers a 12-hour mode.
     */
    public TimePicker(Activity activity, int mode) {
        super(activity);
        Calendar now = Calendar.getInstance();
        selectedHour = now.get(Calendar.HOUR_OF_DAY);
        selectedMinute = now.get(Calendar.MINUTE);
    }

    public void setRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setSelectedItem(int hour, int minute) {
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        final android.widget.NumberPicker hourWheel = addWheel(row, null, "时");
        final android.widget.NumberPicker minuteWheel = addWheel(row, null, "分");
        List<String> hours = new ArrayList<>();
        for (int h = startHour; h < 24; h++) hours.add(twoDigits(h));
        fill(hourWheel, hours, selectedHour - startHour);
        fillMinutes(minuteWheel, startHour + hourWheel.getValue(), selectedMinute);
        hourWheel.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                fillMinutes(minuteWheel, startHour + newVal, minuteAt(minuteWheel.getValue()));
            }
        });
    }

    private void fillMinutes(android.widget.NumberPicker wheel, int hour, int selected) {
        minutes.clear();
        List<String> texts = new ArrayList<>();
        for (int m = hour == startHour ? startMinute : 0; m < 60; m++) {
            minutes.add(m);
            texts.add(twoDigits(m));
        }
        fill(wheel, texts, Math.max(0, minutes.indexOf(selected)));
    }

    private int minuteAt(int index) {
        return minutes.isEmpty() ? 0 : minutes.get(Math.min(index, minutes.size() - 1));
    }

    @Override
    protected void onSubmit() {
        if (listener == null) return;
        int hour = startHour + wheels.get(0).getValue();
        int minute = Math.max(minuteAt(wheels.get(1).getValue()), hour == startHour ? startMinute : 0);
        listener.onTimePicked(twoDigits(hour), twoDigits(minute));
    }

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }
}
