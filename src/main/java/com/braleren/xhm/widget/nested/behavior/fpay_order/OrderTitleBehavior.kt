/*
 * Places the header view below the filter layout and the search view stacked on it. onLayoutChild
 * lets the parent lay out the child, then shifts it down by the filter's bottom plus the search
 * view's measured height. The dependency on the filter only fixes layout order, since the change
 * callback just logs and returns the base result.
 */
package com.braleren.xhm.widget.nested.behavior.fpay_order

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.util.AttributeSet
import android.view.View

import com.braleren.xhm.R
import com.braleren.xhm.utils.LogUtil

//        标题栏
class OrderTitleBehavior(context: Context,attrs:AttributeSet):
        CoordinatorLayout.Behavior<View>(context,attrs){
    private var mContext = context
    val TAG = "OrderTitleBehavior"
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
        // Declaring the filter layout as a dependency makes the parent lay it out before this
        // child, so its bottom is final when read below.
        return isDependOn(dependency)
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        // The parent places the child first; the offset below is added to that placement.
        parent.onLayoutChild(child,layoutDirection)
        val filterView = getFilterView(parent)

        val searchView = getSearchView(parent)
        LogUtil.log(TAG,"onLayoutChild， filterView.bottom = " + filterView.bottom + "，filterView.measuredHeight = " + filterView.measuredHeight)
        LogUtil.log(TAG,"onLayoutChild， searchView.bottom = " + searchView.bottom + "，searchView.measuredHeight = " + searchView.measuredHeight)
        // Example: filter bottom 300 and search height 100 give a shift of 400. Only the search
        // view's measured height is read, not its own offset.
        child.offsetTopAndBottom(filterView.bottom + searchView.measuredHeight)

        //在measure和layout之间执行
        return true
    }

    private fun getSearchView(parent: CoordinatorLayout): View {
        // Both lookups expect these ids to exist in the parent.
        return parent.findViewById(R.id.search_layout)
    }

    private fun getFilterView(parent: CoordinatorLayout): View {
        return parent.findViewById(R.id.filter_layout)
    }

    /**
     * 当依赖的view发生变化，会回调此方法
     */
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        LogUtil.log(TAG,"onDependentViewChanged")
        return super.onDependentViewChanged(parent, child, dependency)
    }
}
