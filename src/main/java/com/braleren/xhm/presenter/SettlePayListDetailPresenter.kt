/*
 * Only attaches its settlement pay list detail view and adds no requests to BaseIPresenter.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.views.data.ISettlePayListDetailView

class SettlePayListDetailPresenter(view: ISettlePayListDetailView): BaseIPresenter<ISettlePayListDetailView>(){

    init {
        this.attachView(view)
    }
}
