/*
 * Declares one callback that delivers the remaining SMS count result.
 */
package com.braleren.xhm.views.marketing

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.SmsRemainsRes

interface IMarketingView:BaseView {
    fun getRemainsSMsCountCallback(model: SmsRemainsRes)
}

/**
 * 营销短信逻辑
 */
