/*
 * Holds a row's views; SwipeOnTouchListener reads it from the view tag.
 */
package com.braleren.xhm.widget;

import android.support.constraint.ConstraintLayout;
import android.view.View;

public class SwipeViewHolder {

    public View hSView;

    public View delView;

    public ConstraintLayout viewContainer;
}
