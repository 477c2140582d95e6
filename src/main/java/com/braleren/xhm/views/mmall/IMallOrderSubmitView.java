/*
 * Order-submission callbacks: orderSubmitSuccess delivers a MallOrderInfoBean, and the pay-info
 * and pay-status methods repeat IMallOrderPayView's signatures exactly, so a submit screen also
 * receives payment results.
 */
package com.braleren.xhm.views.mmall;

import com.braleren.xhm.bean.MallOrderInfoBean;
import com.braleren.xhm.bean.MallOrderStatusBean;

public interface IMallOrderSubmitView {

    void showLoading();

    void hideLoading();

    void orderSubmitSuccess(MallOrderInfoBean orderBean);

    void orderSubmitFail(String msg);

    void getPayInfoSuccess(String orderNo, String uuid, String timestamp);

    void getPayInfoFail(String msg);

    void payStatusSuccess(MallOrderStatusBean status);

    void payStatusFail(String msg);

    void checkError(String code, String msg);
}
