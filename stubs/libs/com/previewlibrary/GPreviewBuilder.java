// Stand-in for ImagePreview (com.previewlibrary, not served by any registry): only the members this app calls.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/** Starts GPreviewActivity on the given images at the given index. */
public class GPreviewBuilder {
    public enum IndicatorType {
        Dot, Number
    }

    private final Activity activity;
    private final Intent intent;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, GPreviewActivity.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public static GPreviewBuilder from(Fragment fragment) {
        return new GPreviewBuilder(fragment.getActivity());
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> list) {
        ArrayList<String> urls = new ArrayList<>();
        for (T info : list) urls.add(info.getUrl());
        intent.putStringArrayListExtra(GPreviewActivity.EXTRA_URLS, urls);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(GPreviewActivity.EXTRA_INDEX, index);
        return this;
    }

    /** Whether a single tap closes the preview. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        intent.putExtra(GPreviewActivity.EXTRA_SINGLE_FLING, singleFling);
        return this;
    }

    /**
     * The flag is ignored here; in the library it lets a downward drag close the preview.
     */
    public GPreviewBuilder setDrag(boolean drag) {
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(GPreviewActivity.EXTRA_NUMBER, type == IndicatorType.Number);
        return this;
    }

    public void start() {
        activity.startActivity(intent);
        // The preview opens with no animation here; the library instead animates the image out
        // from the thumbnail's bounds.
        activity.overridePendingTransition(0, 0);
    }
}
