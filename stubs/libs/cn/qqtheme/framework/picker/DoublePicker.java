// Stand-in for AndroidPicker (cn.qqtheme.framework, not served by any registry): only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** Two independent wheels; submit hands both chosen indexes to the listener. */
public class DoublePicker extends WheelPicker {
    private final List<String> firstData;
    private final List<String> secondData;
    private String firstPrefix = "", firstSuffix = "", secondPrefix = "", secondSuffix = "";
    private int firstIndex, secondIndex;
    private OnPickListener listener;

    public DoublePicker(Activity activity, List<String> firstData, List<String> secondData) {
        super(activity);
        this.firstData = firstData == null ? new ArrayList<String>() : firstData;
        this.secondData = secondData == null ? new ArrayList<String>() : secondData;
    }

    public void setFirstLabel(String prefix, String suffix) {
        firstPrefix = prefix;
        firstSuffix = suffix;
    }

    public void setSecondLabel(String prefix, String suffix) {
        secondPrefix = prefix;
        secondSuffix = suffix;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    public void setOnPickListener(OnPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        fill(addWheel(row, firstPrefix, firstSuffix), firstData, firstIndex);
        fill(addWheel(row, secondPrefix, secondSuffix), secondData, secondIndex);
    }

    @Override
    protected void onSubmit() {
        if (listener != null) listener.onPicked(wheels.get(0).getValue(), wheels.get(1).getValue());
    }

    public interface OnPickListener {
        void onPicked(int selectedFirstIndex, int selectedSecondIndex);
    }
}
