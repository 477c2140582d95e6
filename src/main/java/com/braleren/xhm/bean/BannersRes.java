/*
 * Holds the banner reply: success, msg and a list of BannersBean entries, each carrying only an
 * image_url string. The accessors store and return values unchanged, so an empty or null list
 * passes through as it is, and data is null until setData runs.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** Pictures of the mall banner. */
public class BannersRes {
    private boolean success;
    private String msg;
    private List<BannersBean> data;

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

    public List<BannersBean> getData() {
        return data;
    }

    public void setData(List<BannersBean> data) {
        this.data = data;
    }

    public static class BannersBean {
        private String image_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
}
