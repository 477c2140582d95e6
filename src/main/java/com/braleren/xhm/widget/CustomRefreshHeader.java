/*
 * Pull-to-refresh header for XRefreshView that inflates header_custom into itself, binds a title
 * and an icon, and rewrites both on each state callback. The normal state shows a pull-down prompt
 * joined to normalTitle with the down_load icon. Ready, refreshing and finish all show a release
 * prompt joined to readyTitle with the up_load icon. Each callback reads the title fields at call
 * time, so the setters must run before the first state change for their text to appear.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.callback.IHeaderCallBack;
import com.braleren.xhm.R;

public class CustomRefreshHeader extends LinearLayout implements IHeaderCallBack {

    @BindView(R.id.title)
    TextView title;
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

    public CustomRefreshHeader(Context context) {
        super(context);
        init(context);
    }

    public CustomRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.header_custom, this);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onStateNormal() {
        // The concatenation reads normalTitle at this moment. For example, "Home" gives 下拉进入Home,
        // and an unset field appends the word null.
        title.setText("下拉进入" + normalTitle);
        icon.setImageResource(R.mipmap.down_load);
    }

    @Override
    public void onStateReady() {
        title.setText("松开进入" + readyTitle);
        icon.setImageResource(R.mipmap.up_load);
    }

    @Override
    public void onStateRefreshing() {
        title.setText("松开进入" + readyTitle);
        icon.setImageResource(R.mipmap.up_load);
    }

    @Override
    public void onStateFinish(boolean hideHeader) {
        title.setText("松开进入" + readyTitle);
        icon.setImageResource(R.mipmap.up_load);
    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY, int deltaY) {
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void setRefreshTime(long lastRefreshTime) {
    }

    @Override
    public int getHeaderHeight() {
        // Zero before the first measure pass.
        return this.getMeasuredHeight();
    }
}
