/*
 * Each method hands one finished result model to the implementing view, and none returns a value.
 */
package com.braleren.xhm.views.fastpay

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BarcodeBean
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.FpayGoodsInfoRes
import com.braleren.xhm.bean.FpayShopCartListRes

/**
 * 手动输入查货
 */
interface IFastManualInputView : BaseView {
    /**
     * Besides the barcode list result, receives a string map passed by the caller.
     */
    fun getCodeListCallback(model: BaseBeanRes<List<BarcodeBean>>, map: Map<String, String>)
    fun getGoodInfoCallback(model: FpayGoodsInfoRes)

    fun addGoodsToShopCartCallback(model: FpayShopCartListRes)
}
