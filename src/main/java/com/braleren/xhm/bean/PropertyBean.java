/*
 * Pairs a name string with a value string; the two fields are independent, unchecked and null
 * until set.
 */
package com.braleren.xhm.bean;

public class PropertyBean {
    private String name;
    private String value;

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
}
