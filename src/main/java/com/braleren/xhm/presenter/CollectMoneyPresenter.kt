/*
 * Attaches an ICollectMoneyView to a presenter at construction and defines no requests.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.views.data.ICollectMoneyView

class CollectMoneyPresenter(view: ICollectMoneyView) : BaseIPresenter<ICollectMoneyView>() {

    init {
        attachView(view)
    }

}
