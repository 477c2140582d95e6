/*
 * Lists the servicers of a service order, one row each showing name, phone and avatar from the
 * servicer beans of ServiceOrderDetailRes. Data arrives through the constructor or through
 * setData, which replaces the whole list and redraws every row.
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
import com.braleren.xhm.bean.ServiceOrderDetailRes;
import com.braleren.xhm.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderServicerAdapter extends RecyclerView.Adapter<OrderServicerAdapter.ViewHolder> {
    private Context mContext;
    private List<ServiceOrderDetailRes.OrderDetailBean.ServicerInfoBean> serviceInfos;

    public OrderServicerAdapter(Context context, List<ServiceOrderDetailRes.OrderDetailBean.ServicerInfoBean> data) {
        mContext = context;

        // A null list is stored as an empty one so the first layout shows no rows. setData does
        // not do this, but getItemCount returns 0 for a later null.
        serviceInfos = data == null ? new ArrayList<ServiceOrderDetailRes.OrderDetailBean.ServicerInfoBean>() : data;
    }

    public void setData(List<ServiceOrderDetailRes.OrderDetailBean.ServicerInfoBean> servicerInfoBeans) {
        this.serviceInfos = servicerInfoBeans;
        notifyDataSetChanged();
    }

    @Override
    public OrderServicerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the Context given to the constructor rather than the parent's.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_servicer, viewGroup, false);
        return new OrderServicerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderServicerAdapter.ViewHolder holder, int position) {
        ServiceOrderDetailRes.OrderDetailBean.ServicerInfoBean serviceInfo = serviceInfos.get(position);
        // A null bean at a position skips binding, so the row keeps whatever a recycled holder
        // last showed.
        if (serviceInfo != null) {
            holder.name.setText(serviceInfo.getUsername());
            holder.phone.setText(serviceInfo.getPhone());
            String imgUrl = serviceInfo.getAvatar();
            Log.e("debuglog","imgUrl = " +imgUrl);
            // An empty avatar URL clears the image on a reused row.
            if (StringUtils.stringIsNotEmpty(imgUrl)) {
                // The URL is passed to the view as a String for it to load.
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
            // Each holder looks up its views once and reuses them on every bind.
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.servicer_name);
            phone = (TextView) itemView.findViewById(R.id.servicer_phone);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.servicer_ava);
        }
    }

}
