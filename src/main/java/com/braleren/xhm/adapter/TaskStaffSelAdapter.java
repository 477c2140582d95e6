/*
 * Shows the chosen staff as a list of avatar and name, from the list passed to setData. Each
 * ViewHolder registers itself as the click listener of its item_mallhot_layout. It forwards a tap
 * with getAdapterPosition to the RcOnItemClickListener set through setOnItemClickLIstener. That
 * listener is read when holders are created, so it has to be set before rows are first laid out.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.TaskStaffRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TaskStaffSelAdapter extends RecyclerView.Adapter<TaskStaffSelAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts empty, so getItemCount is 0 before setData; setData(null) also gives 0 through the
     * null check.
     */
    List<TaskStaffRes.StaffBean> staffBeanList = new ArrayList<>();
    Gson gson;
    private RcOnItemClickListener itemClick;

    public TaskStaffSelAdapter(Context context) {
        mContext = context;
        gson = new Gson();
    }

    public void setData(List<TaskStaffRes.StaffBean> itemBeanList) {
        this.staffBeanList = itemBeanList;
        notifyDataSetChanged();
    }

    public void setOnItemClickLIstener(RcOnItemClickListener itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public TaskStaffSelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_staff_sel, parent, false);
        // Captures the current itemClick; a listener set later reaches only holders created after
        // that.
        return new TaskStaffSelAdapter.ViewHolder(view, itemClick);
    }

    @Override
    public void onBindViewHolder(TaskStaffSelAdapter.ViewHolder holder, final int position) {
        holder.shopName.setText(staffBeanList.get(position).getReal_name());
        // Concatenating with "" turns a null avatar into the string "null" instead of passing
        // null.
        String url = "" + staffBeanList.get(position).getAvatar();

        holder.shopImg.setImageURI(url);
    }

    @Override
    public int getItemCount() {
        return staffBeanList != null ? staffBeanList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SimpleDraweeView shopImg;
        private TextView shopName;
        private RcOnItemClickListener onitemclick;
        private LinearLayout layout;

        public ViewHolder(View ItemView, RcOnItemClickListener itemListener) {
            super(ItemView);
            this.onitemclick = itemListener;
            shopImg = (SimpleDraweeView) ItemView.findViewById(R.id.item_mallhot_img);
            shopName = (TextView) ItemView.findViewById(R.id.item_mallhot_name);
            layout = (LinearLayout) ItemView.findViewById(R.id.item_mallhot_layout);
            // Only this inner layout, not the whole item view, reports taps.
            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onitemclick != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the item was removed
                // and the layout is not yet updated, and that value is passed on unchanged.
                onitemclick.onClick(v, getAdapterPosition());
            }
        }
    }

}
