/*
 * Contract for a service comment screen: loading, failure message, and the loaded comment
 * response.
 */
package com.braleren.xhm.views.xhm;

import com.braleren.xhm.bean.ServiceCommentRes;

public interface IServiceCommentView {
    void showLoading();
    void hideLoading();
    void getDataFail(String msg);
    void getServiceCommentCallbacks(ServiceCommentRes serviceCommentRes);
}
