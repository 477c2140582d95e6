/*
 * A RecyclerView.OnItemTouchListener base class, so it can be registered on a RecyclerView; each
 * subclass must supply onItemClick(position). The three touch hooks below are the overrides that
 * the interface requires.
 */
package com.braleren.xhm.interfaces

import android.support.v7.widget.RecyclerView
import android.view.MotionEvent

/**
 *  RecyclerView item点击事件
 */
abstract class OnRecyclerViewTouchListener : RecyclerView.OnItemTouchListener {

    /*抽象接口提供给外部实现的方法*/
    abstract fun onItemClick(position: Int)

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        TODO("not implemented")
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        TODO("not implemented")
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        TODO("not implemented")
    }
}
