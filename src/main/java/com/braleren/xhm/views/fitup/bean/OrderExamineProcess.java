/*
 * Holds one approval step as four strings (user type, remark, content and creation time), each
 * null until its setter runs; the class only has accessors.
 */
package com.braleren.xhm.views.fitup.bean;

/**
 * One step of a fit-up order's approval.
 */
public class OrderExamineProcess {
    private String user_type;
    private String remark;
    private String content;
    /**
     * create_time is text, so ordering steps by time needs parsing first.
     */
    private String create_time;

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
