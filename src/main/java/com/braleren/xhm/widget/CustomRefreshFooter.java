/*
 * Load-more footer for XRefreshView that inflates its own layout into itself, binds the icon
 * through ButterKnife, and swaps that icon as the refresh view reports state changes. The normal
 * state shows the down_load image, while ready and refreshing show up_load. Refreshing also makes
 * the footer visible. Visibility is the only state read back, through isShowing, and the height
 * comes from the last measure pass.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.callback.IFooterCallBack;
import com.braleren.xhm.R;

public class CustomRefreshFooter extends LinearLayout implements IFooterCallBack {

    @BindView(R.id.icon)
    ImageView icon;

    String readyTitle;
    String normalTitle;

    public void setNormalTitle(String normalTitle) {
        this.normalTitle = normalTitle;
    }

    public void setReadyTitle(String readyTitle) {
        this.readyTitle = readyTitle;
    }

    public CustomRefreshFooter(Context context) {
        super(context);
        init(context);
    }

    public CustomRefreshFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root attaches the layout's views under the footer, so the
        // R.id.icon lookup in bind finds them. Bind must follow inflate; otherwise icon stays null
        // and every state callback throws a NullPointerException.
        View view = inflate(context, R.layout.footer_custom, this);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onStateReady() {
        icon.setImageResource(R.mipmap.up_load);
    }

    @Override
    public void onStateRefreshing() {
        icon.setImageResource(R.mipmap.up_load);
        // show(true) undoes a GONE set by an earlier show(false), so the footer reappears while
        // loading.
        show(true);
    }

    @Override
    public void onReleaseToLoadMore() {
    }

    @Override
    public void callWhenNotAutoLoadMore(XRefreshView xRefreshView) {

    }

    @Override
    public void onStateFinish(boolean hideFooter) {
    }

    @Override
    public void onStateComplete() {
    }

    @Override
    public void onStateNormal() {
        icon.setImageResource(R.mipmap.down_load);
    }

    @Override
    public void show(boolean show) {
        if (show) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void onFooterMove(int offset, int offsetY) {
    }

    @Override
    public int getFooterHeight() {
        // Returns 0 until a layout pass has measured the view.
        return this.getMeasuredHeight();
    }
}
