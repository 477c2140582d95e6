/*
 * Callbacks, on top of BaseView, for an overview screen: loading the archive list, running an
 * archive action, and loading one page of data-report check items, each with its own response
 * type.
 */
package com.braleren.xhm.views.person

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.ArchiveInfo
import com.braleren.xhm.bean.ArchiveResult
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.DataReportCheckListItem
import com.braleren.xhm.bean.PageData

interface IDataReportOverviewView : BaseView {

    fun getArchiveCallbacks(model: BaseBeanRes<MutableList<ArchiveInfo>>)

    fun doArchiveCallbacks(model: BaseBeanRes<ArchiveResult>)

    fun dataReportCheckListCallbacks(model: BaseBeanRes<PageData<DataReportCheckListItem>>)
}
