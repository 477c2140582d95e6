package com.braleren.xhm.views.fastpay

import com.braleren.xhm.BaseView

/**
 * 查货
 */
interface IFastQrScanView : BaseView {
}
