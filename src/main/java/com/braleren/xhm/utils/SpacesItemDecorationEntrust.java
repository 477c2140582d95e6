/*
 * Abstract base for RecyclerView spacing decorations: it holds the horizontal and vertical gap
 * sizes and an optional solid-colour divider drawable, and leaves per-item offsets and drawing to
 * subclasses through two package-private abstract methods.
 */
package com.braleren.xhm.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class SpacesItemDecorationEntrust {
    /**
     * 水平分割线宽度
     */
    protected int leftRight;
    /**
     * 垂直分割线宽度
     */
    protected int topBottom;
    protected Drawable mDivider;

    /**
     * 自己配置
     * @param leftRight 水平分割线宽度
     * @param topBottom 垂直分割线宽度
     * @param mDividerColor 分割线颜色，为0时不创建分割线
     */
    public SpacesItemDecorationEntrust(int leftRight, int topBottom, int mDividerColor) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        // A colour argument of 0 leaves mDivider null, so drawing code must expect null in that
        // case; transparent black, whose ARGB value is 0, cannot be chosen as a divider colour.
        if (mDividerColor != 0)
            mDivider = new ColorDrawable(mDividerColor);
    }
    /*====================实现方法==============================*/

    abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);

    abstract void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state);

}
