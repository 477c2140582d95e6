package com.braleren.xhm.interfaces;

/**
 * Click on an operation button of a row; type tells which operation.
 */
public interface OnOperateClickedListener {
    void onOperateClicked(int position, int type);
}
