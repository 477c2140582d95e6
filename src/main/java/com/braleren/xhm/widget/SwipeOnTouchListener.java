/*
 * Handles touches on list rows. Holding a row for 800 ms reveals its hidden views, hSView and
 * delView from the row's SwipeViewHolder tag, while a short tap reports a click through
 * OnClickCartGoodsListener. A Timer thread starts on finger down and posts to a Handler, which
 * changes the views on the handler's thread. Static fields record the one revealed row across all
 * instances, so touching any other row first hides it, and clearView resets it from outside.
 */
package com.braleren.xhm.widget;

import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

public class SwipeOnTouchListener implements View.OnTouchListener{

    /**
     * Shared by every instance, so at most one row is revealed at a time; both fields are always
     * set or cleared together.
     */
    private static View _currentActiveHSV;
    private static View _delView;
    OnClickCartGoodsListener listener;
    boolean isEdit;

    public SwipeOnTouchListener(OnClickCartGoodsListener listener,boolean isEdit
     ) {
        this.listener = listener;
        this.isEdit = isEdit;
    }
    /**
     * Hides the revealed row's views, if there is one, and forgets that row; it can be called
     * without an instance.
     */
    public static void clearView(){
        if(_currentActiveHSV != null && _delView !=null){
            _currentActiveHSV.setVisibility(View.GONE);
            _delView.setVisibility(View.GONE);
        }
        _currentActiveHSV =null;
        _delView =null;
    }

    /**
     * Also static; the timer thread sets it and touch handling reads it, and it marks that the 800
     * ms hold has elapsed.
     */
    private static boolean isLongClickModule;
    float startX = 0, startY = 0;
    Timer timer = null;
    SwipeViewHolder viewHolder;


    /**
     * Created without a Looper argument, so it runs on the thread that constructs this listener;
     * view changes triggered by the timer go through here rather than through the Timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Acts on the row touched most recently, since viewHolder is overwritten on every
            // touch.
            if (isLongClickModule) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                viewHolder.hSView.setVisibility(View.VISIBLE);
                viewHolder.delView.setVisibility(View.VISIBLE);
                _currentActiveHSV = viewHolder.hSView;
                _delView = viewHolder.delView;

                // cancel timer after long press
                timer = null;
                isLongClickModule = false;
            }

        }
    };
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // In edit mode every event is consumed without revealing rows or reporting clicks.
        if(isEdit){
            return true;
        }
        // The touched view's tag must be a SwipeViewHolder.
        viewHolder = (SwipeViewHolder) v.getTag();
        // If a different row is revealed, this event only hides it and is otherwise ignored, so no
        // timer starts and no click is reported for it.
        if (_currentActiveHSV != null &&  _currentActiveHSV != viewHolder.hSView ) {
            _currentActiveHSV.setVisibility(View.GONE);
            _delView.setVisibility(View.GONE);
            _currentActiveHSV = null;
            _delView = null;
        }
        else {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    startX = event.getX();
                    startY = event.getY();

                    // Fires once after 800 ms unless a later move, up or other action cancels it
                    // first.
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            isLongClickModule = true;
                            handler.sendEmptyMessage(1);
                        }
                    }, 800);

                    break;
                case MotionEvent.ACTION_MOVE:
                    // cancel the long-press timer once the finger has moved more than 20 px
                    double spaceX = Math.sqrt((event.getX() - startX)
                            * (event.getX() - startX) + (event.getY() - startY)
                            * (event.getY() - startY));
                    // Distance is measured in a straight line from the down point: a move of (12,
                    // 16) gives 20 and keeps the timer, while (15, 20) gives 25 and cancels it.
                    if (spaceX > 20) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                    }
                    // Covers a hold whose timer set the flag before the handler ran, so the row is
                    // revealed here instead.
                    if (isLongClickModule) {
                        viewHolder.hSView.setVisibility(View.VISIBLE);
                        viewHolder.delView.setVisibility(View.VISIBLE);
                        _currentActiveHSV = viewHolder.hSView;
                        _delView = viewHolder.delView;
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        isLongClickModule = false;
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    spaceX = Math.sqrt((event.getX() - startX)
                            * (event.getX() - startX) + (event.getY() - startY)
                            * (event.getY() - startY));
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }

                    // A click needs all three conditions: no completed hold, no revealed row, and
                    // less than 20 px of travel, so exactly 20 px counts as a drag.
                    if(!isLongClickModule && listener != null){
                        if(_currentActiveHSV==null && spaceX<20) {
                            listener.clickGoods();
                        }
                    }
                    isLongClickModule = false;
                    break;
                default:
                    // Other actions, such as ACTION_CANCEL, drop any pending hold.
                    isLongClickModule = false;
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    break;
            }
        }
        return true;
    }

    public class MGestureDetector extends GestureDetector {

        public MGestureDetector(OnGestureListener listener, Handler handler) {
            super(listener, handler);
        }

    }

    /**
     * Its callbacks only return fixed values: onSingleTapUp returns true, and the others return
     * false or nothing.
     */
    GestureDetector mGestureDetector = new GestureDetector(null,new GestureDetector.OnGestureListener() {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }
    });



}
