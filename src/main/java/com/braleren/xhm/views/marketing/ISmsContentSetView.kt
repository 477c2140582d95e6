/*
 * Declares callbacks for the test SMS send result and the activity submit result, both BaseBeanRes
 * of string lists.
 */
package com.braleren.xhm.views.marketing

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BaseBeanRes

interface ISmsContentSetView:BaseView{
    fun sendTestSmsCallback(model: BaseBeanRes<List<String>>)
    fun submitActivityCallback(model: BaseBeanRes<List<String>>)
}
