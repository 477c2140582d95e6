/*
 * Every payment route reports through its own callback, so the implementer knows which request a
 * result belongs to even when several methods share one model type.
 */
package com.braleren.xhm.views.fastpay

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.FpayConfirmOrderRes
import com.braleren.xhm.bean.FpayCouponPayRes
import com.braleren.xhm.bean.FpayDzczkPayRes
import com.braleren.xhm.bean.FpayHxkPayRes
import com.braleren.xhm.bean.FpayPayByPointRes
import com.braleren.xhm.bean.FpayPayRes
import com.braleren.xhm.bean.FpayPreShareRes
import com.braleren.xhm.bean.FpayReceiptRes
import com.braleren.xhm.bean.FpayStatusRes

/**
 * 确认订单
 */
interface IFastOrderConfirmView : BaseView {
    /**
     * Callers that omit cancelable get false, and Kotlin does not let overriding implementations
     * declare a different default.
     */
    fun showLoading(msg: String, cancelable: Boolean = false)
    fun getConfirmOrderInfoCallback(model: FpayConfirmOrderRes)
    fun getFpayTypeCallback(model: BaseBeanRes<List<String>>)
    fun getReceiptCallback(model: FpayReceiptRes)
    fun getSharePayPreviewListCallback(model: FpayPreShareRes)
    /**
     * copyFpayOrderCallback, createFpayOrderCallback and fpayCallback all take FpayPayRes, so only
     * the method called tells their results apart.
     */
    fun copyFpayOrderCallback(model: FpayPayRes)
    fun fastPayWithHxkCallback(model: FpayHxkPayRes)
    /**
     * This method and fastPayWithCouponCallback both receive FpayCouponPayRes, so the two must
     * stay separate methods.
     */
    fun fastPayWithElecCouponCallback(model: FpayCouponPayRes)
    fun fastPayWithDzczkCallback(model: FpayDzczkPayRes)
    fun fastPayWithCouponCallback(model: FpayCouponPayRes)
    fun queryPayStatusCallback(model: FpayStatusRes)
    fun fastPayWithPayQrCodeCallback(model: BaseBeanRes<String>)
    /**
     * A failure arrives as a bare message string rather than a result model.
     */
    fun payFailed(msg: String)
    fun cancelOrderCallback(model: BaseBeanRes<Any>)
    fun fastPayWithPointCallback(model: FpayPayByPointRes)
    fun createFpayOrderCallback(model: FpayPayRes)
    fun fpayCallback(model: FpayPayRes)
}
