/*
 * Wraps one order line returned after an add or a single-line query. The data type is
 * FpayOrderListRes.DataBean.ListBean, so this response and the order list share one line shape,
 * and changing that class changes both.
 */
package com.braleren.xhm.bean;

/** 快速收银：加购/单行查询，data 为订单行 */
public class GoodsAdditionRes {
    private String code;
    private String msg;
    /**
     * Null when the response has no line.
     */
    private FpayOrderListRes.DataBean.ListBean data;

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

    public FpayOrderListRes.DataBean.ListBean getData() {
        return data;
    }

    public void setData(FpayOrderListRes.DataBean.ListBean data) {
        this.data = data;
    }
}
