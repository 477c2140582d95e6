/*
 * init makes sure there is a left search icon, using a 16dp system icon when the layout gives
 * none. It sets the IME action to search with single-line input and registers the view as its own
 * focus and key listener. isLeft, set from focus and content, decides the drawing. While it is
 * false and the field is empty, onDraw shifts the canvas so the icon and hint sit centred;
 * otherwise content is drawn at the normal left.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Search box whose icon and hint sit in the middle while it is empty and unfocused, and move to
 * the left when it gets focus. The Enter or search key hides the keyboard and calls
 * OnSearchClickListener.
 */
public class IconCenterEditText extends EditText implements View.OnFocusChangeListener, View.OnKeyListener {

    private boolean isLeft = false;
    private OnSearchClickListener listener;

    public IconCenterEditText(Context context) {
        super(context);
        init();
    }

    public IconCenterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IconCenterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable[] d = getCompoundDrawables();
        if (d[0] == null) {
            Drawable search = getResources().getDrawable(android.R.drawable.ic_menu_search);
            // 16dp in pixels, for example 48 at density 3.0. Bounds must be set for
            // setCompoundDrawables to draw the icon.
            int size = (int) (16 * getResources().getDisplayMetrics().density);
            search.setBounds(0, 0, size, size);
            setCompoundDrawables(search, d[1], d[2], d[3]);
        }
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setSingleLine(true);
        // The view is its own listener here, so a caller's later setOnFocusChangeListener or
        // setOnKeyListener replaces it and the icon stops moving.
        setOnFocusChangeListener(this);
        setOnKeyListener(this);
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isLeft && TextUtils.isEmpty(getText())) {
            Drawable left = getCompoundDrawables()[0];
            if (left != null) {
                CharSequence hint = getHint();
                float textWidth = hint == null ? 0 : getPaint().measureText(hint.toString());
                // The body is the icon, the drawable padding and the hint. A view 600 wide with 20
                // padding on each side and a body of 200 gives dx (560-200)/2 = 180.
                float bodyWidth = left.getBounds().width() + getCompoundDrawablePadding() + textWidth;
                float dx = (getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2;
                // If the body is wider than the space, dx is not positive and nothing shifts, so
                // the content stays left-aligned.
                if (dx > 0) {
                    canvas.translate(dx, 0);
                }
            }
        }
        // super draws after the translate, so the icon and hint move together.
        super.onDraw(canvas);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 没有输入内容时失去焦点, 图标回到中间
        isLeft = hasFocus || !TextUtils.isEmpty(getText());
        // invalidate redraws at the new position even though the text did not change.
        invalidate();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean search = keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH;
        // Only the key release triggers, so one press searches once rather than on both down and
        // up.
        if (search && event.getAction() == KeyEvent.ACTION_UP) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            if (listener != null) {
                listener.onSearchClick(v);
            }
        }
        // Returning false lets EditText handle the key as well.
        return false;
    }

    public interface OnSearchClickListener {
        void onSearchClick(View view);
    }
}
