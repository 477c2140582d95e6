/*
 * Loads a remote picture into an ImageView and, once it is ready, sets the view's height so the
 * picture fills the view's width at its own aspect ratio. Glide's listener calls fitWidth on
 * success, and both callbacks return false so Glide still displays the picture or the error
 * placeholder itself.
 */
package com.braleren.xhm.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide loads with extra layout handling.
 */
public class GlideUtils {

    /**
     * Loads url into imageView at the view's width and sets its height so that the whole picture
     * shows at its own aspect ratio; placeholderId shows while loading.
     */
    public static void loadIntoUseFitWidth(Context context, String url, int placeholderId, final ImageView imageView) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(placeholderId)
                .error(placeholderId)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        // Runs on every successful load, including memory-cache hits.
                        fitWidth(imageView, resource);
                        return false;
                    }
                })
                .into(imageView);
    }

    private static void fitWidth(ImageView imageView, Drawable resource) {
        // FIT_XY stretches to the exact bounds; the height computed below keeps the picture's
        // ratio, so it is not distorted.
        if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        int intrinsicWidth = resource.getIntrinsicWidth();
        // Drawables without an intrinsic size report -1, and the height is left alone.
        if (intrinsicWidth <= 0) return;
        int width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        // The width is 0 before the view has been laid out; the height is then left unchanged.
        if (width <= 0) return;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params == null) return;
        // For example a content width of 1080 and a 540×300 picture give scale 2.0 and height 600,
        // plus the vertical padding.
        float scale = (float) width / intrinsicWidth;
        params.height = Math.round(resource.getIntrinsicHeight() * scale)
                + imageView.getPaddingTop() + imageView.getPaddingBottom();
        imageView.setLayoutParams(params);
    }
}
