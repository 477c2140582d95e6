/*
 * Settings screen callbacks for reading and updating a device token, logging out, logging off, and
 * shared failure and loading hooks.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.DeviceTokenRes;

public interface ISettingView {
    void getDeviceTokenCallbacks(DeviceTokenRes deviceTokenRes);
    void updateDeviceTokenCallbacks(BaseRes baseRes);
    void logout(BaseRes baseRes);
    void getDataFail(String errorMsg);
    void showLoading();
    void hideLoading();

    void logoffSuccess(BaseRes baseRes);
}
