/*
 * Callbacks for a goods sales detail screen: loading toggles, a failure message, and the loaded
 * detail.
 */
package com.braleren.xhm.views.data;

import com.braleren.xhm.bean.GoodsSalesDetailRes;

public interface IGoodsSalesDetailView {

    void showLoading();

    void hideLoading();

    void getDataFail(String msg);

    void getSalesDetailCallbacks(GoodsSalesDetailRes goodsSalesDetailRes);

}
