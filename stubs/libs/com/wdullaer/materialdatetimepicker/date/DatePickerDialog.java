// Stand-in for MaterialDateTimePicker (com.wdullaer.materialdatetimepicker, replacing the served 3.6.4 whole): only the members this app calls.
package com.wdullaer.materialdatetimepicker.date;

/** Holds the picker's option types; the dialog itself is not used by this app. */
public class DatePickerDialog {
    public enum Version {
        VERSION_1, VERSION_2
    }

    public enum ScrollOrientation {
        HORIZONTAL, VERTICAL
    }

    public interface OnDateChangedListener {
        void onDateChanged();
    }
}
