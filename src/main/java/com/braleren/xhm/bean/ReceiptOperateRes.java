/*
 * Holds the reply to an operation as three strings: a status, an error message and a data payload.
 * With no boolean flag, success has to be judged by comparing the status text.
 */
package com.braleren.xhm.bean;

public class ReceiptOperateRes {
    private String status;
    private String errorMsg;
    private String data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
