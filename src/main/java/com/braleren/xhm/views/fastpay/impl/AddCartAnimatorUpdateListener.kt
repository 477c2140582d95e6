/*
 * Drives a TextView along an animation path: each update reads the animator's current value as a
 * PointF and moves the view's x and y to it, so the animator must produce PointF values.
 */
package com.braleren.xhm.views.fastpay.impl

import android.animation.ValueAnimator
import android.graphics.PointF
import android.widget.TextView

internal class AddCartAnimatorUpdateListener(
    private val animView: TextView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val mPointF = animation!!.animatedValue as PointF
        animView.x = mPointF.x
        animView.y = mPointF.y
    }
}
