package com.braleren.xhm.bean;

/**
 * One level of the store tree (area, store, floor/brand): its title and its children.
 */
public interface StoreCommonBean {

    String getTitle();

    String getDesc();

    StoreCommonBean getChild(int position);

    int getChildSize();
}
