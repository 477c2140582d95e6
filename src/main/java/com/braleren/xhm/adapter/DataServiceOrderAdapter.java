/*
 * Lists subscription orders, one row each with shop and floor, time text, creation time, price in
 * yuan, and either a pay button or a status label. Status 0 shows the pay button, whose tap
 * reports the row position to OnOperatorOnClickListener. Status 1 and any other value hide the
 * button and show the status text from CommonUtils in one of two colors. Tapping anywhere on a row
 * reports the view and adapter position to the RcOnItemClickListener the holder was built with.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.SubscribeOrderListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class DataServiceOrderAdapter extends BaseRecyclerAdapter<DataServiceOrderAdapter.VH> {
    private List<SubscribeOrderListRes.DataEntity.ListEntity> dataBeans;
    private Context mContext;
    /**
     * Each holder captures this when it is created, so set it before rows are made.
     */
    private RcOnItemClickListener itemClickListener;
    private OnOperatorOnClickListener onOperatorOnClickListener;

    public void setOnOperatorOnClickListener(OnOperatorOnClickListener onOperatorOnClickListener) {
        this.onOperatorOnClickListener = onOperatorOnClickListener;
    }

    public void setItemClickListener(RcOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public DataServiceOrderAdapter(Context context, List<SubscribeOrderListRes.DataEntity.ListEntity> dataBeans) {
        this.mContext = context;
        // A null list becomes empty, so binding never reads from null.
        this.dataBeans = dataBeans == null ? new ArrayList<>() : dataBeans;
    }

    public void setData(List<SubscribeOrderListRes.DataEntity.ListEntity> dataBeans) {
        // Same null rule as the constructor, followed by a full redraw.
        this.dataBeans = dataBeans == null ? new ArrayList<>() : dataBeans;
        notifyDataSetChanged();
    }

    @Override
    public VH getViewHolder(View view) {
        return new VH(view, itemClickListener);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_data_service_order, parent, false);
        VH vh = new VH(view, itemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(VH holder, final int position, boolean isItem) {
        // position is final so the pay listener can use it; that listener keeps the bind-time
        // position, while the row click reads getAdapterPosition at tap time.
        SubscribeOrderListRes.DataEntity.ListEntity dataBean = dataBeans.get(position);
        holder.orderNum.setText(dataBean.getShop_name() + " | " + dataBean.getFloor());
        holder.orderType.setText(dataBean.getTime_str());
        holder.orderDate.setText(dataBean.getCreate_time());
        // The price is shown as returned, with the suffix appended; a total of 25.5 shows "25.5元".
        holder.orderPrice.setText(dataBean.getTotal_price() + "元");
        // Every branch sets the visibility of both views, because a reused holder would otherwise
        // keep the pay button or status label from its previous order.
        if (dataBean.getStatus() == 0) {
            holder.orderStatus.setVisibility(View.GONE);
            holder.orderPay.setVisibility(View.VISIBLE);
            holder.orderPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOperatorOnClickListener != null) {
                        onOperatorOnClickListener.onClicked(position);
                    }
                }
            });
        } else if (dataBean.getStatus() == 1) {
            // Status 1 uses the darker of the two status text colors; other statuses use the
            // lighter one below.
            holder.orderStatus.setTextColor(Color.parseColor("#ff333333"));
            holder.orderStatus.setVisibility(View.VISIBLE);
            holder.orderPay.setVisibility(View.GONE);
            holder.orderStatus.setText(CommonUtils.getSubscribeOrderStatus(dataBean.getStatus()));
        } else {
            holder.orderStatus.setTextColor(Color.parseColor("#ff969696"));
            holder.orderStatus.setVisibility(View.VISIBLE);
            holder.orderPay.setVisibility(View.GONE);
            holder.orderStatus.setText(CommonUtils.getSubscribeOrderStatus(dataBean.getStatus()));
        }
    }

    @Override
    public int getAdapterItemCount() {
        return dataBeans != null ? dataBeans.size() : 0;
    }


    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RcOnItemClickListener itemClickListener;
        private TextView orderNum, orderDate, orderStatus, orderPrice, orderType, orderPay;

        VH(View itemView, RcOnItemClickListener itemClickListener) {
            super(itemView);
            this.itemClickListener = itemClickListener;
            orderNum = itemView.findViewById(R.id.order_num);
            orderStatus = itemView.findViewById(R.id.order_status);
            orderType = itemView.findViewById(R.id.order_type);
            orderPrice = itemView.findViewById(R.id.order_price);
            orderDate = itemView.findViewById(R.id.order_date);
            orderPay = itemView.findViewById(R.id.order_pay);
            // The whole row is clickable, not just one child view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns -1 while the row is being removed.
            if (itemClickListener != null)
                itemClickListener.onClick(v, getAdapterPosition());
        }
    }

    public interface OnOperatorOnClickListener {
        public void onClicked(int position);
    }
}
