/*
 * Single callback invoked with the id for the send action.
 */
package com.braleren.xhm.utils;

public interface PopOrderSendInterface {
    void popSend(String id);
}
