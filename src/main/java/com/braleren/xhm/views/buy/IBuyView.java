/*
 * Callbacks the buy-list presenter drives: a page of results with its total page count, a failure
 * for a given page, loading toggles and error codes with messages.
 */
package com.braleren.xhm.views.buy;

import com.braleren.xhm.bean.BuyInfoBean;

import java.util.List;

public interface IBuyView {
    void getDataSuccess(List<BuyInfoBean> beans, int currentPage, int totallpage);

    void getDataFail(int currentPage, String msg);

    void showLoading();

    void hideLoading();

    void checkError(String code, String msg);

}
