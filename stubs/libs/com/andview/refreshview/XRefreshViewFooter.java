// Stand-in for XRefreshView (not served by any registry): only the members this app calls.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.andview.refreshview.callback.IFooterCallBack;

/** The plain load-more footer: a spinner and a hint line, built in code. */
public class XRefreshViewFooter extends LinearLayout implements IFooterCallBack {
    private ProgressBar progressBar;
    private TextView hintView;
    private boolean showing = true;

    public XRefreshViewFooter(Context context) {
        super(context);
        init(context);
    }

    public XRefreshViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(context);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = pad / 2;
        addView(progressBar, lp);
        hintView = new TextView(context);
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onStateNormal();
    }

    private void state(boolean progress, String hint) {
        progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
        hintView.setText(hint);
    }

    @Override
    public void callWhenNotAutoLoadMore(final XRefreshView xRefreshView) {
        state(false, "点击加载更多");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                xRefreshView.notifyLoadMore();
            }
        });
    }

    @Override
    public void onStateReady() {
        setOnClickListener(null);
        state(false, "查看更多");
    }

    @Override
    public void onStateRefreshing() {
        setOnClickListener(null);
        state(true, "正在加载...");
        show(true);
    }

    @Override
    public void onReleaseToLoadMore() {
        state(false, "松开载入更多");
    }

    @Override
    public void onStateFinish(boolean hideFooter) {
        state(false, hideFooter ? "加载完成" : "没有更多数据了");
    }

    @Override
    public void onStateComplete() {
        state(false, "没有更多数据了");
    }

    @Override
    public void onStateNormal() {
        state(false, "查看更多");
    }

    @Override
    public void onFooterMove(int offset, int offsetY) {
    }

    @Override
    public void show(boolean show) {
        showing = show;
        setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public int getFooterHeight() {
        return getMeasuredHeight();
    }
}
