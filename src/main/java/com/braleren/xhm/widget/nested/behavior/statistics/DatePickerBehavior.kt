/*
 * Positions the child directly below the topbar view: the parent first lays the child out
 * normally, then the behavior shifts it down by the header's bottom edge.
 */
package com.braleren.xhm.widget.nested.behavior.statistics

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.util.AttributeSet
import android.view.View
import com.braleren.xhm.R

class DatePickerBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<View>(context, attrs) {

    private var isInit = false
    private var mContext = context

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        // Every pass lays the child out and offsets it below the header.
        parent.onLayoutChild(child, layoutDirection)
        val header = getHeaderView(parent)
        // The offset is relative to where the parent placed the child; a header with top 0 and
        // height 120 moves the child down 120px.
        child.offsetTopAndBottom(header.top + header.measuredHeight)
        isInit = true
        // Returning true stops CoordinatorLayout from applying its own layout to this child.
        return true
    }

    private fun getHeaderView(parent: CoordinatorLayout): View {
        return parent.findViewById(R.id.topbar)
    }

}
