/*
 * Renders the lines of a payment order as a table in which each row shows a service name, an
 * amount and a bar code. Row styling depends on position: the first row has black text, the last
 * row red, and the rest grey, and backgrounds alternate between two colors. A null list passed to
 * the constructor or to setData is replaced by an empty one, so counting and binding never see
 * null.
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
import com.braleren.xhm.bean.BillPaymentOrderDetailRes;

import java.util.ArrayList;
import java.util.List;

public class BillOrderDetailAdapter extends RecyclerView.Adapter<BillOrderDetailAdapter.ViewHolder> {
    private Context context;
    private List<BillPaymentOrderDetailRes.OrderBean.OrderDetailBean> orderDetailBeens;

    public BillOrderDetailAdapter(Context context, List<BillPaymentOrderDetailRes.OrderBean.OrderDetailBean> orderDetailBeens) {
        this.context = context;
        if (orderDetailBeens == null) {
            orderDetailBeens = new ArrayList<>();
        }
        this.orderDetailBeens = orderDetailBeens;
    }

    public void setData(List<BillPaymentOrderDetailRes.OrderBean.OrderDetailBean> orderDetailBeens) {
        if (orderDetailBeens == null) {
            orderDetailBeens = new ArrayList<>();
        }
        this.orderDetailBeens = orderDetailBeens;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.bill_order_detail_item_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BillPaymentOrderDetailRes.OrderBean.OrderDetailBean orderDetailBean = orderDetailBeens.get(position);
        // All three colors are set in every branch because holders are recycled and would
        // otherwise keep a previous row's color. With a single row, position 0 is also the last
        // position, and the first branch wins, giving black.
        if (position == 0) {
            holder.payment_item_name.setTextColor(context.getResources().getColor(R.color.black_text));
            holder.payment_item_amount.setTextColor(context.getResources().getColor(R.color.black_text));
            holder.payment_item_bar_code.setTextColor(context.getResources().getColor(R.color.black_text));
        } else if (position == orderDetailBeens.size() - 1) {
            holder.payment_item_name.setTextColor(context.getResources().getColor(R.color.red_button));
            holder.payment_item_amount.setTextColor(context.getResources().getColor(R.color.red_button));
            holder.payment_item_bar_code.setTextColor(context.getResources().getColor(R.color.red_button));

        } else {
            holder.payment_item_name.setTextColor(context.getResources().getColor(R.color.color_646464));
            holder.payment_item_amount.setTextColor(context.getResources().getColor(R.color.color_646464));
            holder.payment_item_bar_code.setTextColor(context.getResources().getColor(R.color.color_646464));
        }

        // Position 0 gives 1 % 2 = 1 and takes jishu_item; position 1 gives 2 % 2 = 0 and takes
        // oushu_item, and the colors alternate from there.
        if ((position + 1) % 2 == 0) {
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.oushu_item));
        } else {
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.jishu_item));
        }

        holder.payment_item_name.setText(orderDetailBean.getService_name());
        // A money value equal to the literal is shown as it is; any other value, such as 12.50, is
        // shown as ¥12.50.
        if (!"金额".equals(orderDetailBean.getMoney())) {
            holder.payment_item_amount.setText("¥" + orderDetailBean.getMoney());
        } else {
            holder.payment_item_amount.setText(orderDetailBean.getMoney());
        }
        holder.payment_item_bar_code.setText(orderDetailBean.getEan11());

    }

    @Override
    public int getItemCount() {
        return orderDetailBeens.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.payment_item_name)
        TextView payment_item_name;
        @BindView(R.id.payment_item_amount)
        TextView payment_item_amount;
        @BindView(R.id.payment_item_bar_code)
        TextView payment_item_bar_code;
        @BindView(R.id.bill_order_detail_item_ll)
        LinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Assigns the four @BindView fields, which stay null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
