/*
 * Holds a success flag, a code, a message and one DataBean with a crowd's name, flag, number,
 * refresh text and state; there are only getters and setters.
 */
package com.braleren.xhm.bean;

/** A crowd after its figures were refreshed. */
public class CrowdDetailRefreshRes {
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null until set; check it before reading the crowd fields.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String flag;
        /**
         * number and refresh are stored as text and are never parsed or counted here.
         */
        private String number;
        private String refresh;
        /** 1 enabled */
        private int state;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getRefresh() {
            return refresh;
        }

        public void setRefresh(String refresh) {
            this.refresh = refresh;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
