/*
 * Manages a collection box of settlement entries: getCollectionList loads the box, remove takes
 * entries out of it and recover moves them back to the settlement list. Each request shows
 * loading, sends the parameters through HttpUtil.generateEncrypt to iApiStores, and forwards the
 * typed response to its own view callback. Failures go to getDataFailed with a numeric tag naming
 * the request, so a single handler in the view can react per operation.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.SettleCollectionBoxListRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.data.ISettleCollectionBoxView

class SettleCollectionBoxPresenter(view: ISettleCollectionBoxView) : BaseIPresenter<ISettleCollectionBoxView>() {

    init {
        this.attachView(view)
    }

    /**
     * 获取数据
     *
     */
    fun getCollectionList(params: Map<String, String>) {
        mvpView.showLoading()
        addSubscription(iApiStores.getCollectionList(HttpUtil.generateEncrypt(params)),
                SubscriberCallBack(object : IApiCallback<SettleCollectionBoxListRes> {
                    override fun onSuccess(model: SettleCollectionBoxListRes) {
                        mvpView.getCollectionListCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        // Tag 1 marks a failed list load, while remove uses 2 and recover uses 3.
                        // Changing these numbers means changing the view's handler as well.
                        mvpView.getDataFailed(1, msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }
                }))
    }

    /**
     * 从收款箱里删除
     */
    fun remove(params: Map<String, String>) {
        mvpView.showLoading()
        // Nothing here reloads the box after a removal, so any refresh has to start from
        // removeCallback.
        addSubscription(iApiStores.removeFromCollection(HttpUtil.generateEncrypt(params)),
                SubscriberCallBack(object : IApiCallback<BaseBeanRes<String>> {
                    override fun onSuccess(model: BaseBeanRes<String>) {
                        (mvpView as ISettleCollectionBoxView).removeCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFailed(2, msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }
                }))
    }

    /**
     * 移回结算列表
     */
    fun recover(params: Map<String, String>) {
        mvpView.showLoading()
        // Recover mirrors remove with the opposite endpoint. Both return BaseBeanRes<String> and
        // differ only in their callback and failure tag, which is 3 here.
        addSubscription(iApiStores.recoverFromCollection(HttpUtil.generateEncrypt(params)),
                SubscriberCallBack(object : IApiCallback<BaseBeanRes<String>> {
                    override fun onSuccess(model: BaseBeanRes<String>) {
                        (mvpView as ISettleCollectionBoxView).recoverCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFailed(3, msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }
                }))
    }
}
