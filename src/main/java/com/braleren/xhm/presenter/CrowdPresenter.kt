/*
 * Backs the crowd label screen with two requests: the label list and a refresh. Both follow the
 * same path. Each shows loading, encrypts its parameters with HttpUtil.generateEncrypt and
 * subscribes to an iApiStores call. The result then goes to a view callback, or the message goes
 * to getDataFail. Loading is hidden in onFailure and onCompleted.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.CrowdDetailRefreshRes
import com.braleren.xhm.bean.CrowdListRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.marketing.ICrowdView

class CrowdPresenter(view: ICrowdView) : BaseIPresenter<ICrowdView>() {

    init {
        attachView(view)
    }

    /**
     * The label list arrives as a CrowdListRes and goes to getCrowdLabelListCallback.
     */
    fun getCrowdLabelList(params:Map<String,String>){
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.getCrowdLabelList(map), SubscriberCallBack(object : IApiCallback<CrowdListRes>{
            override fun onSuccess(model: CrowdListRes) {
                mvpView.getCrowdLabelListCallback(model)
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
     * Shares the iApiStores.refresh endpoint and the CrowdDetailRefreshRes type with
     * CrowdDetailPresenter.refresh, but accepts any Map instead of a HashMap.
     */
    fun refresh(params:Map<String,String>){
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.refresh(map), SubscriberCallBack(object : IApiCallback<CrowdDetailRefreshRes>{
            override fun onSuccess(model: CrowdDetailRefreshRes) {
                mvpView.refreshCallback(model)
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
