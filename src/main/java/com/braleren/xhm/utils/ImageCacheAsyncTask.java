/*
 * Runs a Glide download-only request on the AsyncTask background thread, blocking on get() until
 * the full-size file is in Glide's disk cache. It then hands the file's absolute path, or null on
 * any failure, to the listener on the main thread.
 */
package com.braleren.xhm.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.braleren.xhm.interfaces.OnImageLoadListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Downloads a picture into Glide's disk cache and hands the local path to the listener (null when
 * it failed).
 */
public class ImageCacheAsyncTask extends AsyncTask<String, Void, String> {

    private final Context context;
    private final OnImageLoadListener listener;

    public ImageCacheAsyncTask(Context context, OnImageLoadListener listener) {
        // Keeps the application context so a running task does not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // Only the first argument is used, so execute must be given the picture address.
            File file = Glide.with(context).load(params[0])
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            return file == null ? null : file.getAbsolutePath();
        } catch (Exception e) {
            LogUtil.log("ImageCacheAsyncTask", e.toString());
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (listener != null) {
            listener.onImageLoadEnd(path);
        }
    }
}
