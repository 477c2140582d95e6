// Stand-in for AndroidPicker (cn.qqtheme.framework, not served by any registry): only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One wheel of text options; submit hands the chosen index and text to the listener. */
public class OptionPicker extends WheelPicker {
    private final List<String> items;
    private int selectedIndex;
    private OnOptionPickListener listener;
    private android.widget.NumberPicker wheel;

    public OptionPicker(Activity activity, String[] items) {
        this(activity, Arrays.asList(items));
    }

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        this.items = items == null ? new ArrayList<String>() : new ArrayList<>(items);
    }

    /** Selects the first option equal to the text; an unknown text keeps the current selection. */
    public void setSelectedItem(String item) {
        int index = items.indexOf(item);
        if (index >= 0) selectedIndex = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        wheel = addWheel(row, null, null);
        fill(wheel, items, selectedIndex);
    }

    @Override
    protected void onSubmit() {
        if (listener == null || items.isEmpty()) return;
        int index = wheel.getValue();
        listener.onOptionPicked(index, items.get(index));
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
