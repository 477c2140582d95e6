package com.braleren.xhm.views.fitup.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;

import java.util.List;

/**
 * Check items (hints) of one department on the completion check screen, one text a row.
 */
public class CheckListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CheckListAdapter(@Nullable List<String> data) {
        super(R.layout.item_check_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
