package com.braleren.xhm.views.fitup.bean;

/**
 * One action button of an engineering detail; position says whether it is the last one.
 */
public class ButtonBean {
    private int styleType;
    private int type;

    public ButtonBean() {
    }

    public ButtonBean(int styleType, int type) {
        this.styleType = styleType;
        this.type = type;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
