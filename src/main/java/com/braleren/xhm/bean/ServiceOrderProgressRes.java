/*
 * Holds one response made of a success flag, a code, a message and a list of progress entries,
 * where each entry is a flat set of String fields. Nothing is computed: every getter returns
 * exactly what its setter last stored, and unset fields stay null or false.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * The progress entries of a service order.
 */
public class ServiceOrderProgressRes {
    private boolean success;
    private String code;
    private String msg;
    /**
     * Stored and returned by reference, so a caller that changes the list returned by getData
     * changes this object's data too; null until setData is called.
     */
    private List<ServiceProgressBean> data;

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

    public List<ServiceProgressBean> getData() {
        return data;
    }

    public void setData(List<ServiceProgressBean> data) {
        this.data = data;
    }

    public static class ServiceProgressBean {
        private String content;
        private String remark;
        private String img;
        private String evaluate;
        /**
         * Kept as a String, so any parsing into a date happens outside this class; the getter and
         * setter keep the underscore name as written.
         */
        private String create_time;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
