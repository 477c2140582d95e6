/*
 * Contract the insufficient-stock screen implements so its presenter can report errors, toggle
 * loading, and deliver purchase and order-confirmation results.
 */
package com.braleren.xhm.views.mmall

import com.braleren.xhm.bean.MallConfirmOrderBean

interface IMallStockTipView{

    fun checkError(code: String, msg: String)

    fun showLoading()
    fun hideLoading()

    fun submitPurchaseSuccess(orderType: String, is_buy: Int)

    fun submitPurchaseFail()

    fun confirmOrderSuccess(confirmOrderBean: MallConfirmOrderBean, order_type: String)
    fun confirmOrderFail()

}
