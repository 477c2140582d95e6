/*
 * Collects filter and sort settings for a goods list as six independent strings: a category id, a
 * brand, a price range and two sort keys. None of them is parsed or range-checked.
 */
package com.braleren.xhm.bean;

/** 商品列表筛选条件 */
public class QueryConditionBean {
    private String categoryId;
    private String brand;
    /**
     * Min and max are strings, so min above max or non-numeric text is not rejected here.
     */
    private String minPrice;
    private String maxPrice;
    /**
     * Both sort fields can be set at once; nothing here makes them exclusive.
     */
    private String priceSort;
    private String salesSort;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getPriceSort() {
        return priceSort;
    }

    public void setPriceSort(String priceSort) {
        this.priceSort = priceSort;
    }

    public String getSalesSort() {
        return salesSort;
    }

    public void setSalesSort(String salesSort) {
        this.salesSort = salesSort;
    }
}
