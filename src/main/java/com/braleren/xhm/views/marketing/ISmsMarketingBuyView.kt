/*
 * Declares callbacks for the SMS bundle list and for the result of creating an order.
 */
package com.braleren.xhm.views.marketing

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.SmsAddOrderRes
import com.braleren.xhm.bean.SmsBundleListRes

/**
 * 营销短信购买
 */
interface ISmsMarketingBuyView:BaseView {
    fun getSmsBundleListCallback(model: SmsBundleListRes)
    fun createOrderCallback(model: SmsAddOrderRes)
}
