/*
 * Loads the stores taking part in a campaign for IActivityCreateView. It shows loading, encrypts
 * the parameters, subscribes through addSubscription and forwards the result or error back to the
 * view.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.StoreListRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.marketing.IActivityCreateView

class ActivityCreatePresenter : BaseIPresenter<IActivityCreateView> {
    /**
     * attachView must run here, because every request uses mvpView.
     */
    constructor(view: IActivityCreateView) {
        attachView(view)
    }
    //  获取参与门店列表
    fun getStoreList(params: Map<String, String>) {
        mvpView.showLoading()
        val toEncrypt = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.getSmsStoreList(toEncrypt),
                SubscriberCallBack<StoreListRes>(object : IApiCallback<StoreListRes> {

                    // The success path does not hide loading; only onFailure and onCompleted do.
                    override fun onSuccess(model: StoreListRes) {
                        mvpView.getStoreListCallback(model)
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
