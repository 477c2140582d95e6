/*
 * Shows each search history term as a row with a remove button; clicks on that button reach the
 * host through the adapter's item-child click listener.
 */
package com.braleren.xhm.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;

import java.util.List;

public class MallSearchHistoryAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public MallSearchHistoryAdapter(@Nullable List<String> data) {
        super(R.layout.item_small_search_history_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_history_name,item)
                .addOnClickListener(R.id.tv_history_remove);
    }
}
