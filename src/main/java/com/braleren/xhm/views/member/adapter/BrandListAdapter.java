/*
 * Binds each brand entry of a letter group to a row that shows the brand's name and number, with a
 * radio image that follows the entry's select flag.
 */
package com.braleren.xhm.views.member.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.views.member.bean.StatusBrands;

import java.util.List;

public class BrandListAdapter extends BaseQuickAdapter<StatusBrands.BrandListDTO.DataDTO, BaseViewHolder> {


    public BrandListAdapter(@Nullable List<StatusBrands.BrandListDTO.DataDTO> data) {
        super(R.layout.item_brand_list_1, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StatusBrands.BrandListDTO.DataDTO item) {
        holder.setText(R.id.tv_brand_name, item.getBrand_cname());
        holder.setText(R.id.tv_brand_code, item.getBrand_no());
        // The image is picked from the item's flag on every bind, so a row recycled after a toggle
        // shows the current state.
        holder.setImageResource(R.id.cb_brand_select, item.isSelect() ? R.mipmap.radio_brand_sel : R.mipmap.radio_brand_del);
    }
}
