/*
 * Declares one callback that delivers a MarketingOrderDetailRes to the view.
 */
package com.braleren.xhm.views.marketing

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.MarketingOrderDetailRes

/**
 * 营销短信购买详情
 */
interface IMarketingOrderDetailView:BaseView {
    fun getMarketingOrderDetailCallbacks(model: MarketingOrderDetailRes)
}
