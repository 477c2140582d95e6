package com.braleren.xhm.widget.wheelpicker;

/**
 * The date picked in DataPicker.pickDate.
 */
public interface IDateTimePicker {

    /** Flags of PickOption.setDateWitchVisible: which wheels show (14 = year, month, day). */
    int TYPE_YEAR = 2;
    int TYPE_MONTH = 4;
    int TYPE_DAY = 8;
    int TYPE_HOUR = 16;
    int TYPE_MINUTE = 32;

    /** The picked time, in milliseconds. */
    long getTime();
}
