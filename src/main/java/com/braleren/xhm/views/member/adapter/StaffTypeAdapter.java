/*
 * Lists staff type options with the same row layout and styling as the status list: the check icon
 * and black text mark a selected entry, and gray text marks the others.
 */
package com.braleren.xhm.views.member.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.views.member.bean.StatusBrands;

import java.util.List;

public class StaffTypeAdapter extends BaseQuickAdapter<StatusBrands.FormalListDTO, BaseViewHolder> {


    public StaffTypeAdapter(@Nullable List<StatusBrands.FormalListDTO> data) {
        // item_staff_status is shared with the status list, so both adapters need it to keep its
        // tv_name and iv_select views.
        super(R.layout.item_staff_status, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StatusBrands.FormalListDTO item) {
        holder.setText(R.id.tv_name, item.getDesc());
        holder.setVisible(R.id.iv_select, item.isSelect());
        holder.setTextColor(R.id.tv_name, item.isSelect() ? mContext.getResources().getColor(R.color.black_000000) : mContext.getResources().getColor(R.color.gray_999999));
    }
}
