package com.braleren.xhm.interfaces;

/**
 * Touch on the floating circle; x and y are its position on the screen.
 */
public interface OnCircleTouchListener {
    void onCircleTouched(float x, float y);
}
