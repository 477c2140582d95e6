/*
 * Callback contract for a bank-transfer payment screen. Each method receives one server reply,
 * such as page data, an item add or delete result, a new order or a recreated code. getDataFail
 * instead receives a failure code and message.
 */
package com.braleren.xhm.views.data

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BankPayDataRes
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.OrderBean
import com.braleren.xhm.bean.SettlePayItemOperateRes

interface IBankPayFView:BaseView{
    fun getBankPayDataCallback(model: BankPayDataRes)
    fun recreateCodeCallback(model: BaseBeanRes<List<String>>)
    fun addItemCallback(model: SettlePayItemOperateRes)
    fun delItemCallback(model: SettlePayItemOperateRes)
    fun addOrderCallback(model: BaseBeanRes<OrderBean>)
    fun getDataFail(code :Int, msg:String)
}
