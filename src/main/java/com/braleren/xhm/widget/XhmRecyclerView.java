/*
 * A RecyclerView that stops its parent from intercepting touch events once a drag has moved
 * farther horizontally than vertically from where the finger went down. The block lasts until the
 * finger lifts or the gesture is cancelled. Every event still goes through the normal RecyclerView
 * dispatch.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XhmRecyclerView extends RecyclerView {

    boolean isNestedEnable = true;
    /**
     * Holds the position from the last down, up or cancel. Move events read it but never update
     * it, so each move is measured from the start of the gesture.
     */
    int xLast=0;
    int yLast=0;
    public XhmRecyclerView(Context context) {
        super(context);
    }

    public XhmRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XhmRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x=0;
        int y=0;
        int deltaX=0;
        int deltaY=0;
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                xLast =(int)event.getX();
                yLast =(int)event.getY();
                // Each new gesture starts with interception allowed, so a parent can still take a
                // vertical drag.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                x=(int)event.getX();
                y=(int)event.getY();
                deltaX=x - xLast;
                deltaY=y-yLast;
                // Example: down at (100,200), move to (130,210) gives deltaX 30 and deltaY 10; 10
                // < 30, so the parent is blocked. Equal deltas leave the parent free. Once
                // blocked, later vertical moves do not undo it.
                int absDeltaX =Math.abs(deltaX);
                int absDeltaY =Math.abs(deltaY);
                // mostly horizontal drag: keep the parent from intercepting
                if(absDeltaY<absDeltaX){
                    getParent().requestDisallowInterceptTouchEvent(true);
                }


                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger gives interception back to the parent for the next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                xLast =(int)event.getX();
                yLast =(int)event.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                xLast =(int)event.getX();
                yLast =(int)event.getY();
                break;
        }


        return super.dispatchTouchEvent(event);

    }
}
