package com.braleren.xhm.views.data;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.PayDataRes;
import com.braleren.xhm.bean.SubscribeOrderDetailRes;
import com.braleren.xhm.bean.SubscribeOrderRes;
import com.braleren.xhm.bean.SubscribeServiceRes;

/**
 * 数据订阅接口
 */

public interface IDataSubscribeView extends BaseView {

    /**
     * 获取订阅服务列表
     * @param subscribeServiceRes
     */
    void getSubscribeServicesCallback(SubscribeServiceRes subscribeServiceRes);

    /**
     * 提交订单
     * @param subscribeOrderRes
     */
    void submitSubscribeOrderCallback(SubscribeOrderRes subscribeOrderRes);

    /**
     * 支付
     * @param payDataRes
     */
    void toPayCallback(PayDataRes payDataRes);

    /**
     * 微信支付数据
     * @param payDataRes
     */
    void getWxpayDataCallbacks(PayDataRes payDataRes);

    /**
     * 支付宝支付字符串
     * @param payDataRes
     */
    void getAlipayStrCallbacks(PayDataRes payDataRes);

    /**
     * 订阅状态查询
     * @param subscribeOrderDetailRes
     */
    void getPayStatusCallbacks(SubscribeOrderDetailRes subscribeOrderDetailRes);

}
