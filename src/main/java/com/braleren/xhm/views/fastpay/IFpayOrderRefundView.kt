/*
 * Two callbacks, one for the refund list and one for a submitted refund, each with its own model.
 */
package com.braleren.xhm.views.fastpay

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.FpayRefundListRes
import com.braleren.xhm.bean.FpayRefundRes

/**
 * fpay订单售后详情
 */
interface IFpayOrderRefundView : BaseView {
    fun getFpayRefundListCallback(model: FpayRefundListRes)
    fun submitRefundCallback(model: FpayRefundRes)
}
