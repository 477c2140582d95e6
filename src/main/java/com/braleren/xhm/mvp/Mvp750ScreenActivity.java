package com.braleren.xhm.mvp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;

/**
 * MvpScreenActivity for layouts drawn on a 750 wide design (fit-up and member screens).
 * It puts a title bar (back, title, right text, right icon) over the page: onCreate sets
 * getContentView(), shows setMTitle(), hands the right text to setTitleRight and then runs inView().
 */
public abstract class Mvp750ScreenActivity<P extends BaseIPresenter> extends MvpScreenActivity<P> {

    private TextView mTitle;
    private TextView mTitleRight;
    private ImageView mRightIcon;

    @Override
    protected int designWidth() {
        return 750;
    }

    /** Title shown in the bar. */
    protected abstract String setMTitle();

    /** Layout of the page under the bar. */
    protected abstract int getContentView();

    /** Finds the page's views and wires them; runs once the layout is set. */
    protected abstract void inView();

    /** The page's pull-to-refresh view, or null. */
    protected abstract XRefreshView getRefreshView();

    /** Lets the page fill the bar's right-hand text. */
    protected abstract void setTitleRight(TextView tvRight);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getContentView() != 0) {
            setContentView(getContentView());
        }
        addTitleBar();
        setMTitle(setMTitle());
        setTitleRight(mTitleRight);
        inView();
    }

    public Context getContext() {
        return this;
    }

    public void setMTitle(String title) {
        mTitle.setText(title);
    }

    /** Shows icon at the right of the bar, tapping it runs listener. */
    public void setRightClick(int icon, View.OnClickListener listener) {
        mRightIcon.setImageResource(icon);
        mRightIcon.setVisibility(View.VISIBLE);
        mRightIcon.setOnClickListener(listener);
    }

    private void addTitleBar() {
        ViewGroup content = findViewById(android.R.id.content);
        View page = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        if (page != null) {
            content.removeView(page);
        }
        FrameLayout bar = new FrameLayout(this);
        bar.setBackgroundColor(Color.WHITE);
        int height = dp(88);

        ImageView back = new ImageView(this);
        back.setImageResource(R.mipmap.back);
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(back, new FrameLayout.LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitle = new TextView(this);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34);
        bar.addView(mTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout right = new LinearLayout(this);
        right.setGravity(Gravity.CENTER_VERTICAL);
        mTitleRight = new TextView(this);
        mTitleRight.setTextColor(Color.BLACK);
        mTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
        mTitleRight.setPadding(dp(30), 0, dp(30), 0);
        right.addView(mTitleRight);
        mRightIcon = new ImageView(this);
        mRightIcon.setScaleType(ImageView.ScaleType.CENTER);
        mRightIcon.setVisibility(View.GONE);
        right.addView(mRightIcon, new LinearLayout.LayoutParams(height, height));
        bar.addView(right, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height,
                Gravity.END | Gravity.CENTER_VERTICAL));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        if (page != null) {
            root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        content.addView(root);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
