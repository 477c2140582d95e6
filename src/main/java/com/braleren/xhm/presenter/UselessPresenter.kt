/*
 * Presenter with no requests of its own that only attaches the given IUselessView on construction.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.views.IUselessView

class UselessPresenter(view: IUselessView) : BaseIPresenter<IUselessView>() {

    init {
        attachView(view)
    }
}
