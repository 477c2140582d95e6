/*
 * Declares callbacks for a crowd label list and for a refresh result of type
 * CrowdDetailRefreshRes.
 */
package com.braleren.xhm.views.marketing

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.CrowdDetailRefreshRes
import com.braleren.xhm.bean.CrowdListRes

/**
 * 营销>人群标签列表
 */
interface ICrowdView : BaseView {
    fun getCrowdLabelListCallback(model: CrowdListRes)
    fun refreshCallback(model: CrowdDetailRefreshRes)
}
