/*
 * Shows a flat list of SampleBean rows in a RecyclerView, where every row inflates the same layout
 * and only changes which sections are visible. getItemViewType sorts each bean by its name into a
 * header, a divider or a name/value line, and onBindViewHolder uses that code to pick text and
 * visibility. setData replaces the whole list and redraws every row.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.SampleBean;

import java.util.List;

public class BillPaymentBasicAdapter extends RecyclerView.Adapter<BillPaymentBasicAdapter.ViewHolder> {
    private Context context;
    private List<SampleBean> sampleBeens;

    public BillPaymentBasicAdapter(Context context, List<SampleBean> sampleBeens){
        this.context = context;
        this.sampleBeens = sampleBeens;
    }

    public void setData(List<SampleBean> sampleBeens){
        this.sampleBeens = sampleBeens;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sample_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Each branch sets the visibility of all three sections, because a recycled holder may
        // still show the sections of the row type it last held.
        int viewType = getItemViewType(position);
        SampleBean sampleBean = sampleBeens.get(position);
        if(viewType == 1){
            // A header row shows the bean's value and not its name, since the name is only the
            // marker "title".
            holder.sample_item_title.setText(sampleBean.getValue());
            holder.itemLL.setVisibility(View.GONE);
            holder.sample_item_title.setVisibility(View.VISIBLE);
            holder.decoration.setVisibility(View.GONE);
        }else if(viewType == 2){
            holder.itemLL.setVisibility(View.GONE);
            holder.sample_item_title.setVisibility(View.GONE);
            holder.decoration.setVisibility(View.VISIBLE);
        }else if(viewType == 3){
            holder.name.setText(sampleBean.getName());
            holder.value.setText(sampleBean.getValue());
            holder.itemLL.setVisibility(View.VISIBLE);
            holder.decoration.setVisibility(View.GONE);
            holder.sample_item_title.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        SampleBean sampleBean = sampleBeens.get(position);
        // For example, the name "title" gives 1, "--" gives 2, and any other name gives 3,
        // including null. equals is called on the literal, so a null name does not throw.
        if("title".equals(sampleBean.getName())){
            return 1;
        }else if("--".equals(sampleBean.getName())){
            return 2;
        }else{
            return 3;
        }
    }

    @Override
    public int getItemCount() {
        return sampleBeens.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.sample_item_title)
        TextView sample_item_title;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.value)
        TextView value;
        @BindView(R.id.sample_decoration)
        View decoration;
        @BindView(R.id.sample_item_ll)
        RelativeLayout itemLL;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from this row's view; the adapter reads them in
            // onBindViewHolder.
            ButterKnife.bind(this,itemView);
        }
    }
}
