/*
 * Only attaches an IPersonRefundView; it defines no request methods of its own.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.views.fastpay.IPersonRefundView

class PersonRefundPresenter(view: IPersonRefundView) : BaseIPresenter<IPersonRefundView>() {
    init {
        attachView(view)
    }
}
