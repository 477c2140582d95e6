/*
 * Makes a TextView act as a sort or filter toggle whose state changes on each click. The state
 * sets its right-hand drawable and text colour. init reads the drawables, padding, starting state
 * and type from XML attributes, and registers the view as its own click listener. Type 1 switches
 * between normal and down and reports checked or unchecked; any other type moves normal to down,
 * then swaps between down and up, reporting each direction. setStatus changes the state and the
 * look without calling any listener.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;

public class SelectButton extends TextView implements View.OnClickListener {

    /**
     * These three values are the only states that initStatus and onClick act on.
     */
    public static final int STATUS_NORMAL = 1;//默认
    public static final int STATUS_UP = 2;// 上升
    public static final int STATUS_DOWN = 3;//下降
    private static final String TAG = "SelectButton";
    /**
     * Public, but also settable through its setter; it is called only for type 1.
     */
    public OnSelectedButtonCheckedListener onSelectedButtonCheckedListener;
    private Drawable normalDrawable, downDrawable, upDrawable;
    private int drawablePadding;
    /**
     * A value outside 1 to 3, through setStatus or the attribute, leaves the look unchanged and
     * makes clicks change nothing beyond the first callback.
     */
    private int status;// 当前状态
    private int type;// 类型 : 1 筛选控件 (只有 默认 ,下降)  ;  2 普通控件 (默认 , 下降 ,上升)
    private OnSelectButtonClickListener onSelectButtonClickListener;
    private Context context;

    /**
     * No one-argument constructor exists, so the view can only be built with an AttributeSet, and
     * both paths run init.
     */
    public SelectButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SelectButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setOnSelectButtonClickListener(OnSelectButtonClickListener onSelectButtonClickListener) {
        this.onSelectButtonClickListener = onSelectButtonClickListener;
    }

    public void setOnSelectedButtonCheckedListener(OnSelectedButtonCheckedListener onSelectedButtonCheckedListener) {
        this.onSelectedButtonCheckedListener = onSelectedButtonCheckedListener;
    }

    /**
     * onSelectButtonClicked fires on every click, before the state changes and even when it does
     * not change. For type 2, clicks run NORMAL to DOWN (onDescDown), then UP (onDescUp), then
     * DOWN (onDescDown) again.
     */
    @Override
    public void onClick(View v) {
        if (onSelectButtonClickListener != null) {
            onSelectButtonClickListener.onSelectButtonClicked(this);
        }
        switch (status) {
            case STATUS_NORMAL:
                status = STATUS_DOWN;
                setDrawable(downDrawable);
                setTextColor(context.getResources().getColor(R.color.red_button));
                if (onSelectButtonClickListener != null) {
                    onSelectButtonClickListener.onDescDown(this);
                }
                // Leaving normal is reported as checked only for type 1.
                if (type == 1) {
                    if (onSelectedButtonCheckedListener != null) {
                        onSelectedButtonCheckedListener.onCheckChanged(true);
                    }
                }
                break;
            case STATUS_UP:
                // A type-1 button set to up by setStatus or by the attribute stays up on click.
                if (type == 1) {
                    return;
                }
                status = STATUS_DOWN;
                setDrawable(downDrawable);
                setTextColor(context.getResources().getColor(R.color.red_button));
                if (onSelectButtonClickListener != null) {
                    onSelectButtonClickListener.onDescDown(this);
                }
                break;
            case STATUS_DOWN:
                // For type 1, a second click returns to normal and reports unchecked; other types
                // go to up instead.
                if (type == 1) {
                    status = STATUS_NORMAL;
                    setDrawable(normalDrawable);
                    setTextColor(context.getResources().getColor(R.color.black_text));
                    if (onSelectedButtonCheckedListener != null) {
                        onSelectedButtonCheckedListener.onCheckChanged(false);
                    }
                } else {
                    status = STATUS_UP;
                    setDrawable(upDrawable);
                    setTextColor(context.getResources().getColor(R.color.red_button));
                    if (onSelectButtonClickListener != null) {
                        onSelectButtonClickListener.onDescUp(this);
                    }
                }
                break;
        }
    }

    /**
     * Redraws from the new value but calls no listener.
     */
    public void setStatus(int status) {
        this.status = status;
        initStatus();
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.SelectButton);
        try {
            // indices into R.styleable.SelectButton
            normalDrawable = t.getDrawable(3);
            downDrawable = t.getDrawable(0);
            upDrawable = t.getDrawable(5);
            // Falls back to 10 px when the attribute is not set.
            drawablePadding = t.getDimensionPixelSize(1, 10);
            status = t.getInt(2, STATUS_NORMAL);
            type = t.getInt(4, 1);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            t.recycle();
        }
        // The view listens to its own clicks, so calling setOnClickListener elsewhere replaces
        // this and stops the state changes.
        setOnClickListener(this);

        // Runs after the attributes are read so the first drawing matches the starting state.
        initStatus();
    }

    private void initStatus() {
        switch (status) {
            case STATUS_NORMAL:
                setDrawable(normalDrawable);
                setTextColor(context.getResources().getColor(R.color.black_text));
                break;
            case STATUS_UP:
                setDrawable(upDrawable);
                setTextColor(context.getResources().getColor(R.color.red_button));
                break;
            case STATUS_DOWN:
                setDrawable(downDrawable);
                setTextColor(context.getResources().getColor(R.color.red_button));
                break;
        }
    }

    private void setDrawable(Drawable drawable) {
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's own bounds, so they must be set first or
            // the icon would not show at its size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // Only the right-hand position is set, so a null drawable removes the icon there.
        setCompoundDrawables(null, null, drawable, null);
        setCompoundDrawablePadding(drawablePadding);
    }

    public interface OnSelectButtonClickListener {
        void onSelectButtonClicked(View v);

        void onDescUp(View v);

        void onDescDown(View v);
    }

    public interface OnSelectedButtonCheckedListener {
        void onCheckChanged(boolean isChecked);
    }
}
