/*
 * Declares one callback that delivers a CrowdListRes to the view.
 */
package com.braleren.xhm.views.marketing

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.CrowdListRes

/**
 * 选择目标人群
 */

interface ISmsTargetSelectView:BaseView{
    fun getCrowdListCallback(model: CrowdListRes)
}
