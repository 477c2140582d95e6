/*
 * Holds a response envelope made of a success flag, a numeric code, a message and a nested
 * payload. The payload carries ranking figures and week and month lists of brand rows. Every field
 * is read and written only through plain setters and getters with no checks, so unset fields keep
 * Java defaults (false, 0 or null). All three classes implement Serializable, so a whole response
 * tree can be serialized together.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping members changes it and stops older serialized instances from being read back.
 */
public class FloorTopListRes implements Serializable {

    /**
     * success : true
     * code : 0
     * msg : string
     * data : {"taday":0,"grade":"string","yesterdayRanking":0,"differ":0,"week":[{"brand_no":"string","sale_amount":"string","brand_cname":"string"}],"month":[{"brand_no":"string","sale_amount":"string","brand_cname":"string"}]}
     */

    private boolean success;
    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so callers must check getData before reading any nested
     * figure.
     */
    private DataEntity data;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Returns false when setSuccess was never called, so a missing flag reads the same as a failed
     * response.
     */
    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Being static, DataEntity can be created and serialized without an enclosing FloorTopListRes
     * instance.
     */
    public static class DataEntity implements Serializable {
        /**
         * taday : 0
         * grade : string
         * yesterdayRanking : 0
         * differ : 0
         * week : [{"brand_no":"string","sale_amount":"string","brand_cname":"string"}]
         * month : [{"brand_no":"string","sale_amount":"string","brand_cname":"string"}]
         */

        private int taday;
        private String grade;
        private int yesterdayRanking;
        private int differ;
        private List<DataBean> data;
        private List<DataBean> week;
        private List<DataBean> month;

        public void setTaday(int taday) {
            this.taday = taday;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setYesterdayRanking(int yesterdayRanking) {
            this.yesterdayRanking = yesterdayRanking;
        }

        public void setDiffer(int differ) {
            this.differ = differ;
        }


        /**
         * Stores the caller's list reference as is, so later changes to that list show through
         * getWeek; setMonth behaves the same.
         */
        public void setWeek(List<DataBean> week) {
            this.week = week;
        }

        public void setMonth(List<DataBean> month) {
            this.month = month;
        }

        public int getTaday() {
            return taday;
        }

        public String getGrade() {
            return grade;
        }

        public int getYesterdayRanking() {
            return yesterdayRanking;
        }

        public int getDiffer() {
            return differ;
        }

        public List<DataBean> getWeek() {
            return week;
        }

        public List<DataBean> getMonth() {
            return month;
        }

        /**
         * This row type implements Serializable, as DataEntity and the outer class do.
         */
        public static class DataBean implements Serializable {
            /**
             * brand_no : string
             * sale_amount : string
             * brand_cname : string
             */

            private String brand_no;
            /**
             * The amount is kept as a String, so callers must parse it before doing arithmetic,
             * and a null or non-numeric value is not rejected here.
             */
            private String sale_amount;
            private String brand_cname;

            public void setBrand_no(String brand_no) {
                this.brand_no = brand_no;
            }

            public void setSale_amount(String sale_amount) {
                this.sale_amount = sale_amount;
            }

            public void setBrand_cname(String brand_cname) {
                this.brand_cname = brand_cname;
            }

            public String getBrand_no() {
                return brand_no;
            }


            public String getSale_amount() {
                return sale_amount;
            }


            public String getBrand_cname() {
                return brand_cname;
            }

        }
    }
}
