/*
 * Lets a view in a CoordinatorLayout slide vertically before the scrolling child receives a nested
 * scroll. onStartNestedScroll accepts vertical scrolls, and onNestedPreScroll passes dy to scroll.
 * scroll clamps the view's new top between minOffset and maxOffset, moves the view, and returns
 * the consumed amount through the consumed array. It also sets reachTop and notifies
 * onOffsetChangedListener.
 */
package com.braleren.xhm.widget.nested.behavior.fpay_order

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.util.AttributeSet
import android.view.View

import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.widget.nested.OnOffsetChangedListener

//        选择类型/排序列表 Filter view
class OrderFilterBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<View>(context, attrs) {
    private var mContext = context
    val TAG = "OrderFilterBehavior"


    var onOffsetChangedListener: OnOffsetChangedListener? = null

    var child: View? = null
    //是否在向上滚动
    private var customScrollToTop: Boolean = false

    var reachTop: Boolean = false


    private var maxOffset: Int = 0
    private var minOffset: Int = 0

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {


        // Lets the parent lay the view out normally; returning true tells CoordinatorLayout the
        // child is already laid out.
        parent.onLayoutChild(child, layoutDirection)
        LogUtil.log(TAG, "onLayoutChild， top = " + child.top)
        return true
    }

    /**
     * 当依赖的view发生变化，会回调此方法
     */
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        LogUtil.log(TAG, "onDependentViewChanged")
        return super.onDependentViewChanged(parent, child, dependency)

    }

    /**
     * 返回判断是否需要滚动，是否能够响应之后的回调
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {

        LogUtil.log(TAG, "onStartNestedScroll reachTop = " + reachTop)

        return (axes and View.SCROLL_AXIS_VERTICAL) != 0
    }

    /**
     * 在childView消耗滚动事件前执行回调
     * 当前这个时刻，可以决定，dy是否已经被消费
     * 调用 scroll方法去消费 滚动事件（当top不小于最小值的时候，才需要消费）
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
        // The view takes part only while its top is at or below minOffset.
        if (child.top >= minOffset) {
            //当前的top 大于最小值，offset最小值，
            customScrollToTop = (dy > 0)
            consumed[1] = scroll(child, dy, minOffset, maxOffset)
        }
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
        child.top
    }

    private fun scroll(child: View, dy: Int, minOffset: Int, maxOffset: Int): Int {
        val curTopMargin = child.top
        LogUtil.log(TAG, "scroll")
        // A positive dy lowers the top. With top 100, dy 30 and range 0..100, the new top is 70
        // and consumed is -30, so scroll returns 30 and eats all of dy. With dy 150, the top stops
        // at 0 and scroll returns 100, leaving 50 for the scrolling child.
        var newTopMargin = clamp(curTopMargin - dy, minOffset, maxOffset)
        val consumed = newTopMargin - curTopMargin
        child.offsetTopAndBottom(consumed)
        LogUtil.log(TAG, "scroll top = " + curTopMargin + "，offset = " + consumed + "， minOffset = " + minOffset)
        // This tests the top before the move, so reachTop becomes true only on a scroll that
        // starts at minOffset. Nothing here resets it to false.
        if (curTopMargin == minOffset) {
            LogUtil.log(TAG, "隐藏完成")
            reachTop = true
        }
        // Reports the distance above minOffset before this move, not after it.
        onOffsetChangedListener?.onOffsetChanged(curTopMargin - minOffset)
        // Negated so the returned value has the same sign as dy.
        return -consumed
    }

    private fun clamp(v: Int, minOffset: Int, maxOffset: Int): Int {
        var value = v
        if (value < minOffset) {
            value = minOffset
        } else if (value > maxOffset) {
            value = maxOffset
        }
        return value
    }
}
