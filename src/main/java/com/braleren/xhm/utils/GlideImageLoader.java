/*
 * Banner image loader that passes each slide's path to Glide, center-cropping it into the
 * ImageView and showing the default mipmap when loading fails.
 */
package com.braleren.xhm.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.braleren.xhm.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片简单用法
        Glide.with(context).load(path).centerCrop().error(R.mipmap.ic_defual).into(imageView);
    }
}
