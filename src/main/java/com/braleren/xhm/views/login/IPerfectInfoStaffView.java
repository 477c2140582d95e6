/*
 * Callbacks for a staff profile-completion screen: a presenter reports the user info, a profession
 * list and the registration result, and drives loading state and failure text.
 */
package com.braleren.xhm.views.login;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.ProfessionListRes;
import com.braleren.xhm.bean.UserInfoRes;

public interface IPerfectInfoStaffView {
    void getUserInfoCallback(UserInfoRes res);
    void getProfessionListCallbacks(ProfessionListRes res);
    void registerCallbacks(BaseRes res);

    void showLoading();
    void hideLoading();
    void getDataFail(String error);
}
