/*
 * Callbacks for a goods screen: loading toggles, a failure message, and the loaded running result.
 */
package com.braleren.xhm.views.data;

import com.braleren.xhm.bean.GoodsRunningRes;

public interface IGoodsRunningView {

    void showLoading();

    void hideLoading();

    void getDataFail(String msg);

    void getGoodsRunningCallbacks(GoodsRunningRes goodsRunningRes);


}
