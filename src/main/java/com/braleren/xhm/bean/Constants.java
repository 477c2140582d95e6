/*
 * Two string key constants whose values equal their own names.
 */
package com.braleren.xhm.bean;

public class Constants {

    public static final String SEARCH_HISTORY = "SEARCH_HISTORY";
    public static final String SEARCH_ORDER_HISTORY = "SEARCH_ORDER_HISTORY";//搜索交易订单

}
