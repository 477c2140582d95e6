/*
 * Callbacks for a mobile payment screen. It receives its page data and the created order. Adding
 * an item, removing one and changing the pay type each report back as an item-operation reply. It
 * declares no failure callback of its own beyond BaseView.
 */
package com.braleren.xhm.views.data

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.MobilePayDataRes
import com.braleren.xhm.bean.OrderBean
import com.braleren.xhm.bean.SettlePayItemOperateRes

interface IMobilePayFView :BaseView{
    fun getMobilePayDataCallback(model: MobilePayDataRes)
    fun addItemCallback(model: SettlePayItemOperateRes)
    fun changePayTypeCallback(model: SettlePayItemOperateRes)
    fun delItemCallback(model: SettlePayItemOperateRes)
    fun addOrderCallback(model: BaseBeanRes<OrderBean>)
}
