// Stand-in for SmartRefreshLayout 1.x (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** A header view that SmartRefreshLayout shows above its content while pulled or refreshing. */
public interface RefreshHeader {
    @NonNull
    View getView();

    /** The header has been put in a layout; the kernel takes its requests. */
    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    /** The refresh has begun: start any spinning. */
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh has ended; returns how long (ms) the header stays before it closes. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
