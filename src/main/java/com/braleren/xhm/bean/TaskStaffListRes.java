/*
 * Holds a reply envelope (success, code, msg) around a list of StaffData. Each entry has an id, a
 * username, a real_name, a title, a shoppe, a now value and a nested HistoryBean of year, month
 * and day strings. The values are stored as received, and nothing here adds them up or checks that
 * they agree.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * Staff and their sales-task figures.
 */
public class TaskStaffListRes {
    private boolean success;
    private String code;
    private String msg;
    private List<StaffData> data;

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

    public List<StaffData> getData() {
        return data;
    }

    public void setData(List<StaffData> data) {
        this.data = data;
    }

    public static class StaffData {
        /**
         * id is a primitive int and reads 0 when never set.
         */
        private int id;
        private String username;
        private String real_name;
        private String title;
        private String shoppe;
        /**
         * now and the HistoryBean values are strings, so joining them with + concatenates:
         * "1200.5" + "300" gives "1200.5300", not 1500.5. Parse them first.
         */
        private String now;
        /**
         * history is null when never set, so getHistory().getYear() needs a null check first.
         */
        private HistoryBean history;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShoppe() {
            return shoppe;
        }

        public void setShoppe(String shoppe) {
            this.shoppe = shoppe;
        }

        public String getNow() {
            return now;
        }

        public void setNow(String now) {
            this.now = now;
        }

        public HistoryBean getHistory() {
            return history;
        }

        public void setHistory(HistoryBean history) {
            this.history = history;
        }

        /**
         * HistoryBean is static, so it carries no reference to its StaffData and can be built on
         * its own.
         */
        public static class HistoryBean {
            private String year;
            private String month;
            private String day;

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }
        }
    }
}
