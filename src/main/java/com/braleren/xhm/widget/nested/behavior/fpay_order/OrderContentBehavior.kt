/*
 * Places the content view below the stacked filter, search and header views. onLayoutChild lets
 * the parent lay the child out, then shifts it down by the filter view's bottom plus the search
 * and header heights. The child declares a dependency on the filter layout. The change callback
 * only logs and returns the base result, so later moves of the filter do not reposition the
 * content here.
 */
package com.braleren.xhm.widget.nested.behavior.fpay_order

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.util.AttributeSet
import android.view.View

import com.braleren.xhm.R
import com.braleren.xhm.utils.LogUtil

//        内容
class OrderContentBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<View>(context, attrs) {
    private var mContext = context
    val TAG = "OrderContentBehavior"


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
        // child, so filterView.bottom is already final in onLayoutChild.
        return isDependOn(dependency)
    }

    /**
     * 当依赖的view发生变化，会回调此方法
     */
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        LogUtil.log(TAG, "onDependentViewChanged")

        return super.onDependentViewChanged(parent, child, dependency)

    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {

        // The parent must lay the child out first, because offsetTopAndBottom moves it relative to
        // that placement.
        parent.onLayoutChild(child, layoutDirection)

        val filterView = getFilterView(parent)
        val searchView = getSearchView(parent)
        val titleView = getTitleView(parent)
        LogUtil.log(TAG,"onLayoutChild， filterView.bottom = " + filterView.bottom + "，filterView.measuredHeight = " + filterView.measuredHeight)
        LogUtil.log(TAG,"onLayoutChild， searchView.bottom = " + searchView.bottom + "，searchView.measuredHeight = " + searchView.measuredHeight)
        LogUtil.log(TAG,"onLayoutChild， titleView.bottom = " + titleView.bottom + "，titleView.measuredHeight = " + titleView.measuredHeight)
        // Example: filter bottom 300, search height 100 and header height 120 give a shift of 520,
        // so a child laid out at top 0 ends at 520. Measured heights are used for search and
        // header, so their own offsets are ignored.
        child.offsetTopAndBottom(filterView.bottom + searchView.measuredHeight + titleView.measuredHeight)


        //在measure和layout之间执行
        return true
    }

    private fun getTitleView(parent: CoordinatorLayout): View {
        // Each of these lookups expects its id to exist in the parent.
        return parent.findViewById(R.id.header_layout)
    }

    private fun getSearchView(parent: CoordinatorLayout): View {
        return parent.findViewById(R.id.search_layout)
    }

    private fun getFilterView(parent: CoordinatorLayout): View {
        return parent.findViewById(R.id.filter_layout)
    }
}
