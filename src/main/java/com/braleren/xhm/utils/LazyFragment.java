/*
 * Returns an empty FrameLayout from onCreateView and fills it later: onCreateViewLazy runs the
 * first time the view exists while the fragment is visible, whether that happens in onCreateView
 * or later in setUserVisibleHint. isInit records that the lazy view was built and isStart whether
 * start was last reported, so start and stop calls alternate across visibility changes and
 * onStart/onStop. onDestroyView resets both so a recreated view is built lazily again.
 */
package com.braleren.xhm.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.braleren.xhm.views.BaseFragment;

/**
 * Fragment that builds its content only when it is first shown (in a ViewPager: when its page
 * becomes visible). Subclasses build in onCreateViewLazy with setContentView / findViewById, are
 * told onFragmentStartLazy / onFragmentStopLazy as they come and go, and free in
 * onDestroyViewLazy.
 */
public abstract class LazyFragment extends BaseFragment {

    /**
     * Set in onCreateView; setContentView(int) needs it, so it cannot be called before then.
     */
    protected LayoutInflater inflater;
    private FrameLayout layout;
    private View contentView;
    private Bundle savedInstanceState;
    private boolean isInit = false;
    private boolean isStart = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedInstanceState = savedInstanceState;
        layout = new FrameLayout(inflater.getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Already visible when created, for example the current page or a fragment outside a
        // pager, so the view is built at once.
        if (getUserVisibleHint() && !isInit) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
        return layout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pagers may set the hint before onCreateView; with no layout yet there is nothing to
        // build, and onCreateView checks the hint itself.
        if (layout == null) return;
        if (isVisibleToUser && !isInit) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
        if (!isInit) return;
        if (isVisibleToUser && !isStart) {
            isStart = true;
            onFragmentStartLazy();
        } else if (!isVisibleToUser && isStart) {
            isStart = false;
            onFragmentStopLazy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isInit && !isStart && getUserVisibleHint()) {
            isStart = true;
            onFragmentStartLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            onResumeLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stop is reported here only for a visible page; a hidden one was already stopped by
        // setUserVisibleHint(false).
        if (isInit && isStart && getUserVisibleHint()) {
            isStart = false;
            onFragmentStopLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isInit) {
            onDestroyViewLazy();
        }
        // Reset so the next onCreateView builds the lazy view again.
        isInit = false;
        isStart = false;
        layout = null;
        contentView = null;
    }

    public void setContentView(int layoutResID) {
        // Inflates against layout for its layout params without attaching; setContentView(View)
        // does the attaching.
        setContentView(inflater.inflate(layoutResID, layout, false));
    }

    public void setContentView(View view) {
        contentView = view;
        // A view set after onDestroyView is kept as contentView but not shown.
        if (layout != null) {
            layout.removeAllViews();
            layout.addView(view);
        }
    }

    public View getContentView() {
        return contentView;
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public Context getApplicationContext() {
        return getActivity() == null ? null : getActivity().getApplicationContext();
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onFragmentStartLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    /** Called from onResume once the lazy view has been built. */
    protected void onResumeLazy() {
    }

    protected void onDestroyViewLazy() {
    }
}
