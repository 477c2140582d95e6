/*
 * Uses the same showLoading, shareCallback and failedToShareCallback signatures as
 * ISharePayPreviewView.
 */
package com.braleren.xhm.views.fastpay

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.FpayShareRes

interface ISharePayShareView : BaseView {
    fun showLoading(msg: String, cancelable: Boolean = false)
    fun shareCallback(model: FpayShareRes)
    fun failedToShareCallback(code: Int, msg: String)
}
