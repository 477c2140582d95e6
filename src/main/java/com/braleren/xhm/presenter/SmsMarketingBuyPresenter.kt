/*
 * Lists purchasable SMS packages and creates an order for one, for the SMS purchase view. Each
 * method shows loading, encrypts its parameters with HttpUtil.generateEncrypt, calls iApiStores
 * and registers the call via addSubscription. The SubscriberCallBack forwards the parsed response
 * to a dedicated view callback. Failures from either request go to the shared getDataFail with
 * only the message, and loading is hidden on both failure and completion.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.SmsAddOrderRes
import com.braleren.xhm.bean.SmsBundleListRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.marketing.ISmsMarketingBuyView

class SmsMarketingBuyPresenter(view: ISmsMarketingBuyView) : BaseIPresenter<ISmsMarketingBuyView>() {
    init {
        attachView(view)
    }

    fun getSmsBundleList(params: Map<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.getSmsPackages(map)
                , SubscriberCallBack(object : IApiCallback<SmsBundleListRes> {
            override fun onSuccess(model: SmsBundleListRes) {
                mvpView.getSmsBundleListCallback(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }
        }))
    }

    /**
     * Encrypts whatever map is passed in on each call, so the caller must build the order
     * parameters. Nothing from getSmsBundleList is kept here.
     */
    fun createOrder(params: Map<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.createSmsOrder(map)
                , SubscriberCallBack(object : IApiCallback<SmsAddOrderRes> {
            override fun onSuccess(model: SmsAddOrderRes) {
                mvpView.createOrderCallback(model)
            }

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
