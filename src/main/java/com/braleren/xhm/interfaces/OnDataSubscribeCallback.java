package com.braleren.xhm.interfaces;

/**
 * Listener DataSubscribeFragment keeps for the end of a data subscription.
 */
public interface OnDataSubscribeCallback {
}
