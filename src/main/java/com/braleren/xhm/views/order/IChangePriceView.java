/*
 * Callback contract for a price change view: the change result, a failure message, and showing and
 * hiding loading.
 */
package com.braleren.xhm.views.order;

import com.braleren.xhm.bean.BaseRes;

public interface IChangePriceView {

    void changepriceCallbacks(BaseRes res);

    void getDataFail(String msg);

    void showLoading();

    void hideLoading();

}
