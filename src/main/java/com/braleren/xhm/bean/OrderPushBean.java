/*
 * Wraps one BuyInfoBean in the order field, which is null until setOrder is called.
 */
package com.braleren.xhm.bean;

public class OrderPushBean {

    private BuyInfoBean order;

    public BuyInfoBean getOrder() {
        return order;
    }

    public void setOrder(BuyInfoBean order) {
        this.order = order;
    }

}
