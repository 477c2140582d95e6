/*
 * Only attaches the brand view in init; it sends no requests of its own.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.views.data.IDefaultBrandView

class DefaultBrandPresenter(view: IDefaultBrandView) : BaseIPresenter<IDefaultBrandView>() {

    init {
        attachView(view)
    }

}
