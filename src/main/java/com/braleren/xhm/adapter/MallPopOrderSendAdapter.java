/*
 * Lists order goods with their ordered quantity in the same striped pop-up row layout as the
 * delivery list, but reads MallOrderBean goods.
 */
package com.braleren.xhm.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallOrderBean;

import java.util.List;

public class MallPopOrderSendAdapter extends BaseQuickAdapter<MallOrderBean.GoodsBean,BaseViewHolder> {

    public MallPopOrderSendAdapter(@Nullable List<MallOrderBean.GoodsBean> data) {
        super(R.layout.item_pop_order_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallOrderBean.GoodsBean item) {
        helper.setText(R.id.tv_goods_name,item.getGoods_name())
                .setText(R.id.tv_goods_num,item.getNumber()+"")
                .setText(R.id.tv_goods_desc,item.getAttr_str());
        // Backgrounds alternate by layout position, so row 0 is white and row 1 light grey.
        if(helper.getLayoutPosition()%2==0){
            helper.setBackgroundRes(R.id.rl_item_layout,R.color.white);
        }else{
            helper.setBackgroundRes(R.id.rl_item_layout,R.color.color_f8f8f8);
        }
    }
}
