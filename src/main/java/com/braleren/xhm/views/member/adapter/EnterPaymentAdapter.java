/*
 * Lists the goods of a payment, one row per item, showing its name and barcode, the guide's name
 * and the price.
 */
package com.braleren.xhm.views.member.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.views.member.bean.PayInfo;

import java.util.List;

public class EnterPaymentAdapter extends BaseQuickAdapter<PayInfo.GoodsDTO, BaseViewHolder> {

    public EnterPaymentAdapter(@Nullable List<PayInfo.GoodsDTO> data) {
        super(R.layout.item_enter_payment, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PayInfo.GoodsDTO item) {
        // For a name Card and barcode 123 the row reads Card(123).
        holder.setText(R.id.payment, item.getGoods_name() + "(" + item.getBarcode() + ")");
        holder.setText(R.id.shop_guide, item.getGuide_name());
        // The currency string is simply prefixed to the price as returned, with no number
        // formatting.
        holder.setText(R.id.tv_price, mContext.getResources().getString(R.string.rmb) + item.getGoods_price());
    }
}
