package com.braleren.xhm.views.xhm

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.FpayReceiptInfoRes

/**
 * 支付收款信息操作视图
 *
 */
interface IFpayReceiptOperateView : BaseView {


    /**
     * 获取支付订单信息的回调
     */
    fun getReceiptInfoCallback(model: FpayReceiptInfoRes)

    /**
     * 支付信息操作结果的回调
     */
    fun operateCallback(model: BaseBeanRes<List<Any>>)

}
