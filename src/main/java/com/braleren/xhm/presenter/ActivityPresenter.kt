/*
 * Presenter for the activity list screen, covering paged list loading and the check for whether a
 * new activity may be created. Both methods show loading first and send the encrypted parameters.
 * They deliver the model through a view callback, and loading is hidden in onFailure and
 * onCompleted.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.ActivityListRes
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.marketing.IActivityView

class ActivityPresenter : BaseIPresenter<IActivityView> {

    /**
     * The view is attached at construction, which both requests rely on through mvpView.
     */
    constructor(view: IActivityView) {
        attachView(view)
    }
    //  分页活动列表
    fun getActivityList(params: Map<String, String>) {
        mvpView.showLoading()
        val toEncrypt = HttpUtil.generateEncrypt(params)
        // The paging values travel inside params, so each page is a separate call with its own
        // loading cycle.
        addSubscription(iApiStores.getActivityList(toEncrypt),
                SubscriberCallBack<ActivityListRes>(object : IApiCallback<ActivityListRes> {

                    override fun onSuccess(model: ActivityListRes) {
                        mvpView.getActivityListCallback(model)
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

    //  是否能够创建新活动
    fun isCanCreateNewActivity(params: Map<String, String>) {
        mvpView.showLoading()
        val toEncrypt = HttpUtil.generateEncrypt(params)
        // The answer comes back wrapped in BaseBeanRes<Boolean>, and the view gets the whole
        // wrapper instead of just the flag.
        addSubscription(iApiStores.isCanCreateNewActivity(toEncrypt),
                SubscriberCallBack<BaseBeanRes<Boolean>>(object : IApiCallback<BaseBeanRes<Boolean>> {
                    override fun onSuccess(model: BaseBeanRes<Boolean>) {
                        mvpView.isCanCreateNewActivityCallback(model)
                    }

                    // A failure reports only msg to the view and drops the code.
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
