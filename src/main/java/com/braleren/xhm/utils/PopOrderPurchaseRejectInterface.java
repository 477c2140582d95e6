/*
 * Callback that delivers a rejection for the given id with its message text.
 */
package com.braleren.xhm.utils;

public interface PopOrderPurchaseRejectInterface {
    void popReject(String id, String msg);
}
