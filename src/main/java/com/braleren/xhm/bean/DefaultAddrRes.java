/*
 * Holds a success flag, a message and one address that reuses AddressListRes.AddressBean, so this
 * reply and the address list share that type and change together.
 */
package com.braleren.xhm.bean;

/** The user's default delivery address. */
public class DefaultAddrRes {
    private boolean success;
    private String msg;
    private AddressListRes.AddressBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public AddressListRes.AddressBean getData() {
        return data;
    }

    public void setData(AddressListRes.AddressBean data) {
        this.data = data;
    }
}
