/*
 * Footer for an XRefreshView load-more list, driven through the IFooterCallBack state methods.
 * Each state method switches three views from the inflated footer_xhm layout: the prompt shows
 * when ready or released, the progress bar while loading, and the hint when finished or complete.
 * show() collapses or restores the height of the content area and records the result in showing,
 * which isShowing reports. When the refresh view does not load more on its own, the prompt also
 * becomes a button that asks it to load.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.utils.Utils;
import com.braleren.xhm.R;
import com.braleren.xhm.utils.LogUtil;

public class XhmNoMoreDataFooterView extends LinearLayout implements IFooterCallBack {

    private View mContentView;
    private View mProgressBar;
    private TextView mHintView;
    private TextView mClickView;
    private Context mContext;
    private boolean showing = true;

    public XhmNoMoreDataFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XhmNoMoreDataFooterView(Context context) {
        super(context);
        initView(context);
    }

    @Override
    public void callWhenNotAutoLoadMore(final XRefreshView xRefreshView) {
        // Only the refresh view's child at index 1 is checked; when it is a RecyclerView, the
        // footer is shown and release-to-load-more is enabled exactly when
        // Utils.isRecyclerViewFullscreen returns true for it.
        View view = xRefreshView.getChildAt(1);
        if (view != null && view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            show(Utils.isRecyclerViewFullscreen(recyclerView));
            xRefreshView.enableReleaseToLoadMore(Utils.isRecyclerViewFullscreen(recyclerView));
        }
        mClickView.setText(R.string.xrefreshview_footer_hint_click);
        // Tapping the prompt asks the refresh view to load more.
        mClickView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                xRefreshView.notifyLoadMore();
            }
        });
    }

    @Override
    public void onStateReady() {
        LogUtil.log("XhmNoMoreDataFooterView onStateReady");
        mHintView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mClickView.setText(R.string.xrefreshview_footer_hint_click);
        mClickView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStateRefreshing() {
        LogUtil.log("XhmNoMoreDataFooterView onStateRefreshing");
        mHintView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mClickView.setVisibility(View.GONE);
        // Loading always makes the footer visible, even if callWhenNotAutoLoadMore collapsed it
        // before.
        show(true);
    }

    @Override
    public void onFooterMove(int headerMovePercent, int offsetY) {

    }

    @Override
    public void onReleaseToLoadMore() {
        LogUtil.log("XhmNoMoreDataFooterView onReleaseToLoadMore");
        mHintView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mClickView.setText(R.string.xrefreshview_footer_hint_release);
        mClickView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStateFinish(boolean hideFooter) {
        LogUtil.log("XhmNoMoreDataFooterView onStateFinish hideFooter：" + hideFooter);
        // When hideFooter is true the hint shows the normal text, otherwise the no-more-data text;
        // either way the hint replaces the progress bar and the prompt.
        if (hideFooter) {
            mHintView.setText(R.string.xrefreshview_footer_hint_normal);
        } else {
            mHintView.setText(R.string.xrefreshview_footer_hint_no_more);
        }
        mHintView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mClickView.setVisibility(View.GONE);
    }

    @Override
    public void onStateComplete() {
        LogUtil.log("XhmNoMoreDataFooterView onStateComplete");
        mHintView.setText(R.string.xrefreshview_footer_hint_no_more);
        mHintView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mClickView.setVisibility(View.GONE);
    }

    @Override
    public void onStateNormal() {

    }

    @Override
    public void show(boolean show) {
        // 避免重复设置
        if (show == showing) {
            // Because showing starts true, a first show(true) returns here and the content keeps
            // its inflated height; only an actual change rewrites the layout params.
            return;
        }
        showing = show;
        // The cast requires the content view to sit directly in a LinearLayout; a height of 0
        // hides it while keeping it attached.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        if (show) {
            lp.height = LayoutParams.WRAP_CONTENT;
        } else {
            lp.height = 0;
        }
        mContentView.setLayoutParams(lp);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }


    private void initView(Context context) {
        mContext = context;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // With a root given, inflate attaches the layout to it and returns that root, so viewGroup
        // is this footer itself.
        ViewGroup viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.footer_xhm, this);
        viewGroup.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        // Returning true marks every touch on the footer as handled, so those touches do not reach
        // its parents' touch handling.
        viewGroup.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mContentView = viewGroup.findViewById(R.id.xrefreshview_footer_content);
        mProgressBar = viewGroup.findViewById(R.id.xrefreshview_footer_progressbar);
        mHintView = (TextView) viewGroup.findViewById(R.id.xrefreshview_footer_hint_textview);
        mClickView = (TextView) viewGroup.findViewById(R.id.xrefreshview_footer_click_textview);
    }


    @Override
    public int getFooterHeight() {
        // Reports the last measured height, which is 0 before the first measure pass.
        return getMeasuredHeight();
    }
}
