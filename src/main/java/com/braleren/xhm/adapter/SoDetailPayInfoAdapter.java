/*
 * Lists the payment records of a service order, one row each, showing pay method, time, payment
 * serial number and trade number. Data comes from the constructor or from setData, which redraws
 * all rows; a null list shows none. Row taps go to an optional item listener along with the tapped
 * position.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.ServiceOrderDetailRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.DateTimeUtils;

import java.util.List;

public class SoDetailPayInfoAdapter extends RecyclerView.Adapter<SoDetailPayInfoAdapter.ViewHolder> {

    private List<ServiceOrderDetailRes.OrderDetailBean.PayRecordeBean> payRecordeBean;
    private Context mContext;

    private RcOnItemClickListener itemClick;

    /**
     * The list is kept as given; null or empty gives zero rows.
     */
    public SoDetailPayInfoAdapter(Context context, List<ServiceOrderDetailRes.OrderDetailBean.PayRecordeBean> payRecordeBean) {
        this.mContext = context;
        this.payRecordeBean = payRecordeBean;

    }

    public void setData(List<ServiceOrderDetailRes.OrderDetailBean.PayRecordeBean> data){
        this.payRecordeBean = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pay_info_layout, parent,false);
        // The listener is read when the holder is created, so setOnItemClickLIstener only reaches
        // rows created after it is called.
        ViewHolder vh = new ViewHolder(view, itemClick);


        return vh;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The pay-way code becomes text through CommonUtils.getPayWay. The created time is turned
        // into a string and formatted by DateTimeUtils with a null pattern argument.
        holder.soPayMethod.setText(CommonUtils.getPayWay(payRecordeBean.get(position).getPay_way()));
        holder.soPayTime.setText(DateTimeUtils.timeStamp2Date(payRecordeBean.get(position).getCreated_time() + "", null));
        holder.soBusinessNum.setText(payRecordeBean.get(position).getPayment_sn());
        holder.soSN.setText(payRecordeBean.get(position).getTrade_no());
    }



    @Override
    public int getItemCount() {
        return payRecordeBean != null ? payRecordeBean.size() : 0;
    }

    public void setOnItemClickLIstener(RcOnItemClickListener itemClickLIstener){
        this.itemClick = itemClickLIstener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private RcOnItemClickListener onitemclick;
        private TextView soPayMethod;
        private TextView soPayTime;
        private TextView soBusinessNum;
        private TextView soSN;


        public ViewHolder(View view, RcOnItemClickListener onitemclick)
        {
            super(view);

            this.onitemclick = onitemclick;
            // The whole row takes clicks; taps do nothing when no listener was set at creation.
            view.setOnClickListener(this);
            soPayMethod = view.findViewById(R.id.so_item_pay_method);
            soPayTime = view.findViewById(R.id.so_item_pay_time);
            soBusinessNum = view.findViewById(R.id.so_item_business_num);
            soSN = view.findViewById(R.id.so_item_sn);
        }


        @Override
        public void onClick(View v) {
            if (onitemclick != null)
            {
                onitemclick.onClick(v,getAdapterPosition());
            }
        }
    }
}
