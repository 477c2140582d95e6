/*
 * Contract for a service detail screen: receives the detail response plus separate results for
 * collecting and cancelling collection of the service.
 */
package com.braleren.xhm.views.xhm;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.XhmServiceDetailRes;

public interface IServiceDetailView {
    void showLoading();
    void hideLoading();
    void getDataFail(String msg);
    void getServiceDetailCallbacks(XhmServiceDetailRes xhmServiceDetailRes);
    void collectService(BaseRes baseRes);
    void cancelCollectService(BaseRes baseRes);
}
