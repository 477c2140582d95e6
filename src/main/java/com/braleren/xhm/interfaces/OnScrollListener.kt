package com.braleren.xhm.interfaces

/**
 * 滑动监听
 */
interface OnScrollListener {

    /**
     * 滑动的接口方法
     */
    fun onScroll()

    /**
     * 停止滚动
     */
    fun onStopScoll()

    /**
     * 数据展示列表是否为空的回调 true：为空
     */
    fun onEmptyList(empty: Boolean)

    /**
     * 下拉刷新的回调
     */
    fun onRefresh()
}
