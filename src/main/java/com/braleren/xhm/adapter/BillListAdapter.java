/*
 * Lists bills in a recycler, filling each row with bill number, brand, supplier, contract number,
 * paid amount, payment and bill status, shop name, period and bill type. setData replaces the list
 * and redraws everything, and until it runs the count is 0. Row taps go through the holder's own
 * click handler to an RcOnItemClickListener. The holder copies that listener when it is created,
 * so setOnItemClickLIstener must run before rows are built for their taps to be reported.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.BillRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;

import java.util.List;

public class BillListAdapter extends BaseRecyclerAdapter<BillListAdapter.ViewHolder> {
    private List<BillRes.DataBean.BillBean> billBeanList;

    private RcOnItemClickListener itemClick;
    private Context mContext;

    public BillListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<BillRes.DataBean.BillBean> billBeanList) {
        this.billBeanList = billBeanList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // Builds the same holder as onCreateViewHolder, but around a view handed in by the base
        // adapter, so it also gets the current click listener.
        return new ViewHolder(view, itemClick);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i, boolean b) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bill, viewGroup, false);
        return new ViewHolder(view, itemClick);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position, boolean b) {
        // Each getter result is used directly; the status, bill type and time getters must return
        // non-null values for binding to succeed.
        viewHolder.billNum.setText(billBeanList.get(position).getBill_no_());
        viewHolder.brandName.setText(billBeanList.get(position).getBrand_cname_());
        viewHolder.company.setText("公司：" + billBeanList.get(position).getSupplier_name_());
        viewHolder.contractNum.setText("合同编号：" + billBeanList.get(position).getContract_number_());
        viewHolder.price.setText("¥" + billBeanList.get(position).getAmount_paid_());
        // Shows the payment state, then the bill state, joined by a comma.
        viewHolder.status.setText(billBeanList.get(position).getPayment_status_().getName() + ", " + billBeanList.get(position).getBill_status_().getName());
        viewHolder.storeName.setText(billBeanList.get(position).getShop_name_());
        // Every hyphen in the start and end values becomes a slash, so 1-2 and 3-4 display as 1/2
        // - 3/4.
        viewHolder.time.setText(billBeanList.get(position).getStart_time_().replace("-", "/") + " - "
                + billBeanList.get(position).getEnd_time_().replace("-", "/"));
        viewHolder.type.setText("类型：" + billBeanList.get(position).getBill_type_().getName());
    }

    @Override
    public int getAdapterItemCount() {
        return billBeanList != null ? billBeanList.size() : 0;
    }

    public void setOnItemClickLIstener(RcOnItemClickListener markerItemClick) {
        this.itemClick = markerItemClick;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout ll;
        TextView brandName;
        TextView billNum;
        TextView time;
        TextView status;
        TextView company;
        TextView type;
        TextView storeName;
        TextView price;
        TextView contractNum;
        /**
         * Copied from the adapter at construction; later changes to the adapter's listener don't
         * reach existing holders.
         */
        private RcOnItemClickListener onitemclick;

        public ViewHolder(View itemView, RcOnItemClickListener onItemClick) {
            super(itemView);
            onitemclick = onItemClick;
            ll = itemView.findViewById(R.id.item_bill_ll);
            brandName = itemView.findViewById(R.id.brand_name);
            billNum = itemView.findViewById(R.id.bill_num);
            time = itemView.findViewById(R.id.time);
            status = itemView.findViewById(R.id.status);
            company = itemView.findViewById(R.id.company);
            type = itemView.findViewById(R.id.type);
            storeName = itemView.findViewById(R.id.store_name);
            price = itemView.findViewById(R.id.price);
            contractNum = itemView.findViewById(R.id.contract_num);
            // Clicks are wired only when the inflated layout contains the item_bill_ll view.
            if (ll != null) {
                ll.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (onitemclick != null) {
                // getAdapterPosition is read at tap time, so it reflects moves made since binding;
                // RecyclerView returns NO_POSITION (-1) while the holder is being removed.
                onitemclick.onClick(v, getAdapterPosition());
            }
        }
    }
}
