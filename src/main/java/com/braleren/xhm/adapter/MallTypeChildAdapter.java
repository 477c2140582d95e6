/*
 * Shows child goods categories as icon tiles. Tapping a tile opens
 * MallGoodsTypeSearchResultActivity with that category's name and id as the extras searchTypeName
 * and searchTypeId.
 */
package com.braleren.xhm.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallGoodsCategoryBean;
import com.braleren.xhm.views.mmall.impl.MallGoodsTypeSearchResultActivity;

import java.util.List;

public class MallTypeChildAdapter extends BaseQuickAdapter<MallGoodsCategoryBean,BaseViewHolder> {

    public MallTypeChildAdapter(@Nullable List<MallGoodsCategoryBean> data) {
        super(R.layout.item_mall_type_right, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MallGoodsCategoryBean item) {
        helper.setText(R.id.tv_type_name,item.getName());
        ImageView icon = helper.getView(R.id.iv_type_icon);
        // No crop or rounding transform is applied here, unlike the goods adapters. A failed load
        // shows ic_defual, and all sizes are cached on disk.
        Glide.with(mContext)
                .load(item.getPicture())
                .error(R.mipmap.ic_defual)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(icon);

        // A new listener is set on every bind, replacing the one left from the row's previous
        // item. It captures the final item, so a tap always opens the category the tile currently
        // shows.
        helper.setOnClickListener(R.id.ll_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,MallGoodsTypeSearchResultActivity.class);
                intent.putExtra("searchTypeName",item.getName());
                intent.putExtra("searchTypeId",item.getId());
                mContext.startActivity(intent);
            }
        });
    }


}
