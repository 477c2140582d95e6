/*
 * Pairs one list text with a picked flag; the no-argument constructor leaves des null and select
 * false, and nothing here changes the flags of other items.
 */
package com.braleren.xhm.views.fitup.bean;

/**
 * A text item of a filter list, with its selected state.
 */
public class ListStringBean {
    private String des;
    private boolean select;

    public ListStringBean() {
    }

    public ListStringBean(String des, boolean select) {
        this.des = des;
        this.select = select;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
