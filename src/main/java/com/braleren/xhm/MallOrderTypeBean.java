/*
 * Holds one order-status tab as an int status code and a display name, both set by the constructor
 * and changeable through plain getters and setters.
 */
package com.braleren.xhm;

/** 商城订单状态页签 */
public class MallOrderTypeBean {
    private int status;
    private String name;

    public MallOrderTypeBean(int status, String name) {
        this.status = status;
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
