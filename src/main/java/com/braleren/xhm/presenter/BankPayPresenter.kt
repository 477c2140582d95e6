/*
 * Drives a bank payment view: it loads payment data, adds and removes items, regenerates codes and
 * creates an order, each through the same request path. Every method shows loading, encrypts its
 * parameters with HttpUtil.generateEncrypt, and subscribes to the matching API call through
 * addSubscription and SubscriberCallBack. Results go to a separate view callback for each request,
 * and the loading indicator is hidden both on failure and on completion. Failures from loading
 * data and from item changes carry a code from the companion object, so the view can tell which
 * request failed.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.BankPayDataRes
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.OrderBean
import com.braleren.xhm.bean.SettlePayItemOperateRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.data.IBankPayFView

class BankPayPresenter(view:IBankPayFView):BaseIPresenter<IBankPayFView>(){
    /**
     * These are the failure codes for the two-argument getDataFail: 1 for adding an item, 2 for
     * deleting one and 4 for loading bank payment data. FAILED_CREATE_CODE is not passed by any
     * method here, since recreateCode uses the message-only overload.
     */
    companion object {
        val FAILED_ADD_ITEM = 1
        val FAILED_DEL_ITEM = 2
        val FAILED_CREATE_CODE = 3
        val FAILED_BANK_DATA = 4
    }
    init {
        attachView(view)
    }

    fun getBankPayData(params: Map<String,String>){
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.getBankPayData(map), SubscriberCallBack(object :IApiCallback<BankPayDataRes>{
            override fun onSuccess(model: BankPayDataRes) {
                mvpView.getBankPayDataCallback(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(FAILED_BANK_DATA,msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }

        }))
    }

    /**
     * Failures here and in toPay go to the message-only getDataFail, so the view gets no failure
     * code for these two requests.
     */
    fun recreateCode(params: Map<String,String>){
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.recreateCode(map), SubscriberCallBack(object :IApiCallback<BaseBeanRes<List<String>>>{
            override fun onSuccess(model: BaseBeanRes<List<String>>) {
                mvpView.recreateCodeCallback(model)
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
     * Adding and deleting items share the SettlePayItemOperateRes response type, but each reports
     * success through its own view callback.
     */
    fun addItem(params: Map<String,String>){
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.addItem(map), SubscriberCallBack(object :IApiCallback<SettlePayItemOperateRes>{
            override fun onSuccess(model: SettlePayItemOperateRes) {
                mvpView.addItemCallback(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(FAILED_ADD_ITEM,msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }

        }))
    }

    fun delItem(params: Map<String,String>){
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.delItem(map), SubscriberCallBack(object :IApiCallback<SettlePayItemOperateRes>{
            override fun onSuccess(model: SettlePayItemOperateRes) {
                mvpView.delItemCallback(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(FAILED_DEL_ITEM,msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }

        }))
    }

    /**
     * Submits the parameters to the addOrder endpoint and hands the resulting order wrapper to
     * addOrderCallback.
     */
    fun toPay(params: Map<String,String>){
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.addOrder(map), SubscriberCallBack(object :IApiCallback<BaseBeanRes<OrderBean>>{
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
