/*
 * Callbacks for a cross-order payment list screen. It receives the settle months, a page of
 * payable item groups, the results of adding or removing an item, and a failure code with message.
 */
package com.braleren.xhm.views.data

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.CrossSettlePayListRes
import com.braleren.xhm.bean.SettleDateRes
import com.braleren.xhm.bean.SettlePayItemOperateRes

interface ICrossSettlePayView : BaseView {

    fun getSettleDateListCallback(model: SettleDateRes)
    fun getDataCallback(model: CrossSettlePayListRes)
    fun addItemCallback(model: SettlePayItemOperateRes)
    fun delItemCallback(model: SettlePayItemOperateRes)
    fun getDataFail(code: Int, msg: String)
}
