/*
 * Event object carrying one order type value in a public, mutable field.
 */
package com.braleren.xhm.bean.event;

public class ChangeOrderTabEvent {
    public int orderType;
    public ChangeOrderTabEvent(int orderType) {
        this.orderType = orderType;
    }
}
