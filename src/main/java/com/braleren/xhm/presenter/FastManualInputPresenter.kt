/*
 * Backs the fast manual-input screen: it looks up barcodes, fetches goods info and adds goods to
 * the shop cart. Each method reads the use_cloud flag from Hawk at call time, with false as the
 * default. When the flag is true the encrypted map goes to yunApiService, otherwise to
 * fpayService, and the result or failure message is forwarded to the view attached in init.
 * Loading is shown before each request and hidden on failure and in onCompleted.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.BarcodeBean
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.FpayGoodsInfoRes
import com.braleren.xhm.bean.FpayShopCartListRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.fastpay.IFastManualInputView
import com.orhanobut.hawk.Hawk

class FastManualInputPresenter(view: IFastManualInputView) : BaseIPresenter<IFastManualInputView>() {

    init {
        attachView(view)
    }

    fun getCodeList(map: Map<String, String>) {
        mvpView.showLoading()

        // Read on every call rather than cached, so a change to use_cloud takes effect on the next
        // request.
        val useCloud = Hawk.get("use_cloud", false)

        val observable = if (useCloud) {
            yunApiService.getCodeList(HttpUtil.generateEncrypt(map))
        } else {
            fpayService.getCodeList(HttpUtil.generateEncrypt(map))
        }

        addSubscription(observable, SubscriberCallBack(object : IApiCallback<BaseBeanRes<List<BarcodeBean>>> {
            override fun onSuccess(model: BaseBeanRes<List<BarcodeBean>>) {
                // The unencrypted request map is returned to the view together with the barcode
                // list.
                mvpView.getCodeListCallback(model, map)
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

    fun getGoodInfo(map: Map<String, String>) {
        mvpView.showLoading()

        // Same routing as getCodeList: true sends to yunApiService, while false or an unset flag
        // sends to fpayService.
        val useCloud = Hawk.get("use_cloud", false)

        val observable = if (useCloud) {
            yunApiService.getGoodInfo(HttpUtil.generateEncrypt(map))
        } else {
            fpayService.getGoodInfo(HttpUtil.generateEncrypt(map))
        }

        addSubscription(observable, SubscriberCallBack(object : IApiCallback<FpayGoodsInfoRes> {
            override fun onSuccess(model: FpayGoodsInfoRes) {
                mvpView.getGoodInfoCallback(model)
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
     * Calls the addShopCart endpoint of whichever service use_cloud selects and passes the
     * returned cart list to addGoodsToShopCartCallback.
     */
    fun addGoodsCount(map: Map<String, String>){

        mvpView.showLoading()

        val useCloud = Hawk.get("use_cloud", false)

        val observable = if (useCloud) {
            yunApiService.addShopCart(HttpUtil.generateEncrypt(map))
        } else {
            fpayService.addShopCart(HttpUtil.generateEncrypt(map))
        }

        addSubscription(observable, SubscriberCallBack(object : IApiCallback<FpayShopCartListRes> {
            override fun onSuccess(model: FpayShopCartListRes) {
                mvpView.addGoodsToShopCartCallback(model)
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
