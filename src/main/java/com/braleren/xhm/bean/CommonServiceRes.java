/*
 * Wraps a success flag, a message and a list of CommonBean entries that each carry only a name;
 * there is no logic beyond getters and setters.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** Services the user often uses. */
public class CommonServiceRes {
    private boolean success;
    private String msg;
    /**
     * Null until set, and it may also be an empty list; the getter hands back the stored list
     * itself, not a copy.
     */
    private List<CommonBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<CommonBean> getData() {
        return data;
    }

    public void setData(List<CommonBean> data) {
        this.data = data;
    }

    public static class CommonBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
