// Stand-in for ImagePreview (com.previewlibrary, not served by any registry): only the members this app calls.
package com.previewlibrary;

import com.previewlibrary.loader.IZoomMediaLoader;

/** Holds the image loader that the preview pages use. */
public class ZoomMediaLoader {
    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();
    private IZoomMediaLoader loader;

    public static ZoomMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IZoomMediaLoader loader) {
        this.loader = loader;
    }

    public IZoomMediaLoader getLoader() {
        return loader;
    }
}
