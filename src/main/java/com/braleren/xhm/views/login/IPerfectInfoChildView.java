/*
 * Callbacks a profile-completion screen implements so a presenter can deliver logout,
 * registration, user, auth and supplier results, plus loading state and failure text. Each result
 * arrives through its own method, so one presenter can run several requests against one screen.
 */
package com.braleren.xhm.views.login;

import com.braleren.xhm.bean.AuthInfoRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.RegisterPassRes;
import com.braleren.xhm.bean.SupplierRes;
import com.braleren.xhm.bean.UserInfoRes;

public interface IPerfectInfoChildView {
    void logout(BaseRes baseRes);
    void registerCallbacks(RegisterPassRes res);
    void getUserInfoCallback(UserInfoRes res);
    void getAuthInfoCallback(AuthInfoRes res);
    void getSupplierInfoCallbacks(SupplierRes res);

    void showLoading();
    void hideLoading();
    void getDataFail(String error);
}
