/*
 * Loads the crowd name list for an ICrowdListView. Parameters are encrypted with
 * HttpUtil.generateEncrypt and sent via iApiStores.getCrowdNameList. A CrowdNameListRes goes to
 * getCrowdListCallback, and an error message goes to getDataFail. The loading indicator shown at
 * the start is hidden in onFailure and in onCompleted.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.CrowdNameListRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.marketing.ICrowdListView

class CrowdListPresenter(view: ICrowdListView) : BaseIPresenter<ICrowdListView>() {

    init {
        attachView(view)
    }

    fun getCrowdList(params:Map<String,String>){
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)

        addSubscription(iApiStores.getCrowdNameList(map), SubscriberCallBack(object : IApiCallback<CrowdNameListRes>{
            override fun onSuccess(model: CrowdNameListRes) {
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
