/*
 * Declares the callbacks a detail screen receives: a crowd list, the activity detail, and three
 * BaseBeanRes string-list results for the finish, delete and copy calls.
 */
package com.braleren.xhm.views.marketing

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.ActivityDetailRes
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.CrowdListRes

/**
 * 活动详情
 */

interface IActivityDetailView:BaseView {
    fun getCrowdListCallback(model: CrowdListRes)
    fun getActivityDetailCallback(model: ActivityDetailRes)
    fun finishActivityCallback(model: BaseBeanRes<List<String>>)
    fun deleteActivityallback(model: BaseBeanRes<List<String>>)
    fun copyActivityCallback(model: BaseBeanRes<List<String>>)
}
