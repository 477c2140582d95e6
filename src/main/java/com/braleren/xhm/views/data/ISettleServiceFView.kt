/*
 * Callbacks for a settle service screen. It receives the settle months, the store list and the
 * service item groups reply. A failure code with message has its own callback.
 */
package com.braleren.xhm.views.data

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.CrossSettlePayListRes
import com.braleren.xhm.bean.SettleDateRes
import com.braleren.xhm.bean.SettleOriStoreRes

interface ISettleServiceFView:BaseView{
    fun getSettleDateListCallback(model: SettleDateRes)
    fun getStoreListCallback(model: SettleOriStoreRes)
    fun getSettleServiceListCallback(model: CrossSettlePayListRes)
    fun getDataFailed(code :Int, msg:String)

}
