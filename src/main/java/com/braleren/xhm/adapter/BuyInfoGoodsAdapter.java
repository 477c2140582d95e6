/*
 * Binds each purchased-goods row to its price, quantity and name text, and fills the row's nested
 * horizontal list with that item's promotions. Each bind gives the nested RecyclerView a new
 * LinearLayoutManager and a new PromotionsAdapter built from item.getPromotions(), so nothing
 * carries over between rows except the item decoration.
 */
package com.braleren.xhm.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.BuyInfoBean;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.NumberUtils;
import com.braleren.xhm.utils.SpacesItemDecoration;

import java.util.List;

public class BuyInfoGoodsAdapter extends BaseQuickAdapter<BuyInfoBean.GoodsBean, BaseViewHolder> {

    public BuyInfoGoodsAdapter(@Nullable List<BuyInfoBean.GoodsBean> data) {
        super(R.layout.item_buy_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyInfoBean.GoodsBean item) {
        // The price text is "¥" followed by whatever NumberUtils.returnTwo produces from the sale
        // amount.
        helper.setText(R.id.tv_price, "¥" + NumberUtils.returnTwo(item.getSaleAmount()))
                .setText(R.id.tv_num, item.getNumber())
                .setText(R.id.tv_name, item.getGoods_name());
        RecyclerView recyclerView = helper.getView(R.id.rcy_promotions);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        // Recycled row views keep their decorations, so adding one on every bind would stack
        // spacing each time a row is reused; the count check keeps it to a single
        // SpacesItemDecoration, inserted at index 0.
        if (recyclerView.getItemDecorationCount() == 0)
        recyclerView.addItemDecoration(new SpacesItemDecoration(0
                                                                , DensityUtil.dip2px(mContext, 10.0F))
                , 0);
        recyclerView.setLayoutManager(manager);
        PromotionsAdapter adapter = new PromotionsAdapter(item.getPromotions());
        recyclerView.setAdapter(adapter);
    }
}
