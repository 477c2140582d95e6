/*
 * Positions a list view directly beneath the view with id R.id.radio and keeps it there as that
 * view moves. layoutDependsOn records the matching dependency. onLayoutChild does the first
 * placement and records the child. onDependentViewChanged, or restore() called from outside,
 * recomputes the child's y from the dependency.
 */
package com.braleren.xhm.widget.nested.behavior.fpay_order

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.util.AttributeSet
import android.view.View

import per.goweii.burred.R

//        选择类型          list
/**
 * 基于依赖关系中的view，的高度和偏移
 * 此view 的Y值 = 依赖的view的高度 + 依赖的view的translationY
 * 用来表示，不管 dependence 怎么变化，我们需要的就是紧贴在dependence的下面
 */
class ListBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<View>(context, attrs) {
    private var mContext = context
    val TAG = "ListBehavior"

    private var maxOffset: Int = 0
    private var minOffset: Int = 0

    private var isInit = false

    private var dependency: View? = null

    private var child: View? = null

    private var dependentViewTop = -1

    /**
     * restore reuses the stored dependency and child, so it only works after layoutDependsOn has
     * matched a view; with no stored dependency the !! check throws.
     */
    fun restore(){
        var top = dependency?.height?.toFloat()?.plus(dependency?.translationY!!)
        // A dependency pushed above the parent's top gives a negative sum, which is pinned to 0.
        if(top!! < 0){
            top = 0f
        }
        child?.y = top
    }

    /**
     * 如果声明所依赖的view的id是 R.id.radio，则为true
     */
    private fun isDependOn(dependency: View?): Boolean {
        return null != dependency && dependency.id == R.id.radio
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {

        if (!isInit) { //初始化执行
            val payTypeView = getPayTypeView(parent)

            //在measure和layout之间执行
            parent.onLayoutChild(child, layoutDirection)
            // Shifts the child down from its laid-out position by the radio view's bottom edge: a
            // child laid out at top 0 with radio bottom 180 ends with top 180.
            child.offsetTopAndBottom(payTypeView.bottom)
            this.child = child
        }
        return true
    }

    private fun getPayTypeView(parent: CoordinatorLayout): View {
        return parent.findViewById(R.id.radio)
    }

    /**
     * 根据依赖的View调整自己位置
     * 应该执行调用 layoutDependsOn 之后
     * 作用是：调整此view，即当依赖的view发生变化，会回调此方法
     */
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {

        // This is the on-screen bottom of the dependency. Height 200 with translationY -80 gives y
        // 120, while translationY -250 gives -50, which becomes 0.
        var top = dependency.height + dependency.translationY
        child.y = if (top < 0) {
            0f  //防止，此view的坐标y为负数
        } else {
            top
        }
        // Returning true tells the parent that the child's position changed.
        return true

    }

    /**
     * 该方法，返回true 才调用 ， onDependentViewChanged 方法
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (isDependOn(dependency)) { //判断所依赖的View的id 是否匹配
            // Kept so that restore() can recompute the position later.
            this.dependency = dependency
            return true
        }
        return false
    }
}
