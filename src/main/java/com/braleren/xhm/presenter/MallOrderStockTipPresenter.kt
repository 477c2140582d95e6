/*
 * Submits restock or presale cart items and confirms the resulting order for the stock-tip screen.
 * Both methods encrypt their parameters with HttpUtil.generateEncrypt, show loading and call
 * mallApiService. Response code "0000" counts as success, other codes go to checkError, and
 * request failures only show a toast. Loading is hidden only in onCompleted.
 */
package com.braleren.xhm.presenter

import android.text.TextUtils
import com.braleren.xhm.XhmApplication
import com.braleren.xhm.bean.BaseResponse
import com.braleren.xhm.bean.MallConfirmOrderBean
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.utils.MyToast
import com.braleren.xhm.views.mmall.IMallStockTipView
import java.util.HashMap

class MallOrderStockTipPresenter(orderView: IMallStockTipView) : BaseIPresenter<IMallStockTipView>() {
    init {
        attachView(orderView)
    }

    /**
     * 补货/预售提交购物车内商品数据
     */
    fun submitPurchase(shop_no: String, order_type: String, sku_code_list: String, remark: String) {
        // order_type is sent as apply_type and type is fixed at 2. remark is added only when
        // non-empty, so an empty remark leaves the key out entirely.
        val params: MutableMap<String, String> = HashMap<String, String>()
        params["sku_code_list"] = sku_code_list
        params["apply_type"] = order_type
        params["type"] = 2.toString()
        params["shop_no"] = shop_no
        if (!TextUtils.isEmpty(remark)) {
            params["remark"] = remark
        }
        val map = HttpUtil.generateEncrypt(params)
        mvpView.showLoading()
        addSubscription(mallApiService.submitPurchaseCartGoods(map),
            SubscriberCallBack(object : IApiCallback<BaseResponse<Map<String, Int>>> {
                override fun onSuccess(model: BaseResponse<Map<String, Int>>) {
                    if ("0000" == model.code) {
                        // data must contain is_buy, since its value is force-unwrapped. That value
                        // is passed to the view along with order_type.
                        mvpView.submitPurchaseSuccess(order_type, model.data["is_buy"]!!.toInt())
                    } else {
                        mvpView.checkError(model.code, model.msg)
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    MyToast.show(XhmApplication.getContext(), msg)
                }

                override fun onCompleted() {
                    mvpView.hideLoading()
                }
            })
        )
    }

    /**
     * 确认下单
     */
    fun confirmGoodsOrder(order_type: String) {
        // An empty parameter map is encrypted and sent. order_type is not sent at all; it is only
        // handed back to the view on success.
        val params: MutableMap<String, String> = HashMap()
        val reqMap = HttpUtil.generateEncrypt(params)
        mvpView.showLoading()
        addSubscription(mallApiService.confirmOrder(reqMap),
            SubscriberCallBack(object : IApiCallback<BaseResponse<MallConfirmOrderBean>> {
                override fun onSuccess(model: BaseResponse<MallConfirmOrderBean>) {
                    if ("0000" == model.code) {
                        // Code "0000" alone is not enough: isSucceed must also be true. Otherwise
                        // the message is toasted and the view is not notified.
                        if (model.isSucceed) {
                            mvpView.confirmOrderSuccess(
                                model.data,
                                order_type
                            )
                        } else {
                            MyToast.show(
                                XhmApplication.getContext(),
                                model.msg
                            )
                        }
                    } else {
                        mvpView.checkError(model.code, model.msg)
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    MyToast.show(XhmApplication.getContext(), msg)
                }

                override fun onCompleted() {
                    mvpView.hideLoading()
                }
            })
        )
    }


}
