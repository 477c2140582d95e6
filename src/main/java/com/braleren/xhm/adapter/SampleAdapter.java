/*
 * Binds each SampleBean to a row showing its name and its value, with the row's copy button
 * hidden. The list comes from the constructor or setData, is kept by reference, and may be null,
 * which yields an empty list.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.SampleBean;

import java.util.List;

/**
 * Label and value rows of a detail page (one SampleBean a row).
 */
public class SampleAdapter extends RecyclerView.Adapter<SampleAdapter.ViewHolder> {
    private Context mContext;
    private List<SampleBean> list;

    /**
     * list may be null here; getItemCount then reports zero rows.
     */
    public SampleAdapter(Context mContext, List<SampleBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setData(List<SampleBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context and attaches to parent only for layout
        // parameters.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fpay_sample, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only reached for positions below getItemCount, so list is non-null here.
        SampleBean bean = list.get(position);
        holder.name.setText(bean.getName());
        holder.value.setText(bean.getValue());
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView value;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            value = (TextView) itemView.findViewById(R.id.value);
            // The shared item layout carries a copy button, which these rows never show.
            itemView.findViewById(R.id.btn_copy).setVisibility(View.GONE);
        }
    }
}
