/*
 * Wraps one url string, which is null until setUrl runs.
 */
package com.braleren.xhm.bean;

/** 图片上传结果 */
public class ImageUploadBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
