package com.braleren.xhm.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow that darkens the screen behind it while it shows: the whole screen
 * (darkFillScreen) or the part below a view (darkBelow). The dark layer is a window of its own,
 * added under the popup when it shows and removed when it is dismissed.
 */
public class BackgroundDarkPopupWindow extends PopupWindow {

    private View mDarkView;
    private WindowManager.LayoutParams mDarkLP;
    private WindowManager mWindowManager;
    private boolean isDarkInvoked = false;
    /** When set, the dark layer starts below this view, measured again on show. */
    private View mBelowView;
    private int mBelowOffset;

    public BackgroundDarkPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        initDarkLayout(contentView.getContext());
    }

    private void initDarkLayout(Context context) {
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDarkView = new View(context);
        mDarkView.setBackgroundColor(Color.parseColor("#a0000000"));
        mDarkLP = new WindowManager.LayoutParams();
        resetDarkPosition();
    }

    /** Window animation of the dark layer; -1 for none. */
    public void setDarkStyle(int style) {
        mDarkLP.windowAnimations = style;
    }

    public void setDarkColor(int color) {
        mDarkView.setBackgroundColor(color);
    }

    /** Back to a full-screen dark layer. */
    public void resetDarkPosition() {
        mBelowView = null;
        mBelowOffset = 0;
        mDarkLP.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        mDarkLP.format = PixelFormat.TRANSLUCENT;
        mDarkLP.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        mDarkLP.gravity = Gravity.TOP | Gravity.LEFT;
        mDarkLP.x = 0;
        mDarkLP.y = 0;
        mDarkLP.width = WindowManager.LayoutParams.MATCH_PARENT;
        mDarkLP.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    public void darkFillScreen() {
        resetDarkPosition();
    }

    public void darkBelow(View view) {
        darkBelow(view, 0);
    }

    /**
     * Darkens from the bottom of view (plus offset pixels) to the bottom of the screen.
     */
    public void darkBelow(View view, int offset) {
        mBelowView = view;
        mBelowOffset = offset;
    }

    private void measureBelow() {
        if (mBelowView == null) {
            return;
        }
        int[] location = new int[2];
        mBelowView.getLocationOnScreen(location);
        DisplayMetrics dm = mBelowView.getResources().getDisplayMetrics();
        int top = location[1] + mBelowView.getHeight() + mBelowOffset;
        mDarkLP.x = 0;
        mDarkLP.y = top;
        mDarkLP.width = WindowManager.LayoutParams.MATCH_PARENT;
        mDarkLP.height = Math.max(0, dm.heightPixels - top);
    }

    private void invokeBgCover(View anchor) {
        if (isDarkInvoked || anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        measureBelow();
        mDarkLP.token = anchor.getWindowToken();
        try {
            mWindowManager.addView(mDarkView, mDarkLP);
            isDarkInvoked = true;
        } catch (RuntimeException e) {
            isDarkInvoked = false;
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        invokeBgCover(parent);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        invokeBgCover(anchor);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        showAsDropDown(anchor, xoff, yoff, Gravity.TOP | Gravity.START);
    }

    @Override
    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void dismiss() {
        if (isDarkInvoked) {
            try {
                mWindowManager.removeViewImmediate(mDarkView);
            } catch (RuntimeException ignored) {
            }
            isDarkInvoked = false;
        }
        super.dismiss();
    }
}
