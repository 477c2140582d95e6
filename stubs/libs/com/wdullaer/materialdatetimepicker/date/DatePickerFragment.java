// Stand-in for MaterialDateTimePicker (com.wdullaer.materialdatetimepicker, replacing the served 3.6.4 whole): only the members this app calls.
package com.wdullaer.materialdatetimepicker.date;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/** A dialog to pick a date (month 0-based); the pick goes to the listener. */
public class DatePickerFragment extends DialogFragment {
    private OnDateSetListener listener;
    private int year, month, day;
    private boolean autoDismiss;

    public static DatePickerFragment newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.listener = listener;
        fragment.year = year;
        fragment.month = monthOfYear;
        fragment.day = dayOfMonth;
        return fragment;
    }

    /** Whether the dialog closes as soon as a date is set. */
    public void autoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new android.app.DatePickerDialog(requireContext(), new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int y, int m, int d) {
                year = y;
                month = m;
                day = d;
                if (listener != null) listener.onDateSet(DatePickerFragment.this, y, m, d);
                if (autoDismiss) dismissAllowingStateLoss();
            }
        }, year, month, day);
    }

    public interface OnDateSetListener {
        void onDateSet(DatePickerFragment view, int year, int monthOfYear, int dayOfMonth);
    }
}
