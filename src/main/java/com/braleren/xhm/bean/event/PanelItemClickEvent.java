/*
 * Bundles a touch position with three display strings, all set by the constructor and each
 * replaceable through its setter. Nothing checks the values, so x and y keep whatever coordinates
 * the sender passed.
 */
package com.braleren.xhm.bean.event;

/** 完成率面板点击：点击位置与提示文字 */
public class PanelItemClickEvent {
    private int x;
    private int y;
    private String name;
    /**
     * rate and ranking are plain strings; nothing here parses or validates them.
     */
    private String rate;
    private String ranking;

    public PanelItemClickEvent(int x, int y, String name, String rate, String ranking) {
        this.x = x;
        this.y = y;
        this.name = name;
        this.rate = rate;
        this.ranking = ranking;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }
}
