/*
 * Wraps a single order number string, which stays null until set.
 */
package com.braleren.xhm.bean;

/** 商城下单结果 */
public class MallOrderInfoBean {
    private String order_sn;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
}
