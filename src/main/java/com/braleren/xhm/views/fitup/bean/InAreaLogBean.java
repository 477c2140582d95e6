/*
 * Holds only who checked and when, both as text that starts null; EnterExamine keeps a list of
 * these.
 */
package com.braleren.xhm.views.fitup.bean;

/**
 * One earlier entrance check of a worker.
 */
public class InAreaLogBean {
    private String checker_name;
    private String create_time;

    public String getChecker_name() {
        return checker_name;
    }

    public void setChecker_name(String checker_name) {
        this.checker_name = checker_name;
    }

    /**
     * Returned as stored, with no parsing.
     */
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
