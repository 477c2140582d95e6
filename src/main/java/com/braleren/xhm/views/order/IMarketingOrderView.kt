/*
 * Callback contract, on top of BaseView, for a screen that receives marketing order list
 * responses, one page per call.
 */
package com.braleren.xhm.views.order

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.MarketingOrderListRes

/**
 * @fileName IMarketingOrderView
 * @packageName com.braleren.xhm.views.order
 */
interface IMarketingOrderView : BaseView{

    fun getOrderListCallbacks(model: MarketingOrderListRes)

}
