package com.braleren.xhm.views.fastpay.impl

import android.animation.ValueAnimator
import android.graphics.PointF
import android.widget.TextView

class AddCartAnimatorListener(private val animView:TextView):ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Animated values must be PointF; any other type throws ClassCastException.
        val point = animator.animatedValue as PointF
        animView.x = point.x
        animView.y = point.y
    }
}
