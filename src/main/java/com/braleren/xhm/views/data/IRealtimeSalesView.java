/*
 * Callbacks for a real-time sales screen: loading toggles, a failure message, and the sales data.
 */
package com.braleren.xhm.views.data;

import com.braleren.xhm.bean.RealtimeSalesRes;

public interface IRealtimeSalesView {

    void showLoading();

    void hideLoading();

    void getDataFail(String msg);

    void getRealtimeSalesCallbacks(RealtimeSalesRes realtimeSalesRes);

}
