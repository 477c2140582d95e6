package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Each category holds a list of its own type in subs, so categories nest to any depth. subs is
 * null until set, so a recursive walk that calls getSubs() without a null check fails at the first
 * node whose subs were never assigned.
 */
public class MallGoodsCategoryBean implements Serializable {
    private String id;
    private String name;
    private String picture;
    private List<MallGoodsCategoryBean> subs;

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

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public List<MallGoodsCategoryBean> getSubs() {
        return subs;
    }

    public void setSubs(List<MallGoodsCategoryBean> subs) {
        this.subs = subs;
    }
}
