/*
 * Payment callbacks: getPayInfoSuccess gives an order number, a uuid and a timestamp as strings,
 * payStatusSuccess gives a MallOrderStatusBean, and both failures carry a message.
 */
package com.braleren.xhm.views.mmall;

import com.braleren.xhm.bean.MallOrderStatusBean;

public interface IMallOrderPayView {

    void showLoading();

    void hideLoading();

    void getPayInfoSuccess(String orderNo, String uuid, String timestamp);

    void getPayInfoFail(String msg);

    void payStatusSuccess(MallOrderStatusBean status);

    void payStatusFail(String msg);

    void checkError(String code, String msg);

}
