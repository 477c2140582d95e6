/*
 * Callbacks for a floor detail screen: loading toggles, a failure message, the floor detail, and a
 * subscribe result.
 */
package com.braleren.xhm.views.data;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.FloorDetailRes;

public interface IFloorDetailView {

    void showLoading();

    void hideLoading();

    void getDataFail(String msg);

    void getFloorDetailCallbacks(FloorDetailRes floorDetailRes);

    void subscribeBrandCallbacks(BaseRes baseRes);


}
