/*
 * Holds a success flag, a code, a message and a DataBean with a pageCount and a list of ListBean
 * members, each with a name, a phone, a birthday, a join day and an image field; there are only
 * getters and setters. Each object holds exactly one page, so a screen that loads several pages
 * must combine the lists itself.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** One page of the members in a crowd. */
public class CrowdNameListRes {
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
         * An int that reads 0 when unset; nothing here keeps it in step with the length of the
         * list.
         */
        private int pageCount;
        /**
         * Null until set; getList returns this list itself, so any change a caller makes shows
         * through.
         */
        private List<ListBean> list;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String name;
            private String phone;
            /**
             * birthday and joinDay are Strings in whatever format was stored, not parsed dates, so
             * parse them before comparing or sorting.
             */
            private String birthday;
            private String joinDay;
            /**
             * Stored as text and may be null.
             */
            private String img;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getJoinDay() {
                return joinDay;
            }

            public void setJoinDay(String joinDay) {
                this.joinDay = joinDay;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
