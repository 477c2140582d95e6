/*
 * Empty model type whose only member is an empty nested DataBean.
 */
package com.braleren.xhm.bean;

public class DataServiceOrderRes {
    public static class DataBean {
    }
}
