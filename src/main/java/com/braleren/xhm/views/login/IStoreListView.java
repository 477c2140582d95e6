/*
 * Callbacks through which a presenter delivers the group list, failure text and loading state.
 */
package com.braleren.xhm.views.login;

import com.braleren.xhm.bean.StoreListRes;

public interface IStoreListView {

    void getAllGroupCallbacks(StoreListRes res);
    void getDataFail(String error);
    void showLoading();
    void hideLoading();
}
