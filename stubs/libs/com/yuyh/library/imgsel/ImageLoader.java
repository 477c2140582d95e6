// Stand-in for ImageSelector (com.yuyh.library.imgsel, not served by any registry): only the members this app calls.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

/** Draws one image of the selector's grid; the app supplies it (Glide). */
public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
