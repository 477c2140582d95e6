/*
 * Holds a home hot-service response: a success flag, a code, a message, and a list of HotService
 * entries. Each entry has an id, a name, an image string and a price string. No logic runs here,
 * so callers test success and then read getData(), which is null until set.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 首页热门服务 */
public class HomeHotServiceRes {
    private boolean success;
    private String code;
    private String msg;
    private List<HotService> data;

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

    public List<HotService> getData() {
        return data;
    }

    public void setData(List<HotService> data) {
        this.data = data;
    }

    public static class HotService {
        /**
         * id is a String here, so lookups by id compare text rather than numbers.
         */
        private String id;
        private String name;
        private String desc_img;
        /**
         * Price is text, so parse it before comparing or summing.
         */
        private String private_price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc_img() {
            return desc_img;
        }

        public void setDesc_img(String desc_img) {
            this.desc_img = desc_img;
        }

        public String getPrivate_price() {
            return private_price;
        }

        public void setPrivate_price(String private_price) {
            this.private_price = private_price;
        }
    }
}
