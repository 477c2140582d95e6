/*
 * Order-return callbacks: loading toggles, success or failure with no data, and checkError.
 */
package com.braleren.xhm.views.mmall;

public interface IMallOrderBackView {

    void showLoading();

    void hideLoading();

    void backSuccess();
    void backFail();

    void checkError(String code, String msg);
}
