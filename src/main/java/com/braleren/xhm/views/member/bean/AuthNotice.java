/*
 * Holds a notice as four strings (type, sn, title and msg), each null until its setter runs. There
 * is no logic here, so what a type value means is up to the code that reads it.
 */
package com.braleren.xhm.views.member.bean;

/**
 * A notice shown after log-in (for example a staff entry waiting for approval).
 */
public class AuthNotice {
    private String type;
    private String sn;
    private String title;
    private String msg;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
