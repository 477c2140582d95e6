package com.braleren.xhm.bean;

/** A tap on a chart circle: where it was (screen pixels) and the tip text to show there. */
public class CircleClickEvent {
    private int x;
    private int y;
    private String msg;

    public CircleClickEvent(int x, int y, String msg) {
        this.x = x;
        this.y = y;
        this.msg = msg;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
