/*
 * Screen callbacks for marking a message read, a failure message, and loading-state changes.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.BaseRes;

public interface IMyNewsDetailView {
    void setMsgRead(BaseRes baseRes);
    void getDataFail(String errorMsg);
    void showLoading();
    void hideLoading();
}
