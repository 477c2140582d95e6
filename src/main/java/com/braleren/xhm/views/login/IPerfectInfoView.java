/*
 * Callbacks for the main profile-completion screen, fed by a presenter with logout, registration,
 * user, auth, floor, supplier, sub-check and supplier-by-group results. Loading state and failure
 * text come through the three shared methods at the end.
 */
package com.braleren.xhm.views.login;

import com.braleren.xhm.bean.AuthInfoRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.CheckSubRes;
import com.braleren.xhm.bean.FloorListRes;
import com.braleren.xhm.bean.RegisterPassRes;
import com.braleren.xhm.bean.SupplierRes;
import com.braleren.xhm.bean.SuppliserByGroupRes;
import com.braleren.xhm.bean.UserInfoRes;

public interface IPerfectInfoView {
    void logout(BaseRes baseRes);
    void registerCallbacks(RegisterPassRes res);
    void getUserInfoCallback(UserInfoRes res);
    void getAuthInfoCallback(AuthInfoRes res);
    void getFloor(FloorListRes res);
    void getSupplier(SupplierRes res);
    void getSubData(CheckSubRes res);
    /**
     * Each lookup result has its own callback, so the screen can tell which request answered
     * without inspecting the payload type.
     */
    void getSupplierByGroup(SuppliserByGroupRes res);

    void showLoading();
    void hideLoading();
    void getDataFail(String error);
}
