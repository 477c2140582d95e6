/*
 * Lists the after-sale records of an order, each row showing the refund number, underlined, and
 * its description text.
 */
package com.braleren.xhm.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallOrderDetailsBean;

import java.util.List;

/**
 * 售后详情列表
 */
public class MallOrderBackInfoAdapter extends BaseQuickAdapter<MallOrderDetailsBean.RefundListBean, BaseViewHolder> {
    public MallOrderBackInfoAdapter(@Nullable List<MallOrderDetailsBean.RefundListBean> data) {
        super(R.layout.item_order_back_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallOrderDetailsBean.RefundListBean item) {
        helper.setText(R.id.tv_no, item.getRefund_no()).
                setText(R.id.tv_no_status,item.getRefund_desc());

        TextView tvNo = helper.getView(R.id.tv_no);
        // setFlags replaces all paint flags, so anti-aliasing has to be switched back on
        // afterwards; swapping the two calls would drop it.
        tvNo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvNo.getPaint().setAntiAlias(true);//抗锯齿
    }
}
