/*
 * A ConstraintLayout that can claim every touch landing outside one chosen view's on-screen
 * rectangle, while touches inside it reach children as usual. setShowPop stores the target view
 * and turns this on whenever its first value is not -1; with the default -1, interception is left
 * wholly to ConstraintLayout.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class DispatchConstraintLayout extends ConstraintLayout {

    private View view;
    /**
     * -1 means no target; any other value turns on the outside-touch capture in
     * onInterceptTouchEvent.
     */
    private int showPopFirst = -1;
    private int showPopSecond = -1;

    public DispatchConstraintLayout(Context context) {
        super(context);
    }

    public DispatchConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * view must be non-null whenever showPopFirst is not -1, because the intercept test measures
     * it on every touch.
     */
    public void setShowPop(int showPopFirst, int showPopSecond, View view) {
        this.showPopFirst = showPopFirst;
        this.view = view;
        this.showPopSecond = showPopSecond;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.showPopFirst != -1) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Bounds are in screen coordinates so they match getRawX/getRawY; e.g. a 200x100 view
            // at (50, 300) spans x 50..250 and y 300..400, edges included.
            float pointX = location[0];
            float pointX2 = view.getWidth() + pointX;
            float pointY = location[1];
            float pointY2 = view.getHeight() + pointY;
            Log.e("fsdfds", pointX + "," + pointX2 + "," + pointY + "," + pointY2);
            Log.e("fsdf", ev.getX() + "," + ev.getY());
            if (ev.getRawX() >= pointX && ev.getRawX() <= pointX2
                    && ev.getRawY() >= pointY && ev.getRawY() <= pointY2) {
                return super.onInterceptTouchEvent(ev);
            } else {
                // Returning true takes the gesture from the children, so touches outside the view
                // go to this layout's own onTouchEvent.
                return true;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }
}
