/*
 * Shows brands grouped under letter headings, each group row holding its own nested list backed by
 * a BrandListAdapter over that group's entries. Tapping an entry flips the select flag on the
 * entry object itself and redraws only that row.
 */
package com.braleren.xhm.views.member.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.views.member.bean.StatusBrands;

import java.util.List;

public class BrandSelectAdapter extends BaseQuickAdapter<StatusBrands.BrandListDTO, BaseViewHolder> {

    public BrandSelectAdapter(@Nullable List<StatusBrands.BrandListDTO> data) {
        super(R.layout.item_bank_select, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StatusBrands.BrandListDTO item) {
        holder.setText(R.id.tv_letter, item.getLetter());
        RecyclerView rcy_brand = holder.getView(R.id.rcy_brand);
        rcy_brand.setLayoutManager(new LinearLayoutManager(mContext));
        // A new inner adapter and layout manager are made on every bind, so a selection survives
        // recycling only because it is stored on the entry objects and not in the adapter.
        BrandListAdapter adapter = new BrandListAdapter(item.getData());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((StatusBrands.BrandListDTO.DataDTO) adapter.getData().get(position))
                        .setSelect(!((StatusBrands.BrandListDTO.DataDTO) adapter.getData().get(position)).isSelect());
                adapter.notifyItemChanged(position);
            }
        });
        rcy_brand.setAdapter(adapter);
    }
}
