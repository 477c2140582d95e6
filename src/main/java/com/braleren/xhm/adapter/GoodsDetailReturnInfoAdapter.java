/*
 * Lists an order's refund records. Each row shows a record's creation time, refund number and
 * trade number. The list comes from the constructor or from setData, which replaces it and
 * redraws. Each ViewHolder looks up its text views once and reports taps, with the row position,
 * to the listener it received when it was created.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.GoodsOrderDetailRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.DateTimeUtils;

import java.util.List;

public class GoodsDetailReturnInfoAdapter extends RecyclerView.Adapter<GoodsDetailReturnInfoAdapter.ViewHolder> {

    /**
     * Can be null. getItemCount then reports zero rows, so onBindViewHolder is never called with a
     * null list.
     */
    private List<GoodsOrderDetailRes.OrderDetailBean.RefundRecordeBean> refundRecorde;
    private Context mContext;
    private RcOnItemClickListener itemClick;

    public GoodsDetailReturnInfoAdapter(Context mContext, List<GoodsOrderDetailRes.OrderDetailBean.RefundRecordeBean> refundRecorde) {
        this.mContext = mContext;
        this.refundRecorde = refundRecorde;
    }

    public void setData(List<GoodsOrderDetailRes.OrderDetailBean.RefundRecordeBean> newList) {
        this.refundRecorde = newList;
        notifyDataSetChanged();
    }

    @Override
    public GoodsDetailReturnInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_return_info_layout, parent, false);
        return new GoodsDetailReturnInfoAdapter.ViewHolder(view, itemClick);
    }

    @Override
    public void onBindViewHolder(GoodsDetailReturnInfoAdapter.ViewHolder holder, int position) {
        // String concatenation turns created_time into text whatever its type, and a null value
        // becomes the text "null" before DateTimeUtils formats it.
        String timestr = refundRecorde.get(position).getCreated_time() + "";
        String mTime = DateTimeUtils.timeStamp2Date(timestr, null);

        holder.soPayTime.setText(mTime);

        holder.soBusinessNum.setText(refundRecorde.get(position).getRefund_no());
        holder.soSN.setText(refundRecorde.get(position).getTrade_no());

    }

    @Override
    public int getItemCount() {
        return refundRecorde != null ? refundRecorde.size() : 0;
    }

    /**
     * onCreateViewHolder passes the current value into each new holder, so only holders created
     * after this call get the listener.
     */
    public void setOnItemClickLIstener(RcOnItemClickListener onItemClick) {
        this.itemClick = onItemClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RcOnItemClickListener onitemclick;
        private TextView soPayMethod;
        private TextView soPayTime;
        private TextView soBusinessNum;
        private TextView soSN;

        public ViewHolder(View v, RcOnItemClickListener onItemClick) {
            super(v);
            this.onitemclick = onItemClick;
            v.setOnClickListener(this);
            soPayMethod = (TextView) v.findViewById(R.id.so_item_pay_method);
            soPayTime = (TextView) v.findViewById(R.id.so_item_pay_time);
            soBusinessNum = (TextView) v.findViewById(R.id.so_item_business_num);
            soSN = (TextView) v.findViewById(R.id.so_item_sn);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored. This lets rows be built before a listener is
            // attached.
            if (onitemclick != null) {
                onitemclick.onClick(v, getAdapterPosition());
            }
        }
    }
}
