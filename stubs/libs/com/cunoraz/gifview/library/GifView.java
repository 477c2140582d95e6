// Stand-in for GifView (not served by any registry): only the members this app calls.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A view for an animated picture, used from layouts and shown or hidden. It shows its drawable
 * (android:src) and plays it when the drawable is animatable.
 */
public class GifView extends ImageView {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Drawable d = getDrawable();
        if (d instanceof Animatable) ((Animatable) d).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        Drawable d = getDrawable();
        if (d instanceof Animatable) ((Animatable) d).stop();
        super.onDetachedFromWindow();
    }
}
