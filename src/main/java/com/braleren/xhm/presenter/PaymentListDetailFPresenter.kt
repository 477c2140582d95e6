/*
 * Loads one settle-payment detail for an IPaymentListDetailFView. getData shows loading, passes
 * the params through HttpUtil.generateEncrypt, subscribes to iApiStores.getSettlePaymentDetail and
 * hands the SettlePaymentListDetailRes to getDataCallback. A failure reports its message through
 * getDataFail and hides loading, and completion also hides loading.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.SettlePaymentListDetailRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.data.IPaymentListDetailFView

class PaymentListDetailFPresenter(view: IPaymentListDetailFView): BaseIPresenter<IPaymentListDetailFView>() {
    init {
        attachView(view)
    }

    fun getData(params: Map<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.getSettlePaymentDetail(map),
                SubscriberCallBack(object : IApiCallback<SettlePaymentListDetailRes>{
                    override fun onSuccess(model: SettlePaymentListDetailRes) {
                        mvpView.getDataCallback(model)
                    }

                    // The failure path hides loading itself instead of leaving that to
                    // onCompleted.
                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }
                }))
    }
}
