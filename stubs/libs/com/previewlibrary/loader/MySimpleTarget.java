// Stand-in for ImagePreview (com.previewlibrary, not served by any registry): only the members this app calls.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

/** Told by the app's loader when a preview image has loaded or failed. */
public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
