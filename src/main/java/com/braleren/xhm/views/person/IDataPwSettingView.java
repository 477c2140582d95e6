/*
 * Screen callbacks for setting a password: the verification message response, the set-password
 * result, failure messages and loading-state changes.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.SendMsgRes;

public interface IDataPwSettingView {
    void getVerificationCallbacks(SendMsgRes sendMsgRes);
    void setPwCallbacks(BaseRes baseRes);
    void getDataFail(String errorMsg);
    void showLoading();
    void hideLoading();
}
