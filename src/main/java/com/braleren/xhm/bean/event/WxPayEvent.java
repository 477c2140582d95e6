/*
 * Event object carrying one payType integer, set at construction, in a public field.
 */
package com.braleren.xhm.bean.event;

public class WxPayEvent {
    public int payType;

    public WxPayEvent(int payType) {
        this.payType = payType;
    }
}
