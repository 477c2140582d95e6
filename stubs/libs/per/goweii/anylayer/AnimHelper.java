// Stand-in for AnyLayer (per.goweii.anylayer, not served by any registry): only the members this app calls.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/** Fade and zoom animators for a layer's content. */
public class AnimHelper {
    private static final long DURATION = 220;

    public static Animator createAlphaInAnim(View target) {
        return ObjectAnimator.ofFloat(target, "alpha", 0f, 1f).setDuration(DURATION);
    }

    public static Animator createAlphaOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, "alpha", target.getAlpha(), 0f).setDuration(DURATION);
    }

    public static Animator createZoomInAnim(View target) {
        return zoom(target, 0.6f, 1f, 0f, 1f);
    }

    public static Animator createZoomOutAnim(View target) {
        return zoom(target, 1f, 0.6f, target.getAlpha(), 0f);
    }

    private static Animator zoom(View target, float fromScale, float toScale, float fromAlpha, float toAlpha) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, "scaleX", fromScale, toScale),
                ObjectAnimator.ofFloat(target, "scaleY", fromScale, toScale),
                ObjectAnimator.ofFloat(target, "alpha", fromAlpha, toAlpha));
        set.setDuration(DURATION);
        return set;
    }
}
