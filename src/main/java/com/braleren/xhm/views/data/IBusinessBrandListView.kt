/*
 * Adds to BaseView one callback that receives a sorted brand list reply.
 */
package com.braleren.xhm.views.data

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.SettleBrandListRes

interface IBusinessBrandListView : BaseView {
    fun getDefaultSortedBrandListCallback(model: SettleBrandListRes)
}
