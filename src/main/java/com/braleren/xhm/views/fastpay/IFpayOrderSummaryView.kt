/*
 * Summary and sales ranking results arrive through separate callbacks with distinct models, so
 * either can be rendered alone.
 */
package com.braleren.xhm.views.fastpay

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.FpayOrderSummaryRes
import com.braleren.xhm.bean.FpaySaleRankingSummaryRes

interface IFpayOrderSummaryView : BaseView {
    fun getOrderSummaryCallback(model: FpayOrderSummaryRes)
    fun getSaleRankingCallback(model: FpaySaleRankingSummaryRes)
}
