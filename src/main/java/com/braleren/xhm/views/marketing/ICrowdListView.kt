/*
 * Declares one callback that delivers a CrowdNameListRes to the view.
 */
package com.braleren.xhm.views.marketing

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.CrowdNameListRes

/**
 * 人群列表
 */
interface ICrowdListView : BaseView{
    fun getCrowdListCallback(model: CrowdNameListRes)
}

/**
 * 营销>人群列表
 */
