/*
 * Callback contract, on top of BaseView, for a screen that receives the user's report-authority
 * response.
 */
package com.braleren.xhm.views.person

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.HbReportAuthority

interface IDataReportingView : BaseView {

    fun getReportAuthorityCallback(model: BaseBeanRes<HbReportAuthority>)
}
