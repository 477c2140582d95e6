/*
 * Adds to BaseView one callback receiving POS payment page data.
 */
package com.braleren.xhm.views.data

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.PosPayDataRes

interface IPosPayView: BaseView {
    fun getPosPayDataCallback(model: PosPayDataRes)
}
