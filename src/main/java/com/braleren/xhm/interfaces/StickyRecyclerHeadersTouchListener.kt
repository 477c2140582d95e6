/*
 * An item-touch listener for RecyclerView that keeps a gesture detector, the RecyclerView and a
 * SectionDecoration as nullable fields, all starting as null.
 */
package com.braleren.xhm.interfaces

import android.support.v7.widget.RecyclerView
import android.view.GestureDetector
import android.view.MotionEvent

import com.braleren.xhm.widget.SectionDecoration

class StickyRecyclerHeadersTouchListener : RecyclerView.OnItemTouchListener {
    private var mTapDetector: GestureDetector? = null
    private var mRecyclerView: RecyclerView? = null
    private var decoration: SectionDecoration? = null

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        TODO("not implemented")
    }

    /**
     * The body is empty, so touch events delivered here have no effect.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        TODO("not implemented")
    }
}
