/*
 * Holds four text fields for an address edit: name, phone, a selected-address string and a
 * separate address string, each null until set.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;

/**
 * Serializable with only String fields, so an instance can be written out whole with standard Java
 * serialization.
 */
public class MallPurchaseEditAddrBean implements Serializable {
    private String name;
    private String phone;
    private String selectAddr;
    private String addr;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSelectAddr() {
        return selectAddr;
    }

    public void setSelectAddr(String selectAddr) {
        this.selectAddr = selectAddr;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
