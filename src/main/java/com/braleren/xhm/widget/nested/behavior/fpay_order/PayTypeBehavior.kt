/*
 * Slides the payment-type view up by translation during a nested scroll, between fully shown at
 * translationY 0 and hidden by its full height. Nested scrolls are accepted only while canScroll
 * is set. onNestedPreScroll then moves the view, consumes the scroll, updates the reachTop and
 * reachBottom flags and reports the new position to onOffsetChangedListener. restore returns the
 * view and both flags to the fully shown state.
 */
package com.braleren.xhm.widget.nested.behavior.fpay_order

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.util.AttributeSet
import android.view.View
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.widget.nested.OnOffsetChangedListener

/**
 * <pre>
 *     desc  : 选择支付方式
 * </pre>
 */
class PayTypeBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<View>(context, attrs) {
    val TAG = "PayTypeBehavior"

    private var minOffset: Int = 0
    private var maxOffset: Int = 0

    private var scrollDy = 0
    private var canScroll = false
    /**
     * reachBottom starts true because the view starts fully shown; reachTop becomes true once the
     * view is hidden by its full height.
     */
    private var reachBottom = true
    private var reachTop = false

    /**
     * Set by onLayoutChild so restore can reach the view; before the first layout, restore only
     * resets the flags.
     */
    private var child: View? = null

    private var mContext = context

    /**
     * Receives the hidden distance as a positive number: 0 when fully shown, the view height when
     * collapsed, and the current value in between.
     */
    var onOffsetChangedListener: OnOffsetChangedListener? = null

    fun getCanScroll(): Boolean {
        return canScroll
    }

    fun setCanScroll(canScroll: Boolean) {
        LogUtil.log("canScroll = $canScroll")
        this.canScroll = canScroll
    }

    fun restore() {
        child?.translationY = 0f
        reachBottom = true
        reachTop = false
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        parent.onLayoutChild(child, layoutDirection)
        child.offsetTopAndBottom(0)
        minOffset = 0
        maxOffset = child.measuredHeight
        this.child = child
        return true
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout,
                                     child: View,
                                     directTargetChild: View,
                                     target: View,
                                     axes: Int,
                                     type: Int): Boolean {
        LogUtil.log(TAG, "onStartNestedScroll canScroll = ${canScroll}")
        return canScroll
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // At either end, a scroll pushing further past that end is left unconsumed and passes on
        // to the scrolling target.
        if (dy > 0 && reachTop || dy < 0 && reachBottom) {
            return
        }

        //往上收起，限制在 [-height, 0] 之间
        var finalY = child.translationY - dy
        if (finalY < -child.height) {
            finalY = -child.height.toFloat()
        } else if (finalY > 0) {
            finalY = 0f
        }

        // Example: height 300, translationY -250 and dy 80 give -330, which is clamped to -300, so
        // reachTop is set and onReachTop gets 300.
        if (finalY == 0f) {
            LogUtil.log(TAG, "全部展开")
            reachBottom = true
            reachTop = false
            onOffsetChangedListener?.onReachBottom(0)
        } else if (finalY == -child.height.toFloat()) {
            LogUtil.log(TAG, "全部收起")
            reachTop = true
            reachBottom = false
            onOffsetChangedListener?.onReachTop(-finalY.toInt())
        } else {
            reachBottom = false
            reachTop = false
            onOffsetChangedListener?.onOffsetChanged((-finalY).toInt())
        }
        LogUtil.log(TAG, "onNestedPreScroll finalY =$finalY")
        child.translationY = finalY

        // All of dy is marked consumed, including any part cut off by the clamp, so the target
        // does not scroll while the view moves.
        consumed[1] = dy
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout,
                                child: View,
                                target: View,
                                dxConsumed: Int,
                                dyConsumed: Int,
                                dxUnconsumed: Int,
                                dyUnconsumed: Int,
                                type: Int) {
    }

}
