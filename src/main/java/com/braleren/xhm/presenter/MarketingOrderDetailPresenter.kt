/*
 * Loads one marketing order's detail for an IMarketingOrderDetailView. The constructor attaches
 * the view. getMarketingOrderDetail then shows loading, passes the params through
 * HttpUtil.generateEncrypt and subscribes to iApiStores.getMarketingOrderDetail. It routes the
 * MarketingOrderDetailRes to getMarketingOrderDetailCallbacks, and a failure message to
 * getDataFail. The callbacks use safe calls on mvpView, so they do nothing if it is null when the
 * response arrives.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.MarketingOrderDetailRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.marketing.IMarketingOrderDetailView

class MarketingOrderDetailPresenter(view: IMarketingOrderDetailView) : BaseIPresenter<IMarketingOrderDetailView>() {

    init {
        attachView(view)
    }

    fun getMarketingOrderDetail(params: HashMap<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.getMarketingOrderDetail(map),
                SubscriberCallBack(object : IApiCallback<MarketingOrderDetailRes> {
                    override fun onSuccess(model: MarketingOrderDetailRes) {
                        mvpView?.getMarketingOrderDetailCallbacks(model)
                    }

                    // A failure hides the loading indicator here itself, as well as reporting the
                    // message.
                    override fun onFailure(code: Int, msg: String) {
                        mvpView?.getDataFail(msg)
                        mvpView?.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView?.hideLoading()
                    }
                }))
    }
}
