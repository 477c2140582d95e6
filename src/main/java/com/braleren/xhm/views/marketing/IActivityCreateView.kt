/*
 * Declares a BaseView that receives a StoreListRes store list from its presenter.
 */
package com.braleren.xhm.views.marketing

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.StoreListRes

interface IActivityCreateView:BaseView{
    fun getStoreListCallback(model: StoreListRes)
}


/**
 * 活动创建
 */
