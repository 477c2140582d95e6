/*
 * Holds only the outcome of the request (a succeed flag, a code and a message) with no data
 * payload.
 */
package com.braleren.xhm.bean;

/** Emptying the fast-pay shopping cart. */
public class FpayClearShopCartRes {
    /**
     * Named succeed, not success, so its getter is isSucceed.
     */
    private boolean succeed;
    private String code;
    private String msg;

    public boolean isSucceed() {
        return succeed;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
