/*
 * Manages pad binding for an IPadBindView: listing pads, binding, unbinding and sending a test
 * print. Every request here goes through fpayService, not the iApiStores used by the other
 * presenters. Each method shows loading, passes the params through HttpUtil.generateEncrypt,
 * subscribes with addSubscription and hands the response to its own view callback. Failures go to
 * getDataFail and hide loading, and completion hides loading.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.PadBindListRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.person.IPadBindView

class PadBindPresenter(view: IPadBindView) : BaseIPresenter<IPadBindView>() {
    init {
        attachView(view)
    }

    /**
     * Fetches the pad list as a PadBindListRes for getPadListCallback.
     */
    fun getList(params: Map<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(fpayService.getPadList(map),
                SubscriberCallBack(object : IApiCallback<PadBindListRes> {
                    override fun onSuccess(model: PadBindListRes) {
                        mvpView.getPadListCallback(model)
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
     * Binding returns BaseBeanRes<Any>, so the payload is typed Any and the view gets no typed
     * data beyond the BaseBeanRes wrapper.
     */
    fun bind(params: Map<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(fpayService.bindPad(map), SubscriberCallBack(object : IApiCallback<BaseBeanRes<Any>> {
            override fun onSuccess(model: BaseBeanRes<Any>) {
                mvpView.bindPadCallback(model)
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
     * Sends a test-print request. As with bind and unbind, its payload is typed Any and the result
     * goes to testPrintCallback.
     */
    fun testPrint(params: Map<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(fpayService.testPrint(map), SubscriberCallBack(object : IApiCallback<BaseBeanRes<Any>> {
            override fun onSuccess(model: BaseBeanRes<Any>) {
                mvpView.testPrintCallback(model)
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
     * Unbinds a pad. The result goes to unbindPadPadCallback, whose name view implementations must
     * match exactly.
     */
    fun unbindPad(params: Map<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(fpayService.unbindPad(map), SubscriberCallBack(object : IApiCallback<BaseBeanRes<Any>> {
            override fun onSuccess(model: BaseBeanRes<Any>) {
                mvpView.unbindPadPadCallback(model)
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
