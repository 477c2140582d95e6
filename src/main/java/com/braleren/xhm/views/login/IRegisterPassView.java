/*
 * Callbacks a registration screen implements: a presenter reports the login result, the
 * registration result and the verification-code send result, and drives loading state and failure
 * text.
 */
package com.braleren.xhm.views.login;

import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.RegisterPassRes;
import com.braleren.xhm.bean.SendMsgRes;

public interface IRegisterPassView {
    void loginSuccess(LoginRes res);
    void registerCallbacks(RegisterPassRes res);
    void getVerificationCallbacks(SendMsgRes res);

    void showLoading();
    void hideLoading();
    void getDataFail(String error);
}
