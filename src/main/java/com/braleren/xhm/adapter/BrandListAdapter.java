/*
 * Shows a list of brands in a RecyclerView, one row per entry, with the brand name, floor, shop
 * name and brand number taken from the bean at that position. The whole list is swapped in through
 * setBrandBeanList, which redraws every row. Taps are passed, with their adapter position, to a
 * listener. Each holder copies the listener when it is created, so the listener must be set before
 * the first rows are made.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.BrandListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;

import java.util.List;

public class BrandListAdapter extends RecyclerView.Adapter<BrandListAdapter.ViewHolder> {
    private List<BrandListRes.BrandBean> brandBeanList;
    private RcOnItemClickListener itemClick;
    private Context mContext;

    public BrandListAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Keeps the caller's list reference rather than copying it; a null list is allowed and shows
     * no rows.
     */
    public void setBrandBeanList(List<BrandListRes.BrandBean> brandBeans){
        this.brandBeanList = brandBeans;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand, parent, false);
        // Passes the listener as it stands now; holders made before setOnItemClickLIstener hold
        // null and ignore taps.
        ViewHolder holder = new ViewHolder(view,itemClick);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.brand.setText(brandBeanList.get(position).getBrand_cname());
        holder.floor.setText(brandBeanList.get(position).getFloor());
        holder.store.setText(brandBeanList.get(position).getShop_name());
        holder.brandNum.setText(brandBeanList.get(position).getBrand_no());
    }

    @Override
    public int getItemCount() {
        return brandBeanList != null?brandBeanList.size():0;
    }

    public void setOnItemClickLIstener(RcOnItemClickListener itemClickListener){
        this.itemClick = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView brand;
        private TextView brandNum;
        private TextView floor;
        private TextView store;
        private RcOnItemClickListener onitemclick;
        public ViewHolder(View itemView, RcOnItemClickListener onitemclick) {
            super(itemView);

            this.onitemclick = onitemclick;
            itemView.setOnClickListener(this);

            brand = (TextView) itemView.findViewById(R.id.item_brand);
            brandNum = (TextView) itemView.findViewById(R.id.item_brand_num);
            store = (TextView) itemView.findViewById(R.id.item_store);
            floor = (TextView) itemView.findViewById(R.id.item_floor);

        }

        @Override
        public void onClick(View v) {
            if(onitemclick != null){
                // getAdapterPosition is read at tap time, so the index matches the current data
                // even if rows moved since binding.
                onitemclick.onClick(v,getAdapterPosition());
            }
        }
    }

}
