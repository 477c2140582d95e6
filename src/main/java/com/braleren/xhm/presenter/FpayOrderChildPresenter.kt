/*
 * Presenter for a fast-pay order screen. Each request method encrypts its parameter map with
 * HttpUtil.generateEncrypt, subscribes through addSubscription, and hands the typed result to a
 * matching view callback. Failures go to getDataFail, and the loading indicator is usually shown
 * before the call and hidden when it finishes. Cart add, cart count and cancel call yunApiService
 * when the Hawk flag "use_cloud" is true and fpayService otherwise. getOrderList reshapes the
 * order list into a keyed HashMap with per-day group headers before the view sees it.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.AdditionGoodsBean
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.FpayConfirmOrderRes
import com.braleren.xhm.bean.FpayOrderListRes
import com.braleren.xhm.bean.FpayShopCartListRes
import com.braleren.xhm.bean.GoodsAdditionRes
import com.braleren.xhm.bean.QrCodeRes
import com.braleren.xhm.bean.ShopCartSampleRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.DateTimeUtils
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.fastpay.GroupInfo
import com.braleren.xhm.views.fastpay.IFpayOrderChildView
import com.orhanobut.hawk.Hawk

/**
 * The view is attached in init, so mvpView is set before any request method can run.
 */
class FpayOrderChildPresenter(view: IFpayOrderChildView) : BaseIPresenter<IFpayOrderChildView>() {
    init {
        attachView(view)
    }

    /**
     * 获取小程序码
     */
    fun getQrCode(map: Map<String, String>) {
        mvpView.showLoading()
        // onFailure hides the loading indicator itself as well as in onCompleted; the same pair of
        // calls repeats in every request below.
        addSubscription(fpayService.getQrCode(HttpUtil.generateEncrypt(map)), SubscriberCallBack(object : IApiCallback<QrCodeRes> {
            override fun onSuccess(model: QrCodeRes) = mvpView.getQrCodeCallback(model)

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() = mvpView.hideLoading()
        }))
    }

    /**
     * 获取加料列表
     */
    fun getAdditionGoods(map: Map<String, String>) {
        mvpView.showLoading()
        addSubscription(fpayService.getAdditionGoods(HttpUtil.generateEncrypt(map)), SubscriberCallBack(object : IApiCallback<AdditionGoodsBean> {
            override fun onSuccess(model: AdditionGoodsBean) = mvpView.getAdditionGoodsCallback(model)

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() = mvpView.hideLoading()
        }))
    }

    /**
     * 商品加料，确定加料
     */
    fun goodsAddition(map: Map<String, String>) {
        mvpView.showLoading()
        addSubscription(fpayService.goodsAddition(HttpUtil.generateEncrypt(map)), SubscriberCallBack(object : IApiCallback<GoodsAdditionRes> {
            override fun onSuccess(model: GoodsAdditionRes) = mvpView.goodsAdditionCallback(model)

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() = mvpView.hideLoading()
        }))
    }

    /**
     * 查看加料
     */
    fun getListItem(map: Map<String, String>) {
        mvpView.showLoading()
        addSubscription(fpayService.getListItem(HttpUtil.generateEncrypt(map)), SubscriberCallBack(object : IApiCallback<GoodsAdditionRes> {
            override fun onSuccess(model: GoodsAdditionRes) = mvpView.getListItemCallback(model)

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() = mvpView.hideLoading()
        }))
    }

    /**
     * 改菜流水
     */
    fun goodsRecord(map: Map<String, String>) {
        mvpView?.showLoading()
        addSubscription(fpayService.goodsRecord(HttpUtil.generateEncrypt(map)), SubscriberCallBack(object : IApiCallback<BaseBeanRes<Any>> {
            override fun onSuccess(model: BaseBeanRes<Any>) = mvpView.goodsRecordCallback(model)

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() = mvpView.hideLoading()
        }))
    }

    /**
     * 添加商品到购物车
     */
    fun addGoodsCount(map: Map<String, String>) {
        mvpView.showLoading()
        // Hawk returns false when "use_cloud" was never stored, so the default route is
        // fpayService.
        val observable = if (Hawk.get("use_cloud", false))
            yunApiService.addShopCart(HttpUtil.generateEncrypt(map))
        else
            fpayService.addShopCart(HttpUtil.generateEncrypt(map))

        addSubscription(observable, SubscriberCallBack(object : IApiCallback<FpayShopCartListRes> {
            override fun onSuccess(model: FpayShopCartListRes) = mvpView.addGoodsToShopCartCallback(model)

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() = mvpView.hideLoading()
        }))
    }

    /**
     * Unlike the other requests, this one does not show the loading indicator, but onCompleted
     * still calls hideLoading.
     */
    fun getGoodsCount(map: Map<String, String>) {
        val observable = if (Hawk.get("use_cloud", false))
            yunApiService.getGoodsCount(HttpUtil.generateEncrypt(map))
        else
            fpayService.getGoodsCount(HttpUtil.generateEncrypt(map))

        addSubscription(observable, SubscriberCallBack(object : IApiCallback<ShopCartSampleRes> {
            override fun onSuccess(model: ShopCartSampleRes) = mvpView.getGoodsCountCallback(model)

            override fun onFailure(code: Int, msg: String) = mvpView.getDataFail(msg)

            override fun onCompleted() = mvpView.hideLoading()
        }))
    }

    fun rebuy(map: HashMap<String, String>) {
        mvpView.showLoading()
        addSubscription(fpayService.rebuy(HttpUtil.generateEncrypt(map)), SubscriberCallBack(object : IApiCallback<FpayConfirmOrderRes> {
            override fun onSuccess(model: FpayConfirmOrderRes) = mvpView.rebuyCallback(model)

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() = mvpView.hideLoading()
        }))
    }

    /**
     * 搜索订单列表
     */
    fun search(params: Map<String, String>) {
        // Uses the same endpoint as getOrderList but passes the raw FpayOrderListRes to the view,
        // with no grouping and no loading indicator.
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(fpayService.getOrderList(map), SubscriberCallBack(object : IApiCallback<FpayOrderListRes> {
            override fun onSuccess(model: FpayOrderListRes) = mvpView.getFpayOrderListCallback(model)

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() = mvpView.hideLoading()
        }))
    }

    /**
     * 获取订单列表
     */
    fun getOrderList(params: Map<String, String>, group: HashMap<String, GroupInfo>?, dateType: Int) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        // The map step turns the response into a HashMap before the subscriber sees it, so
        // onSuccess receives the reshaped data rather than FpayOrderListRes.
        addSubscription(fpayService.getOrderList(map).map { res ->
            val data = HashMap<String, Any>()
            // When group is non-null, the caller's map is changed in place, so day groups build up
            // across successive pages; null starts a fresh map.
            val group = group ?: HashMap()
            //记录上一波下标最后一个下标位置
            var index = if (group.isNotEmpty()) (group.maxBy { it.value?.groupId ?: 0 }!!.value?.groupId ?: 0).coerceAtLeast(0) else 0
            LogUtil.log("上一波最后下标 index = $index")
            // A response counts as successful if isSucceed is true or code is "0000".
            if (res?.isSucceed == true || res?.code == "0000") {
                val list = res.data?.list ?: ArrayList()
                // isEmpty is read before placeholder rows are inserted, so it reflects what the
                // server actually returned.
                val isEmpty = list.isEmpty()

                // Only on the first page of dateType 0 are placeholder rows added. An empty list
                // gets a today row ("0000") and a yesterday row ("0001"). A list whose first row
                // is not today gets a today row at the front.
                if (dateType == 0 && res.data.page == 1) {
                    if (list.isEmpty()) {
                        list.add(0, FpayOrderListRes.DataBean.ListBean().apply {
                            day = "0000"
                            isToday = true
                        })
                        list.add(FpayOrderListRes.DataBean.ListBean().apply {
                            day = "0001"
                            isToday = false
                        })
                    } else if (!list[0].isToday) {
                        list.add(0, FpayOrderListRes.DataBean.ListBean().apply {
                            day = "0000"
                            isToday = true
                        })
                    }
                }
                for (i in 0 until list.size) {
                    val item = list[i]
                    val date = item.day

                    // A day already in the map reuses its GroupInfo, so rows for the same day
                    // across pages extend one group.
                    val info = if (group.containsKey(date)) {
                        group[date]
                    } else GroupInfo()

                    // Every row adds one to its day's group length.
                    info?.setmGroupLength(info.getmGroupLength() + 1)

                    // For dateType 1 the title is the raw day string. Otherwise rows marked
                    // isToday get the today label, and all other rows get the yesterday label. The
                    // month part comes from the current month or the previous day for
                    // placeholders, and from the row's own date otherwise.
                    val title: String = if (dateType == 1)
                        date
                    else {
                        if (list[i].isToday) "今天  ${if (date == "0000") DateTimeUtils.getNowMonth() else DateTimeUtils.getMonth(date)}" else "昨天  ${if (date == "0001") DateTimeUtils.getMonth(DateTimeUtils.getLastDay()) else DateTimeUtils.getMonth(date)}"
                    }
                    info?.title = title
                    // Continues numbering after the previous page. With index 2, rows 0 and 1 get
                    // groupId 3 and 4, and with index 0 they get 0 and 1. A reused day has its
                    // groupId overwritten by the latest row's position.
                    info?.groupId = i + index + if (index > 0) 1 else 0
                    info?.date = date
                    // A group is marked empty when its date is blank or is one of the placeholder
                    // codes.
                    info?.isEmpty = StringUtils.stringIsEmpty(date) || date == "0000" || date == "0001"
                    info?.let { group.put(date, it) }
                }
                // These keys are what the view reads. dateType and group are set only in this
                // success branch.
                data["success"] = res.isSucceed
                data["msg"] = res.msg
                data["code"] = res.code
                data["data"] = res.data
                data["isEmpty"] = isEmpty
                data["dateType"] = dateType
                data["group"] = group
            } else {
                // The failure branch always reports isEmpty true, adds data only when the response
                // carried some, and omits dateType and group.
                data["success"] = false
                data["msg"] = res.msg
                data["code"] = res.code
                res.data?.let { data["data"] = it }
                data["isEmpty"] = true
            }
            data
        }, SubscriberCallBack(object : IApiCallback<HashMap<String, Any>> {
            // This view callback receives the reshaped HashMap, not the FpayOrderListRes that
            // search delivers.
            override fun onSuccess(model: HashMap<String, Any>) = mvpView.getFpayOrderListCallback(model)

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() = mvpView.hideLoading()
        }))
    }

    /**
     * 取消订单
     */
    fun cancelOrder(map: HashMap<String, String>) {
        mvpView.showLoading()
        // Cancel uses the same "use_cloud" switch as the cart calls to pick the backend.
        val observable = if (Hawk.get("use_cloud", false))
            yunApiService.cancelOrder(HttpUtil.generateEncrypt(map))
        else
            fpayService.cancelOrder(HttpUtil.generateEncrypt(map))

        addSubscription(observable, SubscriberCallBack(object : IApiCallback<BaseBeanRes<Any>> {
            override fun onSuccess(model: BaseBeanRes<Any>) = mvpView.cancelOrderCallback(model)

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() = mvpView.hideLoading()
        }))
    }
}
