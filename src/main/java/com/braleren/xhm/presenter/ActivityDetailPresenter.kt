package com.braleren.xhm.presenter

import com.braleren.xhm.bean.ActivityDetailRes
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.CrowdListRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.marketing.IActivityDetailView

/**
 * Presenter for one activity's detail screen. Each public method follows the same order: show
 * loading, encrypt the raw parameters with HttpUtil.generateEncrypt, and pass the iApiStores call
 * to addSubscription inside a SubscriberCallBack. A success forwards the model to the matching
 * view callback. A failure reports msg through getDataFail and hides loading, and completion also
 * hides loading.
 */
class ActivityDetailPresenter : BaseIPresenter<IActivityDetailView> {

    /**
     * The view is attached when the presenter is built, so mvpView is set before any request
     * starts.
     */
    constructor(view: IActivityDetailView) {
        attachView(view)
    }


    //  获取活动详情
    fun getActivityDetail(params: Map<String, String>) {
        mvpView.showLoading()
        val toEncrypt = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.getActivityDetail(toEncrypt),
                SubscriberCallBack<ActivityDetailRes>(object : IApiCallback<ActivityDetailRes> {

                    // Loading is not hidden here; that is left to onCompleted.
                    override fun onSuccess(model: ActivityDetailRes) {
                        mvpView.getActivityDetailCallback(model)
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

    //  删除活动
    fun deleteActivity(params: Map<String, String>) {
        mvpView.showLoading()
        val toEncrypt = HttpUtil.generateEncrypt(params)
        // Delete, copy and finish all wrap an IApiCallback of BaseBeanRes<List<String>> in a
        // SubscriberCallBack typed Any, and each hands the whole response object to its view
        // callback.
        addSubscription(iApiStores.deleteActivity(toEncrypt),
                SubscriberCallBack<Any>(object : IApiCallback<BaseBeanRes<List<String>>> {

                    override fun onSuccess(model: BaseBeanRes<List<String>>) {
                        // The view method name is kept exactly as the view interface declares it.
                        mvpView.deleteActivityallback(model)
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

    //  复制活动
    fun copyActivity(params: Map<String, String>) {
        mvpView.showLoading()
        val toEncrypt = HttpUtil.generateEncrypt(params)
        // Copy follows the same flow as delete and differs only in the endpoint and the view
        // callback.
        addSubscription(iApiStores.copyActivity(toEncrypt),
                SubscriberCallBack<Any>(object : IApiCallback<BaseBeanRes<List<String>>> {

                    override fun onSuccess(model: BaseBeanRes<List<String>>) {
                        mvpView.copyActivityCallback(model)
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

    //  结束活动
    fun finishActivity(params: Map<String, String>) {
        mvpView.showLoading()
        val toEncrypt = HttpUtil.generateEncrypt(params)
        // Finish follows the same flow and reports through finishActivityCallback.
        addSubscription(iApiStores.finishActivity(toEncrypt),
                SubscriberCallBack<Any>(object : IApiCallback<BaseBeanRes<List<String>>> {

                    override fun onSuccess(model: BaseBeanRes<List<String>>) {
                        mvpView.finishActivityCallback(model)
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

    //  获取营销人群标签
    fun getCrowdLabelList(params: Map<String, String>) {
        mvpView.showLoading()
        val toEncrypt = HttpUtil.generateEncrypt(params)
        // The crowd labels arrive as a CrowdListRes and are passed straight to
        // getCrowdListCallback.
        addSubscription(iApiStores.getCrowdLabelList(toEncrypt),
                SubscriberCallBack<CrowdListRes>(object : IApiCallback<CrowdListRes> {

                    override fun onSuccess(model: CrowdListRes) {
                        mvpView.getCrowdListCallback(model)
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
