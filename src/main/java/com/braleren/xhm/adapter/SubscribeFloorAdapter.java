package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.SubscribeFloorRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;

import java.util.List;

/**
 * Shows a list of subscribe-floor entries, each with a name and a right-hand icon visible only
 * when the entry's type is 1. Data comes through setData, which redraws the whole list, and taps
 * on an item's row layout go to an RcOnItemClickListener with the adapter position. The listener
 * is handed to each holder when it is created, so it must be set before the list first lays out
 * items.
 */
public class SubscribeFloorAdapter extends RecyclerView.Adapter<SubscribeFloorAdapter.ViewHolder> {

    /**
     * Null until setData is called; getItemCount then reports 0, so binding is never reached.
     */
    private List<SubscribeFloorRes.SubFloorBean> subFloorBeanList;

    private RcOnItemClickListener itemClick;

    private Context mContext;

    public SubscribeFloorAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the given list as is and redraws everything; passing null empties the list.
     */
    public void setData(List<SubscribeFloorRes.SubFloorBean> data) {
        this.subFloorBeanList = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_brand, parent, false);
        // Each holder keeps the listener current at this moment; holders made before a later
        // setOnItemClickLIstener call keep the old one.
        ViewHolder viewHolder = new ViewHolder(view, itemClick);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText(subFloorBeanList.get(position).getName());
        // Type 1 shows the arrow icon and any other value, such as 0 or 2, hides it; both branches
        // set visibility, so a recycled holder never keeps the previous entry's state.
        if(subFloorBeanList.get(position).getType()== 1){
            holder.right.setVisibility(View.VISIBLE);
        }else {
            holder.right.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return subFloorBeanList!=null ? subFloorBeanList.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RcOnItemClickListener onitemclick;
        private LinearLayout ll;//点击控制
        private ImageView right;
        private TextView text;

        public ViewHolder(View itemView, RcOnItemClickListener onitemclick) {
            super(itemView);
            this.onitemclick = onitemclick;
            this.right = itemView.findViewById(R.id.iv_right);
            this.text = itemView.findViewById(R.id.tv_content);
            this.ll = itemView.findViewById(R.id.item_ll);
            ll.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onitemclick != null){
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the data is
                // changing, and that value is passed on unchanged.
                onitemclick.onClick(v,getAdapterPosition());
            }
        }
    }

    public void setOnItemClickLIstener(RcOnItemClickListener itemclick) {
        this.itemClick = itemclick;
    }
}
