/*
 * Builds a temporary ImageView on the window's decor view and animates it with one AnimatorSet
 * from the goods picture to the cart. The view is removed when the set ends.
 */
package com.braleren.xhm.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The "flies into the cart" animation of the mall.
 */
public class AnimatorUtils {

    /**
     * A copy of goodsView's picture moves from goodsView to cartView, shrinking, over the
     * activity's content; the copy is removed at the end and listener (may be null) is told.
     */
    public static void doCartAnimator(Activity activity, ImageView goodsView, View cartView, ViewGroup parent,
                                      final Animator.AnimatorListener listener) {
        if (activity == null || goodsView == null || cartView == null) return;
        // The copy is added to the decor view, so it can fly above every other view of the
        // activity.
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        final ImageView flying = new ImageView(activity);
        flying.setImageDrawable(goodsView.getDrawable());
        // The size is half the goods view's width, but at least 1 px, so a view not yet measured
        // still yields a visible copy. A 200 px picture flies as a 100 px square.
        int size = Math.max(goodsView.getWidth() / 2, 1);
        root.addView(flying, new ViewGroup.LayoutParams(size, size));

        int[] start = new int[2];
        int[] end = new int[2];
        goodsView.getLocationInWindow(start);
        cartView.getLocationInWindow(end);
        // These values center the copy on the cart. For example, a cart at x 900 that is 80 wide,
        // with size 100, ends at 900 + 40 − 50 = 890.
        float endX = end[0] + cartView.getWidth() / 2f - size / 2f;
        float endY = end[1] + cartView.getHeight() / 2f - size / 2f;

        AnimatorSet set = new AnimatorSet();
        // The copy sits at the decor view's top-left, so translations in window coordinates place
        // it exactly over the goods view at the start.
        set.playTogether(
                ObjectAnimator.ofFloat(flying, "translationX", start[0], endX),
                ObjectAnimator.ofFloat(flying, "translationY", start[1], endY),
                ObjectAnimator.ofFloat(flying, "scaleX", 1f, 0.3f),
                ObjectAnimator.ofFloat(flying, "scaleY", 1f, 0.3f));
        set.setDuration(600);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(flying);
                if (listener != null) listener.onAnimationEnd(animation);
            }
        });
        set.start();
    }
}
