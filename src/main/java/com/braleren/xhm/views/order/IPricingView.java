/*
 * Implemented by PricingActivity; delivers the fetched task-order detail and the outcome of
 * submitting a price.
 */
package com.braleren.xhm.views.order;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.TaskOrderDetailRes;

/**
 * 类说明：定价页面接口
 */

public interface IPricingView extends BaseView{
    void getTaskOrderDetailCallbacks(TaskOrderDetailRes orderDetailRes);
    void pricingCallbacks(BaseRes orderDetailRes);
}
