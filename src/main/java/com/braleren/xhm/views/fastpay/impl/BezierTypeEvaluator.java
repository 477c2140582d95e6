/*
 * Interpolates a point on a quadratic Bezier curve that runs from the animator's start point,
 * bends toward one fixed control point and ends at its end point, for use as a PointF evaluator in
 * property animations.
 */
package com.braleren.xhm.views.fastpay.impl;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierTypeEvaluator implements TypeEvaluator<PointF> {
    private PointF mControllPoint;

    public BezierTypeEvaluator(PointF mControllPoint) {
        this.mControllPoint = mControllPoint;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        PointF pointF = new PointF();
        // Each coordinate follows (1-t)^2*start + 2t(1-t)*control + t^2*end, so fraction 0 returns
        // the start and 1 the end, and a new PointF is built on every call.
        pointF.x = (1 - fraction) * (1 - fraction) * startValue.x + 2 * fraction * (1 - fraction) * mControllPoint.
                x +
                fraction * fraction * endValue.x;

        pointF.y = (1 - fraction) * (1 - fraction) * startValue.y + 2 * fraction * (1 - fraction) * mControllPoint.
                y +
                fraction * fraction * endValue.y;
        return pointF;
    }
}
