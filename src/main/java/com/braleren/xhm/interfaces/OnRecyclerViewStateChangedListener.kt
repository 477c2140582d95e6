package com.braleren.xhm.interfaces

/**
 * 当前列表状态监听回调
 * 滚动状态改变，单独滚动距离监听，数据是否为空的状态回调接口
 */
interface OnRecyclerViewStateChangedListener {
    //当前列表滚动状态改变
    fun onScrollStateChanged(state: Int)

    //当前列表的单独滚动距离
    fun onScroll(top: Int)

    //列表为空回调接口
    fun onEmpty()
}
