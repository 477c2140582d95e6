/*
 * Shows each payment entry of a purchase as one row, with the payment name and its amount prefixed
 * by a yuan sign, using the quick adapter's single item layout.
 */
package com.braleren.xhm.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.BuyInfoBean;

import java.util.List;

public class PaymentsAdapter extends BaseQuickAdapter<BuyInfoBean.Payment, BaseViewHolder> {
    public PaymentsAdapter(@Nullable List<BuyInfoBean.Payment> data) {
        super(R.layout.item_payments, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyInfoBean.Payment item) {
        // Both texts are set through the holder's chained setters on the same row view.
        helper.setText(R.id.tv_pay_name, item.getPay_name())
        .setText(R.id.tv_pay_amount, "¥" + item.getPay_money());
    }
}
