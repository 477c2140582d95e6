package com.braleren.xhm.widget.picker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Hour and minute wheels (00-23 or 01-12, and 00-59). Turning a wheel reports the time, two
 * digits each, to OnTimePickListener.
 */
public class TimePicker extends WheelPicker {

    public static final int HOUR_24 = 3;
    public static final int HOUR_12 = 4;

    private final int mode;
    private String hourLabel = "时";
    private String minuteLabel = "分";
    private int selectedHour;
    private int selectedMinute;
    private OnTimePickListener onTimePickListener;

    public TimePicker(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    public void setLabel(String hourLabel, String minuteLabel) {
        this.hourLabel = hourLabel;
        this.minuteLabel = minuteLabel;
    }

    public void setSelectedItem(int hour, int minute) {
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setOnTimePickListener(OnTimePickListener onTimePickListener) {
        this.onTimePickListener = onTimePickListener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        final NumberPicker hourWheel = addWheel(row, hourLabel);
        final NumberPicker minuteWheel = addWheel(row, minuteLabel);
        final int firstHour = mode == HOUR_12 ? 1 : 0;
        int lastHour = mode == HOUR_12 ? 12 : 23;
        List<String> hours = new ArrayList<>();
        for (int h = firstHour; h <= lastHour; h++) {
            hours.add(twoDigits(h));
        }
        List<String> minutes = new ArrayList<>();
        for (int m = 0; m < 60; m++) {
            minutes.add(twoDigits(m));
        }
        fill(hourWheel, hours, selectedHour - firstHour);
        fill(minuteWheel, minutes, selectedMinute);
        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedHour = hourWheel.getValue() + firstHour;
                selectedMinute = minuteWheel.getValue();
                if (onTimePickListener != null) {
                    onTimePickListener.onTimePicked(twoDigits(selectedHour), twoDigits(selectedMinute));
                }
            }
        };
        hourWheel.setOnValueChangedListener(change);
        minuteWheel.setOnValueChangedListener(change);
    }

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }
}
