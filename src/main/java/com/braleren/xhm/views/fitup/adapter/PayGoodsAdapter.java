/*
 * Fills each item_pay_goods row with one goods entry from an order's details: its name, barcode
 * and price, set as given with no formatting.
 */
package com.braleren.xhm.views.fitup.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.views.fitup.bean.OrderDetailBean;

import java.util.List;

public class PayGoodsAdapter extends BaseQuickAdapter<OrderDetailBean.GoodsDTO, BaseViewHolder> {

    public PayGoodsAdapter(@Nullable List<OrderDetailBean.GoodsDTO> data) {
        super(R.layout.item_pay_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.GoodsDTO item) {
        helper.setText(R.id.pay_item, item.getGoods_name());
        helper.setText(R.id.code, item.getBarcode());
        helper.setText(R.id.price, item.getGoods_price());
    }


}
