/*
 * Shows invoice fields as rows pairing a label with a value, taken from a list of SampleBean
 * name–value pairs. setData replaces the list and the editable flag together. Each bind applies
 * that flag to the value view, so recycled rows match the latest flag. Holder views are filled by
 * ButterKnife from the @BindView ids.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.SampleBean;

import java.util.ArrayList;
import java.util.List;

public class InvoiceItemAdapter extends RecyclerView.Adapter<InvoiceItemAdapter.ViewHolder> {
    private Context mContext;
    private List<SampleBean> list;
    /**
     * Defaults to true, so rows are editable until setData passes false.
     */
    private boolean isCanEdit = true;

    public InvoiceItemAdapter(Context context, List<SampleBean> list) {
        mContext = context;
        this.list = list == null ? new ArrayList<>() : list;
    }

    public void setData(List<SampleBean> list, boolean isCanEdit) {
        this.list = list == null ? new ArrayList<>() : list;
        this.isCanEdit = isCanEdit;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_invoice, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SampleBean bean = list.get(position);
        // Set on every bind, so a recycled row never keeps an enabled state from an earlier flag.
        if (isCanEdit) {
            holder.value.setEnabled(true);
        } else {
            holder.value.setEnabled(false);
        }
        holder.name.setText(bean.getName());
        holder.value.setText(bean.getValue());

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private so the generated ViewBinding in this package can assign it.
         */
        @BindView(R.id.invoice_title)
        TextView name;
        @BindView(R.id.invoice_content)
        TextView value;

        public ViewHolder(View view) {
            super(view);
            // Fills name and value from the view; a missing id throws here, when the holder is
            // created.
            ButterKnife.bind(this, view);
        }
    }
}
