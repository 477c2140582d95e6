/*
 * Profile screen callbacks: user info arrives as a LoginRes, while avatar and profile edits report
 * through their own response types; failure and loading hooks are shared.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.AvatarEditRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.PersonInfoEditRes;

public interface IPersonInfoView {
    void getUserInfoCallbacks(LoginRes loginRes);
    void editAvatarCallbacks(AvatarEditRes avatarEditRes);
    void editPersonInfoCallbacks(PersonInfoEditRes personInfoEditRes);
    void getDataFail(String errorMsg);
    void showLoading();
    void hideLoading();
}
