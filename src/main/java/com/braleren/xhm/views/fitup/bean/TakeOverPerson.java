package com.braleren.xhm.views.fitup.bean;

import com.braleren.xhm.widget.wheelpicker.widget.PickString;

/**
 * A staff member who can take over the work of a leaving one.
 */
public class TakeOverPerson implements PickString {
    private String id;
    private String real_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    @Override
    public String pickDisplayName() {
        return real_name;
    }
}
