package com.braleren.xhm.bean;

/**
 * Posted when the order screens' store filter changes; carries the chosen group id ("" for all).
 */
public class EventChangeStore {
    private String groupId;

    public EventChangeStore(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
