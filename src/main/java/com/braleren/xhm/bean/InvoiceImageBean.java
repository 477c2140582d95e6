/*
 * Holds one image url and can be passed through Java serialization. The only constructor takes the
 * url, so there is no no-argument constructor.
 */
package com.braleren.xhm.bean;

/** 电子发票图片 */
public class InvoiceImageBean implements java.io.Serializable {
    private String url;

    public InvoiceImageBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
