/*
 * Stores a small category id, a display name and a picture string for one recommended type.
 */
package com.braleren.xhm.bean;

public class MallRecommendTypeBean {
    private String cat_small_id;
    private String name;
    private String picture;

    /**
     * An explicit no-argument constructor keeps a public one present if other constructors are
     * added, for code that creates instances reflectively.
     */
    public MallRecommendTypeBean() {
    }

    public String getCat_small_id() {
        return cat_small_id;
    }

    public void setCat_small_id(String cat_small_id) {
        this.cat_small_id = cat_small_id;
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
}
