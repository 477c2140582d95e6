/*
 * Screen callbacks for a feedback submission result, a failure message, and loading-state changes.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.BaseRes;

public interface IFeedbackView {
    void submitDataCallbacks(BaseRes baseRes);
    void getDataFail(String errorMsg);
    void showLoading();
    void hideLoading();
}
