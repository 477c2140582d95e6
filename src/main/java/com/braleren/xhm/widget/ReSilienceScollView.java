/*
 * A ScrollView with unchanged scrolling, which adds only a settable OnReSilienceListener carrying
 * top and bottom callbacks.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ReSilienceScollView extends ScrollView {

    private OnReSilienceListener onReSilienceListener;

    public interface OnReSilienceListener {

        void onTopReSilience();

        void onBottomReSilience();
    }


    public ReSilienceScollView(Context context) {
        super(context);
    }


    public ReSilienceScollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullDownListem(OnReSilienceListener l) {
        this.onReSilienceListener = l;
    }

}
