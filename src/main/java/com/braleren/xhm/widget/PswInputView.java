/*
 * Keeps the typed digits as the EditText's own text, capped at PASSWORD_LENGTH by a length filter,
 * and draws them itself. onDraw paints a bordered box split into PASSWORD_LENGTH cells, with one
 * dot per character in place of the characters. A TextWatcher redraws on every change and calls
 * InputCallBack.onInputFinish when the text reaches full length. clearResult empties the text,
 * which goes through the same watcher, so the cells are redrawn empty.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Password input of six digits shown as boxes with a dot per digit typed. When the sixth digit
 * is entered, InputCallBack gets the digits.
 */
public class PswInputView extends EditText {

    /**
     * Number of cells drawn and the most digits accepted; the watcher calls onInputFinish at
     * exactly this length.
     */
    public static final int PASSWORD_LENGTH = 6;

    private InputCallBack inputCallBack;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PswInputView(Context context) {
        super(context);
        init();
    }

    public PswInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // This replaces any filters set before, so the text can never grow past PASSWORD_LENGTH; a
        // subclass that adds filters must keep this one.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        // Cursor, long press and selection are turned off, so the user cannot place a cursor or
        // select inside digits that are never drawn.
        setCursorVisible(false);
        setLongClickable(false);
        setTextIsSelectable(false);
        setBackgroundColor(Color.TRANSPARENT);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#333333"));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                // Fires each time the text becomes exactly PASSWORD_LENGTH long, including when
                // setText supplies all the digits at once.
                if (s.length() == PASSWORD_LENGTH && inputCallBack != null) {
                    inputCallBack.onInputFinish(s.toString());
                }
            }
        });
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    /** Empties the input. */
    public void clearResult() {
        setText("");
    }

    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 不画文字, 只画格子和圆点
        float half = borderPaint.getStrokeWidth() / 2;
        // Cells share the width left after half a stroke on each side, so the outer border is not
        // clipped. For example, at 300 px wide with a 2 px stroke, half is 1 and each cell is (300
        // - 2) / 6 ≈ 49.67 px.
        float cell = (getWidth() - 2 * half) / PASSWORD_LENGTH;
        float height = getHeight() - 2 * half;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRect(rect, borderPaint);
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            float x = half + cell * i;
            canvas.drawLine(x, half, x, half + height, borderPaint);
        }
        int length = getText() == null ? 0 : getText().length();
        // The dot radius is an eighth of the cell's smaller side, so dots fit in narrow and short
        // cells alike.
        float radius = Math.min(cell, height) / 8;
        for (int i = 0; i < length; i++) {
            // Dot i is centred in cell i, counting from the left, and centred vertically in the
            // view.
            canvas.drawCircle(half + cell * i + cell / 2, getHeight() / 2f, radius, dotPaint);
        }
    }

    public interface InputCallBack {
        void onInputFinish(String result);
    }
}
