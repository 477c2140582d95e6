/*
 * Screen callbacks for a phone change: the verification message response, the phone edit response,
 * a failure message, and loading-state changes.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.PersonInfoEditRes;
import com.braleren.xhm.bean.SendMsgRes;

public interface IChangePhoneView {
    void getVerificationCallbacks(SendMsgRes sendMsgRes);
    void editPhoneCallbacks(PersonInfoEditRes personInfoEditRes);
    void getDataFail(String errorMsg);
    void showLoading();
    void hideLoading();
}
