/*
 * Callbacks for a period sales screen: loading toggles, a failure message, and the sales list.
 */
package com.braleren.xhm.views.data;

import com.braleren.xhm.bean.PeriodSalesRes;

public interface IPeriodSalesView {

    void showLoading();

    void hideLoading();

    void getDataFail(String msg);

    void getPeriodSalesListCallbacks(PeriodSalesRes periodSalesRes);

}
