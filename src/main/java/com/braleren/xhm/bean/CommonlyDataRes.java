/*
 * Holds a success flag, a code, a message and a list of CommonBean items, each with an id, a type
 * number, a name, a price and an image field; there are only getters and setters, with no checks.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** Services and goods the user often uses, for the home page. */
public class CommonlyDataRes {
    private boolean success;
    private String code;
    private String msg;
    private List<CommonBean> data;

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

    public List<CommonBean> getData() {
        return data;
    }

    public void setData(List<CommonBean> data) {
        this.data = data;
    }

    public static class CommonBean {
        private int id;
        /** 1 goods, 2 service */
        private int type;
        private String name;
        /**
         * Kept as a String, so it is shown exactly as received and must be parsed before any
         * arithmetic.
         */
        private String price;
        /** JSON array of image urls */
        private String desc_img;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            // Stores the number as given; values other than 1 or 2 are not rejected, and the
            // default 0 matches neither.
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDesc_img() {
            return desc_img;
        }

        public void setDesc_img(String desc_img) {
            this.desc_img = desc_img;
        }
    }
}
