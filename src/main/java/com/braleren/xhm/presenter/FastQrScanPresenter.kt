/*
 * Only attaches the QR-scan view in init; it sends no requests of its own.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.views.fastpay.IFastQrScanView

class FastQrScanPresenter(view: IFastQrScanView) : BaseIPresenter<IFastQrScanView>() {

    init {
        attachView(view)
    }

}
