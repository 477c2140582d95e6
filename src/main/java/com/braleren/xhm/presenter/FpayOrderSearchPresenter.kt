/*
 * Runs a fast-pay order search: it shows loading, encrypts the parameters and fetches the order
 * list. It sends the result to getFpayOrderListCallback or the message to getDataFail, and hides
 * loading on completion or failure.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.FpayOrderListRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.fastpay.IFpayOrderSearchView

class FpayOrderSearchPresenter(view: IFpayOrderSearchView) : BaseIPresenter<IFpayOrderSearchView>() {
    init {
        attachView(view)
    }

    fun search(params: Map<String, String>) {
        mvpView?.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(fpayService.getOrderList(map), SubscriberCallBack(object : IApiCallback<FpayOrderListRes> {
            override fun onSuccess(model: FpayOrderListRes?) {
                // The !! throws if a null model arrives, and msg!! likewise on a null failure
                // message.
                mvpView?.getFpayOrderListCallback(model!!)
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
