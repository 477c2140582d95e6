/*
 * Pairs an int key with a display value and implements PickString by returning value from
 * pickDisplayName, so the shown text and the key stay separate.
 */
package com.braleren.xhm.bean;

import com.braleren.xhm.widget.wheelpicker.widget.PickString;

/** A report-status filter choice: key 0 all, 1 not reported, 2 reported. */
public class DataExamineStatus implements PickString {
    /**
     * Set only by the constructor or setKey, with no range check holding it to 0–2.
     */
    private int key;
    private String value;

    public DataExamineStatus(int key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String pickDisplayName() {
        return value;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
