/*
 * Binds supplier entries into rows of the item_pop_supplier layout, showing each supplier name
 * and, after a search, colouring the part that matches the search key. refreshData stores the key
 * and swaps in the new list, so every row bound afterwards is drawn with that key.
 */
package com.braleren.xhm.views.fitup.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.views.fitup.bean.SuppliesBean;

import java.util.List;

/**
 * 供应商列表
 */
public class SupplierAdapter extends BaseQuickAdapter<SuppliesBean, BaseViewHolder> {
    /**
     * Search text set by refreshData; null or empty means names are shown plain.
     */
    private String key;

    public SupplierAdapter(@Nullable @org.jetbrains.annotations.Nullable List<SuppliesBean> data) {
        super(R.layout.item_pop_supplier, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuppliesBean item) {
        if (!TextUtils.isEmpty(key)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(item.getSupplier_name());
            // Only the first occurrence is coloured: for name "ABCAB" and key "AB" the span covers
            // indices 0 to 2.
            ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_303030)), item.getSupplier_name().indexOf(key), item.getSupplier_name().indexOf(key) + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView text = helper.getView(R.id.tv_supplier_name);
            text.setText(ssb);
        } else {
            helper.setText(R.id.tv_supplier_name, item.getSupplier_name());
        }
    }

    public void refreshData(List<SuppliesBean> list, String key) {
        this.key = key;
        setNewData(list);
    }
}
