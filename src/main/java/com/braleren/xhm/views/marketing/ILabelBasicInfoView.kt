/*
 * Declares one callback that receives the BaseBeanRes string-list result of a submit.
 */
package com.braleren.xhm.views.marketing

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BaseBeanRes

/**
 * 人群创建和编辑
 */

interface ILabelBasicInfoView:BaseView {
    fun submitCallback(model: BaseBeanRes<List<String>>)
}
