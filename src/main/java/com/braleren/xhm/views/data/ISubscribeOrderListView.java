/*
 * Callback for a screen that receives the subscription order list; any further view behaviour
 * comes from BaseView.
 */
package com.braleren.xhm.views.data;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.SubscribeOrderListRes;

public interface ISubscribeOrderListView extends BaseView {

    /**
     * 订阅列表
     * @param subscribeOrderListRes
     */
    void getSubscribeOrderListCallback(SubscribeOrderListRes subscribeOrderListRes);

}
