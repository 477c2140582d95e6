/*
 * Requests payment status and payment data for an order and relays the results to the attached
 * ITransparentPayView. Each method shows loading, encrypts its parameters through
 * HttpUtil.generateEncrypt, picks an iApiStores endpoint and registers the observable with
 * addSubscription inside a SubscriberCallBack. Successes reach typed view callbacks, and failures
 * reach getDataFail with the server message. orderType selects between the marketing and regular
 * endpoints.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.PayDataRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.data.ITransparentPayView

class TransparentPayPresenter(view: ITransparentPayView) : BaseIPresenter<ITransparentPayView>() {

    init {
        attachView(view)
    }

    /**
     * Asks whether an order has been paid and passes the BaseBeanRes<Boolean> response unchanged
     * to getPayStatusCallbacks for the view to read.
     */
    fun getPayStatus(params: HashMap<String, String>, orderType: Int) {
        mvpView.showLoading()
        // The HashMap is cast to Map to match generateEncrypt's parameter type, and only the
        // encrypted map, not the raw params, is sent to the endpoint.
        val map = HttpUtil.generateEncrypt(params as Map<String, String>)
        // orderType 2 is a marketing order
        val observable = if (orderType == 2) {
            iApiStores.getMarketingOrderPayStatus(map)
        } else {
            iApiStores.getOrderPaySta(map)
        }
        // hideLoading is called from both onFailure and onCompleted, so the loading state is
        // cleared on the error path as well as on completion.
        addSubscription(observable, SubscriberCallBack(object : IApiCallback<BaseBeanRes<Boolean>> {
            override fun onSuccess(model: BaseBeanRes<Boolean>) {
                mvpView?.getPayStatusCallbacks(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView?.getDataFail(msg)
                mvpView?.hideLoading()
            }

            override fun onCompleted() {
                mvpView?.hideLoading()
            }
        }))
    }

    /**
     * Requests the payment payload for an order; any orderType other than 2, such as 0 or 1, goes
     * to mobilePay.
     */
    fun getPayData(params: Map<String, String>, orderType: Int) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        // orderType 2 is a marketing order
        val observable = if (orderType == 2) {
            iApiStores.marketingPay(map)
        } else {
            iApiStores.mobilePay(map)
        }
        addSubscription(observable,
                SubscriberCallBack(object : IApiCallback<PayDataRes> {
                    override fun onSuccess(model: PayDataRes) {
                        mvpView?.getPayDataCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView?.getDataFail(msg)
                        mvpView?.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView?.hideLoading()
                    }
                }))
    }

    /**
     * Fetches Alipay payment data from a single endpoint with no order-type branch and hands the
     * result to getAlipayStrCallbacks.
     */
    fun getAlipayData(params: Map<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.getAlipayData(map), SubscriberCallBack(object : IApiCallback<PayDataRes> {
            override fun onSuccess(model: PayDataRes) {
                mvpView.getAlipayStrCallbacks(model)
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
            }

        }))
    }

    fun getWxpayData(params: Map<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.getWxpayData(map), SubscriberCallBack(object : IApiCallback<PayDataRes> {
            override fun onSuccess(model: PayDataRes) {
                mvpView.getWxpayDataCallbacks(model)
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
            }

        }))
    }

}
