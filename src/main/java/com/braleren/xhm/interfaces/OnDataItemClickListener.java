package com.braleren.xhm.interfaces;

/**
 * Listener the data panels' adapters keep for a click on a figure.
 */
public interface OnDataItemClickListener {
}
