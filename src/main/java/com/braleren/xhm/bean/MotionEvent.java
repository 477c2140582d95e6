/*
 * Carries one public int type code, set once by the constructor.
 */
package com.braleren.xhm.bean;

/** 首页点击事件（EventBus） */
public class MotionEvent {
    public int type;

    public MotionEvent(int type) {
        this.type = type;
    }
}
