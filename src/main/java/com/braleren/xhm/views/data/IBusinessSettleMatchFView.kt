/*
 * Callbacks for a settlement-matching list screen. It receives the settle months, a page of
 * payable item groups, the result of adding or removing an item, and a failure code with message.
 */
package com.braleren.xhm.views.data

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.CrossSettlePayListRes
import com.braleren.xhm.bean.SettleDateRes
import com.braleren.xhm.bean.SettlePayItemOperateRes

interface IBusinessSettleMatchFView : BaseView{
    fun getSettleDateListCallback(model: SettleDateRes)
    fun getDataCallback(model: CrossSettlePayListRes)
    fun addItemCallback(model: SettlePayItemOperateRes)
    fun delItemCallback(model: SettlePayItemOperateRes)
    fun getDataFailed(code :Int, msg:String)
}
