/*
 * Fetches POS payment data for a view. getBarCode shows loading, passes the parameter map through
 * HttpUtil.generateEncrypt to getPosPayData, and hands the PosPayDataRes to getPosPayDataCallback.
 * Loading is cleared in onFailure and onCompleted but never in onSuccess.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.PosPayDataRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.data.IPosPayView

class PosPayPresenter(view: IPosPayView) : BaseIPresenter<IPosPayView>() {

    init {
        this.attachView(view)
    }

    fun getBarCode(params: Map<String, String>) {

        mvpView.showLoading()
        addSubscription(iApiStores.getPosPayData(HttpUtil.generateEncrypt(params)),
                SubscriberCallBack(object : IApiCallback<PosPayDataRes> {
                    override fun onSuccess(model: PosPayDataRes) {
                        mvpView.getPosPayDataCallback(model)
                    }

                    // Only the message reaches the view; the code is dropped, and loading is
                    // hidden here so an error also clears the indicator.
                    override fun onFailure(code: Int, msg: String?) {
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }
                }))
    }
}
