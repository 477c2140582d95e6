/*
 * Screen callbacks for an add-bank request's result, its failure message, and loading-state
 * changes.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.BaseRes;

public interface IAddBankView {
    void addBankCallbacks(BaseRes baseRes);
    void getDataFail(String errorMsg);
    void showLoading();
    void hideLoading();
}
