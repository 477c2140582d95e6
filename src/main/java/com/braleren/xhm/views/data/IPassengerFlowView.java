/*
 * Callbacks for a passenger flow screen: loading toggles, a failure message, and the flow list.
 */
package com.braleren.xhm.views.data;

import com.braleren.xhm.bean.RealPassengerFlowRes;

public interface IPassengerFlowView {

    void showLoading();

    void hideLoading();

    void getDataFail(String msg);

    void getPassengerFlowListCallbacks(RealPassengerFlowRes passengerFlowRes);
}
