/*
 * Holds a success flag, a message and one nested SubBean, with plain getters and setters and no
 * other logic. Nothing is checked or computed: each getter returns exactly what the matching
 * setter last stored, or Java's default (false or null) if it was never set.
 */
package com.braleren.xhm.bean;

/** Supplier, store and brand a sub-account belongs to. */
public class CheckSubRes {
    private boolean success;
    private String msg;
    /**
     * Stays null until setData runs, so callers must null-check it before reading any of the
     * SubBean fields.
     */
    private SubBean data;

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

    public SubBean getData() {
        return data;
    }

    public void setData(SubBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an enclosing CheckSubRes instance. All seven fields are
     * Strings that are never parsed, so values such as supplier_no keep any leading zeros.
     */
    public static class SubBean {
        private String group_id;
        private String group_name1;
        private String werks;
        private String name1;
        private String brandname;
        private String brandno;
        private String supplier_no;

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getGroup_name1() {
            return group_name1;
        }

        public void setGroup_name1(String group_name1) {
            this.group_name1 = group_name1;
        }

        public String getWerks() {
            return werks;
        }

        public void setWerks(String werks) {
            this.werks = werks;
        }

        public String getName1() {
            return name1;
        }

        public void setName1(String name1) {
            this.name1 = name1;
        }

        public String getBrandname() {
            return brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        public String getBrandno() {
            return brandno;
        }

        public void setBrandno(String brandno) {
            this.brandno = brandno;
        }

        public String getSupplier_no() {
            return supplier_no;
        }

        public void setSupplier_no(String supplier_no) {
            this.supplier_no = supplier_no;
        }
    }
}
