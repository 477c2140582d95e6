/*
 * Moves a tab view vertically below a header, found by id, inside a CoordinatorLayout, taking
 * vertical nested scroll from a scrolling target. The first layout places the child under the
 * header and records its travel range. Both pre-scroll and post-scroll pass through scroll. scroll
 * shifts the child, notifies the listener and sets reachTop once the child sits at the upper
 * limit. After that, layout and scrolling stay frozen until restore resets the state.
 */
package com.braleren.xhm.widget.nested.behavior.statistics

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.util.AttributeSet
import android.view.View
import com.braleren.xhm.R
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.widget.nested.OnOffsetChangedListener

class TabBehavior(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<View>(context, attrs) {
    var child: View? = null
    var onOffsetChangedListener: OnOffsetChangedListener? = null
    /**
     * Clears reachTop and isInit so the next layout positions the child again, moves the child
     * back to maxOffset and reports bottom. With no child, only the listener runs, with height 0.
     */
    fun restore() {
        reachTop = false
        isInit = false
        child?.offsetTopAndBottom(maxOffset - (child?.top ?: 0))
        onOffsetChangedListener?.onReachBottom(child?.height ?: 0)
    }

    var canScroll = true
        set(value) {
            LogUtil.log(TAG, "set canScroll = $value")
            field = value
        }
    /**
     * When true, scroll moves the child by an extra amount based on searchHeight, on top of dy.
     */
    var needAddOffset = true
    private val mContext: Context = context
    private val searchHeight: Int
    val TAG = "TabBehavior"
    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: View,
        layoutDirection: Int
    ): Boolean {
        // Returning true without laying out keeps the child where scrolling left it.
        if (reachTop) {
            return true
        }
        // Only the first pass positions the child; later passes leave it at its scrolled offset.
        if (!isInit) {
            this.child = child
            parent.onLayoutChild(child, layoutDirection)
            val headerView = getHeaderView(parent)
            child.offsetTopAndBottom(headerView.top + headerView.measuredHeight)
            minOffset = headerView.measuredHeight - child.height
            maxOffset = headerView.measuredHeight
            lastTop = maxOffset
            isInit = true
        }
        return true
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Accepts only vertical scrolls, and none while canScroll is false.
        return (axes and View.SCROLL_AXIS_VERTICAL != 0 && canScroll)
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        lastTop = child.top
        // dyUnconsumed is the part the target could not scroll itself.
        if (lastTop >= minOffset && !reachTop) { //未到达顶部，继续消费
            scroll(child, dyUnconsumed, minOffset, maxOffset, onOffsetChangedListener)
        }
    }

    /**
     * 记录刚开始的 top ，dy >0 表示 上滑，dy <0 表示下拉
     */
    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        if (child.top >= minOffset && !reachTop) { //未到达顶部，继续消费
            val offset = scroll(child, dy, minOffset, maxOffset, onOffsetChangedListener)
            if (reachTop) { //滑到顶部，全部消费
                consumed[1] = dy
            } else {
                // Reports at most dy, in dy's direction. For example, dy 100 with offset 110
                // consumes 100, and a move opposite to dy consumes 0.
                consumed[1] = clamp(offset, minOf(0, dy), maxOf(0, dy))
            }
        }
    }

    private fun getHeaderView(parent: CoordinatorLayout): View {
        return parent.findViewById(R.id.topbar)
    }

    /**
     * @param child          被移动的view
     * @param dy             偏移量，> 0 : 上滑，< 0 : 向下滑
     * @param dependedOn     最小偏移
     * @param maxOffset      最大偏移
     * @return 本次消费的偏移量
     */
    private fun scroll(
        child: View,
        dy: Int,
        dependedOn: Int,
        maxOffset: Int,
        onOffsetChangedListener: OnOffsetChangedListener?
    ): Int {
        // top 是 view 的上边缘到父布局上边缘的距离
        val top = child.top
        // The distance left above the upper limit, reported before the move.
        val range = top - dependedOn
        var needAdd = 0
        if (needAddOffset) {
            // For example, dy 100, child height 500 and searchHeight 50 add 10 px. The extra
            // always pushes upward, whatever dy's sign.
            val proportionDone =
                Math.abs(dy.toDouble()) / child.height * searchHeight
            needAdd = Math.round(proportionDone).toInt()
        }
        // For example, top 200, range -300..200, dy 100 and extra 10 give clamp(90) - 200 = -110,
        // so the child rises 110.
        var offsetScroll =
            clamp(top - dy - needAdd, dependedOn, maxOffset) - top //限制范围后实际滑动的距离

        //如果到达顶部，不再移动并标记 reachTop
        onOffsetChangedListener?.onOffsetChanged(range)
        // This checks the top before the move, so reachTop is set on the call after the child
        // lands on the limit, and that call moves nothing.
        if (top == dependedOn) {
            if (offsetScroll != 0) {
                offsetScroll = 0
            }
            reachTop = true
            onOffsetChangedListener?.onReachTop(0)
        } else if (top == maxOffset) {
            onOffsetChangedListener?.onReachBottom(child.height)
        }
        child.offsetTopAndBottom(offsetScroll)
        // The return value is positive when the child moved up, matching dy's sign convention.
        return -offsetScroll
    }

    var reachTop = false

    private fun isDependOn(dependency: View?): Boolean {
        return dependency != null && dependency.id == R.id.tabLayout
    }

    private fun clamp(i: Int, low: Int, high: Int): Int {
        var i = i
        if (i < low) {
            i = low
        } else if (i > high) {
            i = high
        }
        return i
    }

    private var minOffset = 0
    private var maxOffset = 0

    private var isInit = false

    /**
     * 记录最近一次滚动时 child 的 top
     */
    private var lastTop = 0

    init {
        searchHeight = context.resources.getDimensionPixelSize(R.dimen.fpay_search_height)
    }
}
