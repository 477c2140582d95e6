/*
 * Loads a department's brand list. The map is encrypted and sent through
 * iApiStores.getDepartmentBrandList, and the DeptBrandListRes or the failure message goes to the
 * view attached in init.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.DeptBrandListRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.person.IDeptBrandDetailView

class DeptBrandDetailPresenter(view: IDeptBrandDetailView) : BaseIPresenter<IDeptBrandDetailView>() {
    init {
        attachView(view)
    }

    fun getDepartmentBrandList(map: Map<String, String>) {
        mvpView.showLoading()

        addSubscription(iApiStores.getDepartmentBrandList(HttpUtil.generateEncrypt(map)), SubscriberCallBack(
                object : IApiCallback<DeptBrandListRes> {
                    override fun onSuccess(model: DeptBrandListRes) {
                        mvpView.getBrandListCallback(model)
                    }

                    // Loading is hidden here as well as in onCompleted, so a failure clears the
                    // indicator whether or not onCompleted follows.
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
