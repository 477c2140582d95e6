/*
 * Backs an order-detail view by turning each request map into an encrypted network call and
 * passing the parsed response to the matching view callback. Each request method first runs its
 * map through HttpUtil.generateEncrypt, sends the result through a service object and registers
 * the call with addSubscription. Order detail, cancel, add-to-cart and cart count read the Hawk
 * flag "use_cloud" on every call to choose yunApiService over fpayService. Every other request
 * always goes to fpayService. The constructor attaches the view, so mvpView is available to every
 * method; most methods raise a loading indicator first and clear it in onCompleted or onFailure.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.AdditionGoodsBean
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.DeliveryCompany
import com.braleren.xhm.bean.FpayConfirmOrderRes
import com.braleren.xhm.bean.FpayOrderDetailRes
import com.braleren.xhm.bean.FpayShopCartListRes
import com.braleren.xhm.bean.GoodsAdditionRes
import com.braleren.xhm.bean.QrCodeRes
import com.braleren.xhm.bean.ShopCartSampleRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.fastpay.IFpayOrderDetailView
import com.orhanobut.hawk.Hawk

import java.util.HashMap

class FpayOrderDetailPresenter(view: IFpayOrderDetailView) : BaseIPresenter<IFpayOrderDetailView>() {

    init {
        // Attaching here, before any request method can be called, is what lets every method below
        // use mvpView directly.
        attachView(view)
    }


    /**
     * 获取快销宝订单详情
     */
    fun getFpayOrderDetail(params: Map<String, String>) {
        mvpView.showLoading()

        val data = HttpUtil.generateEncrypt(params)
        // The flag is read again on each call, so changing it affects the next request without
        // rebuilding the presenter; when the key is absent, Hawk returns the false default and
        // fpayService is used.
        val isUseCloud = Hawk.get("use_cloud",false)
        val fpayOrderDetailRes = if (isUseCloud) {
            yunApiService.getFpayOrderDetail(data)
        } else {
            fpayService.getFpayOrderDetail(data)
        }
        // onSuccess only forwards the response and leaves the indicator up; it is cleared in
        // onCompleted, and onFailure clears it itself so the failure path does not depend on
        // onCompleted.
        addSubscription(fpayOrderDetailRes, SubscriberCallBack<FpayOrderDetailRes>(object : IApiCallback<FpayOrderDetailRes> {

            override fun onSuccess(fpayOrderDetailRes: FpayOrderDetailRes) {
                mvpView.getFpayOrderDetailCallback(fpayOrderDetailRes)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView.getDataFail(msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }
        }))
    }

    /**
     * 取消快销宝订单
     */
    fun cancelOrder(map: HashMap<String, String>) {
        mvpView.showLoading()
        val data = HttpUtil.generateEncrypt(map)
        val isUseCloud = Hawk.get("use_cloud",false)
        // Both services take the same encrypted payload and yield BaseBeanRes<Any>, so the
        // callback below serves either branch.
        val cancelOrderRes= if (isUseCloud) {
            yunApiService.cancelOrder(data)
        } else {
            fpayService.cancelOrder(data)
        }
        addSubscription(cancelOrderRes, SubscriberCallBack<BaseBeanRes<Any>>(object : IApiCallback<BaseBeanRes<Any>> {

            // The payload is typed Any, so the view gets the whole wrapper and reads any status
            // fields from it.
            override fun onSuccess(cancelOrderRes: BaseBeanRes<Any>) {
                mvpView.cancelOrderCallback(cancelOrderRes)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView.getDataFail(msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }
        }))
    }

    /**
     * 再次购买
     */
    fun rebuy(map: HashMap<String, String>) {
        mvpView.showLoading()
        val data = HttpUtil.generateEncrypt(map)

        // Unlike detail and cancel, this request ignores the "use_cloud" flag and always uses
        // fpayService, and its response comes back as FpayConfirmOrderRes.
        addSubscription(fpayService.rebuy(data), SubscriberCallBack<FpayConfirmOrderRes>(object : IApiCallback<FpayConfirmOrderRes> {

            override fun onSuccess(fpayConfirmOrderRes: FpayConfirmOrderRes) {
                mvpView.rebuyCallback(fpayConfirmOrderRes)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView.getDataFail(msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }
        }))
    }

    /**
     * 同意/拒绝退款
     */
    fun approveRefundOrder(map: HashMap<String, String>) {
        mvpView.showLoading()
        val data = HttpUtil.generateEncrypt(map)

        // One request and one callback carry both the approve and refuse outcomes, so any
        // distinction has to be in the map the caller passes; this call also ignores "use_cloud".
        addSubscription(fpayService.approveRefundOrder(data), SubscriberCallBack<BaseBeanRes<Any>>(object : IApiCallback<BaseBeanRes<Any>> {

            override fun onSuccess(baseRes: BaseBeanRes<Any>) {
                mvpView.approveRefundOrderCallback(baseRes)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView.getDataFail(msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }
        }))
    }


    /**
     * Sends the encrypted map to fpayService.goodsRecord and passes the BaseBeanRes<Any> result to
     * goodsRecordCallback, with the usual show and hide of the loading indicator.
     */
    fun goodsRecord(map: Map<String, String>) {
        mvpView.showLoading()
        val data = HttpUtil.generateEncrypt(map)

        addSubscription(fpayService.goodsRecord(data), SubscriberCallBack<BaseBeanRes<Any>>(object : IApiCallback<BaseBeanRes<Any>> {

            override fun onSuccess(model: BaseBeanRes<Any>) {
                mvpView.goodsRecordCallback(model)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView.getDataFail(msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }
        }))
    }

    /**
     * 加入购物车
     */
    fun addGoodsCount(map: Map<String, String>) {
        mvpView.showLoading()
        val data = HttpUtil.generateEncrypt(map)
        val isUseCloud = Hawk.get("use_cloud",false)
        // The response type is FpayShopCartListRes, so the view receives cart list data back from
        // the add request.
        val addCount= if (isUseCloud) {
            yunApiService.addShopCart(data)
        } else {
            fpayService.addShopCart(data)
        }
        addSubscription(addCount,
                SubscriberCallBack<FpayShopCartListRes>(object : IApiCallback<FpayShopCartListRes> {

                    override fun onSuccess(model: FpayShopCartListRes) {
                        mvpView.addGoodsToShopCartCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }
                }))
    }

    /**
     * 获取购物车数量
     */
    fun getGoodsCount(map: Map<String, String>) {
        // No showLoading is called here, so this count request raises no indicator of its own. It
        // can run quietly next to other requests.
        val data = HttpUtil.generateEncrypt(map)
        val isUseCloud = Hawk.get("use_cloud",false)
        val getCount= if (isUseCloud) {
            yunApiService.getGoodsCount(data)
        } else {
            fpayService.getGoodsCount(data)
        }
        addSubscription(getCount,
                SubscriberCallBack<ShopCartSampleRes>(object : IApiCallback<ShopCartSampleRes> {

                    override fun onSuccess(quantityRes: ShopCartSampleRes) {
                        mvpView.getGoodsCountCallback(quantityRes)
                    }

                    // On failure the message is reported but hideLoading is not called. Only
                    // onCompleted hides the indicator on this path.
                    override fun onFailure(code: Int, msg: String?) {
                        mvpView.getDataFail(msg)
                    }

                    override fun onCompleted() {
                        // hideLoading runs even though this method never showed the indicator, so
                        // it can clear an indicator raised by another request that is still
                        // pending.
                        mvpView.hideLoading()
                    }
                }))
    }

    /**
     * Sends the encrypted map through fpayService only and hands GoodsAdditionRes to
     * goodsAdditionCallback.
     */
    fun goodsAddition(map: Map<String, String>) {
        mvpView.showLoading()

        val data = HttpUtil.generateEncrypt(map)

        addSubscription(fpayService.goodsAddition(data), SubscriberCallBack<GoodsAdditionRes>(object : IApiCallback<GoodsAdditionRes> {

            override fun onSuccess(model: GoodsAdditionRes) {
                mvpView.goodsAdditionCallback(model)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView.getDataFail(msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }
        }))
    }

    /**
     * Same flow as goodsAddition, but the response is parsed as AdditionGoodsBean and goes to
     * getAdditionGoodsCallback.
     */
    fun getAdditionGoods(map: Map<String, String>) {
        mvpView.showLoading()

        val data = HttpUtil.generateEncrypt(map)

        addSubscription(fpayService.getAdditionGoods(data), SubscriberCallBack<AdditionGoodsBean>(object : IApiCallback<AdditionGoodsBean> {

            override fun onSuccess(model: AdditionGoodsBean) {
                mvpView.getAdditionGoodsCallback(model)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView.getDataFail(msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }
        }))
    }

    /**
     * Fetches through fpayService only and passes QrCodeRes to getQrCodeCallback. The view decides
     * how to render the result.
     */
    fun getQrCode(map: Map<String, String>) {
        mvpView.showLoading()

        val data = HttpUtil.generateEncrypt(map)

        addSubscription(fpayService.getQrCode(data), SubscriberCallBack<QrCodeRes>(object : IApiCallback<QrCodeRes> {

            override fun onSuccess(model: QrCodeRes) {
                mvpView.getQrCodeCallback(model)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView.getDataFail(msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }
        }))
    }

    fun getDeliveryCompanys(map: Map<String, String>) {
        // Uses the two-argument showLoading with an empty message and false, unlike the
        // no-argument form used by the methods above.
        mvpView.showLoading("",false)

        val data = HttpUtil.generateEncrypt(map)

        // The list of DeliveryCompany items arrives wrapped in BaseBeanRes, and the view gets the
        // wrapper rather than the bare list.
        addSubscription(fpayService.getDeliveryCompanys(data), SubscriberCallBack<BaseBeanRes<List<DeliveryCompany>>>(object : IApiCallback<BaseBeanRes<List<DeliveryCompany>>> {

            override fun onSuccess(model: BaseBeanRes<List<DeliveryCompany>>) {
                mvpView.getDeliveryCompanysCallback(model)
            }

            override fun onFailure(code: Int, msg: String?) {
                // This failure path only reports the message; the indicator is left to
                // onCompleted.
                mvpView.getDataFail(msg)
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }
        }))
    }

    fun sendGoods(map: Map<String, String>) {
        mvpView.showLoading("",false)

        val data = HttpUtil.generateEncrypt(map)

        // The Boolean payload inside BaseBeanRes is handed to the view unchanged through
        // sendGoodsCallback.
        addSubscription(fpayService.sendGoods(data), SubscriberCallBack<BaseBeanRes<Boolean>>(object : IApiCallback<BaseBeanRes<Boolean>> {

            override fun onSuccess(model: BaseBeanRes<Boolean>) {
                mvpView.sendGoodsCallback(model)
            }

            override fun onFailure(code: Int, msg: String?) {
                // As in getDeliveryCompanys, failure reports the message without hiding the
                // indicator.
                mvpView.getDataFail(msg)
            }

            override fun onCompleted() {
                // This is the only call in the class that reaches mvpView through a safe call.
                // Every other use dereferences it directly.
                mvpView?.hideLoading()
            }
        }))
    }

}
