/*
 * Pairs a display name with a key and a selected flag. Through PickString a picker shows name,
 * while key stays available to the caller. It is Serializable and holds only String and boolean
 * fields.
 */
package com.braleren.xhm.views.fitup.bean;

import com.braleren.xhm.widget.wheelpicker.widget.PickString;
import java.io.Serializable;

/**
 * A status (or worker type): its shown name, its key and whether it is selected.
 */
public class StatusBean implements Serializable, PickString {
    private String name;
    private String key;
    private boolean select;

    public StatusBean() {
    }

    public StatusBean(String name, String key, boolean select) {
        this.name = name;
        this.key = key;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Returns name unchanged, which is null if the no-argument constructor was used and no name
     * was set.
     */
    @Override
    public String pickDisplayName() {
        return name;
    }
}
