package com.braleren.xhm.widget.wheelpicker;

/**
 * Called when the confirm button of DataPicker.pickDate is pressed.
 */
public interface OnDatePickListener {

    void onDatePicked(IDateTimePicker picker);
}
