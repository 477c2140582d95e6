/*
 * Callbacks for a payment screen. Three methods receive PayDataRes replies: general pay data, an
 * Alipay string and WeChat pay data. A fourth receives a Boolean payment status reply.
 */
package com.braleren.xhm.views.data

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.PayDataRes

interface ITransparentPayView : BaseView {
    fun getPayDataCallback(model: PayDataRes)
    fun getAlipayStrCallbacks(model: PayDataRes)
    fun getWxpayDataCallbacks(model: PayDataRes)
    fun getPayStatusCallbacks(model: BaseBeanRes<Boolean>)

}
