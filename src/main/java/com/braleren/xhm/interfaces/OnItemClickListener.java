package com.braleren.xhm.interfaces;

/**
 * Click on a row, with the raw screen coordinates of the touch.
 */
public interface OnItemClickListener {
    void onItemClicked(int x, int y, int position);
}
