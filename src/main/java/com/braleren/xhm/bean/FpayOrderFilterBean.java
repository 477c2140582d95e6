package com.braleren.xhm.bean;

/** A filter tab of the order lists: its name, type and whether it is chosen. */
public class FpayOrderFilterBean {
    private String name;
    private int type;
    private boolean selected;

    public FpayOrderFilterBean(String name, int type, boolean selected) {
        this.name = name;
        this.type = type;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
