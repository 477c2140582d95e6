/*
 * Callback contract, on top of BaseView, that receives a department's brand list.
 */
package com.braleren.xhm.views.person

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.DeptBrandListRes

interface IDeptBrandDetailView : BaseView {

    fun getBrandListCallback(model: DeptBrandListRes)
}
