/*
 * Attaches its order view on construction and defines no requests of its own.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.views.fastpay.IFpayOrderView

/**
 * 快销宝订单Presenter
 */
class FpayOrderPresenter(view: IFpayOrderView) : BaseIPresenter<IFpayOrderView>() {
    init {
        attachView(view)
    }
}
