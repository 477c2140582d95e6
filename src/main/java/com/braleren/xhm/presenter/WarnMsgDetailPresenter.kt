/*
 * Loads a floor list report through iApiStores.getFloorListReport and delivers the
 * WarnMsgDetailRes to the attached IWarnMsgDetailView, with errors sent to getDataFail.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.WarnMsgDetailRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.person.IWarnMsgDetailView

/**
 * 预警通知
 */
class WarnMsgDetailPresenter(view: IWarnMsgDetailView) : BaseIPresenter<IWarnMsgDetailView>() {

    init {
        attachView(view)
    }

    /**
     * The incoming map is encrypted into map1, and only map1 is sent. The view's loading indicator
     * is hidden both on failure and on completion.
     */
    fun getFloorListReport(map: Map<String, String>) {
       val map1 = HttpUtil.generateEncrypt(map)
        addSubscription(iApiStores.getFloorListReport(map1), SubscriberCallBack(object :IApiCallback<WarnMsgDetailRes>{
            override fun onSuccess(model: WarnMsgDetailRes) {
                mvpView.getWarnMsgDetailCallback(model)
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
