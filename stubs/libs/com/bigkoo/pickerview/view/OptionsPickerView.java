// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Up to three linked wheels in a bottom dialog, under the app's custom layout. The wheels go into
 * the layout's view with id "optionspicker" when it has one, else below the layout. returnData
 * hands the wheel positions to the select listener. An item shows its getPickerViewText() or
 * getName() when it has one, else its toString().
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private final Dialog dialog;
    private final FrameLayout root;
    private final LinearLayout container;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1 = new ArrayList<>();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        root = new FrameLayout(builder.context);
        container = new LinearLayout(builder.context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        ViewGroup wheelParent = null;
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(builder.context).inflate(builder.layoutRes, container, false);
            container.addView(custom);
            int id = builder.context.getResources().getIdentifier("optionspicker", "id", builder.context.getPackageName());
            View holder = id == 0 ? null : custom.findViewById(id);
            if (holder instanceof ViewGroup) wheelParent = (ViewGroup) holder;
            if (builder.customListener != null) builder.customListener.customLayout(custom);
        }
        LinearLayout row = new LinearLayout(builder.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            wheels[i] = new NumberPicker(builder.context);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setWrapSelectorWheel(false);
            // Below API 29 the content text size is ignored here, since NumberPicker has no
            // setTextSize there; Android-PickerView applies it on every version.
            if (Build.VERSION.SDK_INT >= 29) {
                wheels[i].setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                        builder.context.getResources().getDisplayMetrics()));
            }
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refresh(level + 1);
                }
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        if (wheelParent != null) wheelParent.addView(row);
        else container.addView(row);
        // The picker is always a Dialog here, so getDialog never returns null. Android-PickerView,
        // unless it is set to show as a dialog, lays the picker over the activity's decor view
        // instead, and its getDialog then returns null.
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1 == null ? new ArrayList<T>() : options1;
        this.options2 = options2;
        this.options3 = options3;
        wheels[1].setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        refresh(0);
    }

    private List<T> itemsOf(int level) {
        int a = wheels[0].getValue(), b = wheels[1].getValue();
        if (level == 0) return options1;
        if (level == 1) return options2 == null || a >= options2.size() ? null : options2.get(a);
        if (options3 == null || a >= options3.size() || options3.get(a) == null || b >= options3.get(a).size()) return null;
        return options3.get(a).get(b);
    }

    private void refresh(int fromLevel) {
        for (int level = fromLevel; level < 3; level++) {
            List<T> items = itemsOf(level);
            String[] texts = new String[items == null || items.isEmpty() ? 1 : items.size()];
            texts[0] = "";
            for (int i = 0; items != null && i < items.size(); i++) texts[i] = textOf(items.get(i));
            NumberPicker wheel = wheels[level];
            int keep = fromLevel == 0 ? 0 : Math.min(level == fromLevel ? wheel.getValue() : 0, texts.length - 1);
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(texts.length - 1);
            wheel.setDisplayedValues(texts);
            wheel.setValue(Math.max(0, keep));
        }
    }

    private static String textOf(Object item) {
        if (item == null) return "";
        // Android-PickerView calls getPickerViewText only on items that implement IPickerViewData
        // and uses toString for the rest. This code tries getPickerViewText and then getName on
        // any item by reflection.
        for (String name : new String[]{"getPickerViewText", "getName"}) {
            try {
                Method method = item.getClass().getMethod(name);
                Object text = method.invoke(item);
                if (text != null) return text.toString();
            } catch (Exception ignored) {
                // not this kind of item
            }
        }
        return item.toString();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the wheels' positions to the select listener. */
    public void returnData() {
        if (builder.selectListener != null) {
            builder.selectListener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), root);
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** The view that holds the layout and wheels, inside the dialog's FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
