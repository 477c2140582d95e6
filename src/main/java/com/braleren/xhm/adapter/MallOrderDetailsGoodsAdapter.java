/*
 * Binds each goods line of an order's detail view into item_mall_order_goods: name, attribute
 * text, ¥-prefixed price, quantity, a rounded thumbnail and a refund status. The type string given
 * at construction picks the refund wording for every row.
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
import com.braleren.xhm.bean.MallOrderDetailsBean;
import com.braleren.xhm.utils.GlideRoundTransform;
import com.braleren.xhm.utils.NumberUtils;

import java.util.List;

public class MallOrderDetailsGoodsAdapter extends BaseQuickAdapter<MallOrderDetailsBean.GoodsListBean,BaseViewHolder> {

    /**
     * Compared with the string "1" in convert; any other value, including null, selects the
     * returned-material wording.
     */
    String type;

    public MallOrderDetailsGoodsAdapter(@Nullable List<MallOrderDetailsBean.GoodsListBean> data,String type) {
        super(R.layout.item_mall_order_goods, data);
        this.type= type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MallOrderDetailsBean.GoodsListBean item) {
        helper.setText(R.id.tv_goods_name,item.getGoods_name())
                .setText(R.id.tv_goods_desc,item.getAttr_value_name())
                .setText(R.id.tv_goods_price,"¥"+ NumberUtils.returnTwo(item.getGoods_price()))
                .setText(R.id.tv_goods_num,"x"+item.getGoods_number());

        ImageView img= helper.getView(R.id.iv_goods);
        // CenterCrop runs first and GlideRoundTransform then rounds the cropped bitmap; a failed
        // load shows ic_defual.
        Glide.with(mContext).load(item.getGoods_main_img())
                .transform(new CenterCrop(mContext),new GlideRoundTransform(mContext))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.ic_defual)
                .into(img);

        // The status is cleared when nothing was refunded, because a recycled holder would
        // otherwise keep the previous row's text. Example: refund_number 2 with type "1" shows
        // 已退款x2 (refunded x2).
        if(item.getRefund_number()>0){
            helper.setText(R.id.tv_back_status,"1".equals(type)?"已退款x"+item.getRefund_number():"已退料x"+item.getRefund_number());
        }else{
            helper.setText(R.id.tv_back_status,"");
        }
    }


}
