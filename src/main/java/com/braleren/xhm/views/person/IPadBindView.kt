/*
 * Callbacks, on top of BaseView, for pad binding: the bound-pad list, bind and unbind results, and
 * a test print result.
 */
package com.braleren.xhm.views.person

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.PadBindListRes

interface IPadBindView : BaseView {

    fun getPadListCallback(model: PadBindListRes)

    fun bindPadCallback(model: BaseBeanRes<Any>)

    fun unbindPadPadCallback(model: BaseBeanRes<Any>)

    fun testPrintCallback(model: BaseBeanRes<Any>)
}
