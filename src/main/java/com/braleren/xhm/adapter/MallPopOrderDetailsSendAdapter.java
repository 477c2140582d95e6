/*
 * Lists goods with their delivered quantity for an order-details pop-up, striping rows white and
 * light grey.
 */
package com.braleren.xhm.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallDeliverGoodsBean;

import java.util.List;

public class MallPopOrderDetailsSendAdapter extends BaseQuickAdapter<MallDeliverGoodsBean,BaseViewHolder> {

    public MallPopOrderDetailsSendAdapter(@Nullable List<MallDeliverGoodsBean> data) {
        super(R.layout.item_pop_order_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallDeliverGoodsBean item) {
        helper.setText(R.id.tv_goods_name,item.getGoods_name())
                .setText(R.id.tv_goods_num,item.getDeliver_number()+"")
                .setText(R.id.tv_goods_desc,item.getAttr_value_name());

        // Even layout positions (0, 2, …) are white and odd ones light grey; both are set because
        // holders are reused.
        if(helper.getLayoutPosition()%2==0){
            helper.setBackgroundRes(R.id.rl_item_layout,R.color.white);
        }else{
            helper.setBackgroundRes(R.id.rl_item_layout,R.color.color_f8f8f8);
        }
    }
}
