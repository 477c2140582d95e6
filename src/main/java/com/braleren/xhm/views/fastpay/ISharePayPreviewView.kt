/*
 * Successes arrive as typed models, while failures come as plain values: a code plus a message for
 * sharing, and a message alone for image upload.
 */
package com.braleren.xhm.views.fastpay

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.FpayPreShareRes
import com.braleren.xhm.bean.FpayShareGoodsSubmitRes
import com.braleren.xhm.bean.FpayShareRes

/**
 * Its showLoading has the same false default for cancelable, and overrides cannot change it.
 */
interface ISharePayPreviewView : BaseView {
    /**
     * 显示加载
     */
    fun showLoading(msg: String, cancelable: Boolean = false)

    fun getSharePayPreviewListCallback(model: FpayPreShareRes)
    fun submitGoodsInfoCallback(model: FpayShareGoodsSubmitRes)

    /**
     * share
     */
    fun shareCallback(model: FpayShareRes)
    // 分享失败
    fun failedToShareCallback(code: Int, msg: String)
    // 图片上传失败
    fun uploadImageFailed(msg: String)
}
