package com.braleren.xhm.interfaces;

import android.view.View;
import android.widget.CheckBox;

/**
 * Click on a condition tag; checkBox is the tag's box.
 */
public interface OnConditionTagClickListener {
    void onClick(View view, int position, CheckBox checkBox);
}
