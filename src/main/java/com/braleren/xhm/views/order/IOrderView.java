/*
 * Declares only loading toggles and a failure-message callback, with no result callbacks.
 */
package com.braleren.xhm.views.order;

/**
 * 类说明：页面接口
 */

public interface IOrderView {

    void showLoading();
    void hideLoading();
    void getDataFail(String message);
}
