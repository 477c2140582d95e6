/*
 * Floor subscription callbacks: the loaded floors, the save result, a failure message, and
 * loading-state changes.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.SubscribeFloorRes;

public interface ISubscriptionFloorView {
    void getFloorCallbacks(SubscribeFloorRes subscribeFloorRes);
    void saveFloorCallbacks(BaseRes baseRes);
    void getDataFail(String errorMsg);
    void showLoading();
    void hideLoading();
}
