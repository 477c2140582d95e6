/*
 * Wraps a success flag, code and message around a list of RecnnrBean entries. Each entry has a
 * number, a name and a selection flag that can be toggled on its own.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 推荐人 */
public class RecnnrListRes {
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null until set; selection state lives in each entry, not in this wrapper.
     */
    private List<RecnnrBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<RecnnrBean> getData() {
        return data;
    }

    public void setData(List<RecnnrBean> data) {
        this.data = data;
    }

    public static class RecnnrBean {
        private String recnnrNo;
        private String recnnrName;
        /**
         * Starts false; setting it on one entry leaves the others untouched, so single choice is
         * not enforced here.
         */
        private boolean selected;

        public String getRecnnrNo() {
            return recnnrNo;
        }

        public void setRecnnrNo(String recnnrNo) {
            this.recnnrNo = recnnrNo;
        }

        public String getRecnnrName() {
            return recnnrName;
        }

        public void setRecnnrName(String recnnrName) {
            this.recnnrName = recnnrName;
        }

        /**
         * isSelected and getSelected both read the same field, so either accessor name gives the
         * same value; setSelected is the only writer.
         */
        public boolean isSelected() {
            return selected;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
