/*
 * Places the data view below the top bar on each layout pass, shifting it down by the top bar's
 * measured height.
 */
package com.braleren.xhm.widget.nested.behavior.statistics

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.util.AttributeSet
import android.view.View
import com.braleren.xhm.R
import com.braleren.xhm.utils.LogUtil

class OnlyDataBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<View>(context, attrs) {
    val TAG = "OnlyDataBehavior"

    private var mContext = context

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        parent.onLayoutChild(child, layoutDirection)
        val header = getHeaderView(parent)
        LogUtil.log(TAG, "header.bottom = " + header.bottom + "，height = " + header.measuredHeight)
        // The offset uses the top bar's height rather than its bottom, so the child lands right
        // under it only when the top bar starts at the parent's top.
        child.offsetTopAndBottom(header.measuredHeight)
        return true
    }

    private fun getHeaderView(parent: CoordinatorLayout): View {
        return parent.findViewById(R.id.topbar)
    }

}
