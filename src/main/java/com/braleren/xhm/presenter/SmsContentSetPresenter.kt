/*
 * Sends a test SMS and submits an SMS marketing activity for the content-setup view. Both methods
 * follow one pattern: show loading, encrypt the parameters with HttpUtil.generateEncrypt, call
 * iApiStores, and register the call through addSubscription with a SubscriberCallBack. Both
 * responses are typed as BaseBeanRes<List<String>> and go to separate view callbacks. Failures of
 * either call share getDataFail, so the view receives only the message and not which call failed.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.marketing.ISmsContentSetView

class SmsContentSetPresenter(view: ISmsContentSetView) : BaseIPresenter<ISmsContentSetView>() {
    init {
        attachView(view)
    }

    fun sendTestSms(params: Map<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.sendTestSms(map)
                , SubscriberCallBack(object : IApiCallback<BaseBeanRes<List<String>>> {
            override fun onSuccess(model: BaseBeanRes<List<String>>) {
                mvpView.sendTestSmsCallback(model)
            }

            // Hides loading here as well as in onCompleted, so the indicator is also cleared on
            // the failure path.
            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }
        }))
    }

    fun submitActivity(params: Map<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.submitActivity(map)
                , SubscriberCallBack(object : IApiCallback<BaseBeanRes<List<String>>> {
            override fun onSuccess(model: BaseBeanRes<List<String>>) {
                mvpView.submitActivityCallback(model)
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
