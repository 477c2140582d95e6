/*
 * Holds three String values with plain accessors that keep the underscores (getImage_url,
 * getAdvertising_url), so the derived bean property names keep that spelling.
 */
package com.braleren.xhm.bean;

public class MallBannerBean {
    private String image_url;
    private String advertising_url;
    private String target;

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
}
