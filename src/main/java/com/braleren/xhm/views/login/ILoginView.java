/*
 * Callbacks a login screen implements to receive the login result, the verification-code send
 * result, loading state and failure text.
 */
package com.braleren.xhm.views.login;

import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.SendMsgRes;

public interface ILoginView {
    void loginSuccess(LoginRes res);
    void getVerificationCallbacks(SendMsgRes res);

    void showLoading();
    void hideLoading();
    void getDataFail(String error);
}
