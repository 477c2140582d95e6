/*
 * Callbacks a password-reset screen implements so a presenter can deliver reset and
 * verification-code results, loading state and failure text.
 */
package com.braleren.xhm.views.login;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.SendMsgRes;

public interface IFindPwView {
    void setNewPwCallbacks(BaseRes res);
    void getVerificationCallbacks(SendMsgRes res);

    void showLoading();
    void hideLoading();
    void getDataFail(String error);
}
