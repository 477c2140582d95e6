/*
 * Callbacks for a settle payment screen. It receives the settle months, the store list and the
 * payment list reply. A failure code with message has its own callback.
 */
package com.braleren.xhm.views.data

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.SettleDateRes
import com.braleren.xhm.bean.SettlePaymentListRes
import com.braleren.xhm.bean.SettleStoreRes

interface ISettlePayView: BaseView {
    fun getSettleDateListCallback(model: SettleDateRes)
    fun getStoreListCallback(model: SettleStoreRes)
    fun getSettlePaymentListCallback(model: SettlePaymentListRes)
    fun getDataFailed(code :Int, msg:String)
}
