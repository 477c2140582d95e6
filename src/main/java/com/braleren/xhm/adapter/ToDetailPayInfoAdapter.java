/*
 * Shows the payment records of an order detail, one row per record with pay method, payment time,
 * payment serial and trade number. The list comes from the constructor or setData.
 * CommonUtils.getPayWay turns the pay-way code into display text, and DateTimeUtils.timeStamp2Date
 * turns the creation time into a date string. Row taps forward the adapter position to an
 * RcOnItemClickListener set before the holders exist.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.TaskOrderDetailRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.DateTimeUtils;

import java.util.List;

public class ToDetailPayInfoAdapter extends RecyclerView.Adapter<ToDetailPayInfoAdapter.ViewHolder> {
    private Context mContext;
    private List<TaskOrderDetailRes.OrderDetailBean.PayRecordeBean> payRecordeBean;
    private RcOnItemClickListener itemClick;

    /**
     * The list may be null; the adapter then shows no rows.
     */
    public ToDetailPayInfoAdapter(Context context, List<TaskOrderDetailRes.OrderDetailBean.PayRecordeBean> payRecordeBean) {
        this.mContext = context;
        this.payRecordeBean = payRecordeBean;
    }

    public void setData(List<TaskOrderDetailRes.OrderDetailBean.PayRecordeBean> itemBeanList) {
        this.payRecordeBean = itemBeanList;
        notifyDataSetChanged();
    }

    @Override
    public ToDetailPayInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_info_layout, parent, false);
        return new ViewHolder(view, itemClick);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The stored pay-way code is shown through CommonUtils.getPayWay rather than as its raw
        // value.
        holder.soPayMethod.setText(CommonUtils.getPayWay(payRecordeBean.get(position).getPay_way()));
        // The creation time is concatenated with "" to pass it as a String, with null as the
        // second argument.
        holder.soPayTime.setText(DateTimeUtils.timeStamp2Date(payRecordeBean.get(position).getCreated_time()+"",null));
        holder.soBusinessNum.setText(payRecordeBean.get(position).getPayment_sn());
        holder.soSN.setText(payRecordeBean.get(position).getTrade_no());
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return payRecordeBean != null ? payRecordeBean.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RcOnItemClickListener onitemclick;
        private TextView soPayMethod, soPayTime, soBusinessNum, soSN;

        public ViewHolder(View ItemView, RcOnItemClickListener itemListener) {
            super(ItemView);
            this.onitemclick = itemListener;
            // Every row is clickable; onClick forwards only when a listener was given.
            ItemView.setOnClickListener(this);
            soPayMethod = (TextView) ItemView.findViewById(R.id.so_item_pay_method);
            soPayTime = (TextView) ItemView.findViewById(R.id.so_item_pay_time);
            soBusinessNum = (TextView) ItemView.findViewById(R.id.so_item_business_num);
            soSN = (TextView) ItemView.findViewById(R.id.so_item_sn);
        }

        @Override
        public void onClick(View v) {
            if (onitemclick != null) {
                onitemclick.onClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Holders copy the listener when they are created, so later calls do not reach existing rows.
     */
    public void setOnItemClickLIstener(RcOnItemClickListener itemClick) {
        this.itemClick = itemClick;
    }

}
