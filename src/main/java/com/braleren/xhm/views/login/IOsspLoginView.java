/*
 * Callbacks for a login screen that receives only the login result, loading state and failure
 * text.
 */
package com.braleren.xhm.views.login;

import com.braleren.xhm.bean.LoginRes;

public interface IOsspLoginView {
    void loginSuccess(LoginRes res);

    void showLoading();
    void hideLoading();
    void getDataFail(String error);

}
