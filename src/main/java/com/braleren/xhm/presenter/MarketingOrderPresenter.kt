/*
 * Fetches the marketing order list for an IMarketingOrderView. getMarketingOrderList shows
 * loading, passes the params through HttpUtil.generateEncrypt and subscribes to
 * iApiStores.getMarketingOrderList via addSubscription. On success the list response goes to
 * getOrderListCallbacks. On failure the message goes to getDataFail and loading is hidden, and
 * completion also hides loading.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.MarketingOrderListRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.order.IMarketingOrderView

class MarketingOrderPresenter(view: IMarketingOrderView) : BaseIPresenter<IMarketingOrderView>() {

    init {
        attachView(view)
    }

    fun getMarketingOrderList(params: Map<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.getMarketingOrderList(map),
                SubscriberCallBack(object : IApiCallback<MarketingOrderListRes> {
                    override fun onSuccess(model: MarketingOrderListRes) {
                        mvpView.getOrderListCallbacks(model)
                    }

                    // mvpView is dereferenced here without safe calls, so a view must still be
                    // attached when the response comes back.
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
