/*
 * Builds a dialog, entirely in code, that sits at the bottom of the screen: a title bar of three
 * texts styled from PickOption above a row of NumberPicker wheels. Each static picker creates a
 * dialog, adds its wheels through addWheel, stores its confirm action in onConfirm and then shows
 * the dialog. The right text dismisses the dialog and runs onConfirm; the left text only dismisses
 * it. pickData shows items by their displayName. pickDate always adds five wheels, hides the ones
 * its flags leave out, and refits the day range when the year or month changes.
 */
package com.braleren.xhm.widget.wheelpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.braleren.xhm.widget.wheelpicker.widget.PickString;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Wheel pickers shown at the bottom of the screen: pickData picks one item of a list, pickDate
 * a date. A title bar holds the cancel (left) and confirm (right) buttons, as PickOption sets it.
 */
public class DataPicker extends Dialog {

    private final LinearLayout wheels;
    /**
     * Set by a static picker before show; while it is null, confirming only closes the dialog.
     */
    private Runnable onConfirm;

    private DataPicker(Context context, PickOption option) {
        super(context);
        // A null option falls back to the settings of the default builder.
        if (option == null) {
            option = PickOption.getPickDefaultOptionBuilder(context).build();
        }
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout title = new LinearLayout(context);
        title.setOrientation(LinearLayout.HORIZONTAL);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setBackgroundColor(option.getTitleBackground());
        int pad = (int) (15 * density);
        TextView left = titleText(context, option.getLeftTitleText(), option.getLeftTitleColor(), pad);
        TextView middle = titleText(context, option.getMiddleTitleText(), option.getMiddleTitleColor(), pad);
        middle.setGravity(Gravity.CENTER);
        TextView right = titleText(context, option.getRightTitleText(), option.getRightTitleColor(), pad);
        title.addView(left);
        // The middle text takes all the width left between the two buttons.
        title.addView(middle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        title.addView(right);
        // A 44 dp title bar; for example, density 3 gives 132 px.
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onConfirm runs, so the listener is called while
                // the dialog is already closing.
                dismiss();
                if (onConfirm != null) {
                    onConfirm.run();
                }
            }
        });

        // Android requires the feature request before setContentView; called afterwards, it
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // Pins the window to the bottom edge at full width, with a height that wraps the
            // wheels.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView titleText(Context context, String text, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(15);
        tv.setPadding(pad, 0, pad, 0);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return tv;
    }

    private NumberPicker addWheel(int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(getContext());
        // Blocks focus on the inner edit field, so the value cannot be typed in.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        // Clamps value into [min, max]; for example, min 10, max 20 and value 25 give 20.
        wheel.setValue(Math.max(min, Math.min(max, value)));
        wheel.setWrapSelectorWheel(false);
        // Equal weights split the width among the wheels, and a GONE wheel takes no share.
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** The text shown for an item. */
    private static String displayName(Object item) {
        if (item instanceof PickString) {
            String name = ((PickString) item).pickDisplayName();
            // A null display name shows as empty text.
            return name == null ? "" : name;
        }
        // Other items show their String.valueOf text, and null shows as empty text.
        return item == null ? "" : String.valueOf(item);
    }

    /**
     * Shows the items of data, starting on initData if it is among them, and reports the one
     * confirmed. Nothing shows for an empty list.
     */
    public static <T> void pickData(Context context, T initData, final List<T> data, PickOption option,
                                    final OnDataPickListener<T> listener) {
        // Returns before a dialog is built, so nothing shows and the listener is never called.
        if (data == null || data.isEmpty()) {
            return;
        }
        final DataPicker picker = new DataPicker(context, option);
        final String[] names = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            names[i] = displayName(data.get(i));
        }
        // indexOf compares with equals; a missing initData gives -1, which is clamped to the first
        // item.
        int start = initData == null ? 0 : Math.max(0, data.indexOf(initData));
        // The range 0..n-1 matches the names array, which setDisplayedValues needs to be at least
        // as long as the range.
        final NumberPicker wheel = picker.addWheel(0, names.length - 1, 0);
        wheel.setDisplayedValues(names);
        wheel.setValue(start);
        picker.onConfirm = new Runnable() {
            @Override
            public void run() {
                // The wheel value is the list index, so the name and the item come from the same
                // position.
                int index = wheel.getValue();
                if (listener != null) {
                    listener.onDataPicked(index, names[index], data.get(index));
                }
            }
        };
        picker.show();
    }

    /**
     * Shows date wheels (those of option's date flags) starting on initDate, from aheadYears
     * before to afterYears after its year, and reports the date confirmed.
     */
    public static void pickDate(Context context, Date initDate, PickOption option, final OnDatePickListener listener) {
        final DataPicker picker = new DataPicker(context, option);
        // The constructor applied its own default only inside itself; this default supplies the
        // date settings read below.
        if (option == null) {
            option = PickOption.getPickDefaultOptionBuilder(context).build();
        }
        final Calendar calendar = Calendar.getInstance();
        // A null initDate starts the wheels on the current time.
        calendar.setTime(initDate == null ? new Date() : initDate);
        int flags = option.getDateWitchVisible();
        int year = calendar.get(Calendar.YEAR);
        // The year wheel spans from the start year minus aheadYears to the start year plus
        // afterYears, and addWheel clamps the start year into that span.
        final NumberPicker yearWheel = picker.addWheel(year - option.getAheadYears(), year + option.getAfterYears(), year);
        // Calendar months are zero-based, so one is added to show 1 to 12.
        final NumberPicker monthWheel = picker.addWheel(1, 12, calendar.get(Calendar.MONTH) + 1);
        // The day range starts as the length of the start month, for example 28 or 29 for February
        // depending on the year.
        final NumberPicker dayWheel = picker.addWheel(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        final NumberPicker hourWheel = picker.addWheel(0, 23, calendar.get(Calendar.HOUR_OF_DAY));
        final NumberPicker minuteWheel = picker.addWheel(0, 59, calendar.get(Calendar.MINUTE));
        // The flags only hide wheels, and a hidden wheel still feeds its start value into the
        // result.
        yearWheel.setVisibility((flags & IDateTimePicker.TYPE_YEAR) != 0 ? View.VISIBLE : View.GONE);
        monthWheel.setVisibility((flags & IDateTimePicker.TYPE_MONTH) != 0 ? View.VISIBLE : View.GONE);
        dayWheel.setVisibility((flags & IDateTimePicker.TYPE_DAY) != 0 ? View.VISIBLE : View.GONE);
        hourWheel.setVisibility((flags & IDateTimePicker.TYPE_HOUR) != 0 ? View.VISIBLE : View.GONE);
        minuteWheel.setVisibility((flags & IDateTimePicker.TYPE_MINUTE) != 0 ? View.VISIBLE : View.GONE);

        // 月份或年份变化时, 天数跟着变
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                // clear() drops the other fields, and day 1 keeps the month that is set from
                // rolling over into the next one.
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
                // Lowering the maximum also lowers the current day; for example, 31 becomes 30 on
                // moving to a 30-day month.
                dayWheel.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        yearWheel.setOnValueChangedListener(monthChange);
        monthWheel.setOnValueChangedListener(monthChange);

        picker.onConfirm = new Runnable() {
            @Override
            public void run() {
                // Each confirm works on a clone, so the shared start calendar stays unchanged.
                final Calendar picked = (Calendar) calendar.clone();
                // Seconds and milliseconds are zeroed because no wheel sets them.
                picked.set(Calendar.SECOND, 0);
                picked.set(Calendar.MILLISECOND, 0);
                // The month wheel is one-based and Calendar is zero-based, hence the minus one.
                picked.set(yearWheel.getValue(), monthWheel.getValue() - 1, dayWheel.getValue(),
                        hourWheel.getValue(), minuteWheel.getValue());
                if (listener != null) {
                    // The picked instant is passed on through an anonymous IDateTimePicker whose
                    // getTime returns its milliseconds.
                    listener.onDatePicked(new IDateTimePicker() {
                        @Override
                        public long getTime() {
                            return picked.getTimeInMillis();
                        }
                    });
                }
            }
        };
        picker.show();
    }
}
