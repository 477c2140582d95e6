package com.braleren.xhm.bean.event;

/** 装修缴费结果：type 1 支付宝（result 为 resultStatus），2 微信（result 为 payType） */
public class PayEvent {
    public int type;
    public String result;

    public PayEvent(int type, String result) {
        this.type = type;
        this.result = result;
    }
}
