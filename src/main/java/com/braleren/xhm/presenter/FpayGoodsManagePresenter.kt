/*
 * Sends encrypted goods-list and goods-delete requests through fpayService and passes the results
 * to the attached view. Each request shows loading first, encrypts the params with
 * HttpUtil.generateEncrypt, and registers the call with addSubscription. Loading is hidden in both
 * onFailure and onCompleted.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.FpayGoodsListRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.person.IFpayGoodsManageView

class FpayGoodsManagePresenter(view: IFpayGoodsManageView) :
    BaseIPresenter<IFpayGoodsManageView>() {

    init {
        // The view is attached in the constructor, so mvpView is set before either request method
        // runs.
        attachView(view)
    }

    fun getList(params: MutableMap<String, String>, selectedBarCode: String?) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(fpayService.getGoodsList(map), SubscriberCallBack(object : IApiCallback<FpayGoodsListRes> {
            override fun onSuccess(model: FpayGoodsListRes) {
                // Mark the goods whose sku code matches the selected bar code as checked
                if (StringUtils.stringIsNotEmpty(selectedBarCode) && model.code == "0000" && model.data.list.isNotEmpty()) {
                    // This runs only when a bar code is given, the code is "0000" and the list is
                    // non-empty. For example, "A1" checks the item whose sku_code is "A1" and
                    // unchecks every other item.
                    model.data.list = model.data.list.map {
                        it.setChecked(selectedBarCode == it.sku_code)
                        it
                    }
                }
                // The view receives the model even when nothing was marked, including responses
                // whose code is not "0000".
                mvpView.getGoodsListCallback(model)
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

    fun deleteGoodsInfo(params: MutableMap<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(fpayService.deleteGoodsInfo(map), SubscriberCallBack(object : IApiCallback<BaseBeanRes<Any>> {
            override fun onSuccess(model: BaseBeanRes<Any>) {
                // The model is passed on without its code being checked here.
                mvpView.deleteGoodsInfoCallback(model)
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
