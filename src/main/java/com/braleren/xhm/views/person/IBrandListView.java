/*
 * Screen callbacks delivering a brand list response, a failure message, and loading-state changes.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.BrandListRes;

public interface IBrandListView {
    void getBrandListCallbacks(BrandListRes brandListRes);
    void getDataFail(String errorMsg);
    void showLoading();
    void hideLoading();
}
