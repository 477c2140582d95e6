/*
 * Handles a crowd's detail screen: loading the crowd, refreshing it, copying it and deleting it.
 * Each action shows the loading indicator, encrypts its parameters with HttpUtil.generateEncrypt,
 * subscribes to the matching iApiStores call and passes the typed result to its own view callback.
 * Unlike CrossSettlePayPresenter, errors from all four actions reach the same getDataFail(msg)
 * with no code. The view therefore cannot tell from that callback which action failed. Loading is
 * hidden in both onFailure and onCompleted.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.CrowdCopyRes
import com.braleren.xhm.bean.CrowdDetailRefreshRes
import com.braleren.xhm.bean.CrowdDetailRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.marketing.ICrowdDetailView

class CrowdDetailPresenter(view: ICrowdDetailView):BaseIPresenter<ICrowdDetailView>() {

    init {
        attachView(view)
    }

    /**
     * The CrowdDetailRes from this lookup arrives in getCrowdDetailCallback.
     */
    fun getCrowdDetailById(params:Map<String,String>){
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)

        addSubscription(iApiStores.getCrowdDetailById(map), SubscriberCallBack(object : IApiCallback<CrowdDetailRes>{
            override fun onSuccess(model: CrowdDetailRes) {
                mvpView.getCrowdDetailCallback(model)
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
     * Uses the same iApiStores.refresh endpoint as CrowdPresenter.refresh and delivers a
     * CrowdDetailRefreshRes to refreshCallback.
     */
    fun refresh(params:HashMap<String,String>){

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

    /**
     * Copying returns a CrowdCopyRes, which is handed to copyCallback.
     */
    fun copyCrowd(params:HashMap<String,String>){
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.copyCrowd(map), SubscriberCallBack(object : IApiCallback<CrowdCopyRes>{
            override fun onSuccess(model: CrowdCopyRes) {
                mvpView.copyCallback(model)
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
     * The deletion response is a BaseBeanRes wrapping a list of strings, which is passed whole to
     * delCrowdCallback.
     */
    fun deleteCrowd(params:HashMap<String,String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.deleteCrowd(map), SubscriberCallBack(object : IApiCallback<BaseBeanRes<List<String>>> {
            override fun onSuccess(model: BaseBeanRes<List<String>>) {
                (mvpView as ICrowdDetailView).delCrowdCallback(model)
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
