/*
 * Shows status options by name in the shared item_staff_status row. A selected option gets the
 * iv_select image and black text; the rest get gray text and an INVISIBLE image.
 */
package com.braleren.xhm.views.fitup.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.views.fitup.bean.StatusBean;

import java.util.List;

public class StatusListAdapter extends BaseQuickAdapter<StatusBean, BaseViewHolder> {
    public StatusListAdapter(@Nullable List<StatusBean> data) {
        super(R.layout.item_staff_status, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatusBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // INVISIBLE keeps the image's space, so unselected names line up with selected ones.
        helper.setVisible(R.id.iv_select, item.isSelect());
        helper.setTextColor(R.id.tv_name, item.isSelect() ? mContext.getResources().getColor(R.color.black_000000) :
                mContext.getResources().getColor(R.color.gray_999999));

    }
}
