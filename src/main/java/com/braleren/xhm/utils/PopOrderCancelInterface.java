/*
 * Single callback that reports an id and an integer type for cancelling.
 */
package com.braleren.xhm.utils;

public interface PopOrderCancelInterface {
    void popCancelOrder(String id, int type);

}
