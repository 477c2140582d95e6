/*
 * Callbacks for a period flow screen: loading toggles, a failure message, and flow data in either
 * of two response formats.
 */
package com.braleren.xhm.views.data;

import com.braleren.xhm.bean.PeriodFlowRes;
import com.braleren.xhm.bean.V3PeriodFlowRes;

public interface IPeriodFlowView {

    void showLoading();

    void hideLoading();

    void getDataFail(String msg);

    void getPeriodFlowListCallbacks(PeriodFlowRes periodFlowRes);

    void getV3PeriodFlowListCallbacks(V3PeriodFlowRes periodFlowRes);
}
