/*
 * Queries how many SMS messages remain, for an IMarketingView. getRemainsSMsCount passes the
 * params through HttpUtil.generateEncrypt, subscribes to iApiStores.getRemainsSMsCount and hands
 * the SmsRemainsRes to getRemainsSMsCountCallback. Failures go to getDataFail.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.SmsRemainsRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.marketing.IMarketingView

class MarketingPresenter(view: IMarketingView) : BaseIPresenter<IMarketingView>() {
    init {
        attachView(view)
    }

    /**
     * This request starts without a showLoading call, yet hideLoading is still called on failure
     * and on completion.
     */
    fun getRemainsSMsCount(params: Map<String, String>) {
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.getRemainsSMsCount(map),
                SubscriberCallBack(object : IApiCallback<SmsRemainsRes> {
                    override fun onSuccess(model: SmsRemainsRes) {
                        mvpView.getRemainsSMsCountCallback(model)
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
