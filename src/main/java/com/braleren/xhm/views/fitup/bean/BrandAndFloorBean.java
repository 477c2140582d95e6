/*
 * Plain holder with two constructors. The empty one leaves every field null, and the other sets
 * number and name but leaves data null.
 */
package com.braleren.xhm.views.fitup.bean;

import com.braleren.xhm.widget.wheelpicker.widget.PickString;
import java.io.Serializable;
import java.util.List;

/**
 * A counter (brand) of a shop with the floors it stands on; picked by its brand_name.
 */
public class BrandAndFloorBean implements Serializable, PickString {
    private String brand_no;
    private String brand_name;
    /**
     * No constructor fills this list, so it stays null until setData is called.
     */
    private List<String> data;

    public BrandAndFloorBean() {
    }

    public BrandAndFloorBean(String brand_no, String brand_name) {
        this.brand_no = brand_no;
        this.brand_name = brand_name;
    }

    public String getBrand_no() {
        return brand_no;
    }

    public void setBrand_no(String brand_no) {
        this.brand_no = brand_no;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    /**
     * Returns null while brand_name is unset, for example after the no-argument constructor.
     */
    @Override
    public String pickDisplayName() {
        return brand_name;
    }
}
