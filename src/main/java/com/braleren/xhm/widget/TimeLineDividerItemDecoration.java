/*
 * Reserves a left gutter and a top gap for each RecyclerView child and draws a timeline in that
 * space: a scaled dot bitmap per visible child plus grey vertical lines joining the dots. The
 * constructor converts dp sizes to pixels and scales the dot bitmaps once. getItemOffsets sets the
 * spacing, and onDraw places the dot and lines from each child's bounds.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.DensityUtil;

/**
 * 时间轴分割线：每个条目左侧画一个圆点和连接的竖线
 */

public class TimeLineDividerItemDecoration extends RecyclerView.ItemDecoration {


    private Paint mPaintDivider;
    private Paint mPaint;
    /**
     * Gutter width and top gap in pixels, reserved by getItemOffsets and reused by onDraw to place
     * the dot.
     */
    private int itemView_leftinterval;
    private int itemView_topinterval;
    private int circle_radius;

    /**
     * 椭圆
     */
    private Bitmap mIcon;
    private Bitmap mIcon_first;

    /**
     * Radius for the first visible child's dot, the same size as circle_radius.
     */
    private final int circle_radius_first;

    public TimeLineDividerItemDecoration(Context mContext) {
        mPaintDivider = new Paint();
        mPaintDivider.setColor(mContext.getResources().getColor(R.color.gray_eeeeee));
        mPaintDivider.setStrokeWidth(DensityUtil.dip2px(mContext, 1));
        mPaintDivider.setAntiAlias(true);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mContext.getResources().getColor(R.color.gray_eeeeee));
        mPaint.setStrokeWidth(DensityUtil.dip2px(mContext, 2));
        itemView_leftinterval = DensityUtil.dip2px(mContext, 15);
        itemView_topinterval = DensityUtil.dip2px(mContext, 20);
        this.circle_radius = DensityUtil.dip2px(mContext, 6);
        this.circle_radius_first = DensityUtil.dip2px(mContext, 6);
        //初始化圆点
        mIcon = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_cont_oval);
        // Scaled to the dot's diameter so that drawing at centre minus radius centres it; a radius
        // of 18 px gives a 36 by 36 bitmap.
        mIcon = scaleBitmap(mIcon, 2 * circle_radius, 2 * circle_radius);
        mIcon_first = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_cont_oval);
        mIcon_first = scaleBitmap(mIcon_first, 2 * circle_radius_first, 2 * circle_radius_first);

    }

    /**
     * Scales x and y independently, so the aspect ratio is not kept: a 72 by 48 source asked for
     * 36 by 36 gets factors 0.5 and 0.75. The input bitmap is recycled, so callers must use only
     * the returned one; a null input returns null.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        // 获得图片的宽高
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // 计算缩放比例
        float sx = ((float) width / w);
        float sy = ((float) height / h);
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        // 得到新的图片
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false);
        //将原图bitmap回收掉
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return newbmp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the left and top are inset, and the dot and lines are drawn in this space.
        outRect.set(itemView_leftinterval, itemView_topinterval, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);

            // This is integer division: a 45 px gutter gives 15, so the line runs 15 px left of
            // the child's left edge, inside the gutter.
            float split_x = view.getLeft() - itemView_leftinterval / 3;
            float circle_x = split_x;
            float split_y = view.getTop();
            // The dot's centre sits one top gap below the child's top. With top 200, gap 60 and
            // radius 18, the dot spans 242 to 278, the upper line runs 140 to 242 and the lower
            // line runs from 278 to the child's bottom.
            float circle_y = split_y + itemView_topinterval;
            // The last visible child gets no line below its dot and the first gets none above, so
            // the line ends at the first and last dots on screen, not at adapter positions.
            if (i != childCount - 1) {
                c.drawLine(split_x, circle_y + circle_radius, split_x, view.getBottom(), mPaint);
            }
            //画圆
            if (i == 0) {
                // drawBitmap takes the top-left corner, so the radius is subtracted from the
                // centre.
                c.drawBitmap(mIcon_first, circle_x - circle_radius_first, circle_y - circle_radius_first, mPaint);
            } else {
                c.drawBitmap(mIcon, circle_x - circle_radius, circle_y - circle_radius, mPaint);
            }
            // The segment above spans the top gap and meets the previous child's lower line when
            // the children are adjacent.
            if (i != 0) {
                //画线
                c.drawLine(split_x, view.getTop() - itemView_topinterval, split_x, circle_y - circle_radius, mPaint);
            }

        }
    }

}
