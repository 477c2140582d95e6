/*
 * Declares callbacks for the crowd detail, refresh and copy results, each with its own response
 * type, plus a string-list result for deletion.
 */
package com.braleren.xhm.views.marketing

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.CrowdCopyRes
import com.braleren.xhm.bean.CrowdDetailRefreshRes
import com.braleren.xhm.bean.CrowdDetailRes

interface ICrowdDetailView:BaseView {
    fun getCrowdDetailCallback(model: CrowdDetailRes)
    fun refreshCallback(model: CrowdDetailRefreshRes)
    fun copyCallback(model: CrowdCopyRes)
    fun delCrowdCallback(model: BaseBeanRes<List<String>>)
}
