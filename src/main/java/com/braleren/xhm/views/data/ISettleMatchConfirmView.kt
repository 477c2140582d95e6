/*
 * Callbacks for a match-confirm screen. One receives a list of payment item groups, and the other
 * receives a string-payload reply to confirming.
 */
package com.braleren.xhm.views.data

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.SettlePayItemBean

interface ISettleMatchConfirmView : BaseView {
    fun processDataCallback(model: List<SettlePayItemBean>)
    fun confirmCallback(model: BaseBeanRes<String>)
}
