/*
 * Shows process list entries as title and value pairs, one per item_process row, with no click
 * handling. Both texts are set exactly as the item returns them.
 */
package com.braleren.xhm.views.fitup.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.views.fitup.bean.Process;

import java.util.List;

public class ProcessItemAdapter extends BaseQuickAdapter<Process.ListDTO, BaseViewHolder> {

    public ProcessItemAdapter(@Nullable List<Process.ListDTO> data) {
        super(R.layout.item_process, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Process.ListDTO item) {
        helper.setText(R.id.tv_desc, item.getTitle());
        helper.setText(R.id.tv_value, item.getValue());
    }
}
