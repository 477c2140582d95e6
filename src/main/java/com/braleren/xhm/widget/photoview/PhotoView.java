/*
 * Zooms by setting the view's own scaleX, scaleY and translation rather than an image matrix, so
 * the whole view grows and pans within its bounds. Touches reach the scale and gesture detectors
 * only after enable(); until then the view behaves like a plain ImageView. zoomTo is where the
 * scale is clamped to 1..MAX_SCALE and the pan to the area the zoom uncovers. animaFrom and
 * animaTo use a top-left pivot and animate scale and translation between this view's screen
 * rectangle and the one in an Info.
 */
package com.braleren.xhm.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that, once enable() is called, zooms with two fingers or a double tap (1x to 3x) and
 * pans while zoomed. getInfo, animaFrom and animaTo move the picture between this view and the
 * place of another PhotoView.
 */
public class PhotoView extends ImageView {

    private static final long ANIMA_DURATION = 300;
    private static final float MAX_SCALE = 3f;

    private boolean isEnable = false;
    /**
     * Current zoom factor, kept between 1 and MAX_SCALE by zoomTo; 1 means unzoomed.
     */
    private float mScale = 1f;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScaleFactor is relative to the previous scale event, so multiplying by it
                // gives the new absolute zoom.
                zoomTo(mScale * detector.getScaleFactor());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles: any zoom above 1 goes back to 1, otherwise it jumps to 2.
                zoomTo(mScale > 1f ? 1f : 2f);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap is confirmed only after the double-tap timeout, so the click
                // listener does not fire on the first tap of a double tap.
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScale <= 1f) {
                    return false;
                }
                // Scaling about the centre makes the view overhang each side by (scale - 1) / 2 of
                // its size, and that is how far it may pan. For example, a 1000 px wide view at 2x
                // may shift 500 px either way.
                float maxX = getWidth() * (mScale - 1) / 2;
                float maxY = getHeight() * (mScale - 1) / 2;
                // distanceX is the old position minus the new one, so subtracting it moves the
                // picture with the finger.
                setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() - distanceX)));
                setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() - distanceY)));
                return true;
            }
        });
    }

    /** Turns zooming on. */
    public void enable() {
        isEnable = true;
    }

    /** Turns zooming off and shows the picture unzoomed. */
    public void disenable() {
        isEnable = false;
        zoomTo(1f);
    }

    private void zoomTo(float scale) {
        // Any requested scale is clamped; for example, a pinch towards 4x stops at 3x.
        mScale = Math.max(1f, Math.min(MAX_SCALE, scale));
        setScaleX(mScale);
        setScaleY(mScale);
        if (mScale == 1f) {
            setTranslationX(0);
            setTranslationY(0);
        } else {
            // A smaller zoom allows less pan, so the current translation is clamped again to keep
            // the picture covering the view.
            float maxX = getWidth() * (mScale - 1) / 2;
            float maxY = getHeight() * (mScale - 1) / 2;
            setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX())));
            setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY())));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnable) {
            return super.onTouchEvent(event);
        }
        // Both detectors see every event, so pinching and panning can overlap. Returning true
        // keeps the rest of the gesture coming here.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /** Where this view is on the screen now. */
    public Info getInfo() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Left and top come from the screen location; right and bottom add the view's width and
        // height.
        return new Info(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
    }

    /**
     * Grows the picture from the place in info to this view.
     */
    public void animaFrom(final Info info) {
        if (info == null) {
            return;
        }
        // The scale ratios below need a size, which is zero before the first layout. The call is
        // retried once from the message queue and dropped if the size is still zero.
        if (getWidth() == 0 || getHeight() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (getWidth() > 0 && getHeight() > 0) {
                        animaFrom(info);
                    }
                }
            });
            return;
        }
        Info self = getInfo();
        zoomTo(1f);
        // With a top-left pivot, scaling by target size over own size and translating by the
        // difference of left and top edges lays the view over the target. For example, a 200 px
        // target at x 40 over a 1000 px view at x 0 gives scale 0.2 and translation 40.
        setPivotX(0);
        setPivotY(0);
        setScaleX(info.mRect.width() / self.mRect.width());
        setScaleY(info.mRect.height() / self.mRect.height());
        setTranslationX(info.mRect.left - self.mRect.left);
        setTranslationY(info.mRect.top - self.mRect.top);
        animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0)
                .setDuration(ANIMA_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Restores the default centred pivot, which the zoom and its pan limits
                        // rely on.
                        resetPivot();
                    }
                }).start();
    }

    /**
     * Shrinks the picture to the place in info, then runs completeCallBack.
     */
    public void animaTo(Info info, final Runnable completeCallBack) {
        // Without a target or a measured size there is nothing to animate, so the callback runs at
        // once.
        if (info == null || getWidth() == 0 || getHeight() == 0) {
            if (completeCallBack != null) {
                completeCallBack.run();
            }
            return;
        }
        Info self = getInfo();
        zoomTo(1f);
        setPivotX(0);
        setPivotY(0);
        animate().scaleX(info.mRect.width() / self.mRect.width())
                .scaleY(info.mRect.height() / self.mRect.height())
                .translationX(info.mRect.left - self.mRect.left)
                .translationY(info.mRect.top - self.mRect.top)
                .setDuration(ANIMA_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        resetPivot();
                        // zoomTo(1f) resets the scale and translation, so the view is back in its
                        // own place when the callback runs.
                        zoomTo(1f);
                        if (completeCallBack != null) {
                            completeCallBack.run();
                        }
                    }
                }).start();
    }
}
