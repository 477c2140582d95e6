/*
 * Adding, reducing, checking and loading the list all deliver FpayShopCartListRes, so one
 * rendering path can serve each of them.
 */
package com.braleren.xhm.views.fastpay

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.FPayCrmInfo
import com.braleren.xhm.bean.FpayClearShopCartRes
import com.braleren.xhm.bean.FpayShopCartListRes

/**
 * 采购清单
 */
interface IFastShoppingCartView : BaseView {
    /**
     * Clearing returns its own model, FpayClearShopCartRes, rather than a cart list.
     */
    fun clearShoppingCartListCallback(model: FpayClearShopCartRes)

    fun getShoppingCartListCallback(model: FpayShopCartListRes)

    fun addGoodsCountCallback(model: FpayShopCartListRes)

    fun minusGoodsCountCallback(model: FpayShopCartListRes)

    fun checkGoodsCallback(model: FpayShopCartListRes)

    /**
     * The CRM data comes wrapped in BaseBeanRes instead of a dedicated response type.
     */
    fun getCrmInfoCallback(model: BaseBeanRes<FPayCrmInfo>)
}
