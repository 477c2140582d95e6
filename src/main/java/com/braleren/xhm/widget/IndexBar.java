/*
 * Maps a touch y to a letter slot by splitting the view height into equal rows, one per entry of
 * letters, and draws each letter centred in its row. onTouchEvent and onDraw share touchedIndex: a
 * touch sets it and invalidates, so the touched letter is redrawn in the highlight colour. Release
 * or cancel resets it to -1, so no letter is highlighted. The listener hears onTouched(true) on
 * down, onLetterChanged only when the row changes, and onTouched(false) on up or cancel.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Column of index letters (A-Z and # unless setTextArray gives others). Touching or sliding
 * reports the letter under the finger, its position and y to OnIndexLetterChangedListener, and
 * the start and end of the touch to onTouched.
 */
public class IndexBar extends View {

    private CharSequence[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is touched; any value from 0 to letters.length - 1 is the highlighted
     * row.
     */
    private int touchedIndex = -1;
    private OnIndexLetterChangedListener listener;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(11 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextArray(CharSequence[] letters) {
        // A null array becomes empty, so onDraw and onTouchEvent see length 0 and return early.
        // The old index is dropped because it may point past the end of the new array.
        this.letters = letters == null ? new CharSequence[0] : letters;
        touchedIndex = -1;
        requestLayout();
        invalidate();
    }

    public void setOnIndexLetterChangedListener(OnIndexLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        // Each letter gets an equal share of the height; for example, 270 px with 27 letters gives
        // rows of 10 px.
        float itemHeight = (float) getHeight() / letters.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == touchedIndex ? Color.parseColor("#FA5F44") : Color.parseColor("#666666"));
            // Centres the glyph vertically in row i. Ascent is negative and descent positive, so
            // subtracting half their sum moves the baseline down from the row's middle until the
            // text's middle sits there. Row 2 of 10 px rows has its middle at 25.
            float baseline = itemHeight * i + itemHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(letters[i].toString(), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0) {
            // Returning false with no letters lets the touch go to views below.
            return false;
        }
        int action = event.getActionMasked();
        float y = event.getY();
        // Scales y to a row index. For example, y 95 of 270 with 27 letters gives 9.5, truncated
        // to 9, which is "J". y can be negative or past the height when the finger slides off, so
        // the next line clamps it to the first or last letter.
        int index = (int) (y / getHeight() * letters.length);
        index = Math.max(0, Math.min(letters.length - 1, index));
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onTouched(true);
                }
                // fall through: the letter under the finger counts at once
            case MotionEvent.ACTION_MOVE:
                // Reports only when the finger crosses into another row, so small moves within a
                // row do not repeat the callback.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.onLetterChanged(letters[index], index, y);
                    }
                }
                // Returning true keeps the move, up and cancel events of this gesture coming to
                // this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                invalidate();
                if (listener != null) {
                    listener.onTouched(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnIndexLetterChangedListener {

        void onLetterChanged(CharSequence letter, int position, float y);

        void onTouched(boolean touched);
    }
}
