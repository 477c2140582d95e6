/*
 * Attaches an IBrandView to a presenter that makes no requests of its own.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.views.data.IBrandView

class BrandPresenter(view:IBrandView):BaseIPresenter<IBrandView>(){
    init {
        attachView(view)
    }
}
