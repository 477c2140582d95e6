/*
 * Callbacks, on top of BaseView, for data-report records. A status-change response comes back with
 * the type and reason it was made with.
 */
package com.braleren.xhm.views.person

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.DataReportRecord

interface IDataReportRecordView : BaseView {

    fun getReportRecordListCallback(model: BaseBeanRes<DataReportRecord>)

    fun dataReportStatusChangeCallback(model: BaseBeanRes<Any>, type: Int, reason: String?)
}
