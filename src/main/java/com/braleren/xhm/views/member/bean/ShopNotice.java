/*
 * Holds one html_url string, read and written directly; IMemberView.getShopTipSuccess receives it.
 */
package com.braleren.xhm.views.member.bean;

public class ShopNotice {

    private String html_url;

    public String getHtml_url() {
        return html_url;
    }

    public void setHtml_url(String html_url) {
        this.html_url = html_url;
    }
}
