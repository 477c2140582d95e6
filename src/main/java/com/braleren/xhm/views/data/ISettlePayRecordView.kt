/*
 * Callbacks for a payment record list screen. It receives the month strings and a page of records.
 * uploadSuccess receives the uploaded files together with the request code and po_id they belong
 * to. Separate callbacks report a finished invoice upload and a failure.
 */
package com.braleren.xhm.views.data

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.SettlePayRecordRes
import com.braleren.xhm.bean.UploadRes

interface ISettlePayRecordView: BaseView {
    fun getSettleDateListCallback(model: BaseBeanRes<ArrayList<String>>)
    fun getSettleRecordListCallback(model: SettlePayRecordRes)
    fun uploadSuccess(data: List<UploadRes.DataBean>, requestCode: Int, po_id:Int)
    fun uploadInvoiceCallback()
    fun getDataFailed(code :Int, msg:String)
}
