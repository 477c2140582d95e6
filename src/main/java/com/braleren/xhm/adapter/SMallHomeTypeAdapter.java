package com.braleren.xhm.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallRecommendTypeBean;
import com.braleren.xhm.bean.event.GoTabEvent;
import com.braleren.xhm.views.mmall.impl.MallGoodsTypeSearchResultActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows category tiles from MallRecommendTypeBean, each forced to the width given to the
 * constructor. An item whose picture field holds the marker "allType" gets a bundled icon, and a
 * tap on it posts GoTabEvent(1) on the default EventBus. Other items load their picture with
 * Glide, and a tap opens MallGoodsTypeSearchResultActivity with the category name and cat_small_id
 * as extras.
 */
public class SMallHomeTypeAdapter extends BaseQuickAdapter<MallRecommendTypeBean, BaseViewHolder> {


    /**
     * Pixel width applied to every tile's ll_layout.
     */
    private int width;

    public SMallHomeTypeAdapter(@Nullable List<MallRecommendTypeBean> data, int width) {
        super(R.layout.item_supplies_type, data);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MallRecommendTypeBean item) {
        // The existing params are changed and set back, because setLayoutParams is what makes the
        // view lay out again with the new width.
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.ll_layout).getLayoutParams();
        layoutParams.width = width;
        helper.getView(R.id.ll_layout).setLayoutParams(layoutParams);
        helper.setText(R.id.tv_type_name, item.getName());
        ImageView iv_type_icon = helper.getView(R.id.iv_type_icon);
        // The "allType" marker in the picture field stands for the all-categories tile and is not
        // loaded as an image address.
        if ("allType".equals(item.getPicture())) {
            iv_type_icon.setImageResource(R.drawable.shouye_ic_gengduofenlei);
        } else {
            Glide.with(mContext).load(item.getPicture()).error(R.mipmap.ic_defual)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_type_icon);
        }
        // A fresh listener is set on every bind and captures this row's item, so a recycled view
        // acts on the item it currently shows.
        helper.setOnClickListener(R.id.ll_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("allType".equals(item.getPicture())) {
                    EventBus.getDefault().post(new GoTabEvent(1));
                } else {
                    Intent intent = new Intent(mContext, MallGoodsTypeSearchResultActivity.class);
                    intent.putExtra("searchTypeName", item.getName());
                    intent.putExtra("searchTypeId", item.getCat_small_id());
                    mContext.startActivity(intent);
                }
            }
        });
    }


}
