/*
 * Backs a RecyclerView with a list of SalepayListEntity records through the refresh library's
 * BaseRecyclerAdapter. setData stores the list and redraws every row, and getAdapterItemCount
 * reports the list's size. Each row is inflated from item_receipt_pay_info_layout into a
 * ViewHolder that keeps no child view references.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.ReceiptRes;

import java.util.ArrayList;
import java.util.List;

public class ReceiptPayInfoAdapter extends BaseRecyclerAdapter<ReceiptPayInfoAdapter.ViewHolder> {
    private Context mContext;
    private List<ReceiptRes.DataEntity.SalepayListEntity> saleList; // 销售列表

    public ReceiptPayInfoAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<ReceiptRes.DataEntity.SalepayListEntity> saleList) {
        // A null argument becomes an empty list, so the count is zero. A non-null list is kept by
        // reference, not copied.
        this.saleList = saleList == null ? new ArrayList<>() : saleList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // Wraps a view the base adapter already holds, without inflating anything.
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_receipt_pay_info_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {

    }

    @Override
    public int getAdapterItemCount() {
        // Before setData is first called the list is null, and the count falls back to zero.
        return saleList != null ? saleList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
