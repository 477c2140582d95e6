// Stand-in for MaterialDateTimePicker (com.wdullaer.materialdatetimepicker, replacing the served 3.6.4 whole): only the members this app calls.
package com.wdullaer.materialdatetimepicker.date;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Calendar;

/** An inline date picker (month 0-based); each change goes to the listener. */
public class DatePickerView extends FrameLayout {
    private final OnDateSetListener listener;
    private boolean autoDismiss;

    public DatePickerView(Context context, OnDateSetListener listener) {
        super(context);
        this.listener = listener;
        Calendar today = Calendar.getInstance();
        android.widget.DatePicker picker = new android.widget.DatePicker(context);
        picker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
                new android.widget.DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        if (DatePickerView.this.listener != null) {
                            DatePickerView.this.listener.onDateSet(DatePickerView.this, year, monthOfYear, dayOfMonth);
                        }
                        if (autoDismiss) setVisibility(View.GONE);
                    }
                });
        addView(picker);
    }

    /** Whether the view hides itself once a date is set. */
    public void autoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public interface OnDateSetListener {
        void onDateSet(DatePickerView view, int year, int monthOfYear, int dayOfMonth);
    }
}
