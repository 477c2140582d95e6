/*
 * Single-method callback that passes the implementer an ImageView.
 */
package com.braleren.xhm.bean;

import android.widget.ImageView;

public interface OnAddCartListener {
    void onAddCartListener(ImageView addAnimtor);
}
