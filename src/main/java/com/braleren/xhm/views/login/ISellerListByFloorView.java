/*
 * Callbacks through which a presenter delivers a seller list for a floor, failure text and loading
 * state.
 */
package com.braleren.xhm.views.login;

import com.braleren.xhm.bean.SellerListRes;

public interface ISellerListByFloorView {
    void getSellerListCallbacks(SellerListRes res);
    void getDataFail(String error);
    void showLoading();
    void hideLoading();
}
