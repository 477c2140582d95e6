/*
 * Attaches an IBusinessSettleMatchView to a presenter that has no request methods of its own.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.views.data.IBusinessSettleMatchView

class BusinessSettleMatchPresenter(view:IBusinessSettleMatchView):BaseIPresenter<IBusinessSettleMatchView>(){
    init {
        attachView(view)
    }
}
