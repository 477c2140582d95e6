/*
 * Stores a name, a value and a selected flag. The three constructors set none of the fields, the
 * first two, or all three, and selected stays false unless it is given.
 */
package com.braleren.xhm.bean;

/**
 * A name/value line of a detail list; selected where the list is a choice.
 */
public class SampleBean {
    private String name;
    private String value;
    private boolean selected;

    public SampleBean() {
    }

    /**
     * Leaves selected false, so lines built this way start unselected.
     */
    public SampleBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public SampleBean(String name, String value, boolean selected) {
        this.name = name;
        this.value = value;
        this.selected = selected;
    }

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

    /**
     * Named getSelected, not isSelected, for this boolean.
     */
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
