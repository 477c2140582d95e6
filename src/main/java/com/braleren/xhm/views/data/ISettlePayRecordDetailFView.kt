/*
 * Callbacks for a payment record detail screen. It receives the record detail and replies to
 * cancelling an order, applying for cancellation and tagging an invoice onto a payment. A failure
 * code with message has its own callback.
 */
package com.braleren.xhm.views.data

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.SettlePayRecordDetailRes

interface ISettlePayRecordDetailFView:BaseView{
    fun getSettleRecordDetailCallback(model: SettlePayRecordDetailRes)
    fun cancelOrderCallback(model: BaseBeanRes<String>)
    fun cancelOrderApplyCallback(model: BaseBeanRes<List<String>>)
    fun addInvoiceTagToPamentCallback(model: BaseBeanRes<List<String>>)
    fun getDataFailed(code :Int, msg:String)
}
