package com.braleren.xhm.interfaces;

/**
 * End of a picture load or save (see ImageCacheAsyncTask); path is the local file.
 */
public interface OnImageLoadListener {
    void onImageLoadEnd(String path);
}
