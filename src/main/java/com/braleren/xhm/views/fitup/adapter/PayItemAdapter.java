/*
 * Fills each item_pay_item row with a pay item's goods name and price, set as given. The adapter
 * has no click handling or state of its own.
 */
package com.braleren.xhm.views.fitup.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.views.fitup.bean.EngineerPayInfo;

import java.util.List;

public class PayItemAdapter extends BaseQuickAdapter<EngineerPayInfo.PayItem, BaseViewHolder> {

    public PayItemAdapter(@Nullable List<EngineerPayInfo.PayItem> data) {
        super(R.layout.item_pay_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EngineerPayInfo.PayItem item) {
        helper.setText(R.id.pay_item, item.getGoods_name());
        helper.setText(R.id.price, item.getGoods_price());
    }


}
