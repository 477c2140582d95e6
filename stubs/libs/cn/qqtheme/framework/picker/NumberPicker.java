// Stand-in for AndroidPicker (cn.qqtheme.framework, not served by any registry): only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** One wheel of numbers from start to end by step; submit hands the chosen index and number to the listener. */
public class NumberPicker extends WheelPicker {
    private final List<Integer> numbers = new ArrayList<>();
    private String label = "";
    private int selectedNumber = Integer.MIN_VALUE;
    private OnNumberPickListener listener;
    private android.widget.NumberPicker wheel;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    public void setRange(int start, int end, int step) {
        numbers.clear();
        for (int n = start; step > 0 ? n <= end : n >= end; n += step == 0 ? 1 : step) {
            numbers.add(n);
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelectedItem(int number) {
        this.selectedNumber = number;
    }

    public void setOnNumberPickListener(OnNumberPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        List<String> texts = new ArrayList<>();
        for (Integer n : numbers) texts.add(String.valueOf(n));
        wheel = addWheel(row, null, label);
        fill(wheel, texts, Math.max(0, numbers.indexOf(selectedNumber)));
    }

    @Override
    protected void onSubmit() {
        if (listener == null || numbers.isEmpty()) return;
        int index = wheel.getValue();
        listener.onNumberPicked(index, numbers.get(index));
    }

    public interface OnNumberPickListener {
        void onNumberPicked(int index, Number item);
    }
}
