/*
 * Binds a list of payment records into rows showing date, bill number, amount, item summary, payer
 * and payee. onBindViewHolder reads each PaymentListBean at its position, and the ViewHolder's row
 * click looks up the same list to pass the position and bill number to OnItemClickListener. The
 * list reference is shared between binding and clicks, and setData swaps it and redraws all rows.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.PaymentListRes;

import java.util.List;

public class PaymentListAdapter extends RecyclerView.Adapter<PaymentListAdapter.ViewHolder> {

    private Context context;
    private List<PaymentListRes.PaymentListBean> paymentListBeen;
    /**
     * Optional; a null listener makes row clicks do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClicked(int position, String billNo);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PaymentListAdapter(Context context, List<PaymentListRes.PaymentListBean> paymentListBeen) {
        this.context = context;
        this.paymentListBeen = paymentListBeen;
    }

    public void setData(List<PaymentListRes.PaymentListBean> paymentListBeen) {
        // Replaces the reference without copying and redraws every row, since no finer change
        // notification is sent.
        this.paymentListBeen = paymentListBeen;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.payment_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PaymentListRes.PaymentListBean paymentListBean = paymentListBeen.get(position);
        holder.payment_list_item_date.setText(paymentListBean.getCREATE_TIME_());

        holder.payment_list_item_order_num.setText(paymentListBean.getBILL_NO_());

        // Prefixes the amount with the yen sign; the amount is concatenated as returned, so null
        // would show as "null".
        holder.payment_list_item_amount.setText("\u00a5" + paymentListBean.getAMOUNT_());

        // The item summary and count are only filled when description data is present, else cleared.
        PaymentListRes.PaymentListBean.DescBean paymentDesc = paymentListBean.getData();
        if (paymentDesc != null) {
            holder.payment_list_item_items.setText("款项: " + paymentDesc.getPayment());

            holder.payment_list_item_items_count.setText("共" + paymentDesc.getCount() + "项");
        } else {
            holder.payment_list_item_items.setText("");
            holder.payment_list_item_items_count.setText("");
        }

        // A missing supplier name leaves only the label, avoiding the text "null".
        holder.payment_list_item_pay_man.setText("付款方: " + (paymentListBean.getSUPPLIER_NAME_() == null ? "" : paymentListBean.getSUPPLIER_NAME_()));

        holder.payment_list_item_collect_man.setText("收款方: " + (paymentListBean.getCOLLECTING_COMPANY_() == null ? "" : paymentListBean.getCOLLECTING_COMPANY_()));

    }

    @Override
    public int getItemCount() {
        // The list must be non-null from construction on, as size() is called on it directly.
        return paymentListBeen.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.payment_list_item_date)
        TextView payment_list_item_date;
        @BindView(R.id.payment_list_item_order_num)
        TextView payment_list_item_order_num;
        @BindView(R.id.payment_list_item_amount)
        TextView payment_list_item_amount;
        @BindView(R.id.payment_list_item_items)
        TextView payment_list_item_items;
        @BindView(R.id.payment_list_item_items_count)
        TextView payment_list_item_items_count;
        @BindView(R.id.payment_list_item_pay_man)
        TextView payment_list_item_pay_man;
        @BindView(R.id.payment_list_item_collect_man)
        TextView payment_list_item_collect_man;
        @BindView(R.id.payment_list_item_ll)
        LinearLayout payment_list_item_ll;


        public ViewHolder(View rootView) {
            super(rootView);
            // Binding must come before the listener line, since payment_list_item_ll is only set
            // by ButterKnife.bind.
            ButterKnife.bind(this, rootView);
            payment_list_item_ll.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION appears while a row is being removed or relaid out, so the click is
            // dropped instead of indexing the list with -1.
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClicked(position, paymentListBeen.get(position).getBILL_NO_());
            }
        }
    }
}
