/*
 * Contract for a service search screen: loading, failure message, and search results.
 */
package com.braleren.xhm.views.xhm;

import com.braleren.xhm.bean.ServiceSearchRes;

public interface IServiceSearchView {
    void showLoading();
    void hideLoading();
    void getDataFail(String msg);
    void searchCallbacks(ServiceSearchRes serviceSearchRes);
}
