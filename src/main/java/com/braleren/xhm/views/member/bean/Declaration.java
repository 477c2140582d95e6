package com.braleren.xhm.views.member.bean;

/**
 * The personal declaration page; html is the address of the page.
 */
public class Declaration {
    private String html;

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
