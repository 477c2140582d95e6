/*
 * Attaches the given view at construction and defines no requests of its own.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.views.data.ISettlePayRecordDetailView

class SettlePayRecordDetailPresenter(view: ISettlePayRecordDetailView) : BaseIPresenter<ISettlePayRecordDetailView>() {

    init {
        attachView(view)
    }
}
