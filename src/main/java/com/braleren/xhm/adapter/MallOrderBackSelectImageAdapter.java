/*
 * Shows the images picked for a return request, with a sentinel entry "ADD_IMG" drawn as an add
 * button. Real entries load with Glide, bypassing the memory cache and showing a fallback drawable
 * on error, and they show a delete icon.
 */
package com.braleren.xhm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;

import java.util.List;

public class MallOrderBackSelectImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MallOrderBackSelectImageAdapter(@Nullable List<String> data) {
        super(R.layout.item_order_back_select_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivImg = helper.getView(R.id.iv_item);
        // The delete icon reports through the child-click listener. It is hidden on the add entry,
        // so only real images offer it.
        helper.addOnClickListener(R.id.iv_del);
        if ("ADD_IMG".equals(item)) {
            ivImg.setImageResource(R.drawable.tupian_ic_add);
            helper.setGone(R.id.iv_del, false);
        } else {
            Glide.with(mContext).load(item).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.ic_defual)
                    .into(ivImg);
            helper.setGone(R.id.iv_del, true);
        }
    }
}
