/*
 * Shows one step of an order's review history per row: its content, who handled it, when, and a
 * remark. The handler and remark views are hidden when their values are empty.
 */
package com.braleren.xhm.views.fitup.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.views.fitup.bean.OrderExamineProcess;

import java.util.List;

public class OrderExamineProcessAdapter extends BaseQuickAdapter<OrderExamineProcess, BaseViewHolder> {
    public OrderExamineProcessAdapter(@Nullable List<OrderExamineProcess> data) {
        super(R.layout.item_order_examine_process, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderExamineProcess item) {
        // create_time is in seconds; appending "000" turns it into milliseconds before formatting,
        // e.g. 12 becomes 12000. A non-numeric value makes parseLong throw.
        helper.setText(R.id.tv_process, item.getContent())
                .setText(R.id.tv_controller, item.getUser_type())
                .setText(R.id.tv_time11, DateTimeUtils.formatDate(Long.parseLong(item.getCreate_time() + "000"), null))
                .setText(R.id.tv_remark, item.getRemark());
        // The handler label and its value stay visible only while user_type is non-empty.
        helper.setGone(R.id.tv_controller, !TextUtils.isEmpty(item.getUser_type()));
        helper.setGone(R.id.controller, !TextUtils.isEmpty(item.getUser_type()));
        helper.setGone(R.id.tv_remark, !TextUtils.isEmpty(item.getRemark()));
    }
}
