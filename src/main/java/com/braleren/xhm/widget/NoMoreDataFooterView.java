package com.braleren.xhm.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The load-more footer of the lists: XhmNoMoreDataFooterView under the name the screens use.
 */
public class NoMoreDataFooterView extends XhmNoMoreDataFooterView {

    public NoMoreDataFooterView(Context context) {
        super(context);
    }

    public NoMoreDataFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
