/*
 * A vlayout section showing goods categories, one item per category. The constructor copies the
 * category list, and each bind loads the category icon with Glide, showing a placeholder until it
 * arrives, and sets the category name.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.Glide;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.GoodsType;

import java.util.ArrayList;
import java.util.List;

/**
 * 物资-首页分类
 */
public class SuppliesHomeTypeAdapter extends SubAdapter {

    /**
     * Filled from the constructor argument; null leaves it empty. Items are read by position, so
     * the count given to the constructor must not exceed this list's size.
     */
    private List<GoodsType> goodsTypes = new ArrayList<>();

    public SuppliesHomeTypeAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams, List<GoodsType> types) {
        super(context, layoutHelper, count, layoutParams);
        if (types != null) {
            goodsTypes.clear();
            goodsTypes.addAll(types);
        }
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_supplies_type, parent, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ImageView iv_type_icon = holder.itemView.findViewById(R.id.iv_type_icon);
        // Glide clears any earlier request on the same ImageView, so a recycled item stops loading
        // the previous category's icon once this load starts.
        Glide.with(mContext).load(goodsTypes.get(position).getTypeUrl()).placeholder(R.drawable.ic_wuyong1).into(iv_type_icon);
        TextView tv_type_name = holder.itemView.findViewById(R.id.tv_type_name);
        tv_type_name.setText(goodsTypes.get(position).getTypeName());
    }

}
