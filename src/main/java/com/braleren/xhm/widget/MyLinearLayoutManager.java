/*
 * Smooth-scrolls a linear list with a custom speed and snap. smoothScrollToPosition builds a
 * MyLinearSmoothScroller that takes its direction from this manager, its speed from
 * MILLISECONDS_PER_INCH and its snap side from getStackFromEnd. setSpeedSlow changes that speed
 * for scrolls started afterwards.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class MyLinearLayoutManager extends LinearLayoutManager {

    //滚动速度参数
    private   float MILLISECONDS_PER_INCH = 0.3f;
    private Context context;
    public MyLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        MyLinearSmoothScroller customLinearSmoothScroller = new MyLinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return MyLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel. The default 0.3 on a density of 3 gives 0.1 ms,
                // so a 1000-pixel scroll takes about 100 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.density;
            }
        };
        //判断是不是反序拼接
        customLinearSmoothScroller.setFromEnd(this.getStackFromEnd());
        customLinearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(customLinearSmoothScroller);
    }

    @Override
    public void setSmoothScrollbarEnabled(boolean enabled) {
        super.setSmoothScrollbarEnabled(enabled);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
    }
    public void setSpeedSlow(float v) {
        float density = context.getResources().getDisplayMetrics().density;
        // For example, v of 1 on density 2 sets 1 + 0.6 = 1.6, which calculateSpeedPerPixel turns
        // into 0.8 ms per pixel, over five times slower than the default 0.15.
        MILLISECONDS_PER_INCH = v + 0.3f * density;
    }
}
