/*
 * Each callback receives one result model, and several share BaseBeanRes<Any>, so a result's
 * meaning comes only from which method receives it.
 */
package com.braleren.xhm.views.fastpay

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.AdditionGoodsBean
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.FpayConfirmOrderRes
import com.braleren.xhm.bean.FpayOrderListRes
import com.braleren.xhm.bean.FpayShopCartListRes
import com.braleren.xhm.bean.GoodsAdditionRes
import com.braleren.xhm.bean.QrCodeRes
import com.braleren.xhm.bean.ShopCartSampleRes

/**
 * 凑单
 */
interface IFpayOrderChildView : BaseView {
    fun getGoodsCountCallback(model: ShopCartSampleRes)
    fun addGoodsToShopCartCallback(model: FpayShopCartListRes)
    fun rebuyCallback(model: FpayConfirmOrderRes)
    fun cancelOrderCallback(model: BaseBeanRes<Any>)
    fun getAdditionGoodsCallback(model: AdditionGoodsBean)
    fun getQrCodeCallback(model: QrCodeRes)
    fun goodsRecordCallback(model: BaseBeanRes<Any>)
    /**
     * getListItemCallback and goodsAdditionCallback share GoodsAdditionRes, and the method chosen
     * is the only way to tell the two results apart.
     */
    fun getListItemCallback(model: GoodsAdditionRes)
    fun goodsAdditionCallback(model: GoodsAdditionRes)
    fun getFpayOrderListCallback(model: FpayOrderListRes)
    /**
     * This overloads the previous method: Kotlin picks between them by argument type, and an
     * implementer must override both.
     */
    fun getFpayOrderListCallback(resultMap: HashMap<String, Any>)
}
