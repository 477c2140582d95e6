/*
 * Each request type has its own method, and the last three share BaseBeanRes<Any>, so only the
 * method called distinguishes their results.
 */
package com.braleren.xhm.views.fastpay

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BarcodeBean
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.FpayRefundPhoneRes
import com.braleren.xhm.bean.MyRefundOrderRes

/**
 * fpay拒绝售后详情
 */
interface IFpayRefundFView : BaseView {
    /**
     * Unlike the IFastManualInputView version, this one receives no extra string map.
     */
    fun getCodeListCallback(model: BaseBeanRes<List<BarcodeBean>>)
    fun getRefundPhoneCallback(model: FpayRefundPhoneRes)
    fun getRefundOrderListCallback(model: MyRefundOrderRes)
    fun refundByCashCallback(model: BaseBeanRes<Any>)
    fun cancelMyRefundOrderCallback(model: BaseBeanRes<Any>)
    fun approveRefundOrderCallback(model: BaseBeanRes<Any>)
}
