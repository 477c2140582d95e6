/*
 * Holds a home banner response: a success flag, a code, a message, and a list of BannerBean items.
 * Each item mixes three text fields with two int fields. The class only stores values and does no
 * loading or navigation itself. The list and every text field are null until set.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 首页广告图 */
public class HomeBannerRes {
    private boolean success;
    private String code;
    private String msg;
    private List<BannerBean> data;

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

    public List<BannerBean> getData() {
        return data;
    }

    public void setData(List<BannerBean> data) {
        this.data = data;
    }

    public static class BannerBean {
        private String image_url;
        private String advertising_url;
        /**
         * target is free text; nothing here restricts it to a fixed set of values.
         */
        private String target;
        /**
         * The two int fields start at 0 when never set, so a caller cannot tell an unset value
         * from a real 0 without tracking that elsewhere.
         */
        private int imageResId;
        private int titleResId;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getAdvertising_url() {
            return advertising_url;
        }

        public void setAdvertising_url(String advertising_url) {
            this.advertising_url = advertising_url;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public int getImageResId() {
            return imageResId;
        }

        public void setImageResId(int imageResId) {
            this.imageResId = imageResId;
        }

        public int getTitleResId() {
            return titleResId;
        }

        public void setTitleResId(int titleResId) {
            this.titleResId = titleResId;
        }
    }
}
