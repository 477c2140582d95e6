/*
 * Builds the keyboard once in init from KEYS: a vertical stack of four horizontal rows, where each
 * key is a TextView sharing its row's width equally. A click sends the key's text to
 * onInsertKeyEvent, or calls onDeleteKeyEvent for the delete key; the blank key has no click
 * handler. The listener is read at click time, so it can be set after construction or replaced
 * later.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * On-screen number keyboard: 1-9, 0 and a delete key. Keys go to IOnKeyboardListener.
 */
public class PasswordKeyboardView extends LinearLayout {

    /**
     * The delete key is recognised by this label, so no other key may use the same text.
     */
    private static final String DELETE = "删除";
    /**
     * Four rows of three keys. The empty string in the last row is a spacer that keeps 0 in the
     * middle column.
     */
    private static final String[][] KEYS = {
            {"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", DELETE}};

    private IOnKeyboardListener mOnKeyboardListener;

    public PasswordKeyboardView(Context context) {
        super(context);
        init(context);
    }

    public PasswordKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The gap is about 1 dp and at least 1 px, so keys stay apart even on low-density screens.
        // The grey background shows through the gaps as grid lines.
        int gap = Math.max(1, (int) getResources().getDisplayMetrics().density);
        // Each key is 50 dp tall, for example 100 px at density 2.
        int keyHeight = (int) (50 * getResources().getDisplayMetrics().density);
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (final String key : row) {
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setTextSize(key.equals(DELETE) ? 16 : 22);
                keyView.setTextColor(Color.parseColor("#333333"));
                keyView.setGravity(Gravity.CENTER);
                keyView.setBackgroundColor(key.isEmpty() ? Color.TRANSPARENT : Color.WHITE);
                if (!key.isEmpty()) {
                    keyView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no listener set, a click is ignored.
                            if (mOnKeyboardListener == null) {
                                return;
                            }
                            if (DELETE.equals(key)) {
                                mOnKeyboardListener.onDeleteKeyEvent();
                            } else {
                                mOnKeyboardListener.onInsertKeyEvent(key);
                            }
                        }
                    });
                }
                // Width 0 with weight 1 makes the three keys of a row share its width equally. The
                // margins have no bottom gap, so there is no grey strip under the last row.
                LayoutParams lp = new LayoutParams(0, keyHeight, 1);
                lp.setMargins(gap, gap, gap, 0);
                line.addView(keyView, lp);
            }
            addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setIOnKeyboardListener(IOnKeyboardListener listener) {
        this.mOnKeyboardListener = listener;
    }

    public interface IOnKeyboardListener {

        void onInsertKeyEvent(String text);

        void onDeleteKeyEvent();
    }
}
