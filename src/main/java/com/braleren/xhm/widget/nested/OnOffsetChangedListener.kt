package com.braleren.xhm.widget.nested

/**
 * OrderFilterBehavior reports its child's top minus minOffset through onOffsetChanged.
 */
interface OnOffsetChangedListener {
    /**
     * 偏移量改变
     * @param verticalOffset 高度偏移量
     */
    fun onOffsetChanged(verticalOffset: Int)

    /**
     * 拖拽到底部
     * @param offset 拖拽的量
     */
    fun onReachBottom(offset: Int)

    fun onReachTop(offset: Int)
}
