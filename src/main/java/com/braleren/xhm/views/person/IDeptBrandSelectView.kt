/*
 * Callbacks, on top of BaseView, for choosing department brands: it loads a default sorted list
 * and receives the result of an edit.
 */
package com.braleren.xhm.views.person

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.DeptSortedBrandListRes

interface IDeptBrandSelectView : BaseView {

    fun getDefaultSortedBrandListCallback(model: DeptSortedBrandListRes)

    fun editDeptBrandCallback(model: BaseBeanRes<List<String>>)
}
