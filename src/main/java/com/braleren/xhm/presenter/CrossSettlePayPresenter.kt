/*
 * Drives the cross-settlement payment screen: it fetches the payable list, adds and removes
 * pending payment items, and fetches settlement dates. Each method encrypts its parameters with
 * HttpUtil.generateEncrypt, subscribes to the matching iApiStores call and routes the typed
 * response to its own view callback. Every failure goes through the single getDataFail method,
 * tagged with a companion-object code so the view can tell which request failed. Each onFailure
 * also hides the loading indicator.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.CrossSettlePayListRes
import com.braleren.xhm.bean.SettleDateRes
import com.braleren.xhm.bean.SettlePayItemOperateRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.data.ICrossSettlePayView

class CrossSettlePayPresenter(view:ICrossSettlePayView): BaseIPresenter<ICrossSettlePayView>() {

    init {
        attachView(view)
    }

    //获取列表信息
    fun getCrossSettlePayList(params: Map<String,String>) {

        // The list request's failures are tagged FAILED_LIST_DATA (3), and its
        // CrossSettlePayListRes goes to getDataCallback.
        val map = HttpUtil.generateEncrypt(params)


        addSubscription(iApiStores.getCrossSettlePayList(map),
                SubscriberCallBack(object: IApiCallback<CrossSettlePayListRes> {
                    override fun onSuccess(model: CrossSettlePayListRes) {
                        mvpView.getDataCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFail(FAILED_LIST_DATA, msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }
                }))
    }


    //添加待支付项
    fun addItem(params: Map<String, String>){

        // Loading is shown before the add request is sent. The SettlePayItemOperateRes goes to
        // addItemCallback, and a failure is tagged FAILED_ADD_ITEM (1).
        mvpView.showLoading()

        val map = HttpUtil.generateEncrypt(params)

        addSubscription(iApiStores.addItem(map), SubscriberCallBack(object: IApiCallback<SettlePayItemOperateRes> {
            override fun onSuccess(model: SettlePayItemOperateRes) {
                mvpView.addItemCallback(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(FAILED_ADD_ITEM, msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }
        }))
    }

    //解除待支付项
    fun delItem(params: Map<String, String>){
        // Removal mirrors addItem: the same response type goes to delItemCallback, and a failure
        // is tagged FAILED_DEL_ITEM (2).
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)

        addSubscription(iApiStores.delItem(map), SubscriberCallBack(object: IApiCallback<SettlePayItemOperateRes> {
            override fun onSuccess(model: SettlePayItemOperateRes) {
                mvpView.delItemCallback(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(FAILED_DEL_ITEM, msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }
        }))
    }

    /**
     * Takes a HashMap rather than a Map. The SettleDateRes goes to getSettleDateListCallback, and
     * failures are tagged FAILED_LIST_DATE (4).
     */
    fun getSettleDateList(params: HashMap<String,String>){
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.getSettleDateList(map), SubscriberCallBack(object: IApiCallback<SettleDateRes>{
            override fun onSuccess(model: SettleDateRes) {
                mvpView.getSettleDateListCallback(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(FAILED_LIST_DATE, msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {

            }
        }))
    }

    /**
     * These are distinct codes passed as the first argument of getDataFail. For example, if
     * delItem fails with message m, the view receives getDataFail(2, m) and can handle a failed
     * removal differently from a failed list load.
     */
    companion object{
        val FAILED_ADD_ITEM = 1
        val FAILED_DEL_ITEM = 2
        val FAILED_LIST_DATA = 3
        val FAILED_LIST_DATE = 4
    }
}
