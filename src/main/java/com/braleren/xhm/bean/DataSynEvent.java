package com.braleren.xhm.bean;

/**
 * Posted after log-in, registration and log-out: type_id of the user now logged in, -1 when
 * logged out.
 */
public class DataSynEvent {
    private int type_id;

    public DataSynEvent(int type_id) {
        this.type_id = type_id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }
}
