/*
 * Callbacks a screen implements to toggle loading, show a failure message, and receive a staff
 * brand list.
 */
package com.braleren.xhm.views.data;

import com.braleren.xhm.bean.RealTimeCategoryBrandStaffRes;

public interface ICategoryBrandListStaffView {

    void showLoading();

    void hideLoading();

    void getDataFail(String msg);

    void getBrandListCallbacks(RealTimeCategoryBrandStaffRes brandSubscribeStaffRes);



}
