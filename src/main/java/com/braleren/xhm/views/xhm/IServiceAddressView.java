/*
 * Minimal contract: show and hide loading, and report a failure message.
 */
package com.braleren.xhm.views.xhm;

public interface IServiceAddressView {
    void showLoading();
    void hideLoading();
    void getDataFail(String msg);
}
