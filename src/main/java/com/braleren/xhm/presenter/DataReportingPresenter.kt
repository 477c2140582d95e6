/*
 * Fetches report authority for the data-reporting screen. The map is encrypted and sent through
 * fpayService.hbReportAuthority, and the wrapped HbReportAuthority or the failure message goes to
 * the view attached in init.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.HbReportAuthority
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.person.IDataReportingView

class DataReportingPresenter(view: IDataReportingView) : BaseIPresenter<IDataReportingView>() {

    init {
        attachView(view)
    }

    fun getReportAuthority(params: HashMap<String, String>) {
        mvpView?.showLoading()
        // Loading is shown before subscribing and hidden only in onCompleted. onFailure only
        // passes the message on.
        addSubscription(fpayService.hbReportAuthority(HttpUtil.generateEncrypt(params)), SubscriberCallBack(object : IApiCallback<BaseBeanRes<HbReportAuthority>> {
            override fun onSuccess(model: BaseBeanRes<HbReportAuthority>) {
                mvpView.getReportAuthorityCallback(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }
        }))
    }


}
