/*
 * Drives the paper receipt screen, where five request methods print or close a receipt, read the
 * pad binding status, fetch a QR code and query the ticket status. Each follows the same sequence:
 * show loading, pass the map through HttpUtil.generateEncrypt, call the matching fpayService
 * endpoint, and hand the response to a callback dedicated to that request. All failures share one
 * path, getDataFail with the message, so from that call alone the view cannot tell which request
 * failed. Loading is hidden in onFailure and onCompleted, never in onSuccess.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.PadBindStatusRes
import com.braleren.xhm.bean.QrCodeRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.fastpay.IPrintReceiptView

class PrintReceiptPresenter(view: IPrintReceiptView) : BaseIPresenter<IPrintReceiptView>() {

    init {
        // The view is attached once here, and every request method reports through it, so
        // construction must come before any call.
        this.attachView(view)
    }

    fun printReceipt(map: Map<String, String>) {
        // Loading is shown before subscribing, and onSuccess leaves it visible, so it stays up
        // until onCompleted fires after the result is delivered.
        mvpView.showLoading()
        addSubscription(fpayService.printPaperReceipt(HttpUtil.generateEncrypt(map)),
                SubscriberCallBack(object : IApiCallback<BaseBeanRes<Any>> {
                    override fun onSuccess(model: BaseBeanRes<Any>) {
                        (mvpView as IPrintReceiptView).printPaperReceiptCallback(model)
                    }
                    // The failure code is discarded and only the message is forwarded. Loading is
                    // hidden here as well as in onCompleted, so the indicator clears however the
                    // request ends.
                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }
                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }
                }))
    }

    fun closeReceipt(map: Map<String, String>) {
        mvpView.showLoading()
        addSubscription(fpayService.closeReceipt(HttpUtil.generateEncrypt(map)),
                SubscriberCallBack(object : IApiCallback<BaseBeanRes<Any>> {
                    override fun onSuccess(model: BaseBeanRes<Any>) {
                        (mvpView as IPrintReceiptView).closeReceiptCallback(model)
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
     * 获取pad绑定状态
     */
    fun getBindStatus(map: Map<String, String>) {
        mvpView.showLoading()
        // This follows the same flow as printReceipt, but the result is a PadBindStatusRes passed
        // to getBindStatusCallback.
        addSubscription(fpayService.getBindStatus(HttpUtil.generateEncrypt(map)),
                SubscriberCallBack(object : IApiCallback<PadBindStatusRes> {
                    override fun onSuccess(model: PadBindStatusRes) {
                        mvpView.getBindStatusCallback(model)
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
     * 获取二维码
     */
    fun getQrCode(map: Map<String, String>) {
        mvpView.showLoading()
        // The QrCodeRes goes to getQrCodeCallback without being inspected here.
        addSubscription(fpayService.getQrCode(HttpUtil.generateEncrypt(map)),
                SubscriberCallBack(object : IApiCallback<QrCodeRes> {
                    override fun onSuccess(model: QrCodeRes) {
                        mvpView.getQrCodeCallback(model)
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
     * 查询小票状态
     */
    fun getTicketStatus(map: Map<String, String>) {
        mvpView.showLoading()
        // Ticket status arrives as an untyped BaseBeanRes<Any>, and reading the payload is left to
        // getTicketStatusCallback.
        addSubscription(fpayService.getTicketStatus(HttpUtil.generateEncrypt(map)),
                SubscriberCallBack(object : IApiCallback<BaseBeanRes<Any>> {
                    override fun onSuccess(model: BaseBeanRes<Any>) {
                        (mvpView as IPrintReceiptView).getTicketStatusCallback(model)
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
