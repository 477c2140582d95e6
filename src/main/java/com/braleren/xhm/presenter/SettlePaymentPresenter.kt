package com.braleren.xhm.presenter

import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.views.data.ISettlePaymentView

/**
 * Attaches the given view at construction and adds no requests beyond what the base presenter
 * provides.
 */
class SettlePaymentPresenter(view: ISettlePaymentView) : BaseIPresenter<ISettlePaymentView>() {

    init {
        attachView(view)
    }

}
