/*
 * Declares what a goods-order comment screen must handle: showing and hiding loading, the servicer
 * info result, the tasker info result, the result of commenting, and failure messages.
 */
package com.braleren.xhm.views.order;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.ServicerInfoRes;
import com.braleren.xhm.bean.TaskerInfoRes;

/**
 * 类说明：我的订单Activity接口
 */

public interface IGoodsOrderCommentView{
    void hideLoading();
    void showLoading();

    void getServicerInfoCallbacks(ServicerInfoRes servicerInfoRes);
    void getTaskerInfoCallbacks(TaskerInfoRes taskerInfoRes);
    void commentCallbacks(BaseRes baseRes);

    void getDataFail(String message);
}
