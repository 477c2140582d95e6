package com.braleren.xhm.bean;

import java.io.Serializable;

/**
 * 标签的可选值。
 * The two flags are public fields because the Kotlin callers read and write both
 * {@code isSelected} (the on-screen tick) and {@code selected} (the selection echoed by the
 * server); as getter/setter pairs both would need the same setSelected(boolean).
 */
public class LabelValuesBean implements Serializable {
    private String name;
    private String value;
    private String msg;
    public boolean isSelected;
    public boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
