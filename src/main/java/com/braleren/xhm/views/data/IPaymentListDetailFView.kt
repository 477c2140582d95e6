/*
 * Adds to BaseView one callback that receives a payment list detail reply.
 */
package com.braleren.xhm.views.data

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.SettlePaymentListDetailRes

interface IPaymentListDetailFView : BaseView {
    fun getDataCallback(model: SettlePaymentListDetailRes)
}
