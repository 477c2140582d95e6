/*
 * Shows images in the zoom-preview library's viewer by handing each request to Glide, scoped to
 * the fragment that hosts the preview. Still images load as bitmaps into a bare target that first
 * tells the preview's callback the load is done and then sets the bitmap on the view itself. GIFs
 * load straight into the view, with a listener that only reports success or failure to the
 * callback. The last two methods pass the fragment's stop and memory trimming on to Glide.
 */
package com.braleren.xhm.views.member;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class MyImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(@NonNull Fragment fragment, @NonNull String url, final ImageView imageView, @NonNull final MySimpleTarget simpleTarget) {

        // Because the target is a SimpleTarget and not the ImageView, Glide does not manage the
        // view: the bitmap is set by hand, and a failed load calls nothing on simpleTarget.
        Glide.with(fragment).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                simpleTarget.onResourceReady();
                imageView.setImageBitmap(resource);
            }
        });

    }

    @Override
    public void displayGifImage(@NonNull Fragment fragment, @NonNull String url, ImageView view, @NonNull final MySimpleTarget simpleTarget) {
        Glide.with(fragment)
                .load(url)
                .asGif()
                .listener(new RequestListener<String, GifDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
                        // The failure is reported with no drawable; returning false leaves Glide
                        // to carry on with its own error handling on the view.
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Returning false lets Glide still put the GIF into the view after the
                        // callback.
                        simpleTarget.onResourceReady();
                        return false;
                    }
                })
                .into(view);
    }

    @Override
    public void onStop(@NonNull Fragment fragment) {
        // Pauses the requests Glide holds for this fragment.
        Glide.with(fragment).onStop();
    }

    @Override
    public void clearMemory(@NonNull Context c) {
        Glide.get(c).clearMemory();
    }
}
