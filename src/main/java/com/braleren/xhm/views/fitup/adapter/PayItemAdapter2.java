/*
 * Fills each item_pay_item_2 row with a payment item's name and price, with no click handling or
 * state of its own.
 */
package com.braleren.xhm.views.fitup.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.PaymentItemRes;

import java.util.List;

public class PayItemAdapter2 extends BaseQuickAdapter<PaymentItemRes.PaymentItem, BaseViewHolder> {

    public PayItemAdapter2(@Nullable List<PaymentItemRes.PaymentItem> data) {
        super(R.layout.item_pay_item_2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentItemRes.PaymentItem item) {
        helper.setText(R.id.pay_item, item.getName());
        // Appending an empty string turns the price into text before setText, e.g. a price of 5
        // shows as "5".
        helper.setText(R.id.price, item.getPrice() + "");
    }


}
