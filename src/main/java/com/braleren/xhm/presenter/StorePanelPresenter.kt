/*
 * Presenter that only attaches the given IStorePanelView on construction and defines no requests.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.views.xhm.IStorePanelView

class StorePanelPresenter(view: IStorePanelView) : BaseIPresenter<IStorePanelView>() {

    init {
        attachView(view)
    }

}
