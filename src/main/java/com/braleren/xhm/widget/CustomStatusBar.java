/*
 * Plain View subclass that adds no behavior; its size and look come only from the layout params
 * and attributes it is given.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CustomStatusBar extends View {

    public CustomStatusBar(Context context) {
        super(context);
    }

    public CustomStatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
