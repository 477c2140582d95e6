// Stand-in for StateView (not served by any registry): only the members this app calls.
package com.github.nukc.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A cover laid over a content view that shows a loading, empty or retry layout in its place, or
 * nothing (showContent). Tapping the retry layout calls the OnRetryClickListener.
 */
public class StateView extends FrameLayout {
    private int emptyResource, retryResource, loadingResource;
    private OnRetryClickListener onRetryClickListener;

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setClickable(true);
    }

    /**
     * Lays a StateView over the view: inside it when it is a FrameLayout or RelativeLayout,
     * otherwise over it, in a frame that takes the view's place in its parent.
     */
    public static StateView inject(View view) {
        StateView stateView = new StateView(view.getContext());
        LayoutParams cover = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (view instanceof FrameLayout || view instanceof RelativeLayout) {
            ((ViewGroup) view).addView(stateView, cover);
            return stateView;
        }
        ViewParent parent = view.getParent();
        if (!(parent instanceof ViewGroup)) throw new IllegalStateException("the view must have a parent");
        ViewGroup group = (ViewGroup) parent;
        int index = group.indexOfChild(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        group.removeViewAt(index);
        FrameLayout frame = new FrameLayout(view.getContext());
        frame.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frame.addView(stateView, cover);
        group.addView(frame, index, lp);
        return stateView;
    }

    public void setEmptyResource(int emptyResource) {
        this.emptyResource = emptyResource;
    }

    public void setRetryResource(int retryResource) {
        this.retryResource = retryResource;
    }

    public void setLoadingResource(int loadingResource) {
        this.loadingResource = loadingResource;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.onRetryClickListener = listener;
    }

    public void showContent() {
        removeAllViews();
        setVisibility(GONE);
    }

    public View showEmpty() {
        return show(emptyResource, null, "暂无数据");
    }

    public View showLoading() {
        return show(loadingResource, new ProgressBar(getContext()), null);
    }

    public View showRetry() {
        // Without a set layout, the app's "base_retry" layout is used: every caller reads tv_fail from this view.
        int res = retryResource != 0 ? retryResource
                : getResources().getIdentifier("base_retry", "layout", getContext().getPackageName());
        View view = show(res, null, "加载失败，点击重试");
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetryClickListener != null) onRetryClickListener.onRetryClick();
            }
        });
        return view;
    }

    private View show(int layoutRes, View fallback, String text) {
        removeAllViews();
        View view;
        if (layoutRes != 0) {
            view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        } else if (fallback != null) {
            view = fallback;
        } else {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            view = tv;
        }
        LayoutParams lp = view.getLayoutParams() instanceof LayoutParams ? (LayoutParams) view.getLayoutParams()
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (layoutRes == 0) lp.gravity = Gravity.CENTER;
        addView(view, lp);
        setVisibility(VISIBLE);
        bringToFront();
        return view;
    }
}
