/*
 * Loads the crowd label list for the attached view. The request parameters are encrypted, and the
 * call is registered through addSubscription. The callback passes the CrowdListRes or the error
 * message to the view, and the loading indicator shows until failure or completion.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.CrowdListRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.marketing.ISmsTargetSelectView

class SmsTargetSelectPresenter(view: ISmsTargetSelectView) : BaseIPresenter<ISmsTargetSelectView>() {

    init {
        attachView(view)
    }

    fun getCrowdLabelList(params: Map<String, String>) {
        mvpView.showLoading()
        val paramsEncrypt = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.getCrowdLabelList(paramsEncrypt), SubscriberCallBack(object : IApiCallback<CrowdListRes> {
            override fun onSuccess(model: CrowdListRes) {
                mvpView.getCrowdListCallback(model)
            }

            // On failure, the view gets only the message, and loading is hidden here as well as in
            // onCompleted.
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
