/*
 * Most callbacks take a typed model, but the date and brand results arrive as untyped maps keyed
 * by String.
 */
package com.braleren.xhm.views.fastpay

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BusinessStoreBrandRes
import com.braleren.xhm.bean.FpayShopCartListRes
import com.braleren.xhm.bean.FpayStoreListRes
import com.braleren.xhm.bean.ShopCartSampleRes
import com.braleren.xhm.bean.StaffStoreRes

interface IStatisticView : BaseView {
    fun getDateListCallbacks(map: HashMap<String, Any>)
    fun getBrandStrListCallbacks(model: Map<String, Any>)
    /**
     * Staff store results come unwrapped: both the list and msg may be null, so implementers must
     * check them and read the status from code.
     */
    fun getStaffStoreCallbacks(staffStoreBeanList: List<StaffStoreRes.StaffStoreBean>?, code: String, msg: String?)
    fun getBusinessStoreCallbacks(model: BusinessStoreBrandRes)
    fun getShopFloorBrandListCallback(model: FpayStoreListRes)
    fun addGoodsToShopCartCallback(model: FpayShopCartListRes)
    fun getGoodsCountCallback(model: ShopCartSampleRes)

}
