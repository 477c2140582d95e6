/*
 * Callbacks through which a presenter delivers protocol text, loading state and failure text to a
 * screen.
 */
package com.braleren.xhm.views.login;

import com.braleren.xhm.bean.UserProtocolRes;

public interface IUserProtocolView {
    void getProtocolCallbacks(UserProtocolRes res);

    void showLoading();
    void hideLoading();
    void getDataFail(String error);
}
