/*
 * Declares one callback that delivers a ChargeRecordListRes to the view.
 */
package com.braleren.xhm.views.marketing

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.ChargeRecordListRes

/**
 * 充值记录
 */
interface IChargeRecordView : BaseView {
    fun getChargeRecordListCallback(model: ChargeRecordListRes)
}
