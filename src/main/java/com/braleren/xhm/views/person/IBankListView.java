/*
 * Screen callbacks for a bank list: loading it, setting a default entry and deleting one, each
 * delivering its response object, plus failure and loading hooks.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.BankListRes;
import com.braleren.xhm.bean.BaseRes;

public interface IBankListView {
    void getBankListCallbacks(BankListRes bankListRes);
    void setDefCallbacks(BaseRes baseRes);
    void delBankCallbacks(BaseRes baseRes);
    void getDataFail(String errorMsg);
    void showLoading();
    void hideLoading();

}
