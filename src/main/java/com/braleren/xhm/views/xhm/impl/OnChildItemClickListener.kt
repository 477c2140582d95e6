/*
 * Callback reporting a tap's coordinates together with its parent and child positions.
 */
package com.braleren.xhm.views.xhm.impl

/**
 * @description 父类和子类的内部子view监听接口
 */
interface OnChildItemClickListener {
    fun onChildItemClicked(x: Int, y: Int, parentPosition: Int, childPosition: Int)
}
