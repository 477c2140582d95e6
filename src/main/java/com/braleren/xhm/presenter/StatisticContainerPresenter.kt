/*
 * Attaches the given view at construction and adds nothing beyond the base presenter.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.views.fastpay.IStatisticContainerView

class StatisticContainerPresenter(view: IStatisticContainerView) : BaseIPresenter<IStatisticContainerView>() {
    init {
        attachView(view)
    }
}
