/*
 * Binds the cart goods chosen for an order submission into item_mall_order_submit_goods, showing
 * name, attribute title, quantity, ¥-prefixed price and a thumbnail. It keeps no state beyond the
 * list passed to the constructor and adds no click handling of its own.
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
import com.braleren.xhm.bean.MallCartBean;
import com.braleren.xhm.utils.GlideRoundTransform;
import com.braleren.xhm.utils.NumberUtils;

import java.util.List;

public class MallOrderSubmitGoodsAdapter extends BaseQuickAdapter<MallCartBean.MallCartStoreBean.GoodsBean,BaseViewHolder> {

    public MallOrderSubmitGoodsAdapter(@Nullable List<MallCartBean.MallCartStoreBean.GoodsBean> data) {
        super(R.layout.item_mall_order_submit_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallCartBean.MallCartStoreBean.GoodsBean item) {
        helper.setText(R.id.tv_goods_name,item.getGoods_name())
                .setText(R.id.tv_goods_desc,item.getAttr_title())
                .setText(R.id.tv_goods_num,"x"+item.getNumber())
                .setText(R.id.tv_goods_price,"¥"+ NumberUtils.returnTwo(item.getPrice()));

        ImageView img= helper.getView(R.id.iv_goods);
        // The image is center-cropped, then rounded by GlideRoundTransform, and every size Glide
        // produces is cached on disk. A failed load shows ic_default_image, whereas the other
        // order adapters fall back to ic_defual.
        Glide.with(mContext).load(item.getImg())
                .transform(new CenterCrop(mContext),new GlideRoundTransform(mContext))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_default_image)
                .into(img);
    }
}
