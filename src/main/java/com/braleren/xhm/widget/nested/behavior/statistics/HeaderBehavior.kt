/*
 * Fades the header's background, search box and two brand layouts as the tab layout moves.
 * onLayoutChild must run first, because it records the tab height and maxOffset and caches the
 * child views that onDependentViewChanged changes through null-safe calls. Each change to the tab
 * turns the tab's top into a rate from 0 to 1, and that rate drives alpha and visibility.
 */
package com.braleren.xhm.widget.nested.behavior.statistics

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.braleren.xhm.R

class HeaderBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<FrameLayout>(context, attrs) {
    val TAG = "HeaderBehavior"

    private var bgView: FrameLayout? = null
    private var searchLayout: RelativeLayout? = null
    private var brandBlackLayout: LinearLayout? = null
    private var brandWhiteLayout: LinearLayout? = null

    private var tvNavLeft: TextView? = null
    private var brand: TextView? = null
    private var store: TextView? = null
    private var floor: TextView? = null

    private var dependentViewTop = -1
    /**
     * minOffset stays 0. maxOffset is reset on each layout to the header's measured height minus
     * the tab height.
     */
    private var minOffset: Int = 0
    private var maxOffset: Int = 0
    private var tabHeight: Int = 0
    private var reachTop = false
    private var customScrollToTop = false
    private var mContext: Context = context
    private var isInit = false
    private var initOffset = 0
    private var childTop: Int = 0

    /**
     * Multiplier that makes the search box and brand layouts finish fading at half of the scroll
     * rate.
     */
    private val STEP = 2f
    /**
     * When false, the search layout's alpha and visibility are left untouched.
     */
    var showSearchView = true

    override fun onLayoutChild(parent: CoordinatorLayout, child: FrameLayout, layoutDirection: Int): Boolean {
        parent.onLayoutChild(child, layoutDirection)
        //获取tab的高度
        tabHeight = getTabView(parent).height
        // Example: a header 500 tall and a tab 100 tall give a maxOffset of 400.
        maxOffset = child.measuredHeight - tabHeight
        bgView = child.findViewById(R.id.bg)
        searchLayout = child.findViewById(R.id.search_layout)
        brandBlackLayout = child.findViewById(R.id.brand_black_layout)
        brandWhiteLayout = child.findViewById(R.id.brand_white_layout)
        tvNavLeft = child.findViewById(R.id.tvNavLeft)
        brand = child.findViewById(R.id.brand)
        floor = child.findViewById(R.id.floor)
        store = child.findViewById(R.id.store)

        return true
    }

    private fun getTabView(parent: CoordinatorLayout): View {
        return parent.findViewById(R.id.tabLayout)
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: FrameLayout, dependency: View): Boolean {
        return isDependOn(dependency)
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: FrameLayout, dependency: View): Boolean {
        // The rate is 0 when the tab's top is at maxOffset plus tabHeight and 1 when it reaches
        // maxOffset. With maxOffset 400 and tab height 100, a top of 450 gives (100 - 50) / 100 =
        // 0.5.
        var appBarHasScrollRealHeight: Float = (tabHeight - (dependency.top - maxOffset)).toFloat()
        var scrollRate: Float = appBarHasScrollRealHeight / tabHeight
        if (scrollRate < 0) {
            scrollRate = 0f
        }
        if (scrollRate > 1) {
            scrollRate = 1f
        }

        bgView?.alpha = scrollRate

        // At a rate of 0.5, rs is 1, so the white brand and the search box are fully shown and the
        // black brand is fully faded while the background is half opaque.
        var rs = STEP * scrollRate
        if (rs > 1) {
            rs = 1f
        }
        if (showSearchView) {
            searchLayout?.alpha = rs
        }

        brandBlackLayout?.alpha = 1 - rs
        brandWhiteLayout?.alpha = rs

        if (scrollRate == 0f) {//隐藏搜索框，显示品牌蒙版
            if (showSearchView) {
                searchLayout?.visibility = View.INVISIBLE
            }
            brandWhiteLayout?.visibility = View.INVISIBLE
            brandBlackLayout?.visibility = View.VISIBLE

        } else if (scrollRate == 1f) {//显示搜索框，隐藏品牌蒙版
            brandBlackLayout?.visibility = View.INVISIBLE
            brandWhiteLayout?.visibility = View.VISIBLE
            if (showSearchView) {
                searchLayout?.visibility = View.VISIBLE
            }
        } else {
            // Mid-scroll, both brand layouts stay visible so the alpha cross-fade between them can
            // show.
            if (showSearchView) {
                searchLayout?.visibility = View.VISIBLE
            }
            brandWhiteLayout?.visibility = View.VISIBLE
            brandBlackLayout?.visibility = View.VISIBLE
        }

        return true
    }

    private fun isDependOn(dependency: View?): Boolean {
        return dependency != null && dependency.id == R.id.tabLayout
    }


    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: FrameLayout, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: FrameLayout, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        // Leftover vertical scroll is passed to scroll while the header's top is not above
        // minOffset and reachTop is unset.
        if (child.top >= minOffset && !reachTop) {
            val dy = dyUnconsumed
            scroll(child, dy, minOffset, maxOffset)
        }
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: FrameLayout, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (child.top >= minOffset) {
            // Records whether this pre-scroll has a positive dy while the header's top is not
            // above minOffset.
            customScrollToTop = dy > 0
        }
    }

    /**
     * Returns how much of dy would be used moving the child's top into the range [minOffset,
     * maxOffset]. For example, top 100, dy 150 and range 0 to 400 give a target of -50, which is
     * clamped to 0, so 100 is returned. It reads child.top but does not move the child.
     */
    private fun scroll(child: View, dy: Int, minOffset: Int, maxOffset: Int): Int {
        val curOffset = child.top

        var finalY = curOffset - dy

        if (finalY < minOffset) {
            finalY = minOffset
        } else if (finalY > maxOffset) {
            finalY = maxOffset
        }
        val consumed = finalY - curOffset
        return -consumed
    }


    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: FrameLayout, target: View, type: Int) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
    }

    private fun clamp(i: Int, minOffset: Int, maxOffset: Int): Int {
        when {
            i < minOffset -> return minOffset
            i > maxOffset -> return maxOffset
            else -> return i
        }
    }

}
