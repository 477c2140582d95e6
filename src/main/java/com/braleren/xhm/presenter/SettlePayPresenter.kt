/*
 * Loads the data for a settlement-payment screen and passes each result to the attached view.
 * Every request runs the same way: the raw params are encrypted with HttpUtil.generateEncrypt, the
 * API call is registered through addSubscription, and a SubscriberCallBack hands the model to a
 * view callback on success or to getDataFailed on failure. getStoreList is the one request that
 * reshapes its response: a store → floor → brand tree becomes, for each store, one flat brand
 * list. The view is attached in init, before any request method can run.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.SettleBrandBean
import com.braleren.xhm.bean.SettleDateRes
import com.braleren.xhm.bean.SettlePaymentListRes
import com.braleren.xhm.bean.SettleStoreRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.data.ISettlePayView

class SettlePayPresenter(view: ISettlePayView) : BaseIPresenter<ISettlePayView>() {

    init {
        // Attaching here lets every request method use mvpView without a separate setup call.
        attachView(view)
    }

    /**
     * - [getSettleDateList]
     *     - 获取结算日期列表
     */
    fun getSettleDateList(params: HashMap<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.getSettleDateList(map),
                SubscriberCallBack(object : IApiCallback<SettleDateRes> {
                    override fun onSuccess(model: SettleDateRes) {
                        mvpView.getSettleDateListCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        // The first argument of getDataFailed tells the view which request failed:
                        // 1 for the date list, 2 for the store list and 4 for the payment list.
                        mvpView.getDataFailed(1, msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                    }
                }))
    }

    /**
     * - [getStoreList]
     *     - 获取店铺“我的品牌”列表
     */
    fun getStoreList(params: HashMap<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores
                .getBrandTree(map)
                .map {
                    SettleStoreRes().apply {
                        if (it.isSuccess) {
                            code = it.code
                            isSuccess = true
                            msg = it.msg
                            // data is built only when the response carries a non-null, non-empty
                            // store list. Otherwise data keeps whatever default SettleStoreRes
                            // gives it.
                            it.data?.let { storeNodes ->
                                if (storeNodes.isNotEmpty()) {
                                    data = ArrayList()
                                    storeNodes.forEach { node ->
                                        val store = SettleStoreRes.StoreEntity()
                                        store.shop_id = node.shop_id
                                        store.shop_name = node.shop_name
                                        val brands = ArrayList<SettleBrandBean>()
                                        // Floors are merged into one brand list per store, keeping
                                        // their order. For example, floors with brands [A, B] and
                                        // [C] give brandList [A, B, C]. A null or empty floorList
                                        // gives an empty list, never null.
                                        node.floorList?.let { floorNodes ->
                                            if (floorNodes.isNotEmpty())
                                                floorNodes.forEach { floorNode ->
                                                    brands.addAll(floorNode.brandList)
                                                }
                                        }
                                        store.brandList = brands
                                        // data was given a new list just above, before the loop,
                                        // so the non-null assertion holds for every node.
                                        data!!.add(store)
                                    }
                                }
                            }
                        } else {
                            // On a failed response only code, msg and isSuccess = false are set,
                            // and data is left untouched. The view gets this object through
                            // getStoreListCallback and has to check isSuccess itself.
                            code = it.code
                            isSuccess = false
                            msg = it.msg
                        }
                    }
                },
                        SubscriberCallBack(object : IApiCallback<SettleStoreRes> {
                            override fun onSuccess(model: SettleStoreRes) {
                                mvpView.getStoreListCallback(model)
                            }

                            override fun onFailure(code: Int, msg: String) {
                                mvpView.getDataFailed(2, msg)
                                mvpView.hideLoading()
                            }

                            override fun onCompleted() {
                                mvpView.hideLoading()
                            }
                        }))
    }

    /**
     * - [getSettlePaymentList]
     *     - 获取待支付数据
     */
    fun getSettlePaymentList(params: HashMap<String, String>) {
        // Unlike the other two requests, this one does not show loading itself. It still hides
        // loading on failure and on completion.
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.getSettlePaymentList(map),
                SubscriberCallBack(object : IApiCallback<SettlePaymentListRes> {
                    override fun onSuccess(model: SettlePaymentListRes) {
                        mvpView.getSettlePaymentListCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFailed(4, msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }
                }))
    }
}
