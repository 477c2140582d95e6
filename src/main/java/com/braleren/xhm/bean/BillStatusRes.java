/*
 * Carries the list of bill statuses offered as filters. It holds success and msg plus
 * BillStatusBean items of id and name, with no code field, unlike the bill replies above.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** Bill statuses to filter by. */
public class BillStatusRes {
    private boolean success;
    private String msg;
    /**
     * Null until set. getData returns this same list, so edits by a caller show here.
     */
    private List<BillStatusBean> data;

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

    public List<BillStatusBean> getData() {
        return data;
    }

    public void setData(List<BillStatusBean> data) {
        this.data = data;
    }

    public static class BillStatusBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
