/*
 * Binds order goods into the shared item_mall_order_goods layout for an order list, with a rounded
 * thumbnail, a refund label and, for one list type, a purchase-or-requisition label. The int type
 * and aboutType fixed at construction drive both labels for every row.
 */
package com.braleren.xhm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallOrderBean;
import com.braleren.xhm.utils.GlideRoundTransform;
import com.braleren.xhm.utils.NumberUtils;

import java.util.List;

public class MallOrderGoodsAdapter extends BaseQuickAdapter<MallOrderBean.GoodsBean,BaseViewHolder> {

    /**
     * Type 1 picks the refunded wording for the refund label. Type 5 also shows the relation
     * label.
     */
    int type;

    int aboutType;//关联类型：1、购买，其他、领用

    public MallOrderGoodsAdapter(@Nullable List<MallOrderBean.GoodsBean> data,int type) {
        super(R.layout.item_mall_order_goods, data);
        this.type= type;
    }

    /**
     * The two-argument constructor leaves aboutType at 0, which with type 5 shows the requisition
     * label.
     */
    public MallOrderGoodsAdapter(@Nullable List<MallOrderBean.GoodsBean> data,int type,int aboutType) {
        super(R.layout.item_mall_order_goods, data);
        this.type= type;
        this.aboutType = aboutType;
    }


    @Override
    protected void convert(BaseViewHolder helper, MallOrderBean.GoodsBean item) {

        helper.setText(R.id.tv_goods_name,item.getGoods_name())
                .setText(R.id.tv_goods_desc,item.getAttr_str())
                .setText(R.id.tv_goods_price,"¥"+ NumberUtils.returnTwo(item.getPrice()))
                .setText(R.id.tv_goods_num,"x"+item.getNumber());

        ImageView img= helper.getView(R.id.iv_goods);
        Glide.with(mContext).load(item.getGoods_img())
                .transform(new CenterCrop(mContext),new GlideRoundTransform(mContext))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.ic_defual)
                .into(img);

        // The status text gets at least the width declared for the price view, so the two columns
        // line up.
        int width= helper.getView(R.id.tv_goods_price).getLayoutParams().width;
        TextView refundBack= helper.getView(R.id.tv_back_status);
        refundBack.setMinWidth(width);

        // The label follows the boolean refund flag, and the count is only appended. For example,
        // type 1 with a count of 3 gives 已退款x3.
        if(item.isRefund_status()){
            helper.setText(R.id.tv_back_status,type==1?"已退款x"+item.getRefund_number():"已退料x"+item.getRefund_number());
        }else{
            helper.setText(R.id.tv_back_status,"");
        }

        if(type==5){//type为5时展示关联类型
            // setGone with true makes the label visible and with false removes it from layout.
            // Both branches set it because holders are reused.
            helper.setGone(R.id.tv_about_type,true);
            helper.setText(R.id.tv_about_type, aboutType==1?"购买类型":"领用类型");
        }else{
            helper.setGone(R.id.tv_about_type,false);
        }
    }


}
