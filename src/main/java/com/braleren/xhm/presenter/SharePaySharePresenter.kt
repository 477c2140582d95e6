/*
 * Shares goods through fpayService for the share view. The caller's map is encrypted with
 * HttpUtil.generateEncrypt, the request is registered with addSubscription, and the
 * SubscriberCallBack hands the response to shareCallback. Loading is shown before the request and
 * hidden on failure or completion. Failures pass both code and message to failedToShareCallback.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.FpayShareRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.fastpay.ISharePayShareView

class SharePaySharePresenter(view: ISharePayShareView) : BaseIPresenter<ISharePayShareView>() {
    init {
        attachView(view)
    }

    fun share(map: HashMap<String, String>) {
        mvpView.showLoading("", false)
        val map1 = HttpUtil.generateEncrypt(map)
        addSubscription(fpayService.shareGoods(map1), SubscriberCallBack(object : IApiCallback<FpayShareRes> {
            override fun onSuccess(model: FpayShareRes) {
                mvpView.shareCallback(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.failedToShareCallback(code, msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }
        }))
    }
}
