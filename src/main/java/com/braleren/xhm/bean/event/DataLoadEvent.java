/*
 * Carries one public int code, given to the constructor and never range-checked.
 */
package com.braleren.xhm.bean.event;

/** 快速收银订单列表加载结果：1 为空列表，2 为有数据 */
public class DataLoadEvent {
    public int type_id;

    public DataLoadEvent(int type_id) {
        this.type_id = type_id;
    }
}
