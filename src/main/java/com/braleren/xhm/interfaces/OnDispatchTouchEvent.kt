/*
 * Callback that passes a touch type code and whether the event should be intercepted.
 */
package com.braleren.xhm.interfaces

interface OnDispatchTouchEvent {

    /**
     * 分发触摸事件
     */
    fun onDispatchTouchEvent(type:Int, intercept: Boolean)
}
