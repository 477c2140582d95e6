/*
 * Loads a charge record list for an IChargeRecordView. The caller's parameters are turned into a
 * request map by HttpUtil.generateEncrypt and sent through iApiStores.getChargeRecordList. The
 * ChargeRecordListRes or the error message is then handed back to the attached view, with a
 * loading indicator shown while the request runs.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.ChargeRecordListRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.marketing.IChargeRecordView

class ChargeRecordPresenter(view: IChargeRecordView) : BaseIPresenter<IChargeRecordView>() {

    init {
        attachView(view)
    }

    fun getChargeRecordList(params:Map<String,String>){
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.getChargeRecordList(map), SubscriberCallBack(object: IApiCallback<ChargeRecordListRes>{
            override fun onSuccess(model: ChargeRecordListRes) {
                mvpView.getChargeRecordListCallback(model)
            }

            override fun onFailure(code: Int, msg: String) {
                // On failure the message is reported, and loading is hidden here as well as in
                // onCompleted.
                mvpView.getDataFail(msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }
        }))
    }

}
