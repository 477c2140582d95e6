/*
 * Callbacks, on top of BaseView, for a goods management list: it receives the goods list and each
 * delete result.
 */
package com.braleren.xhm.views.person

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.FpayGoodsListRes

interface IFpayGoodsManageView : BaseView {

    fun getGoodsListCallback(model: FpayGoodsListRes)

    fun deleteGoodsInfoCallback(model: BaseBeanRes<Any>)
}
