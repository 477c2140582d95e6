/*
 * A ViewPager whose touch paging can be switched off through `scrollable`, and whose
 * single-argument `setCurrentItem` jumps without animation while `staticChange` is true.
 */
package com.braleren.xhm.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

class StickyViewPager : ViewPager {

    var scrollable: Boolean = true
    var staticChange: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // When `scrollable` is false, `super` is never called, so the pager neither intercepts nor
        // consumes touches.
        return (this.scrollable && super.onInterceptTouchEvent(ev))
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return (this.scrollable && super.onTouchEvent(ev))
    }

    override fun setCurrentItem(item: Int) {
        if (this.staticChange) {
            super.setCurrentItem(item, false)
            return
        }
        super.setCurrentItem(item)
    }
}
