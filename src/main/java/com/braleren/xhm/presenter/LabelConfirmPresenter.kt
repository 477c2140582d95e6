/*
 * Binds a BaseView to the base presenter and adds no requests.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.BaseView
import com.braleren.xhm.mvp.BaseIPresenter

class LabelConfirmPresenter : BaseIPresenter<BaseView> {

    constructor(view: BaseView) : super() {
        attachView(view)
    }

}
