package com.braleren.xhm.widget.wheelpicker;

/**
 * Called when the confirm button of DataPicker.pickData is pressed: the index of the picked item,
 * the text shown for it and the item.
 */
public interface OnDataPickListener<T> {

    void onDataPicked(int index, String item, T data);
}
