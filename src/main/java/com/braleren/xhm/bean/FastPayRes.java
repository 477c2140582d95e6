/*
 * Wraps a success flag and message around a list of DataBean groups, each a date string with its
 * FastPayMsg entries. Each message records a serial number, phone, brand name, bar code, number,
 * amount and payment time. The data is two levels deep, so a caller walks the groups and then each
 * group's list, and either level may be null if never set. Setters keep the list references they
 * are given and getters return them unchanged.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** Fast-pay messages, grouped by date. */
public class FastPayRes {
    private boolean success;
    private String msg;
    /**
     * A List rather than a single object, unlike most responses in this package; both an empty
     * list and null are possible.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as the given string; groups are not sorted or merged by date here.
         */
        private String date;
        private List<FastPayMsg> list;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<FastPayMsg> getList() {
            return list;
        }

        public void setList(List<FastPayMsg> list) {
            this.list = list;
        }

        public static class FastPayMsg {
            private String serial_number;
            private String phone;
            private String brand_name;
            private String bar_code;
            private String number;
            /**
             * Stored as text, so totals across messages need each value parsed; this class does no
             * conversion.
             */
            private String amount;
            private String pay_time;

            public String getSerial_number() {
                return serial_number;
            }

            public void setSerial_number(String serial_number) {
                this.serial_number = serial_number;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getBar_code() {
                return bar_code;
            }

            public void setBar_code(String bar_code) {
                this.bar_code = bar_code;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getPay_time() {
                return pay_time;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }
        }
    }
}
