/*
 * Shows a list of image addresses as thumbnails for a return order. Each image is loaded with
 * Glide, center-cropped and then rounded by GlideRoundTransform in that order, with all variants
 * cached on disk. No click handling is attached to the cells.
 */
package com.braleren.xhm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.utils.GlideRoundTransform;

import java.util.List;

public class MallOrderBackImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MallOrderBackImgAdapter(@Nullable List<String> data) {
        super(R.layout.item_order_back_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivItem = helper.getView(R.id.iv_item);
        Glide.with(mContext).load(item)
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivItem);
    }
}
