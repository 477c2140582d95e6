/*
 * Holds one rectification record: a numeric id and status, button text, an editable flag, and the
 * description, suggestion and amount. It is Serializable, and every field is a primitive or a
 * String, so no other type has to be serializable for it to work.
 */
package com.braleren.xhm.views.fitup.bean;

import java.io.Serializable;

/**
 * One rectification of an engineering project.
 */
public class RectifyBean implements Serializable {
    private int id;
    private String show_but;
    /**
     * can_edit defaults to false, so a record whose flag was never set reads as not editable.
     */
    private boolean can_edit;
    private String description;
    private String suggest;
    /**
     * amount is text; it must be parsed before any calculation.
     */
    private String amount;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShow_but() {
        return show_but;
    }

    public void setShow_but(String show_but) {
        this.show_but = show_but;
    }

    public boolean isCan_edit() {
        return can_edit;
    }

    public void setCan_edit(boolean can_edit) {
        this.can_edit = can_edit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
