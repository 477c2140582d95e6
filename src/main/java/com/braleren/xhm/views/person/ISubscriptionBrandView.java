/*
 * Brand subscription callbacks: the loaded subscription brands, the save result, a failure
 * message, and loading-state changes.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.SubscribeBrandRes;

public interface ISubscriptionBrandView {
    void getBrandCallbacks(SubscribeBrandRes subscribeBrandRes);
    void saveBrandCallbacks(BaseRes baseRes);
    void getDataFail(String errorMsg);
    void showLoading();
    void hideLoading();
}
