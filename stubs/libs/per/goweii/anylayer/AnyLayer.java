// Stand-in for AnyLayer (per.goweii.anylayer, not served by any registry): only the members this app calls.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer over the activity: show() inflates the content layout into a full-screen frame on the
 * activity's decor view (over the background colour, at the given gravity), runs the binder, wires
 * the click ids, and plays the in-animation. dismiss() plays the out-animation, removes the frame
 * and tells the dismiss listener. Back dismisses it too.
 */
public class AnyLayer {
    private final Activity activity;
    private int contentRes;
    private int backgroundColor = Color.TRANSPARENT;
    private int gravity = Gravity.CENTER;
    private LayerManager.IAnim contentAnim;
    private LayerManager.IDataBinder dataBinder;
    private LayerManager.OnLayerDismissListener dismissListener;
    private final List<Object[]> clicks = new ArrayList<>();
    private FrameLayout frame;
    private View content;
    private boolean showing;

    private AnyLayer(Activity activity) {
        this.activity = activity;
    }

    public static AnyLayer with(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) throw new IllegalArgumentException("AnyLayer needs an Activity context");
        return new AnyLayer((Activity) c);
    }

    public AnyLayer contentView(int layoutRes) {
        this.contentRes = layoutRes;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        this.backgroundColor = color;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        this.contentAnim = anim;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        this.dataBinder = binder;
        return this;
    }

    public AnyLayer onLayerDismissListener(LayerManager.OnLayerDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /** Clicking the view calls the listener; the layer stays. */
    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clicks.add(new Object[]{viewId, listener, false});
        return this;
    }

    /** Clicking the view calls the listener, then dismisses the layer. */
    public AnyLayer onClickToDismiss(int viewId, LayerManager.OnLayerClickListener listener) {
        clicks.add(new Object[]{viewId, listener, true});
        return this;
    }

    public AnyLayer onClickToDismiss(int viewId) {
        return onClickToDismiss(viewId, null);
    }

    public void show() {
        if (showing) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        frame = new FrameLayout(activity);
        frame.setBackgroundColor(backgroundColor);
        frame.setClickable(true);
        frame.setFocusableInTouchMode(true);
        frame.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    dismiss();
                    return true;
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        content = LayoutInflater.from(activity).inflate(contentRes, frame, false);
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        FrameLayout.LayoutParams params = lp == null
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new FrameLayout.LayoutParams(lp);
        params.gravity = gravity;
        content.setClickable(true);
        frame.addView(content, params);
        for (final Object[] click : clicks) {
            View view = content.findViewById((Integer) click[0]);
            if (view == null) continue;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayerManager.OnLayerClickListener listener = (LayerManager.OnLayerClickListener) click[1];
                    if (listener != null) listener.onClick(AnyLayer.this, v);
                    if ((Boolean) click[2]) dismiss();
                }
            });
        }
        if (dataBinder != null) dataBinder.bind(this);
        decor.addView(frame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.requestFocus();
        showing = true;
        if (contentAnim != null) {
            Animator in = contentAnim.inAnim(content);
            if (in != null) in.start();
        }
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (dismissListener != null) dismissListener.onDismissing(this);
        Animator out = contentAnim == null ? null : contentAnim.outAnim(content);
        if (out == null) {
            remove();
            return;
        }
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                remove();
            }
        });
        out.start();
    }

    private void remove() {
        if (frame != null && frame.getParent() instanceof ViewGroup) {
            ((ViewGroup) frame.getParent()).removeView(frame);
        }
        if (dismissListener != null) dismissListener.onDismissed(this);
    }

    public boolean isShow() {
        return showing;
    }

    /** A view of the content, once shown. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        return content == null ? null : (V) content.findViewById(viewId);
    }
}
