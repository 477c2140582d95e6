/*
 * Callback contract, on top of BaseView, for a screen that receives a data-report list response.
 */
package com.braleren.xhm.views.person

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.DataReportInfo

interface IDataReportListView : BaseView {

    fun getDataReportListCallback(model: BaseBeanRes<DataReportInfo>)
}
