/*
 * Holds self-checkout figures. The envelope's DataBean carries overall totalIncome and totalNumber
 * strings plus a list of OwnCashRegisterBean rows, each with floor and store names, its own totals
 * and a vipMember count. Accessors only store and return fields, so every total is whatever was
 * set, and nothing here sums the rows.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 自收银数据 */
public class OwnCashRegisterRes {
    private boolean success;
    private String code;
    private String msg;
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
        /**
         * Numeric text: "1280.50" needs Double.parseDouble before any arithmetic, and null or ""
         * throws NumberFormatException there.
         */
        private String totalIncome;
        private String totalNumber;
        /**
         * Shares the name data with the outer field, so getData().getData() reaches the row list;
         * either level may be null.
         */
        private List<OwnCashRegisterBean> data;

        public String getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(String totalIncome) {
            this.totalIncome = totalIncome;
        }

        public String getTotalNumber() {
            return totalNumber;
        }

        public void setTotalNumber(String totalNumber) {
            this.totalNumber = totalNumber;
        }

        public List<OwnCashRegisterBean> getData() {
            return data;
        }

        public void setData(List<OwnCashRegisterBean> data) {
            this.data = data;
        }

        /**
         * Each row's totals are independent of the parent's, so a summary of 100 beside rows that
         * add up to 90 is stored without complaint.
         */
        public static class OwnCashRegisterBean {
            private String floor_name;
            private String store_name;
            private String totalIncome;
            private String totalNumber;
            /**
             * The only int among the row's counts, defaulting to 0 when unset, while totalNumber
             * is text.
             */
            private int vipMember;

            public String getFloor_name() {
                return floor_name;
            }

            public void setFloor_name(String floor_name) {
                this.floor_name = floor_name;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getTotalIncome() {
                return totalIncome;
            }

            public void setTotalIncome(String totalIncome) {
                this.totalIncome = totalIncome;
            }

            public String getTotalNumber() {
                return totalNumber;
            }

            public void setTotalNumber(String totalNumber) {
                this.totalNumber = totalNumber;
            }

            public int getVipMember() {
                return vipMember;
            }

            public void setVipMember(int vipMember) {
                this.vipMember = vipMember;
            }
        }
    }
}
