/*
 * Reports every touch as consumed, so touches stop at the view this listener is set on.
 */
package com.braleren.xhm.views.marketing.impl

import android.view.MotionEvent
import android.view.View

object ConsumeTouchListener : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }

}
