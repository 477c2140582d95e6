/*
 * Keeps the content view directly under the tab layout. Each layout pass offsets it down by the
 * tab's bottom, and each move of the tab shifts it by the same distance. dependentViewTop
 * remembers the tab's last top, so moves are applied as deltas.
 */
package com.braleren.xhm.widget.nested.behavior.statistics

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.view.View
import com.braleren.xhm.R
import com.braleren.xhm.utils.LogUtil

class ContentBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<View>(context, attrs) {
    val TAG = "ContentBehavior"

    /**
     * -1 means no tab position is recorded yet, so the next onDependentViewChanged only records
     * one.
     */
    private var dependentViewTop = -1
    private var isInit = false
    private var childTop = 0

    private var mContext = context
    /**
     * When set, the next layout also clears the recorded tab top, and the flag then resets itself.
     */
    public var manualLayout = false

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        if (manualLayout) {
            parent.onLayoutChild(child, layoutDirection)
            val tabHeight = getTabView(parent).bottom
            // Cleared so the first tab move after this layout is measured from the tab's new top,
            // not one recorded earlier.
            dependentViewTop = -1
            child.offsetTopAndBottom(tabHeight)
            manualLayout = false
        } else {
            parent.onLayoutChild(child, layoutDirection)
            val tabHeight = getTabView(parent).bottom
            child.offsetTopAndBottom(tabHeight)
        }

        return true
    }

    private fun getHeaderView(parent: CoordinatorLayout): View {
        return parent.findViewById(R.id.topbar)
    }

    private fun getTabView(parent: CoordinatorLayout): View {
        return parent.findViewById(R.id.tabLayout)
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return isDependOn(dependency)
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        LogUtil.log(TAG, "onDependentViewChanged")
        // Example: with a recorded top of 400 and the tab now at 350, the child moves up by 50.
        if (dependentViewTop != -1) {
            child.offsetTopAndBottom(dependency.top - dependentViewTop)
        }
        dependentViewTop = dependency.top
        return true
    }

    private fun isDependOn(dependent: View?): Boolean {
        return dependent != null && dependent.id == R.id.tabLayout
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

}
