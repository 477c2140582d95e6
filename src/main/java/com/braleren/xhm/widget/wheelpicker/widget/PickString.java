package com.braleren.xhm.widget.wheelpicker.widget;

/**
 * An item that DataPicker shows by this text instead of toString().
 */
public interface PickString {

    String pickDisplayName();
}
