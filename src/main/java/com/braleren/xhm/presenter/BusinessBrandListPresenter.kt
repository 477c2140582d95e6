/*
 * Requests a brand list from the getSttleBrandList endpoint and hands the result to the attached
 * IBusinessBrandListView.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.SettleBrandListRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.data.IBusinessBrandListView

class BusinessBrandListPresenter(view:IBusinessBrandListView):BaseIPresenter<IBusinessBrandListView>(){
    init {
        attachView(view)
    }

    /**
     * Shows loading, encrypts the parameters and subscribes to the list request. Success goes to
     * getDefaultSortedBrandListCallback, while a failure reports only the message. Loading is
     * hidden on failure as well as in onCompleted.
     */
    fun getSortedBrandList(parmas:Map<String,String>){
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(parmas)
        addSubscription(iApiStores.getSttleBrandList(map), SubscriberCallBack(object :IApiCallback<SettleBrandListRes>{
            override fun onSuccess(model: SettleBrandListRes) {
                mvpView.getDefaultSortedBrandListCallback(model)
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
