/*
 * View callbacks for showing or hiding loading and reporting failure messages.
 */
package com.braleren.xhm;

public interface BaseView {
    void showLoading();

    void getDataFail(String msg);

    void hideLoading();
}
