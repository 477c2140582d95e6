/*
 * Places the search view just below the filter layout. The child depends on the filter layout, but
 * the change callback only logs and returns the base result, so the position is set only during
 * layout.
 */
package com.braleren.xhm.widget.nested.behavior.fpay_order

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.util.AttributeSet
import android.view.View

import com.braleren.xhm.R
import com.braleren.xhm.utils.LogUtil

//        搜索框
class OrderSearchBehavior(context: Context, attrs: AttributeSet):CoordinatorLayout.Behavior<View>(context, attrs) {
    private var mContext = context
    val TAG = "OrderSearchBehavior"

    private var maxOffset: Int = 0
    private var minOffset: Int = 0

    /**
     * 如果声明所依赖的view的id是 R.id.filter_layout，则为true
     */
    private fun isDependOn(dependency: View?): Boolean {
        return null != dependency && dependency.id == R.id.filter_layout
    }

    /**
     * 该方法，返回true 才调用 ， onDependentViewChanged 方法
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Returning true for the filter layout makes the parent lay the filter out before this
        // child, so filterView.bottom is final when onLayoutChild reads it.
        return isDependOn(dependency)
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {

        parent.onLayoutChild(child, layoutDirection)

        val filterView = getFilterView(parent)
        LogUtil.log(TAG,"onLayoutChild， filterView.bottom = " + filterView.bottom + "，filterView.measuredHeight = " + filterView.measuredHeight)
        // Shifts the child relative to where the parent laid it out, which is why the parent
        // layout call must come first.
        child.offsetTopAndBottom(filterView.bottom)
        // Example: filter height 200 and child height 80 give minOffset 120.
        minOffset = filterView.measuredHeight - child.height
        LogUtil.log(TAG, "onLayoutChild， top = " + child.top)
        //在measure和layout之间执行
        return true
    }

    private fun getFilterView(parent: CoordinatorLayout): View {
        return parent.findViewById(R.id.filter_layout)
    }

    /**
     * 当依赖的view发生变化，会回调此方法
     */
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        LogUtil.log(TAG,"onDependentViewChanged ")
        return super.onDependentViewChanged(parent, child, dependency)
    }
}
