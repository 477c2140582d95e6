package com.braleren.xhm.widget.picker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel over a list of items, shown by toString(). Turning it reports the index and item to
 * OnWheelListener.
 */
public class SinglePicker<T> extends WheelPicker {

    private final List<T> items;
    private int selectedIndex = 0;
    private OnWheelListener<T> onWheelListener;

    public SinglePicker(Context context, List<T> items) {
        super(context);
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
        }
    }

    /** Selects item if it is in the list. */
    public void setSelectedItem(T item) {
        setSelectedIndex(items.indexOf(item));
    }

    public void setOnWheelListener(OnWheelListener<T> onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        NumberPicker wheel = addWheel(row, null);
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(String.valueOf(item));
        }
        fill(wheel, texts, selectedIndex);
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedIndex = newVal;
                if (onWheelListener != null && newVal < items.size()) {
                    onWheelListener.onWheeled(newVal, items.get(newVal));
                }
            }
        });
    }

    public interface OnWheelListener<T> {
        void onWheeled(int index, T item);
    }
}
