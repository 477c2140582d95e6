/*
 * A pull-to-refresh header for SmartRefreshLayout built on InternalClassics. It inflates a layout
 * with an arrow, a progress image, a title and a last-update line, then configures them from the
 * ClassicsHeader attributes. Each state's title comes from its attribute if set, else from a
 * static override, else from a string resource. The last-update time is formatted with a pattern
 * taken from the update text and saved in SharedPreferences under a key tied to the context's
 * class. That saving is skipped when the host FragmentActivity already has fragments. The arrow
 * and progress drawables it creates default to white, and setDefaultColor() can retint them.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 白色经典下拉
 */
public class ClassicsWhiteHeader extends InternalClassics<ClassicsWhiteHeader> implements RefreshHeader {

    //<editor-fold desc="类成员">
    public static String REFRESH_HEADER_PULLING = null;
    /**
     * These static strings are shared by all instances. A non-null value set before construction
     * is used when the matching attribute is absent.
     */
    public static String REFRESH_HEADER_RELEASE = null;
    public static String REFRESH_HEADER_LOADING = null;
    public static String REFRESH_HEADER_REFRESHING = null;
    public static String REFRESH_HEADER_FINISH = null;
    public static String REFRESH_HEADER_FAILED = null;
    public static String REFRESH_HEADER_SECONDARY = null;
    public static String REFRESH_HEADER_UPDATE = null;

    public static final int ID_TEXT_UPDATE = R.id.srl_classics_update;

    //</editor-fold>
    //<editor-fold desc="成员变量">
    protected TextView mLastUpdateText;

    /**
     * mLastTime is null after setLastUpdateText(), which stops onFinish() from replacing the
     * custom text.
     */
    protected Date mLastTime;
    /**
     * The constructor appends the context's class name, so each activity class stores its own
     * time.
     */
    protected String KEY_LAST_UPDATE_TIME = "LAST_UPDATE_TIME";
    protected boolean mEnableLastTime = true;
    protected String mTextPulling;
    protected String mTextLoading;
    protected String mTextRelease;
    protected String mTextFinish;
    protected String mTextFailed;
    protected String mTextSecondary;
    protected String mTextRefreshing;
    protected String mTextUpdate;
    protected DateFormat mLastUpdateFormat;
    /**
     * mShared stays null on the fragment path, and then setLastUpdateTime() stores nothing.
     */
    protected SharedPreferences mShared;
    //</editor-fold>

    //<editor-fold desc="构造方法">
    public ClassicsWhiteHeader(Context context) {
        this(context, null);
    }

    public ClassicsWhiteHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The layout must be inflated before the findViewById() calls below.
        View.inflate(context, R.layout.srl_classics_header, this);

        ImageView arrowView = findViewById(R.id.srl_classics_arrow);
        mArrowView = arrowView;
        mLastUpdateText = findViewById(R.id.srl_classics_update);
        ImageView progressView = mProgressView = findViewById(R.id.srl_classics_progress);
        mTitleText = findViewById(R.id.srl_classics_title);

        // Attributes are read by index from the library styleable. The array is recycled once all
        // of them are read.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader);
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        LinearLayout.LayoutParams lpUpdateText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The default margin is dp2px(0) = 0. The value reaches the real update-text params only
        // when the attribute is present, and lpUpdateText is just a holder for it.
        lpUpdateText.topMargin = ta.getDimensionPixelSize(20, SmartUtil.dp2px(0)) ;
        if (ta.hasValue(20)) {
            ((ViewGroup.MarginLayoutParams) mLastUpdateText.getLayoutParams()).topMargin = lpUpdateText.topMargin;
        }

        lpProgress.rightMargin = ta.getDimensionPixelSize(4, SmartUtil.dp2px(20));
        lpArrow.rightMargin = lpProgress.rightMargin;
        // Each getLayoutDimension() call keeps the previous size as its default, so index 7, read
        // later, overrides both the arrow and progress sizes when it is set.
        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);

        mFinishDuration = ta.getInt(9, mFinishDuration);
        mEnableLastTime = ta.getBoolean(8, mEnableLastTime);
        mLastUpdateText.setVisibility(mEnableLastTime ? VISIBLE : GONE);
        // The int attribute indexes SpinnerStyle.values, and the current style's ordinal is the
        // default.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(1, mSpinnerStyle.ordinal)];
        // The order is the attribute drawable, then a drawable set in the layout, then a new white
        // ArrowDrawable. mArrowDrawable stays null unless that last case runs.
        if (ta.hasValue(2)) {
            mArrowView.setImageDrawable(ta.getDrawable(2));
        } else if (mArrowView.getDrawable() == null) {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xffffffff);
            mArrowView.setImageDrawable(mArrowDrawable);
        }
        if (ta.hasValue(5)) {
            mProgressView.setImageDrawable(ta.getDrawable(5));
        } else if (mProgressView.getDrawable() == null) {
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xffffffff);
            mProgressView.setImageDrawable(mProgressDrawable);
        }
        // The size is changed only when the attribute exists, so the dp default never applies.
        if (ta.hasValue(19)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(19, SmartUtil.dp2px(16)));
        }
        if (ta.hasValue(18)) {
            mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(18, SmartUtil.dp2px(12)));
        }

        if (ta.hasValue(10)) {
            super.setPrimaryColor(ta.getColor(10, 0));
        }
        if (ta.hasValue(0)) {
            // This calls the override, so the update text is tinted as well as the base accent.
            setAccentColor(ta.getColor(0, 0));
        }

        // Each text below follows the same order: attribute, then static override, then string
        // resource.
        if (ta.hasValue(14)) {
            mTextPulling = ta.getString(14);
        } else if (REFRESH_HEADER_PULLING != null) {
            mTextPulling = REFRESH_HEADER_PULLING;
        } else {
            mTextPulling = context.getString(R.string.srl_header_pulling);
        }
        if (ta.hasValue(13)) {
            mTextLoading = ta.getString(13);
        } else if (REFRESH_HEADER_LOADING != null) {
            mTextLoading = REFRESH_HEADER_LOADING;
        } else {
            mTextLoading = context.getString(R.string.srl_header_loading);
        }
        if (ta.hasValue(16)) {
            mTextRelease = ta.getString(16);
        } else if (REFRESH_HEADER_RELEASE != null) {
            mTextRelease = REFRESH_HEADER_RELEASE;
        } else {
            mTextRelease = context.getString(R.string.srl_header_release);
        }
        if (ta.hasValue(12)) {
            mTextFinish = ta.getString(12);
        } else if (REFRESH_HEADER_FINISH != null) {
            mTextFinish = REFRESH_HEADER_FINISH;
        } else {
            mTextFinish = context.getString(R.string.srl_header_finish);
        }
        if (ta.hasValue(11)) {
            mTextFailed = ta.getString(11);
        } else if (REFRESH_HEADER_FAILED != null) {
            mTextFailed = REFRESH_HEADER_FAILED;
        } else {
            mTextFailed = context.getString(R.string.srl_header_failed);
        }
        if (ta.hasValue(17)) {
            mTextSecondary = ta.getString(17);
        } else if (REFRESH_HEADER_SECONDARY != null) {
            mTextSecondary = REFRESH_HEADER_SECONDARY;
        } else {
            mTextSecondary = context.getString(R.string.srl_header_secondary);
        }
        if (ta.hasValue(15)) {
            mTextRefreshing = ta.getString(15);
        } else if (REFRESH_HEADER_REFRESHING != null) {
            mTextRefreshing = REFRESH_HEADER_REFRESHING;
        } else {
            mTextRefreshing = context.getString(R.string.srl_header_refreshing);
        }
        if (ta.hasValue(21)) {
            mTextUpdate = ta.getString(21);
        } else if (REFRESH_HEADER_UPDATE != null) {
            mTextUpdate = REFRESH_HEADER_UPDATE;
        } else {
            mTextUpdate = context.getString(R.string.srl_header_update);
        }

        // mTextUpdate serves as the SimpleDateFormat pattern, so it must be resolved first. An
        // invalid pattern makes SimpleDateFormat throw IllegalArgumentException.
        mLastUpdateFormat = new SimpleDateFormat(mTextUpdate, Locale.getDefault());

        ta.recycle();

        progressView.animate().setInterpolator(null);
        // In the layout editor the header shows the refreshing text with the arrow hidden. At
        // runtime the progress image is hidden and the arrow shows.
        mTitleText.setText(isInEditMode() ? mTextRefreshing : mTextPulling);
        if (isInEditMode()) {
            arrowView.setVisibility(GONE);
        } else {
            progressView.setVisibility(GONE);
        }

        try {
            // 处于含有Fragment的页面时，不读取保存的刷新时间
            if (context instanceof FragmentActivity) {
                // Any Throwable in this check is printed, and the code then continues to the
                // preferences path.
                FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
                if (manager != null && manager.getFragments().size() > 0) {
                    // mShared is still null here, so the current time is shown but not saved. The
                    // return skips loading the preferences.
                    setLastUpdateTime(new Date());
                    return;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The key becomes "LAST_UPDATE_TIME" followed by the context's fully qualified class name.
        KEY_LAST_UPDATE_TIME = KEY_LAST_UPDATE_TIME + context.getClass().getName();
        mShared = context.getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
        // The current time is the default when nothing is stored, and setLastUpdateTime() writes
        // the loaded value back.
        setLastUpdateTime(new Date(mShared.getLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())));
    }

    //</editor-fold>

    public void setDefaultColor(int color){
        // Tints only the default drawables that exist. The constructor creates them only when no
        // arrow or progress drawable came from attributes or the layout.
        mTitleText.setTextColor(color);
        if (mArrowDrawable != null) {
            mArrowDrawable.setColor(color);
        }
        if (mProgressDrawable != null) {
            mProgressDrawable.setColor(color);
        }
    }

    //<editor-fold desc="RefreshHeader">
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // On success the time is refreshed only while a date is shown. On failure only the title
        // changes. The return value comes from the superclass.
        if (success) {
            mTitleText.setText(mTextFinish);
            if (mLastTime != null) {
                setLastUpdateTime(new Date());
            }
        } else {
            mTitleText.setText(mTextFailed);
        }
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        ImageView arrowView = mArrowView;
        TextView lastUpdateText = mLastUpdateText;
        switch (newState) {
            // animate() turns the arrow smoothly, to 0 degrees while pulling and 180 once release
            // would refresh.
            case None:
            case PullDownToRefresh:
                mTitleText.setText(mTextPulling);
                arrowView.setVisibility(VISIBLE);
                arrowView.animate().rotation(0);
                break;
            case Refreshing:
            case RefreshReleased:
                mTitleText.setText(mTextRefreshing);
                // Refreshing and loading hide the arrow. None and pulling down make it visible
                // again.
                arrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(mTextRelease);
                arrowView.animate().rotation(180);
                break;
            // The second-level release state turns the arrow back to 0 degrees.
            case ReleaseToTwoLevel:
                mTitleText.setText(mTextSecondary);
                arrowView.animate().rotation(0);
                break;
            case Loading:
                arrowView.setVisibility(GONE);
                mTitleText.setText(mTextLoading);
                break;
        }
    }

    //</editor-fold>

    //<editor-fold desc="API">

    public ClassicsWhiteHeader setLastUpdateTime(Date time) {
        // The time is saved only when preferences were loaded and the view is not in the layout
        // editor. apply() writes asynchronously.
        mLastTime = time;
        mLastUpdateText.setText(mLastUpdateFormat.format(time));
        if (mShared != null && !isInEditMode()) {
            //noinspection ConstantConditions
            mShared.edit().putLong(KEY_LAST_UPDATE_TIME, time.getTime()).apply();
        }
        return this;
    }

    public ClassicsWhiteHeader setTimeFormat(DateFormat format) {
        // Already shown text is reformatted only when a date is set.
        mLastUpdateFormat = format;
        if (mLastTime != null) {
            mLastUpdateText.setText(mLastUpdateFormat.format(mLastTime));
        }
        return this;
    }

    public ClassicsWhiteHeader setLastUpdateText(CharSequence text) {
        // Clearing mLastTime keeps this text through later successful finishes.
        mLastTime = null;
        mLastUpdateText.setText(text);
        return this;
    }

    @Override
    public ClassicsWhiteHeader setAccentColor(@ColorInt int accentColor) {
        // This keeps the RGB of the accent and forces alpha to 0xcc. For example, 0xff336699
        // becomes 0xcc336699.
        mLastUpdateText.setTextColor(0x00ffffff & accentColor | 0xcc000000);
        return super.setAccentColor(accentColor);
    }

    public ClassicsWhiteHeader setEnableLastTime(boolean enable) {
        TextView lastUpdateText = mLastUpdateText;
        // This stores the flag, hides or shows the text and requests a remeasure.
        mEnableLastTime = enable;
        lastUpdateText.setVisibility(enable ? VISIBLE : GONE);
        // mRefreshKernel is null until the header is attached to a refresh layout, so the
        // remeasure request is skipped before then.
        if (mRefreshKernel != null) {
            mRefreshKernel.requestRemeasureHeightFor(this);
        }
        return this;
    }

    public ClassicsWhiteHeader setTextSizeTime(float size) {
        // TextView.setTextSize(float) treats the size as sp.
        mLastUpdateText.setTextSize(size);
        if (mRefreshKernel != null) {
            mRefreshKernel.requestRemeasureHeightFor(this);
        }
        return this;
    }

    public ClassicsWhiteHeader setTextTimeMarginTop(float dp){
        TextView lastUpdateText = mLastUpdateText;
        ViewGroup.MarginLayoutParams lpUpdateText = (ViewGroup.MarginLayoutParams) lastUpdateText.getLayoutParams();
        // The value is converted from dp to px before it is set as the top margin.
        lpUpdateText.topMargin = SmartUtil.dp2px(dp);
        lastUpdateText.setLayoutParams(lpUpdateText);
        return this;
    }

    //</editor-fold>
}
