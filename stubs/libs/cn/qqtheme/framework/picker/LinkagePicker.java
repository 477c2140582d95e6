// Stand-in for AndroidPicker (cn.qqtheme.framework, not served by any registry): only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Two or three linked wheels: each wheel's items come from the provider for the choices on its
 * left. Submit hands the chosen texts to the listener (third is null when the provider is two-level).
 */
public class LinkagePicker extends WheelPicker {
    private final DataProvider provider;
    private String firstLabel = "", secondLabel = "";
    private int firstIndex, secondIndex, thirdIndex;
    private OnLinkageListener listener;

    public LinkagePicker(Activity activity, DataProvider provider) {
        super(activity);
        this.provider = provider;
    }

    public void setLabel(String firstLabel, String secondLabel) {
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex, int thirdIndex) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.thirdIndex = thirdIndex;
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        this.listener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        final android.widget.NumberPicker first = addWheel(row, null, firstLabel);
        final android.widget.NumberPicker second = addWheel(row, null, secondLabel);
        final android.widget.NumberPicker third = provider.isOnlyTwo() ? null : addWheel(row, null, null);
        fill(first, provider.provideFirstData(), firstIndex);
        fill(second, provider.provideSecondData(first.getValue()), secondIndex);
        if (third != null) fill(third, provider.provideThirdData(first.getValue(), second.getValue()), thirdIndex);
        first.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                fill(second, provider.provideSecondData(newVal), 0);
                if (third != null) fill(third, provider.provideThirdData(newVal, 0), 0);
            }
        });
        if (third != null) {
            second.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                    fill(third, provider.provideThirdData(first.getValue(), newVal), 0);
                }
            });
        }
    }

    @Override
    protected void onSubmit() {
        if (listener == null) return;
        // Read back from the provider, so a wheel moved without a change event still gives a
        // consistent pick.
        List<String> firsts = provider.provideFirstData();
        int f = pick(firsts, wheels.get(0).getValue());
        List<String> seconds = provider.provideSecondData(f);
        int s = pick(seconds, wheels.get(1).getValue());
        String third = null;
        if (wheels.size() > 2) {
            List<String> thirds = provider.provideThirdData(f, s);
            int t = pick(thirds, wheels.get(2).getValue());
            third = t < 0 ? "" : thirds.get(t);
        }
        listener.onPicked(f < 0 ? "" : firsts.get(f), s < 0 ? "" : seconds.get(s), third);
    }

    private static int pick(List<String> items, int index) {
        return items == null || items.isEmpty() ? -1 : Math.min(index, items.size() - 1);
    }

    public interface DataProvider {
        boolean isOnlyTwo();

        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        List<String> provideThirdData(int firstIndex, int secondIndex);
    }

    public interface OnLinkageListener {
        void onPicked(String first, String second, String third);
    }
}
