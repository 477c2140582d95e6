/*
 * Moves the TextView to the animator's current PointF on every frame. The animator must produce
 * PointF values, or the cast fails.
 */
package com.braleren.xhm.views.fastpay.impl

import android.animation.ValueAnimator
import android.graphics.PointF
import android.widget.TextView

internal class PointAnimatorUpdateListener(private val animView: TextView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val point: PointF = animation.animatedValue as PointF
        animView.x = point.x
        animView.y = point.y
    }
}
