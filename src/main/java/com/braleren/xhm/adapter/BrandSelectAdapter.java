/*
 * Lists brand names for selection in a RecyclerView built on the refresh library's
 * BaseRecyclerAdapter, which gets the row count through getAdapterItemCount and binds through the
 * isItem variants. Each row shows getBrand_cname of its entry, and a tap reports the row position
 * to the listener held by that holder. Both setData and setItemClickListener only store values.
 * The listener reaches a holder only when that holder is built.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.TaskBrandListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class BrandSelectAdapter extends BaseRecyclerAdapter<BrandSelectAdapter.ViewHolder> {
    private Context context;
    private RcOnItemClickListener itemClickListener;
    private List<TaskBrandListRes.BrandData> list;

    public void setItemClickListener(RcOnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public BrandSelectAdapter(Context context){
        this.context = context;
    }

    public void setData(List<TaskBrandListRes.BrandData> list){
        // A null list is replaced by an empty one, so binding and counting never see null after
        // this call; no redraw is requested here.
        this.list = list==null? new ArrayList<TaskBrandListRes.BrandData>():list;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view,itemClickListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_brand_select_layout,parent,false),itemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        holder.brandNameTv.setText(list.get(position).getBrand_cname());
    }

    @Override
    public int getAdapterItemCount() {
        return list!=null?list.size():0;
    }

     class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView brandNameTv;
        RcOnItemClickListener itemClickListener;

        public ViewHolder(View itemView, RcOnItemClickListener itemClickListener) {
            super(itemView);
            this.itemClickListener = itemClickListener;
            brandNameTv = (TextView) itemView.findViewById(R.id.brand_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(itemClickListener!=null){
                itemClickListener.onClick(v,getAdapterPosition());
            }
        }
    }
}
