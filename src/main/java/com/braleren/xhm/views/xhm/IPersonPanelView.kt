/*
 * Declares the view callback that receives the loaded data-panel response.
 */
package com.braleren.xhm.views.xhm

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.DataPanelRes

interface IPersonPanelView : BaseView {
    fun getDataListCallback(model: DataPanelRes)
}
