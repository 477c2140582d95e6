/*
 * Binds an IBusinessStatisticsView to a presenter at construction; it issues no requests of its
 * own.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.views.fastpay.IBusinessStatisticsView

class BusinessStatisticsPresenter(view: IBusinessStatisticsView) : BaseIPresenter<IBusinessStatisticsView>() {

    init {
        attachView(view)
    }

}
