/*
 * Callback that passes an id with company and code strings from the popup.
 */
package com.braleren.xhm.utils;

public interface PopOrderInvoiceInterface {
    void popInvoiceOrder(String id, String company, String code);
}
