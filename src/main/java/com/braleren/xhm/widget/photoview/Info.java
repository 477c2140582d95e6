package com.braleren.xhm.widget.photoview;

import android.graphics.RectF;

/**
 * Where a PhotoView showed on the screen (view bounds, screen coordinates), to animate another
 * PhotoView from or to that place.
 */
public class Info {

    /** The view's bounds on the screen. */
    final RectF mRect = new RectF();

    Info(float left, float top, float right, float bottom) {
        mRect.set(left, top, right, bottom);
    }

    public RectF getRect() {
        return new RectF(mRect);
    }
}
