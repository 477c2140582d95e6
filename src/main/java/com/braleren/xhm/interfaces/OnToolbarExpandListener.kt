package com.braleren.xhm.interfaces

/**
 * Callbacks for the toolbar fold and expand cycle; onFolding covers the in-between state.
 */
interface OnToolbarExpandListener {

    /**
     * 正在折叠的过程中
     */
    fun onFolding()

    /**
     * 折叠完毕的回调接口
     */
    fun onFoldComplete()

    /**
     * 展开完毕的回调接口
     */
    fun onExpandComplete()
}
