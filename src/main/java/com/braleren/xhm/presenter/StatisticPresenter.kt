/*
 * Presenter that loads shop-cart, goods-count, staff-store and brand data for the attached
 * IStatisticView, and also builds month lists for a date picker and "brand | floor | shop" labels
 * on an observable. Each network method encrypts its parameter map with HttpUtil.generateEncrypt
 * and registers the resulting Observable through addSubscription. A SubscriberCallBack wraps an
 * IApiCallback that passes success to a view callback and failure to getDataFail. The "use_cloud"
 * Hawk flag chooses yunApiService over fpayService, but only for the two cart calls. showLoading
 * is paired with hideLoading in onFailure and onCompleted wherever it is called.
 */
package com.braleren.xhm.presenter

import android.content.Context
import com.braleren.xhm.bean.BusinessStoreBrandRes
import com.braleren.xhm.bean.FpayShopCartListRes
import com.braleren.xhm.bean.FpayStoreListRes
import com.braleren.xhm.bean.ShopCartSampleRes
import com.braleren.xhm.bean.StaffStoreRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.fastpay.IStatisticView
import com.orhanobut.hawk.Hawk
import com.wdullaer.materialdatetimepicker.date.DatePickerController
import com.wdullaer.materialdatetimepicker.date.MonthAdapter
import com.wdullaer.materialdatetimepicker.date.SimpleMonthView
import java.util.Calendar
import java.util.TimeZone
import rx.Observable
import rx.functions.Func1

/**
 * The view is attached in init, so mvpView is usable by every method as soon as the presenter is
 * constructed.
 */
class StatisticPresenter(view: IStatisticView) : BaseIPresenter<IStatisticView>() {

    init {
        attachView(view)
    }

    // 添加商品到进货单
    fun addGoodsCount(map: Map<String, String>) {
        mvpView.showLoading()
        // Read on every call, so changing the stored flag affects the next request without
        // recreating the presenter.
        var isYun = Hawk.get<Boolean>("use_cloud", false)
        var observable: Observable<FpayShopCartListRes>? = null
        if (isYun) {
            observable = yunApiService.addShopCart(HttpUtil.generateEncrypt(map))
        } else {
            observable = fpayService.addShopCart(HttpUtil.generateEncrypt(map))
        }
        addSubscription(observable, SubscriberCallBack(object : IApiCallback<FpayShopCartListRes> {
            override fun onSuccess(model: FpayShopCartListRes) {
                mvpView.addGoodsToShopCartCallback(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
                // Hidden here as well as in onCompleted, so the spinner clears whichever way the
                // request ends.
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }

        }))
    }

    // 获取商品的数量信息
    fun getGoodsCount(map: Map<String, String>) {
        // Shows no loading indicator itself; only onCompleted calls hideLoading, and onFailure
        // leaves the indicator alone.
        var isYun = Hawk.get<Boolean>("use_cloud", false)
        var observable: Observable<ShopCartSampleRes>? = null
        if (isYun) {
            observable = yunApiService.getGoodsCount(HttpUtil.generateEncrypt(map))
        } else {
            observable = fpayService.getGoodsCount(HttpUtil.generateEncrypt(map))
        }
        addSubscription(observable, SubscriberCallBack(object : IApiCallback<ShopCartSampleRes> {
            override fun onSuccess(model: ShopCartSampleRes) {
                mvpView.getGoodsCountCallback(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }

        }))
    }

    /**
     * 获取商品铺位信息
     * @param type 加载类型 1:加载员工店铺列表；其他：加载商户店铺品牌列表
     */
    fun getShopAndBrandList(map: Map<String, String>, type: Int) {
        // Flattens a tree response into a list. With type 1, each second-level node becomes one
        // staff store; otherwise each third-level node becomes one brand. Example: two parents
        // with three children each give 6 staff stores, or 12 brands if every child has two
        // sub-nodes.
        LogUtil.log("StatisticPresenter", "getShopAndBrandList，加载类型：" + type)
        mvpView.showLoading()
        // Always goes to fpayService; the "use_cloud" flag is not consulted here.
        addSubscription(fpayService.getShopAndBrandList(HttpUtil.generateEncrypt(map))
                .map(object : Func1<FpayStoreListRes, HashMap<String, Any>> {
                    override fun call(res: FpayStoreListRes): HashMap<String, Any> {
                        var returnData = HashMap<String, Any>()
                        var data = res.data
                        // Counted as a success when either isSucceed is true or the code is
                        // "0000", and the data must also be non-empty.
                        if ((res.isSucceed || "0000" == res.code) && data != null && data.size > 0) {
                            var staffList: MutableList<StaffStoreRes.StaffStoreBean> = ArrayList()
                            var bussList: ArrayList<BusinessStoreBrandRes.BusinessStoreBrand> = ArrayList()
                            for (parent in data) {
                                var nodes = parent.nodes
                                if (nodes != null && nodes.size > 0) {
                                    for (child in nodes) {
                                        if (1 == type) {
                                            var item = StaffStoreRes.StaffStoreBean()
                                            // The child id fills both werks and shop_id, and the
                                            // child name fills shop_name, name1 and name2.
                                            item.werks = child.id
                                            item.shop_id = child.id
                                            item.shop_name = child.name
                                            item.name1 = child.name
                                            item.name2 = child.name
                                            // A null recnnr becomes an empty string, so later
                                            // readers never see null here.
                                            item.recnnrs = child.recnnr ?: ""
                                            item.group_id = child.group_id
                                            staffList.add(item)
                                        } else {
                                            var childChildList = child.nodes
                                            if (childChildList != null && childChildList.size > 0) {
                                                for (childChild in childChildList) {
                                                    var brandItem = BusinessStoreBrandRes.BusinessStoreBrand()
                                                    brandItem.brand_cname = childChild.brand_cname
                                                    brandItem.brand_no = childChild.brand_no
                                                    brandItem.floor = childChild.floor
                                                    brandItem.shop_id = childChild.shop_id
                                                    // group_id comes from the second-level node, not
                                                    // from the third-level one.
                                                    brandItem.group_id = child.group_id
                                                    brandItem.recnnrs = childChild.recnnr ?: ""
                                                    brandItem.recnnr = childChild.recnnr ?: ""
                                                    brandItem.shop_name = childChild.shop_name
                                                    bussList.add(brandItem)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // These map keys must match the casts in onSuccess below.
                            if (1 == type) {
                                returnData.put("staffList", staffList)
                                returnData.put("staffCode", res.code)
                                returnData.put("staffMsg", res.msg)
                            } else {
                                var item = BusinessStoreBrandRes()
                                // The flag copies isSucceed only, so a response accepted through
                                // code "0000" with isSucceed false still reports false while
                                // carrying the brand list.
                                item.setSuccess(res.isSucceed)
                                item.code = res.code
                                item.msg = res.msg
                                item.data = bussList
                                returnData.put("business", item)
                            }
                        } else {
                            // On failure or empty data, type 1 gets an empty list plus the server
                            // code and message; otherwise the result is marked unsuccessful and
                            // its data is left unset.
                            if (1 == type) {
                                returnData.put("staffList", ArrayList<StaffStoreRes.StaffStoreBean>())
                                returnData.put("staffCode", res.code)
                                returnData.put("staffMsg", res.msg)
                            } else {
                                var item = BusinessStoreBrandRes()
                                item.setSuccess(false)
                                item.code = res.code
                                item.msg = res.msg
                                returnData.put("business", item)
                            }
                        }
                        // The raw response is kept so that onSuccess can pass it to
                        // getShopFloorBrandListCallback for both types.
                        returnData.put("original_res", res)
                        return returnData
                    }
                })
                , SubscriberCallBack(object : IApiCallback<HashMap<String, Any>> {
            override fun onSuccess(model: HashMap<String, Any>) {
                var res = model.get("original_res") as FpayStoreListRes
                if (1 == type) {
                    @Suppress("UNCHECKED_CAST")
                    mvpView.getStaffStoreCallbacks(model.get("staffList") as MutableList<StaffStoreRes.StaffStoreBean>?, model.get("staffCode") as String, model.get("staffMsg") as String?)
                } else {
                    mvpView.getBusinessStoreCallbacks(model.get("business") as BusinessStoreBrandRes)
                }
                // Called after the type-specific callback, whatever the type is.
                mvpView.getShopFloorBrandListCallback(res)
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

    // 获取员工店铺列表
    fun getStoreList(map: Map<String, String>) {
        mvpView.showLoading()
        addSubscription(iApiStores.getStoreListForData(HttpUtil.generateEncrypt(map)), SubscriberCallBack(object : IApiCallback<StaffStoreRes> {
            override fun onSuccess(model: StaffStoreRes?) {
                // If model is null, the view receives null data, an empty code and a null message.
                // An unsuccessful model still passes its code and message, but with null data.
                var data: MutableList<StaffStoreRes.StaffStoreBean>? = null
                var code: String = ""
                if (model != null) {
                    if (model.isSuccess) {
                        data = model.data
                        code = model.code
                    } else {
                        code = model.code
                    }
                }
                mvpView.getStaffStoreCallbacks(data, code, model?.msg)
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

    // 获取品牌列表
    fun getBusinessStore(map: Map<String, String>) {
        mvpView.showLoading()
        addSubscription(iApiStores.getStoreListForBusinessData(HttpUtil.generateEncrypt(map)), SubscriberCallBack(object : IApiCallback<BusinessStoreBrandRes> {
            override fun onSuccess(model: BusinessStoreBrandRes) {
                // The response is passed to the view unchanged, even when it is unsuccessful.
                mvpView.getBusinessStoreCallbacks(model)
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

    // 获取日期的list
    fun getDateList(timeZone: TimeZone, firstDayOfWeek: Int, context: Context, limit: Int, controller: DatePickerController) {
        // Builds limit+1 month entries, oldest first. The last entry is today's month, and it is
        // the only one with a selected day.
        var today = controller.endDate
        addSubscription(Observable.create<HashMap<String, Any?>> { subscriber ->
            var monthViews: MutableList<SimpleMonthView> = ArrayList()
            var months: ArrayList<MonthAdapter.CalendarDay> = ArrayList()
            // Example: with limit 3, the loop subtracts 3, 2 and then 1 months from endDate, and
            // each result is set to the first of its month.
            for (i in limit downTo 1) {
                var date = controller.endDate.also { it.add(Calendar.MONTH, -i) }
                date.set(Calendar.DAY_OF_MONTH, 1)
                months.add(MonthAdapter.CalendarDay(date, timeZone).setSelected(false))
                // Gets -1 as its selected day. The final view receives today's day instead.
                val v = SimpleMonthView(context, null, controller)
                v.setMonthParams(-1, date.get(Calendar.YEAR), date.get(Calendar.MONTH), firstDayOfWeek)
                monthViews.add(v)
            }
            // Appended last to both lists, so monthList and monthViewList stay index-aligned.
            var calendarToday = MonthAdapter.CalendarDay(timeZone)
            calendarToday.setDay(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
            val v = SimpleMonthView(context, null, controller)
            calendarToday.setSelected(true)
            v.setMonthParams(calendarToday.day, calendarToday.year, calendarToday.month, firstDayOfWeek)
            v.postInvalidate()
            monthViews.add(v)
            months.add(calendarToday)
            var data = HashMap<String, Any?>()
            data.put("monthList", months)
            data.put("monthViewList", monthViews)
            // Emits onNext only; the view gets the map through onSuccess, and the empty
            // onCompleted does nothing.
            subscriber.onNext(data)
        }, SubscriberCallBack(object : IApiCallback<HashMap<String, Any>> {
            override fun onSuccess(model: HashMap<String, Any>) {
                mvpView.getDateListCallbacks(model)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView.getDataFail(msg)
            }

            override fun onCompleted() {
            }
        }))
    }

    // 获取"品牌 | 楼层 | 店铺名称"的list及默认选中的品牌
    fun getStoreNameList(brandList: List<BusinessStoreBrandRes.BusinessStoreBrand>?, dataType: Int, defaultShopId: String, brandNo: String, floor: String) {
        // Builds one label per brand and picks a default brand. Example: with defaultShopId "S2",
        // dataType 1, floor "3F" and items (S2, 2F), (S2, 3F), the second item is chosen. If floor
        // is empty, nothing matches and the first item is used.
        addSubscription(Observable.create<Map<String, Any?>> { subscriber ->
            var returnData = HashMap<String, Any?>()
            var list = ArrayList<String>()
            try {
                var selseted: BusinessStoreBrandRes.BusinessStoreBrand? = null
                // A null brandList throws here; the outer catch turns that into onError.
                for (item: BusinessStoreBrandRes.BusinessStoreBrand in brandList!!) {
                    list.add(item.brand_cname + " | " + item.floor + " | " + item.shop_name)
                    // An exception for a single item is printed and the loop moves on, because
                    // that item's label was already added.
                    try {
                        // dataType 0 matches on shop_id alone, while 1 and 2 also need a matching
                        // non-empty floor. Any other value never matches, so the fallback decides
                        // the default.
                        if (0 == dataType) {
                            if (selseted == null && StringUtils.stringIsNotEmpty(defaultShopId) && defaultShopId == item.shop_id) {
                                selseted = item
                            }
                        } else if (1 == dataType || 2 == dataType) {
                            if (selseted == null && StringUtils.stringIsNotEmpty(defaultShopId) && defaultShopId == item.shop_id && StringUtils.stringIsNotEmpty(floor)) {
                                if (floor == item.floor) {
                                    selseted = item
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The first brand becomes the default when nothing matched. An empty list leaves
                // defaultBrand null.
                if (selseted == null && (brandList != null && brandList.size > 0)) {
                    selseted = brandList[0]
                }
                returnData.put("list", list)
                returnData.put("defaultBrand", selseted)
                subscriber.onNext(returnData)
                subscriber.onCompleted()
            } catch (e: Exception) {
                e.printStackTrace()
                subscriber.onError(e)
            }
        }, SubscriberCallBack(object : IApiCallback<Map<String, Any>> {
            override fun onSuccess(model: Map<String, Any>) {
                mvpView.getBrandStrListCallbacks(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
            }

            override fun onCompleted() {
            }
        }))
    }

}
