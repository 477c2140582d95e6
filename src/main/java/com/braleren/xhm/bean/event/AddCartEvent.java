/*
 * Carries the ImageView tied to an add-to-cart action as an event.
 */
package com.braleren.xhm.bean.event;

import android.widget.ImageView;

public class AddCartEvent {
    public ImageView imageView;

    public AddCartEvent(ImageView imageView){
        this.imageView = imageView;
    }
}
