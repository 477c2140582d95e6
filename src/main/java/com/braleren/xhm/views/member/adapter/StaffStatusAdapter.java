/*
 * Lists staff status options: a selected option shows its check icon and black text, and an
 * unselected one shows gray text with the icon hidden.
 */
package com.braleren.xhm.views.member.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.views.member.bean.StatusBrands;

import java.util.List;

public class StaffStatusAdapter extends BaseQuickAdapter<StatusBrands.StatusListDTO, BaseViewHolder> {

    public StaffStatusAdapter(@Nullable List<StatusBrands.StatusListDTO> data) {
        super(R.layout.item_staff_status, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StatusBrands.StatusListDTO item) {
        holder.setText(R.id.tv_name, item.getDesc());
        // setVisible hides the icon but keeps its space, so the text does not shift when the
        // selection changes.
        holder.setVisible(R.id.iv_select, item.getSelect());
        holder.setTextColor(R.id.tv_name, item.getSelect() ? mContext.getResources().getColor(R.color.black_000000) : mContext.getResources().getColor(R.color.gray_999999));
    }
}
