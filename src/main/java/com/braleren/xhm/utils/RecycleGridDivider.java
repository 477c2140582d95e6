/*
 * Spaces the cells of a grid RecyclerView by setting per-item offsets from the adapter position
 * and span count. Cells in the first row get no top offset, and later rows get the full space on
 * top. Each cell takes half the space on its inner horizontal sides and nothing on the grid's
 * outer edges. The parent must use a GridLayoutManager, because getItemOffsets casts to it.
 */
package com.braleren.xhm.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleGridDivider extends RecyclerView.ItemDecoration {
    private   Paint mPaint;
    private   int space = 1;
    private   int color = 0;

    public RecycleGridDivider() {
        this(1);
    }



    public RecycleGridDivider(int space) {
        this(space,0);
    }

    public RecycleGridDivider(int space, int color) {
        this.space = space;
        this.color = color;
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);//实心
        mPaint.setStrokeWidth(space);//线宽
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The column is taken as position modulo span count, so each item is assumed to fill one
        // span. With space 10 and 3 columns, position 4 sits in the middle column of row two and
        // gets left 5, top 10, right 5.
        GridLayoutManager layoutManager= (GridLayoutManager) parent.getLayoutManager();
        parent.getChildCount();
        //列数
        int column =layoutManager.getSpanCount();
        // Half the gap goes on each side, so two neighbouring cells add up to the full space.
        // Integer division makes space 1 give side 0, which leaves no horizontal gap.
        int side = space/2;
        //当前item的角标
        int itemIndex=parent.getChildAdapterPosition(view);
        //第一行的item不需要设置顶部
        if (itemIndex<column){
            //每一行的第一个和最后一个需要设置左边和右边的偏移量
            if(itemIndex%column==0){
                //第一列
                outRect.set(0,0,side,0);
            }else if (itemIndex%column==column-1){
                //最后一列
                outRect.set(side,0,0,0);
            }else {
                //中间列
                outRect.set(side,0,side,0);
            }
        }else {
            //两边偏移 顶部偏移
            if(itemIndex%column==0){
                //第一列
                outRect.set(0,space,side,0);
            }else if (itemIndex%column==column-1){
                //最后一列
                outRect.set(side,space,0,0);
            }else {
                //中间列
                outRect.set(side,space,side,0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
