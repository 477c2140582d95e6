/*
 * Presenter for a fast-pay shopping cart screen that sends cart requests and passes the results
 * back to the attached view. Every request method follows the same path: show loading, read the
 * "use_cloud" flag from Hawk, pick yunApiService or fpayService, and pass the params through
 * HttpUtil.generateEncrypt. The request is then subscribed through addSubscription with a
 * SubscriberCallBack. Success hands the model to a view callback, while failure shows the message
 * and hides loading. The one shared state is the view attached in init, which every callback reads
 * through mvpView.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.FPayCrmInfo
import com.braleren.xhm.bean.FpayClearShopCartRes
import com.braleren.xhm.bean.FpayShopCartListRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.views.fastpay.IFastShoppingCartView
import com.orhanobut.hawk.Hawk
import rx.Observable

class FastShoppingCartPresenter(view: IFastShoppingCartView) : BaseIPresenter<IFastShoppingCartView>() {

    /**
     * Attaching in the constructor means mvpView is set before any request method can call
     * showLoading on it.
     */
    init {
        attachView(view)
    }

    fun getShoppingCartList(params: Map<String, String>) {
        // Loading is not hidden in onSuccess, only in onFailure or onCompleted, so the indicator
        // stays up until one of those runs.
        mvpView.showLoading()
        // The "use_cloud" flag selects the cloud API instead of the fpay service
        val use_cloud: Boolean = Hawk.get("use_cloud", false)
        // Both services return the same Observable type, so the branch only chooses the backend
        // and everything after it is shared.
        val observable: Observable<FpayShopCartListRes>
        if (use_cloud) {
            observable = yunApiService.getShoppingCartList(HttpUtil.generateEncrypt(params))
        } else {
            observable = fpayService.getShoppingCartList(HttpUtil.generateEncrypt(params))
        }
        // The anonymous IApiCallback ties the three outcomes of this request to view methods; the
        // other request methods repeat this shape with different view callbacks.
        addSubscription(observable, SubscriberCallBack(object : IApiCallback<FpayShopCartListRes> {
            override fun onSuccess(model: FpayShopCartListRes) {
                // Logs the whole response model before handing it to the view.
                LogUtil.log("getShoppingCartList model = " + model)
                mvpView.getShoppingCartListCallback(model)
            }

            // The numeric code is ignored and only msg reaches the view; loading is hidden here as
            // well as in onCompleted so this path also clears it.
            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }
        }))
    }

    /**
     * Calls deleteGoodsCount on the chosen service, which returns a full cart list, so the view
     * refreshes through the same getShoppingCartListCallback as a plain list load.
     */
    fun minusGoodsCount(params: Map<String, String>) {
        mvpView.showLoading()
        val use_cloud: Boolean = Hawk.get("use_cloud", false)
        val observable: Observable<FpayShopCartListRes>
        if (use_cloud) {
            observable = yunApiService.deleteGoodsCount(HttpUtil.generateEncrypt(params))
        } else {
            observable = fpayService.deleteGoodsCount(HttpUtil.generateEncrypt(params))
        }
        addSubscription(observable, SubscriberCallBack(object : IApiCallback<FpayShopCartListRes> {
            override fun onSuccess(model: FpayShopCartListRes) {
                mvpView.getShoppingCartListCallback(model)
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

    /**
     * Calls plusGoodsCount on the chosen service; the returned cart list again goes to
     * getShoppingCartListCallback, so increments and decrements update the screen the same way.
     */
    fun addGoodsCount(params: Map<String, String>) {
        mvpView.showLoading()
        val use_cloud: Boolean = Hawk.get("use_cloud", false)
        val observable: Observable<FpayShopCartListRes>
        if (use_cloud) {
            observable = yunApiService.plusGoodsCount(HttpUtil.generateEncrypt(params))
        } else {
            observable = fpayService.plusGoodsCount(HttpUtil.generateEncrypt(params))
        }
        addSubscription(
                observable,
                SubscriberCallBack(object : IApiCallback<FpayShopCartListRes> {
                    override fun onSuccess(model: FpayShopCartListRes) {
                        mvpView.getShoppingCartListCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }
                })
        )
    }

    /**
     * Sends checkGoods with the encrypted params and, like the count changes, gets back a cart
     * list that replaces the view's current one.
     */
    fun checkGoods(params: Map<String, String>) {
        mvpView.showLoading()
        val use_cloud: Boolean = Hawk.get("use_cloud", false)
        val observable: Observable<FpayShopCartListRes>
        if (use_cloud) {
            observable = yunApiService.checkGoods(HttpUtil.generateEncrypt(params))
        } else {
            observable = fpayService.checkGoods(HttpUtil.generateEncrypt(params))
        }
        addSubscription(
                observable,
                SubscriberCallBack(object : IApiCallback<FpayShopCartListRes> {
                    override fun onSuccess(model: FpayShopCartListRes) {
                        mvpView.getShoppingCartListCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }
                })
        )
    }

    /**
     * Unlike the cart calls, the response is wrapped in BaseBeanRes<FPayCrmInfo> and delivered to
     * getCrmInfoCallback instead of the cart list callback.
     */
    fun getCrmInfo(params: Map<String, String>) {
        mvpView.showLoading()
        val use_cloud: Boolean = Hawk.get("use_cloud", false)
        val observable: Observable<BaseBeanRes<FPayCrmInfo>>
        if (use_cloud) {
            observable = yunApiService.getCrmInfo(HttpUtil.generateEncrypt(params))
        } else {
            observable = fpayService.getCrmInfo(HttpUtil.generateEncrypt(params))
        }
        addSubscription(
                observable,
                SubscriberCallBack(object : IApiCallback<BaseBeanRes<FPayCrmInfo>> {
                    override fun onSuccess(model: BaseBeanRes<FPayCrmInfo>) {
                        mvpView.getCrmInfoCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }

                })
        )
    }

    /**
     * Clearing returns its own FpayClearShopCartRes type, so success goes to
     * clearShoppingCartListCallback rather than the list callback.
     */
    fun clearShopCart(params: Map<String, String>) {
        mvpView.showLoading()
        val use_cloud: Boolean = Hawk.get("use_cloud", false)
        val observable: Observable<FpayClearShopCartRes>
        if (use_cloud) {
            observable = yunApiService.clearShopCart(HttpUtil.generateEncrypt(params))
        } else {
            observable = fpayService.clearShopCart(HttpUtil.generateEncrypt(params))
        }
        addSubscription(
                observable,
                SubscriberCallBack(object : IApiCallback<FpayClearShopCartRes> {
                    override fun onSuccess(model: FpayClearShopCartRes) {
                        mvpView.clearShoppingCartListCallback(model)
                    }

                    // A failed clear leaves the view without a clear callback; it only gets the
                    // error message, and loading is hidden.
                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }

                })
        )
    }
}
