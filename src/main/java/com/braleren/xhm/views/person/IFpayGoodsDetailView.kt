/*
 * Callbacks, on top of BaseView, for a goods detail form: a store check, an image upload failure
 * message, and the save and update results.
 */
package com.braleren.xhm.views.person

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.JudgeSeinforceStoreRes

interface IFpayGoodsDetailView : BaseView {

    fun isSeinforceStoreCallback(model: JudgeSeinforceStoreRes)

    fun uploadImageFailed(errMsg: String)

    fun saveGoodsInfoCallback(model: BaseBeanRes<Any>)

    fun updateGoodsInfoCallback(model: BaseBeanRes<Any>)
}
