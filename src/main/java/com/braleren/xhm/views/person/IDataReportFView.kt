/*
 * Callbacks, on top of BaseView, for a single data-report form: loading its detail, creating it,
 * updating it, and the checker's input, each answered by its own response.
 */
package com.braleren.xhm.views.person

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.DataReportDetail

interface IDataReportFView : BaseView {

    fun getReportDetailCallback(model: BaseBeanRes<DataReportDetail>)

    fun addReportCallback(model: BaseBeanRes<Any>)  //创建报备

    fun updateReportCallback(model: BaseBeanRes<Any>)  // 修改报备

    fun updateReportInputForCheckerCallback(model: BaseBeanRes<Any>) // 报备审核录入
}
