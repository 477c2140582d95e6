/*
 * Adds to BaseView one callback that receives a settle list detail reply.
 */
package com.braleren.xhm.views.data

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.SettlePaymentListDetailRes

interface ISettleListDetailFView : BaseView {
    fun getDataCallback(model: SettlePaymentListDetailRes)
}
