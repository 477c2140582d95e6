/*
 * Declares loading toggles, failure messages and two detail results, one for a service order and
 * one for a task order.
 */
package com.braleren.xhm.views.order;

import com.braleren.xhm.bean.ServiceOrderDetailRes;
import com.braleren.xhm.bean.TaskOrderDetailRes;

/**
 * 类说明：服务单详情
 */

public interface IServiceOrderDetailView {

    void showLoading();
    void hideLoading();

    void getServiceOrderDetailCallbacks(ServiceOrderDetailRes orderDetailRes);
    void getTaskOrderDetailCallbacks(TaskOrderDetailRes orderDetailRes);

    void getDataFail(String message);
}
