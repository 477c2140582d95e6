/*
 * Callback contract, on top of BaseView, that receives one warning message's detail.
 */
package com.braleren.xhm.views.person

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.WarnMsgDetailRes

interface IWarnMsgDetailView : BaseView {

    fun getWarnMsgDetailCallback(model: WarnMsgDetailRes)
}
