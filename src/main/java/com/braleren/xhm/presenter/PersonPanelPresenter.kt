/*
 * Loads panel data for an IPersonPanelView, either at person level or at store level. Both methods
 * show loading, pass the params through HttpUtil.generateEncrypt and subscribe to their own
 * iApiStores endpoint. Both yield a DataPanelRes. Failures go to getDataFail and hide loading, and
 * completion hides loading.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.DataPanelRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.xhm.IPersonPanelView

class PersonPanelPresenter(view: IPersonPanelView): BaseIPresenter<IPersonPanelView>() {
    init {
        attachView(view)
    }

    /**
     * Person-level data comes from getPersonPanelDataList, and the result goes to
     * getDataListCallback.
     */
    fun getDataList(params: Map<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.getPersonPanelDataList(map),
                SubscriberCallBack(object : IApiCallback<DataPanelRes> {
                    override fun onSuccess(model: DataPanelRes) {
                        mvpView.getDataListCallback(model)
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
     * Only the endpoint differs from getDataList. The result goes to the same getDataListCallback,
     * so the view receives both kinds of data the same way and cannot tell from the callback which
     * request produced a response.
     */
    fun getStoreDataList(params: Map<String, String>){
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.getStorePanelDataList(map),
                SubscriberCallBack(object : IApiCallback<DataPanelRes> {
                    override fun onSuccess(model: DataPanelRes) {
                        mvpView.getDataListCallback(model)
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
