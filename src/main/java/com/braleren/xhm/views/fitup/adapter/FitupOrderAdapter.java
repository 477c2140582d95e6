/*
 * Shows fit-up orders, one item_fitup_order row per FitupOrderBean, on top of a refresh library's
 * adapter base. setData swaps in the list and refreshes the view. onBindViewHolder fills the texts
 * and reads each order's button codes 1 to 4 to show the process, pay, examine and refund buttons.
 * Taps on those buttons go to the FitUpClickListener with that row's order. Taps on a row's root
 * layout go separately to the RcOnItemClickListener each holder gets when it is created.
 */
package com.braleren.xhm.views.fitup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.presenter.GoodsOrderPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.views.fitup.bean.FitupOrderBean;

import java.util.ArrayList;
import java.util.List;

public class FitupOrderAdapter extends BaseRecyclerAdapter<FitupOrderAdapter.ViewHolder> {
    /**
     * Handed to every holder when the holder is created, so setOnItemClickLIstener must run before
     * rows are created for those rows to get it.
     */
    private RcOnItemClickListener itemClick;

    private Context mContext;
    private FitUpClickListener fitUpClickListener;
    /**
     * Starts empty rather than null, so the count is 0 before setData; setData keeps the caller's
     * list itself, not a copy.
     */
    private List<FitupOrderBean> orderlist = new ArrayList<>();
    Gson gson;
    GoodsOrderPresenter mvpPresenter;
    LinearLayout.LayoutParams layoutParams;
    /**
     * Only a starting value; the constructor overwrites it with the item_goodsorder_imge dimension
     * in pixels.
     */
    int imgHeigh = 45;
    LoginRes.UserBean userBean;

    public FitupOrderAdapter(Context context, GoodsOrderPresenter presenter) {
        mContext = context;
        mvpPresenter = presenter;
        gson = new Gson();
        imgHeigh = context.getResources().getDimensionPixelSize(R.dimen.item_goodsorder_imge);
        // A square of that size with a left margin of layout_margin_15 and no other margins.
        layoutParams = new LinearLayout.LayoutParams(imgHeigh, imgHeigh);
        layoutParams.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.layout_margin_15), 0, 0, 0);
        // The user is read once, at construction.
        userBean = ConstantXhm.getUserBean();
    }

    public FitUpClickListener getFitUpClickListener() {
        return fitUpClickListener;
    }

    public void setFitUpClickListener(FitUpClickListener fitUpClickListener) {
        this.fitUpClickListener = fitUpClickListener;
    }

    @Override
    public FitupOrderAdapter.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view, itemClick);
    }

    @Override
    public FitupOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Every row uses the one item_fitup_order layout; viewType and isItem do not change it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fitup_order, parent, false);
        return new ViewHolder(view, itemClick);
    }

    @Override
    public void onBindViewHolder(FitupOrderAdapter.ViewHolder holder, int position, boolean isItem) {
        holder.storeName.setText(orderlist.get(position).getShop_name());
        // The order number is shown after a fixed label prefix.
        holder.time.setText("订单号：" + orderlist.get(position).getOrder_sn());
        holder.status.setText(orderlist.get(position).getStatus_name());
        holder.tvProName.setText(orderlist.get(position).getPro_name());
        holder.tvPayTitle.setText(orderlist.get(position).getGoods_name());
        // Brand and location are joined directly, with no separator between them.
        holder.tvBrand.setText(orderlist.get(position).getBrand_name() + orderlist.get(position).getLocation());
        // The paid total is shown after a ¥ sign as it comes, with no number formatting.
        holder.price.setText("¥" + orderlist.get(position).getPaid_total());
        // Each code shows one button: 1 process, 2 pay, 3 examine, 4 refund. A code missing from
        // the list hides its button with GONE, so [2, 4] shows only pay and refund.
        List<Integer> buttons = orderlist.get(position).getButtons();
        holder.btnViewProcess.setVisibility(buttons.contains(1) ? View.VISIBLE : View.GONE);
        holder.btnTopay.setVisibility(buttons.contains(2) ? View.VISIBLE : View.GONE);
        holder.btnExamine.setVisibility(buttons.contains(3) ? View.VISIBLE : View.GONE);
        holder.btnRefund.setVisibility(buttons.contains(4) ? View.VISIBLE : View.GONE);
        // The listeners are set again on every bind and read the order at the bound position; if
        // no FitUpClickListener is set, a tap does nothing.
        holder.btnViewProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fitUpClickListener != null)
                    fitUpClickListener.onViewProcessClick(orderlist.get(position));
            }
        });
        holder.btnTopay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fitUpClickListener != null)
                    fitUpClickListener.onPayClick(orderlist.get(position));
            }
        });
        holder.btnExamine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fitUpClickListener != null)
                    fitUpClickListener.onExamineClick(orderlist.get(position));
            }
        });
        holder.btnRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fitUpClickListener != null)
                    fitUpClickListener.onRefundClick(orderlist.get(position));
            }
        });
    }

    /**
     * The list is stored by reference, and the full refresh redraws every row, including button
     * visibility.
     */
    public void setData(List<FitupOrderBean> orderlist) {
        this.orderlist = orderlist;
        notifyDataSetChanged();
    }

    /**
     * Holds a row's views and forwards taps on its root layout, with the current adapter position,
     * to the listener it was given at construction.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView elecInvoice, placeholder_bt;
        TextView item_goodsorder_fahuo;
        TextView alreadyInvoice;
        TextView invoice;
        TextView storeName;
        TextView status;
        TextView time;
        TextView totalNum;
        TextView price;
        TextView topay;
        TextView rutrunOrder, cancelOrder, comfirmReceipt, cancelReturn;
        private LinearLayout open_chid;
        private TextView tvProName;
        private TextView tvPayTitle;
        private TextView tvBrand;
        private TextView btnViewProcess;
        private TextView btnTopay;
        private TextView btnExamine;
        private TextView btnRefund;

        RelativeLayout relativeLayout;
        ImageView open_chid_iv;
        private RcOnItemClickListener onitemclick;

        public ViewHolder(View itemView, RcOnItemClickListener onitemclick) {
            super(itemView);
            this.onitemclick = onitemclick;
            // findViewById returns null for any id not in the inflated layout; only the root
            // layout is null-checked before a click listener is set on it.
            elecInvoice = (TextView) itemView.findViewById(R.id.item_order_elec_invoice);
            tvProName = itemView.findViewById(R.id.tv_pro_name);
            tvPayTitle = itemView.findViewById(R.id.tv_pay_title);
            tvBrand = itemView.findViewById(R.id.tv_brand);
            btnViewProcess = itemView.findViewById(R.id.btn_view_process);
            btnTopay = itemView.findViewById(R.id.btn_topay);
            btnRefund = itemView.findViewById(R.id.btn_refund);
            btnExamine = itemView.findViewById(R.id.btn_examine);

            invoice = (TextView) itemView.findViewById(R.id.item_order_invoice);
            placeholder_bt = (TextView) itemView.findViewById(R.id.placeholder_bt);
            item_goodsorder_fahuo = (TextView) itemView.findViewById(R.id.item_goodsorder_fahuo);
            alreadyInvoice = (TextView) itemView.findViewById(R.id.item_order_already_invoice);
            storeName = (TextView) itemView.findViewById(R.id.item_goodsorder_storename);
            status = (TextView) itemView.findViewById(R.id.item_goodsorder_status);
            time = (TextView) itemView.findViewById(R.id.item_goodsorder_time);
            totalNum = (TextView) itemView.findViewById(R.id.item_goodsorder_total);
            price = (TextView) itemView.findViewById(R.id.item_goodsorder_price);
            topay = (TextView) itemView.findViewById(R.id.item_goodsorder_topay);
            cancelOrder = (TextView) itemView.findViewById(R.id.item_order_cancel);
            rutrunOrder = (TextView) itemView.findViewById(R.id.item_order_return);
            comfirmReceipt = (TextView) itemView.findViewById(R.id.item_order_comfirm);
            cancelReturn = (TextView) itemView.findViewById(R.id.item_order_cancelreturn);

            open_chid = (LinearLayout) itemView.findViewById(R.id.open_chid);
            open_chid_iv = (ImageView) itemView.findViewById(R.id.open_chid_iv);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.item_goodsorder_rootview);
            if (relativeLayout != null)
                relativeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at tap time; nothing is reported when no listener was
            // given.
            if (onitemclick != null)
                onitemclick.onClick(v, getAdapterPosition());
        }
    }


    public RcOnItemClickListener getRcOnItemClickListener() {
        return rcOnItemClickListener;
    }

    public void setRcOnItemClickListener(RcOnItemClickListener rcOnItemClickListener) {
        this.rcOnItemClickListener = rcOnItemClickListener;
    }

    /**
     * Defaults to a listener that does nothing; the holders receive itemClick, not this field.
     */
    RcOnItemClickListener rcOnItemClickListener = new RcOnItemClickListener() {
        @Override
        public void onClick(View view, int position) {
        }
    };

    @Override
    public int getAdapterItemCount() {
        // A null list counts as 0 rows.
        return orderlist != null ? orderlist.size() : 0;
    }

    public void setOnItemClickLIstener(RcOnItemClickListener itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Callbacks for the four order buttons, each given the FitupOrderBean of the tapped row.
     */
    public interface FitUpClickListener {
        void onViewProcessClick(FitupOrderBean bean);

        void onPayClick(FitupOrderBean bean);

        void onExamineClick(FitupOrderBean bean);

        void onRefundClick(FitupOrderBean bean);
    }
}
