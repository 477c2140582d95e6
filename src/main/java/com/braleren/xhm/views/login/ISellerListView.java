/*
 * Callbacks through which a presenter delivers a seller list, failure text and loading state to a
 * screen.
 */
package com.braleren.xhm.views.login;

import com.braleren.xhm.bean.SellerListRes;

public interface ISellerListView {
    void getSellerListCallbacks(SellerListRes res);
    void getDataFail(String error);
    void showLoading();
    void hideLoading();
}
