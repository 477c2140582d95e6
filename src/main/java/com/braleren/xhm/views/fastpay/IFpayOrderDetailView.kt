/*
 * Several callbacks repeat names and parameter types from IFpayOrderChildView, yet the two
 * interfaces are unrelated types and are implemented separately.
 */
package com.braleren.xhm.views.fastpay

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.AdditionGoodsBean
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.DeliveryCompany
import com.braleren.xhm.bean.FpayConfirmOrderRes
import com.braleren.xhm.bean.FpayOrderDetailRes
import com.braleren.xhm.bean.FpayShopCartListRes
import com.braleren.xhm.bean.GoodsAdditionRes
import com.braleren.xhm.bean.QrCodeRes
import com.braleren.xhm.bean.ShopCartSampleRes

interface IFpayOrderDetailView : BaseView {
    fun getFpayOrderDetailCallback(model: FpayOrderDetailRes)
    fun cancelOrderCallback(model: BaseBeanRes<Any>)
    /**
     * Has the same false default for cancelable as the other showLoading declarations, and an
     * override cannot change it.
     */
    fun showLoading(msg: String, cancelable: Boolean = false)
    /**
     * The Boolean payload comes wrapped in BaseBeanRes rather than as a bare value.
     */
    fun sendGoodsCallback(model: BaseBeanRes<Boolean>)
    fun getDeliveryCompanysCallback(model: BaseBeanRes<List<DeliveryCompany>>)
    fun addGoodsToShopCartCallback(model: FpayShopCartListRes)
    fun rebuyCallback(model: FpayConfirmOrderRes)
    fun getAdditionGoodsCallback(model: AdditionGoodsBean)
    fun getGoodsCountCallback(model: ShopCartSampleRes)
    fun approveRefundOrderCallback(model: BaseBeanRes<Any>)
    fun getQrCodeCallback(model: QrCodeRes)
    fun goodsRecordCallback(model: BaseBeanRes<Any>)
    /**
     * Unlike IFpayOrderChildView, there is no getListItemCallback here, so only this method
     * receives GoodsAdditionRes.
     */
    fun goodsAdditionCallback(model: GoodsAdditionRes)
}
