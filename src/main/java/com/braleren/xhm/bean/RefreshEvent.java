/*
 * Carries one public int type, given at construction; the field is not final.
 */
package com.braleren.xhm.bean;

/** 实时数据刷新事件（EventBus） */
public class RefreshEvent {
    public int type;

    public RefreshEvent(int type) {
        this.type = type;
    }
}
