/*
 * Drives the mobile pay screen through an IMobilePayFView: it loads pay data, adds or deletes
 * items, switches the pay type and creates an order. Every method follows one pattern: show
 * loading, pass the params through HttpUtil.generateEncrypt, subscribe to the matching iApiStores
 * call with addSubscription, and route the typed response to its own view callback. Failure calls
 * getDataFail and hideLoading, and completion calls hideLoading. The item and pay-type calls share
 * the SettlePayItemOperateRes response, while order creation returns BaseBeanRes<OrderBean>. These
 * methods keep no state of their own, so the caller decides their order.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.MobilePayDataRes
import com.braleren.xhm.bean.OrderBean
import com.braleren.xhm.bean.SettlePayItemOperateRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.data.IMobilePayFView

class MobilePayPresenter(view: IMobilePayFView): BaseIPresenter<IMobilePayFView>() {
    init {
        attachView(view)
    }

    /**
     * Loads the screen's data, and the MobilePayDataRes goes to getMobilePayDataCallback.
     */
    fun getMobilePayData(params: Map<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.getMobilePayData(map),
                SubscriberCallBack(object : IApiCallback<MobilePayDataRes> {
                    override fun onSuccess(model: MobilePayDataRes) {
                        mvpView.getMobilePayDataCallback(model)
                    }

                    // The failure path hides the loading indicator itself, so a failed request
                    // does not leave it showing.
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
     * Adds an item. The presenter adds no fields to the map, so the caller must supply every field
     * the request needs.
     */
    fun addItem(params: Map<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.addItem(map),
                SubscriberCallBack(object : IApiCallback<SettlePayItemOperateRes> {
                    override fun onSuccess(model: SettlePayItemOperateRes) {
                        mvpView.addItemCallback(model)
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
     * Removes an item. It shares the SettlePayItemOperateRes shape with addItem and changePayType,
     * but each result goes to its own callback, so the view can tell the three apart.
     */
    fun delItem(params: Map<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.delItem(map),
                SubscriberCallBack(object : IApiCallback<SettlePayItemOperateRes> {
                    override fun onSuccess(model: SettlePayItemOperateRes) {
                        mvpView.delItemCallback(model)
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
     * Switches the pay type, and the result reaches changePayTypeCallback.
     */
    fun changePayType(params: Map<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.changePayType(map),
                SubscriberCallBack(object : IApiCallback<SettlePayItemOperateRes> {
                    override fun onSuccess(model: SettlePayItemOperateRes) {
                        mvpView.changePayTypeCallback(model)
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
     * Despite its name, this creates an order through iApiStores.addOrder and hands the wrapped
     * OrderBean to addOrderCallback. No payment step happens inside this presenter.
     */
    fun toPay(params: Map<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.addOrder(map),
                SubscriberCallBack(object : IApiCallback<BaseBeanRes<OrderBean>> {
                    override fun onSuccess(model: BaseBeanRes<OrderBean>) {
                        mvpView.addOrderCallback(model)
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
