/*
 * Returns true for every touch, so any view it is attached to consumes all its events.
 */
package com.braleren.xhm.views.fastpay.impl

import android.view.MotionEvent
import android.view.View

/**
 * 拦截所有触摸事件
 *
 */

object UiTouchListener : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }

}
