package com.braleren.xhm.widget.radio;

/**
 * Check-change callback of the radio groups (NomalyRadioGroup, AnomalyRadioGroup): the button's
 * new state and its index. XhmRadioButton.OnXhmCheckedChangedListener is this interface.
 */
public interface OnXhmCheckedChangedListener {

    void onXhmCheckedChanged(boolean isChecked, int index);
}
