/*
 * Carries six strings grouped as three pairs, description with desc, user_desc with user and
 * time_desc with time, each set and read independently through plain accessors. Nothing is
 * validated or derived, so unset fields read null.
 */
package com.braleren.xhm.views.fitup.bean;

/**
 * time is kept as a raw String, so any formatting is left to whoever displays it.
 */
public class EngineeringStatusBean {

    private String description;
    private String desc;
    private String user_desc;
    private String user;
    private String time_desc;
    private String time;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUser_desc() {
        return user_desc;
    }

    public void setUser_desc(String user_desc) {
        this.user_desc = user_desc;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getTime_desc() {
        return time_desc;
    }

    public void setTime_desc(String time_desc) {
        this.time_desc = time_desc;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
