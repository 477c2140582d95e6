/*
 * Runs the actions on a settlement-record detail page: loading the detail, tagging an invoice onto
 * a payment, withdrawing an application and cancelling an order. Each method shows loading,
 * encrypts its params with HttpUtil.generateEncrypt, subscribes with addSubscription, and hides
 * loading both on failure and on completion. Successes go to a view callback. Failures go to
 * getDataFailed with one of the companion constants, so the view can tell which action failed.
 * Withdrawing and cancelling share one success callback but keep separate failure tags.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.SettlePayRecordDetailRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.data.ISettlePayRecordDetailFView

class SettlePayRecordDetailFPresenter(view: ISettlePayRecordDetailFView) : BaseIPresenter<ISettlePayRecordDetailFView>() {

    init {
        attachView(view)
    }

    /**
     * - [getRecordDetail]
     *     - 结算单详情
     * */
    fun getRecordDetail(params: HashMap<String, String>) {
        // Loading is shown before the call is registered. A successful call hides it in
        // onCompleted, and a failed one hides it in onFailure.
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.getSettleRecordDetail(map),
                SubscriberCallBack(object : IApiCallback<SettlePayRecordDetailRes> {
                    override fun onSuccess(model: SettlePayRecordDetailRes) {
                        mvpView.getSettleRecordDetailCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFailed(FAILED_RECORD_DETAIL, msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }
                }))
    }

    /**
     * - [addInvoiceTagToPament]
     *     - 提交发票标识到支付单
     */
    fun addInvoiceTagToPament(params: HashMap<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.addInvoiceTagToPament(map),
                SubscriberCallBack(object : IApiCallback<BaseBeanRes<List<String>>> {
                    override fun onSuccess(model: BaseBeanRes<List<String>>) {
                        // The raw BaseBeanRes is passed on unchanged. Any check of its code or
                        // message is left to the view.
                        mvpView.addInvoiceTagToPamentCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFailed(FAILED_ADD_TAG, msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }
                }))
    }

    /**
     * - [cancelOrderApply]
     *     - 撤销申请
     */
    fun cancelOrderApply(params: HashMap<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.cancelApply(map),
                SubscriberCallBack(object : IApiCallback<BaseBeanRes<List<String>>> {
                    override fun onSuccess(model: BaseBeanRes<List<String>>) {
                        // The same view callback receives results from both cancelOrderApply and
                        // cancelOrder.
                        mvpView.cancelOrderApplyCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFailed(FAILED_CANCEL_ORDER_APPLY, msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }
                }))
    }

    /**
     * - [cancelOrder]
     *     - 取消订单，结果与撤销申请共用回调
     */
    fun cancelOrder(params: HashMap<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.cancelOrder(map),
                SubscriberCallBack(object : IApiCallback<BaseBeanRes<List<String>>> {
                    override fun onSuccess(model: BaseBeanRes<List<String>>) {
                        // Success is reported through cancelOrderApplyCallback, as the KDoc says,
                        // so the view can only tell the two actions apart when they fail.
                        mvpView.cancelOrderApplyCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        // A tag separate from FAILED_CANCEL_ORDER_APPLY keeps the two cancel flows
                        // distinct when they fail.
                        mvpView.getDataFailed(FAILED_CANCEL_ORDER, msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }
                }))
    }

    /**
     * These are the failure tags passed as the first argument of getDataFailed. The values 1–4
     * differ from each other within this presenter, and each method uses only its own tag.
     */
    companion object {
        const val FAILED_RECORD_DETAIL = 1
        const val FAILED_CANCEL_ORDER_APPLY = 2
        const val FAILED_CANCEL_ORDER = 3
        const val FAILED_ADD_TAG = 4
    }
}
