/*
 * Shows a list of image URLs, one per row, each loaded through GlideUtils.loadIntoUseFitWidth with
 * a yellow color resource passed along.
 */
package com.braleren.xhm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.utils.GlideUtils;

import java.util.List;

public class MallGoodsDetailsImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MallGoodsDetailsImgAdapter(@Nullable List<String> data) {
        super(R.layout.item_mall_goods_details_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.img);

        // mContext is the context that BaseQuickAdapter keeps for its rows.
        GlideUtils.loadIntoUseFitWidth(mContext, item, R.color.yellow, imageView);
    }
}
