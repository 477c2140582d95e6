/*
 * init takes the layout's right compound drawable as the clear icon, or a system icon 18dp square
 * if there is none. It then hides the icon and registers the view as its own focus listener and
 * text watcher. The icon is shown by putting mClearDrawable into the right slot and hidden by
 * nulling that slot; focus and text length decide which. A release inside the right drawable area
 * clears the text. A caller's focus listener is stored and called from onFocusChange rather than
 * replacing it.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * EditText with a clear icon on the right, shown while it has focus and holds text. Tapping the
 * icon empties the field. The icon is the right drawable of the layout, or a default one.
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearDrawable;
    private boolean hasFocus;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 is the right drawable. It is kept in mClearDrawable because setClearIconVisible
        // reads the field, not the slot, when it shows the icon again.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
            // 18dp in pixels, for example 54 at density 3.0. setCompoundDrawables draws nothing
            // without bounds.
            int size = (int) (18 * getResources().getDisplayMetrics().density);
            mClearDrawable.setBounds(0, 0, size, size);
        } else if (mClearDrawable.getBounds().isEmpty()) {
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        setClearIconVisible(false);
        // super is called because the override below only stores the listener; this keeps the
        // view's own handler installed.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * A listener set by the caller is called after the icon is updated.
     */
    private OnFocusChangeListener outerFocusListener;

    /**
     * Stored for onFocusChange to forward to, so the internal icon logic is never replaced;
     * getOnFocusChangeListener returns this stored one.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        outerFocusListener = l;
    }

    @Override
    public OnFocusChangeListener getOnFocusChangeListener() {
        return outerFocusListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The slot is checked, not mClearDrawable, so taps in that area do nothing while the icon
        // is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon spans from the width minus the total right padding (the drawable, its
            // padding and the view padding) to the width minus the plain right padding.
            int iconLeft = getWidth() - getTotalPaddingRight();
            if (event.getX() >= iconLeft && event.getX() <= getWidth() - getPaddingRight()) {
                // setText fires onTextChanged, which hides the icon while the field has focus. The
                // event still goes on to EditText.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        // On losing focus the icon hides even if text remains.
        setClearIconVisible(hasFocus && getText().length() > 0);
        if (outerFocusListener != null) {
            outerFocusListener.onFocusChange(v, hasFocus);
        }
    }

    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], right, d[3]);
    }

    public void hideClearIcon() {
        setClearIconVisible(false);
    }

    /**
     * Acts only while the field has focus, so setText from code on an unfocused field leaves the
     * icon hidden.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
