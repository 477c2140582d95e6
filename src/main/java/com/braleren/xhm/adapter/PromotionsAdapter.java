/*
 * Lists promotion texts, one row per string, showing each string unchanged in a single text view
 * of the quick adapter's item layout.
 */
package com.braleren.xhm.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;

import java.util.List;

public class PromotionsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PromotionsAdapter(@Nullable List<String> data) {
        super(R.layout.item_promotions, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is put into the text view as given, with no prefix or formatting.
        helper.setText(R.id.tv_promotion, item);
    }
}
