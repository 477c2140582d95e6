/*
 * Loads two fast-pay reports, an order summary and a sales ranking, each through its own encrypted
 * request. Both methods follow the same path: they show loading, subscribe via addSubscription and
 * pass the typed result to their own view callback. Failures go to getDataFail, and loading is
 * hidden on completion or failure. The two requests are independent, so calling both runs them in
 * parallel, and whichever ends first hides the shared indicator.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.FpayOrderSummaryRes
import com.braleren.xhm.bean.FpaySaleRankingSummaryRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.fastpay.IFpayOrderSummaryView

class FpayOrderSummaryPresenter(view: IFpayOrderSummaryView) : BaseIPresenter<IFpayOrderSummaryView>() {
    init {
        attachView(view)
    }

    fun getOrderSummary(params: Map<String, String>) {
        mvpView?.showLoading()
        addSubscription(fpayService.getOrderSummary(HttpUtil.generateEncrypt(params)), SubscriberCallBack(object : IApiCallback<FpayOrderSummaryRes> {
            override fun onSuccess(model: FpayOrderSummaryRes?) {
                // The !! throws if a null model arrives, and msg!! likewise for a null failure
                // message.
                mvpView?.getOrderSummaryCallback(model!!)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.getDataFail(msg!!)
                mvpView?.hideLoading()
            }

            override fun onCompleted() {
                mvpView?.hideLoading()
            }
        }))
    }

    /**
     * Same flow as getOrderSummary, but it calls getSaleRankingSummary and reports through
     * getSaleRankingCallback.
     */
    fun getSaleRanking(params: Map<String, String>) {
        mvpView?.showLoading()
        addSubscription(fpayService.getSaleRankingSummary(HttpUtil.generateEncrypt(params)), SubscriberCallBack(object : IApiCallback<FpaySaleRankingSummaryRes> {
            override fun onSuccess(model: FpaySaleRankingSummaryRes?) {
                mvpView?.getSaleRankingCallback(model!!)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.getDataFail(msg!!)
                mvpView?.hideLoading()
            }

            override fun onCompleted() {
                mvpView?.hideLoading()
            }
        }))
    }
}
