package com.braleren.xhm.utils;

/**
 * The screen behind a pay sheet: refreshData after a payment ended, hidePay when the sheet was
 * closed without paying.
 */
public interface MallOrderPayListener {
    void refreshData();

    void hidePay();
}
