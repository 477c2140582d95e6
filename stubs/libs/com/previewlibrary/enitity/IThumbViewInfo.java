// Stand-in for ImagePreview (com.previewlibrary, not served by any registry): only the members this app calls.
package com.previewlibrary.enitity;

/** One image to preview; the app's GPImg implements it. */
public interface IThumbViewInfo {
    String getUrl();
}
