// Stand-in for SmartRefreshLayout 1.x (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Base of a "classic" header: a title, an arrow shown while pulling, and a progress image turned
 * while refreshing. The subclass finds the views and sets the texts.
 */
public abstract class InternalClassics<T extends InternalClassics> extends RelativeLayout implements RefreshHeader {
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    protected TextView mTitleText;
    protected ArrowDrawable mArrowDrawable;
    protected ProgressDrawable mProgressDrawable;
    protected int mFinishDuration = 500;
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    protected RefreshKernel mRefreshKernel;

    public InternalClassics(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        mRefreshKernel = kernel;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (mArrowView != null) mArrowView.setVisibility(GONE);
        if (mProgressView != null) {
            mProgressView.setVisibility(VISIBLE);
            Drawable d = mProgressView.getDrawable();
            // A progress drawable that is not Animatable stays still in this stub, while the
            // library's classic header instead spins the progress view itself with a long rotation
            // animation.
            if (d instanceof Animatable) ((Animatable) d).start();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (mProgressView != null) {
            Drawable d = mProgressView.getDrawable();
            if (d instanceof Animatable) ((Animatable) d).stop();
            mProgressView.setVisibility(GONE);
        }
        if (mArrowView != null) mArrowView.setVisibility(VISIBLE);
        return mFinishDuration;
    }

    @SuppressWarnings("unchecked")
    public T setPrimaryColor(int primaryColor) {
        setBackgroundColor(primaryColor);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setAccentColor(int accentColor) {
        if (mTitleText != null) mTitleText.setTextColor(accentColor);
        if (mArrowDrawable != null) mArrowDrawable.setColor(accentColor);
        if (mProgressDrawable != null) mProgressDrawable.setColor(accentColor);
        return (T) this;
    }
}
