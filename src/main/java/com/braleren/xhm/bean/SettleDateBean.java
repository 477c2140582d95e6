/*
 * Holds one date entry with flags for selection, current item and news. The three extra
 * constructors fill a growing prefix of date, selected and isCurrentItem, and every flag left out
 * stays false.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;

public class SettleDateBean implements Serializable{
    private String date;//标题日期
    private boolean selected;//是否被选中
    private boolean isCurrentItem;//是否是当前项
    /**
     * No constructor takes this flag, so it is false until setHasNews is called.
     */
    private boolean hasNews;


    public SettleDateBean() {

    }

    public SettleDateBean(String date) {
        this.date = date;
    }

    public boolean getHasNews() {
        return hasNews;
    }

    public void setHasNews(boolean hasNews) {
        this.hasNews = hasNews;
    }

    public SettleDateBean(String date, boolean selected) {
        this.date = date;
        this.selected = selected;
    }

    public SettleDateBean(String date, boolean selected, boolean isCurrentItem) {
        this.date = date;
        this.selected = selected;
        this.isCurrentItem = isCurrentItem;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCurrentItem() {
        return isCurrentItem;
    }

    /**
     * The setter name drops the is prefix while the field keeps it. The assignment needs no this
     * because the parameter name differs from the field.
     */
    public void setCurrentItem(boolean currentItem) {
        isCurrentItem = currentItem;
    }
}
