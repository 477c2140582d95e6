/*
 * Callbacks, on top of BaseView, for a service department list: the list itself and the result of
 * setting a manager.
 */
package com.braleren.xhm.views.person

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.DepartmentRes

interface IServiceDeptListView : BaseView {

    fun getServiceDeptListCallback(model: DepartmentRes)

    fun setDeptManagerCallback(model: BaseBeanRes<List<String>>)
}
