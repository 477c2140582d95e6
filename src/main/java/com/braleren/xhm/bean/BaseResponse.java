package com.braleren.xhm.bean;

/**
 * Answer of the mall and fast-pay services: code ("0000" when it went through), msg, succeed and
 * a payload of type T in data.
 */
public class BaseResponse<T> {
    private boolean succeed;
    private String code;
    private String msg;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
