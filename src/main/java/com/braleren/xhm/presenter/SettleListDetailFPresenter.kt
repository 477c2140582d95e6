/*
 * Loads the detail of one settlement payment list. getData shows loading, passes the parameters
 * through HttpUtil.generateEncrypt to getSettlePaymentDetail, and hands the
 * SettlePaymentListDetailRes to getDataCallback. Failures report their message and hide loading,
 * while after a success loading is cleared only by onCompleted.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.SettlePaymentListDetailRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.data.ISettleListDetailFView

class SettleListDetailFPresenter(view: ISettleListDetailFView): BaseIPresenter<ISettleListDetailFView>() {

    init {
        this.attachView(view)
    }

    fun getData(params: Map<String, String>){
        mvpView.showLoading()
        addSubscription(iApiStores.getSettlePaymentDetail(HttpUtil.generateEncrypt(params)),
                SubscriberCallBack(object : IApiCallback<SettlePaymentListDetailRes>{
                    override fun onSuccess(model: SettlePaymentListDetailRes) {
                        mvpView.getDataCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        // The error code is ignored, so the view only ever sees the message.
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }
                }))
    }

}
