/*
 * Declares callbacks for an activity list result and for a Boolean result on whether a new
 * activity may be created.
 */
package com.braleren.xhm.views.marketing

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.ActivityListRes
import com.braleren.xhm.bean.BaseBeanRes

interface IActivityView : BaseView {
    fun getActivityListCallback(model: ActivityListRes)
    fun isCanCreateNewActivityCallback(model: BaseBeanRes<Boolean>)
}
