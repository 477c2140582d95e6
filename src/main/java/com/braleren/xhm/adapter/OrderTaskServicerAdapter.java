/*
 * Lists the servicers of a task order, one row each with name, phone and avatar, using the same
 * row layout and view ids as OrderServicerAdapter but reading TaskOrderDetailRes servicer beans.
 * The constructor or setData supplies the list, and setData replaces it whole before redrawing all
 * rows.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.TaskOrderDetailRes;
import com.braleren.xhm.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderTaskServicerAdapter extends RecyclerView.Adapter<OrderTaskServicerAdapter.ViewHolder> {
    private Context mContext;
    private List<TaskOrderDetailRes.OrderDetailBean.ServicerInfoBean> serviceInfos;

    public OrderTaskServicerAdapter(Context context, List<TaskOrderDetailRes.OrderDetailBean.ServicerInfoBean> data) {
        mContext = context;

        // Null input becomes an empty list, so the first layout shows no rows. A null given later
        // to setData is handled by getItemCount, which returns 0.
        serviceInfos = data == null ? new ArrayList<TaskOrderDetailRes.OrderDetailBean.ServicerInfoBean>() : data;
    }

    public void setData(List<TaskOrderDetailRes.OrderDetailBean.ServicerInfoBean> servicerInfoBeans) {
        this.serviceInfos = servicerInfoBeans;
        notifyDataSetChanged();
    }

    @Override
    public OrderTaskServicerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row layout is inflated from the adapter's own Context, not the parent's.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_servicer, viewGroup, false);
        return new OrderTaskServicerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderTaskServicerAdapter.ViewHolder holder, int position) {
        TaskOrderDetailRes.OrderDetailBean.ServicerInfoBean serviceInfo = serviceInfos.get(position);
        // When the bean at a position is null, nothing is bound and the row keeps its previous
        // content.
        if (serviceInfo != null) {
            holder.name.setText(serviceInfo.getUsername());
            holder.phone.setText(serviceInfo.getPhone());
            String imgUrl = serviceInfo.getAvatar();
            Log.e("debuglog","imgUrl = " +imgUrl);
            // With no avatar URL the image view is cleared so it does not keep its last image.
            if (StringUtils.stringIsNotEmpty(imgUrl)) {
                // The avatar URL is passed to the view as a String to load.
                holder.avatar.setImageURI("" + imgUrl);
            } else {
                holder.avatar.setImageURI((Uri) null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return serviceInfos != null ? serviceInfos.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView name;
        TextView phone;
        SimpleDraweeView avatar;

        public ViewHolder(View itemView) {
            // View lookups run once per holder so that binding only sets values.
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.servicer_name);
            phone = (TextView) itemView.findViewById(R.id.servicer_phone);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.servicer_ava);
        }
    }

}
