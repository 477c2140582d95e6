/*
 * Lists engineering process stages. Each row shows a title, optional "more" controls and a nested
 * vertical list of that stage's items, and a new ProcessItemAdapter is built on every bind. The
 * two-argument setNewData can fix the reported row count at a set value.
 */
package com.braleren.xhm.views.fitup.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.views.fitup.bean.Process;

import java.util.List;

public class EngineeringStatusAdapter extends BaseQuickAdapter<Process, BaseViewHolder> {

    public EngineeringStatusAdapter(@Nullable List<Process> data) {
        super(R.layout.item_engineering_status, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Process process) {
        // Taps on these two views reach the base adapter's item-child click listener, not the item
        // click listener.
        baseViewHolder.addOnClickListener(R.id.btn_more)
                .addOnClickListener(R.id.image_more);
        // When showInfo is true, both controls are visible. When it is false, they are set to GONE
        // and take no space.
        baseViewHolder.setGone(R.id.btn_more, process.getShowInfo());
        baseViewHolder.setGone(R.id.image_more, process.getShowInfo());
        baseViewHolder.setText(R.id.tv_desc, process.getTitle());
        RecyclerView processView = baseViewHolder.getView(R.id.rcy_process);
        ProcessItemAdapter processItemAdapter = new ProcessItemAdapter(process.getList());
        processView.setLayoutManager(new LinearLayoutManager(mContext));
        processView.setAdapter(processItemAdapter);
    }

    /**
     * A value of -1 means no override. Any other value replaces the data size and stays in force
     * through later one-argument setNewData calls.
     */
    private int itemCount = -1;

    public void setNewData(List<Process> data, int itemCount) {
        this.itemCount = itemCount;
        setNewData(data);
    }

    @Override
    public int getItemCount() {
        if (itemCount == -1) {
            return super.getItemCount();
        }
        return itemCount;
    }
}
