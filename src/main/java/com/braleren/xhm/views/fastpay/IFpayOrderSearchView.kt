/*
 * Single-callback contract: the implementer receives an FpayOrderListRes and nothing else.
 */
package com.braleren.xhm.views.fastpay

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.FpayOrderListRes

interface IFpayOrderSearchView : BaseView {

    fun getFpayOrderListCallback(model: FpayOrderListRes)

}
