/*
 * Lists the payment detail entries of a bill, one row per PaymentDetailedBean, using a single row
 * layout. Each row shows a date range, the contract number, the payment item and its description,
 * the amount and a remark. setData swaps the list reference and redraws every row. The adapter
 * keeps the list it is given, so changes made to that list elsewhere show up after the next
 * redraw.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.BillPaymentDetailRes;

import java.util.List;

public class BillPaymentDetailAdapter extends RecyclerView.Adapter<BillPaymentDetailAdapter.ViewHolder> {
    private Context context;
    private List<BillPaymentDetailRes.BillPamentDetailBean.PaymentDetailedBean> paymentDetailedBeenList;

    public BillPaymentDetailAdapter(Context context, List<BillPaymentDetailRes.BillPamentDetailBean.PaymentDetailedBean> paymentDetailedBeens){
        this.context = context;
        this.paymentDetailedBeenList = paymentDetailedBeens;
    }

    public void setData(List<BillPaymentDetailRes.BillPamentDetailBean.PaymentDetailedBean> paymentDetailedBeens){
        paymentDetailedBeenList = paymentDetailedBeens;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.payment_detail_item_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BillPaymentDetailRes.BillPamentDetailBean.PaymentDetailedBean paymentDetailedBean = paymentDetailedBeenList.get(position);
        // The range is built as start, then 至, then end. For example, start A and end B give
        // "A至B". A null date becomes the text "null" through string concatenation.
        holder.time.setText(paymentDetailedBean.getSTART_DATE_()+"至"+paymentDetailedBean.getEND_DATE_());
        holder.contractNum.setText(paymentDetailedBean.getCONTRACT_NUMBER_());
        holder.paymentItem.setText(paymentDetailedBean.getPAYMENT_ITEM_());
        holder.paymentItemName.setText(paymentDetailedBean.getDESC_());
        holder.amount.setText(paymentDetailedBean.getAMOUNT_());
        holder.remark.setText(paymentDetailedBean.getREMARK_());
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so the list passed to the constructor or to
        // setData must not be null.
        return paymentDetailedBeenList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.detail_item_date)
        TextView time;
        @BindView(R.id.detail_item_contract_num)
        TextView contractNum;
        @BindView(R.id.detail_item_payment_item)
        TextView paymentItem;
        @BindView(R.id.detail_item_payment_item_name)
        TextView paymentItemName;
        @BindView(R.id.detail_item_payment_amount)
        TextView amount;
        @BindView(R.id.detail_item_payment_remark)
        TextView remark;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
