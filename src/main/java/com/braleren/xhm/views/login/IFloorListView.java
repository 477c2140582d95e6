/*
 * Callbacks through which a presenter hands a floor list, failure text and loading state to a
 * screen.
 */
package com.braleren.xhm.views.login;

import com.braleren.xhm.bean.FloorListRes;

public interface IFloorListView {
    void getFloorListCallbacks(FloorListRes res);
    void getDataFail(String error);
    void showLoading();
    void hideLoading();
}
