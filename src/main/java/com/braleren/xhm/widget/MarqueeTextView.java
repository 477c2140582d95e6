package com.braleren.xhm.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One-line TextView whose text runs across it (marquee) once setMarqueeEnable(true) is called,
 * without needing focus.
 */
public class MarqueeTextView extends TextView {

    private boolean marqueeEnable = false;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarqueeEnable(boolean enable) {
        marqueeEnable = enable;
        setSingleLine(true);
        setEllipsize(enable ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        setMarqueeRepeatLimit(-1);
        setSelected(enable);
    }

    /** The marquee of a TextView runs only while it is focused (or selected). */
    @Override
    public boolean isFocused() {
        return marqueeEnable || super.isFocused();
    }
}
