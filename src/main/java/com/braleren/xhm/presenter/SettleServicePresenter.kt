/*
 * Fetches settlement lists, settlement dates and a brand/store tree for a settlement screen, and
 * hands each parsed response to the attached view. Every method takes the same path. The caller's
 * parameters go through HttpUtil.generateEncrypt, and the resulting map goes to an iApiStores
 * call. The observable is then registered with addSubscription, together with a SubscriberCallBack
 * that sends success and failure to view methods. The view is attached in init, so view callbacks
 * can be reached as soon as the constructor returns.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.CrossSettlePayListRes
import com.braleren.xhm.bean.SettleDateRes
import com.braleren.xhm.bean.SettleOriStoreRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.data.ISettleServiceFView

class SettleServicePresenter(view: ISettleServiceFView) : BaseIPresenter<ISettleServiceFView>() {

    companion object {
        /**
         * Passed to getDataFailed so the view can tell a failed settlement list apart from a
         * failed date list, which uses FAILED_LIST_DATE instead.
         */
        val FAILED_LIST_DATA = 3
        val FAILED_LIST_DATE = 4
    }

    init {
        attachView(view)
    }

    fun getSettleServiceList(params: HashMap<String, String>) {
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.getBusinessSettleList(map)
                , SubscriberCallBack(object : IApiCallback<CrossSettlePayListRes> {
            override fun onSuccess(model: CrossSettlePayListRes) {
                mvpView.getSettleServiceListCallback(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFailed(FAILED_LIST_DATA , msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }
        }))
    }

    fun getSettleDateList(params: HashMap<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.getSettleDateList(map)
                , SubscriberCallBack(object : IApiCallback<SettleDateRes> {
            override fun onSuccess(model: SettleDateRes) {
                mvpView.getSettleDateListCallback(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFailed(FAILED_LIST_DATE , msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
            }
        }))
    }

    /**
     * Reports failure through getDataFail with only the message. The other two requests instead
     * pass a code to getDataFailed.
     */
    fun getStoreList(params: Map<String, String>) {
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.getBrandTree(map), SubscriberCallBack(object : IApiCallback<SettleOriStoreRes> {
            override fun onSuccess(model: SettleOriStoreRes) {
                mvpView?.getStoreListCallback(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
            }

            override fun onCompleted() {
            }
        }))
    }
}
