/*
 * Submits a crowd for the label basic-info screen. The caller's parameters go through
 * HttpUtil.generateEncrypt and are sent with submitCrowd. The response goes to the attached view.
 * Loading is shown before the request and hidden in onCompleted, or on failure right after the
 * error message.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.marketing.ILabelBasicInfoView

class LabelBasicInfoPresenter : BaseIPresenter<ILabelBasicInfoView> {

    constructor(view: ILabelBasicInfoView) : super() {
        attachView(view)
    }

    fun submit(params: Map<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)

        // iApiStores is force-unwrapped, so the base presenter must have set it before submit
        // runs.
        addSubscription(iApiStores!!.submitCrowd(map), SubscriberCallBack(
                object : IApiCallback<BaseBeanRes<List<String>>> {
                    override fun onSuccess(model: BaseBeanRes<List<String>>) {
                        mvpView.submitCallback(model)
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
