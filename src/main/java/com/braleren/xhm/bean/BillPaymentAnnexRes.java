/*
 * Holds the reply listing the attachments a bill payment needs: success, code, msg and a list of
 * PaymentAnnexBean entries, each with id, annex_name, annex_value and a list of picture paths. All
 * members are plain stored state.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** Attachments a bill payment needs (and the pictures picked for each). */
public class BillPaymentAnnexRes {
    private boolean success;
    private String code;
    private String msg;
    private List<PaymentAnnexBean> data;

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

    public List<PaymentAnnexBean> getData() {
        return data;
    }

    public void setData(List<PaymentAnnexBean> data) {
        this.data = data;
    }

    /**
     * paths starts as null, so a caller adding pictures must first set a list. getPaths returns
     * that same list, so adding to it changes this entry.
     */
    public static class PaymentAnnexBean {
        private int id;
        private String annex_name;
        /** form key the pictures are uploaded under */
        private String annex_value;
        /**
         * Holds the paths as plain strings. Nothing here limits how many there are or checks that
         * they exist.
         */
        private List<String> paths;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAnnex_name() {
            return annex_name;
        }

        public void setAnnex_name(String annex_name) {
            this.annex_name = annex_name;
        }

        public String getAnnex_value() {
            return annex_value;
        }

        public void setAnnex_value(String annex_value) {
            this.annex_value = annex_value;
        }

        public List<String> getPaths() {
            return paths;
        }

        public void setPaths(List<String> paths) {
            this.paths = paths;
        }
    }
}
