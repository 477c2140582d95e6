/*
 * Binds a list of order records to rows of a pull-to-refresh RecyclerView, where each row shows
 * the order number, group name, amount, payment and trading status text, a nested list of the
 * order's child items, and a set of action buttons chosen from the order's flags. No button acts
 * on its own: each tap sends a Message to the Handler passed to the constructor, with what set to
 * an action code and arg1 set to the row position, so the host decides what each code does.
 * Expanding a row stores an open flag on the order bean itself and rebinds every row, which hides
 * the expand arrow and passes the flag to the child adapter. setData swaps in a new list. The
 * row-click listener is captured when a holder is created, so it must be set before rows are
 * built.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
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
import com.braleren.xhm.bean.GoodsOrderListRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.presenter.GoodsOrderPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrderListAdapter extends BaseRecyclerAdapter<GoodsOrderListAdapter.ViewHolder> {
    /**
     * Replaced by reference in setData, so later changes the caller makes to its list show up
     * after the next notify; only getAdapterItemCount checks for null.
     */
    private List<GoodsOrderListRes.DataBean.OrderBean> orderlist = new ArrayList<>();
    private Context mContext;
    LinearLayout.LayoutParams layoutParams;
    Gson gson;
    GoodsOrderPresenter mvpPresenter;
    private RcOnItemClickListener itemClick;
    /**
     * Receives every action-button tap as a Message; it must not be null, because
     * ButtonClickListener sends to it without a check.
     */
    Handler buttonClickCallbacks;
    /**
     * The default of 45 is always overwritten in the constructor by a resource dimension in
     * pixels.
     */
    int imgHeigh = 45;
    /**
     * Read once at construction, so a user change after that is not seen here. It is only
     * dereferenced for a group order whose had_invoice is 1.
     */
    LoginRes.UserBean userBean;
    public GoodsOrderListAdapter(Context mContext, GoodsOrderPresenter mvpPresenter, Handler buttonClickCallbacks) {
        this.mContext = mContext;
        this.mvpPresenter = mvpPresenter;
        this.buttonClickCallbacks = buttonClickCallbacks;
        gson = new Gson();
        imgHeigh = mContext.getResources().getDimensionPixelSize(R.dimen.item_goodsorder_imge);
        layoutParams = new LinearLayout.LayoutParams(imgHeigh, imgHeigh);
        layoutParams.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.layout_margin_15), 0, 0, 0);
        userBean = ConstantXhm.getUserBean();
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view, itemClick);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType, boolean b) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_goods_order, viewGroup, false);
        return new ViewHolder(view, itemClick);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position, boolean b) {
        viewHolder.time.setText("总订单号："+orderlist.get(position).getPurchase_no());
            viewHolder.storeName.setText(orderlist.get(position).getGroup_name());
        // Unpaid orders (payment_status 0) show total_money_now, and every other status shows
        // total_money. With status 0, 12.5 and 15 this renders "¥12.5".
        if (orderlist.get(position).getPayment_status()==0){
            viewHolder.price.setText("¥"+orderlist.get(position).getTotal_money_now());
        }else {
            viewHolder.price.setText("¥"+orderlist.get(position).getTotal_money());
        }
        // Statuses 0 and 6 show only the payment text. Any other status appends the trading text,
        // giving "<payment> | <trading>".
        if (orderlist.get(position).getPayment_status() == 0||orderlist.get(position).getPayment_status() == 6)
            viewHolder.status.setText(CommonUtils.getPayStatus(orderlist.get(position).getPayment_status()));
        else
            viewHolder.status.setText(CommonUtils.getPayStatus(orderlist.get(position).getPayment_status()) + " | " + CommonUtils.getTradingStatus(orderlist.get(position).getTrading_status()));
        // Both branches set the click listener explicitly, because a recycled holder could
        // otherwise keep the listener of an earlier, closed row.
        if (orderlist.get(position).isOpen()){
            viewHolder.open_chid_iv.setVisibility(View.GONE);
            viewHolder.open_chid.setOnClickListener(null);
        }else {
            viewHolder.open_chid_iv.setVisibility(View.VISIBLE);
            viewHolder.open_chid.setOnClickListener(new openClickListener(position));
        }
        setupImages(viewHolder, position);
        setupButton(viewHolder, position);
    }

    /**
     * Shows the action buttons that fit the order's state and fills the rest of the row with a placeholder.
     *
     * @param position
     */
    private void setupButton(ViewHolder holder, int position) {
        // Holders are recycled and every branch below only turns buttons on, so all of them must
        // be hidden first.
        initButtonStatus(holder);
        // Counts the visible buttons so setPlaceholder can size the filler. It must be incremented
        // once for each button made visible.
        int btnIndexCount = 0;
        GoodsOrderListRes.DataBean.OrderBean orderBean = orderlist.get(position);
        Log.e("davy","orderBean : "+new Gson().toJson(orderBean));
        if (orderBean.getIs_groupOrder()==1) {//团队订单的显示逻辑
            if (orderBean.getHad_invoice()==2){
                // The invoice button (code 5) needs is_do_invoice 1 plus payment_status 1 or 7
                // combined with trading_status 3 or 4. These are the four pairs listed.
                if (orderBean.getIs_do_invoice() == 1 && ((orderBean.getPayment_status() == 1 && orderBean.getTrading_status() == 3) || (orderBean.getPayment_status() == 7 && orderBean.getTrading_status() == 3)|| (orderBean.getPayment_status() == 7 && orderBean.getTrading_status() == 4)|| (orderBean.getPayment_status() == 1 && orderBean.getTrading_status() == 4))) {
                    holder.invoice.setVisibility(View.VISIBLE);
                    holder.invoice.setOnClickListener(new ButtonClickListener(position, 5));
                    btnIndexCount++;
                }
            }else if (orderBean.getHad_invoice()==1&&userBean.getType_id()==3&&"9".equals(userBean.getPersonnel_type())){
                holder.alreadyInvoice.setVisibility(View.VISIBLE);
                holder.alreadyInvoice.setText("已开票");
                holder.alreadyInvoice.setOnClickListener(new ButtonClickListener(position, 6));
                btnIndexCount++;
            }else if (orderBean.getHad_invoice()==3){
                holder.alreadyInvoice.setVisibility(View.VISIBLE);
                holder.alreadyInvoice.setText("开票中");
                // alreadyInvoice is reused for had_invoice 1, 3 and 4 with different text and
                // codes 6, 23 and 20. Code 20 is also sent by elecInvoice for invoice_status 3, so
                // the handler cannot tell those two sources apart.
                holder.alreadyInvoice.setOnClickListener(new ButtonClickListener(position,23));
                btnIndexCount++;
            }else if (orderBean.getHad_invoice()==4){
                holder.alreadyInvoice.setVisibility(View.VISIBLE);
                holder.alreadyInvoice.setText("查看发票");
                holder.alreadyInvoice.setOnClickListener(new ButtonClickListener(position, 20));
                btnIndexCount++;
            }
            // The ship button (code 7) needs is_do_ship 1, payment_status 1 and trading_status 0
            // or 8. It is checked independently of the invoice chain above, so a group row can
            // show both.
            if (orderBean.getIs_do_ship()==1&&orderBean.getPayment_status()==1&&(orderBean.getTrading_status()==0||orderBean.getTrading_status()==8)){
                holder.item_goodsorder_fahuo.setVisibility(View.VISIBLE);
                holder.item_goodsorder_fahuo.setOnClickListener(new ButtonClickListener(position, 7));
                btnIndexCount++;
            }
        } else {//普通订单的显示逻辑
            if (orderBean.getPayment_status() != 0) {//已付款后的逻辑
                if (orderBean.getPayment_status() == 1) {
                    // For paid orders the trading status picks the buttons: 0 and 8 give return
                    // (code 2), 1 gives confirm receipt (code 3), and 6 gives cancel return (code
                    // 4). Any other value shows nothing from this block.
                    if (orderBean.getTrading_status() == 0) {
                        holder.rutrunOrder.setVisibility(View.VISIBLE);
                        holder.rutrunOrder.setOnClickListener(new ButtonClickListener(position, 2));
                        btnIndexCount++;
                    } else if (orderBean.getTrading_status() == 1) {
                        holder.comfirmReceipt.setVisibility(View.VISIBLE);
                        holder.comfirmReceipt.setOnClickListener(new ButtonClickListener(position, 3));
                        btnIndexCount++;
                    }else if (orderBean.getTrading_status()==6){
                        holder.cancelReturn.setVisibility(View.VISIBLE);
                        holder.cancelReturn.setOnClickListener(new ButtonClickListener(position, 4));
                        btnIndexCount++;
                    } else if (orderBean.getTrading_status()==8) {
                        holder.rutrunOrder.setVisibility(View.VISIBLE);
                        holder.rutrunOrder.setOnClickListener(new ButtonClickListener(position, 2));
                        btnIndexCount++;
                        } else if (orderBean.getTrading_status()==10){
                        holder.rutrunOrder.setVisibility(View.VISIBLE);
                        holder.rutrunOrder.setOnClickListener(new ButtonClickListener(position, 2));
                        btnIndexCount++;
                        holder.comfirmReceipt.setVisibility(View.VISIBLE);
                        holder.comfirmReceipt.setOnClickListener(new ButtonClickListener(position, 3));
                        btnIndexCount++;
                    }
                }else if (orderBean.getPayment_status() == 7) {
                    // For payment_status 7, only trading_status 1 gets a button (confirm receipt,
                    // code 3).
                    if (orderBean.getTrading_status() == 1) {
                        holder.comfirmReceipt.setVisibility(View.VISIBLE);
                        holder.comfirmReceipt.setOnClickListener(new ButtonClickListener(position, 3));
                        btnIndexCount++;
                    }
                }
            } else {
                // An unpaid order always gets pay (code 0) and cancel (code 1), which uses two of
                // the four slots.
                holder.topay.setVisibility(View.VISIBLE);
                holder.topay.setOnClickListener(new ButtonClickListener(position, 0));
                holder.cancelOrder.setVisibility(View.VISIBLE);
                holder.cancelOrder.setOnClickListener(new ButtonClickListener(position, 1));
                btnIndexCount+=2;
            }
        }
        // Applies to group and normal orders alike. Invoice_status 1 to 5 map to codes 19, 21, 20,
        // 24 and 25, and any other value leaves elecInvoice hidden.
        if (orderBean.getInvoice_status()==1){
            holder.elecInvoice.setText("开具发票");
            holder.elecInvoice.setVisibility(View.VISIBLE);
            holder.elecInvoice.setOnClickListener(new ButtonClickListener(position, 19));
            btnIndexCount++;
        }else if (orderBean.getInvoice_status()==2){
            holder.elecInvoice.setText("开票中");
            holder.elecInvoice.setVisibility(View.VISIBLE);
            holder.elecInvoice.setOnClickListener(new ButtonClickListener(position, 21));
            btnIndexCount++;
        }else if (orderBean.getInvoice_status()==3){
            holder.elecInvoice.setText("查看发票");
            holder.elecInvoice.setVisibility(View.VISIBLE);
            holder.elecInvoice.setOnClickListener(new ButtonClickListener(position, 20));
            btnIndexCount++;
        }else if (orderBean.getInvoice_status()==4){
            holder.elecInvoice.setText("已开票");
            holder.elecInvoice.setVisibility(View.VISIBLE);
            holder.elecInvoice.setOnClickListener(new ButtonClickListener(position, 24));
            btnIndexCount++;
        }else if (orderBean.getInvoice_status()==5){
            holder.elecInvoice.setText("开票失败");
            holder.elecInvoice.setVisibility(View.VISIBLE);
            holder.elecInvoice.setOnClickListener(new ButtonClickListener(position, 25));
            btnIndexCount++;
        }

//        占位
        setPlaceholder(holder.placeholder_bt, btnIndexCount);
    }

    /**
     * Pads the button row to four slots using layout weight. With 1 visible button the placeholder
     * gets weight 3; with 4 or more it returns early and stays GONE from initButtonStatus. The
     * placeholder's parent must be a LinearLayout, or the cast fails.
     */
    private void setPlaceholder(View v, int btnIndexCount) {
        int count = 4 - btnIndexCount;
        if (count <= 0) return;
        v.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
        params.weight = count;
        v.setLayoutParams(params);
    }

    /**
     * Any button added to the row layout has to be hidden here too, or it will show on recycled
     * rows that don't qualify for it.
     */
    private void initButtonStatus(ViewHolder holder) {
        holder.topay.setVisibility(View.GONE);
        holder.cancelOrder.setVisibility(View.GONE);
        holder.cancelReturn.setVisibility(View.GONE);
        holder.comfirmReceipt.setVisibility(View.GONE);
        holder.rutrunOrder.setVisibility(View.GONE);
        holder.alreadyInvoice.setVisibility(View.GONE);
        holder.invoice.setVisibility(View.GONE);
        holder.item_goodsorder_fahuo.setVisibility(View.GONE);
        holder.placeholder_bt.setVisibility(View.GONE);
        holder.elecInvoice.setVisibility(View.GONE);
    }

    private void setupImages(ViewHolder holder, int position) {
        // getChildren must not return null, because its size is read directly. Three children give
        // the count 3 in the total text.
        List<GoodsOrderListRes.DataBean.OrderBean.OrderChildBean> list = orderlist.get(position).getChildren();
        int chinNum = list.size();
        holder.totalNum.setText("共" + chinNum + "个物资\t\t实付款：");
        // A new layout manager and child adapter are created on every bind, so no child state
        // carries over between orders that share a recycled holder.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.chidRv.setLayoutManager(layoutManager);
        // Turns off nested scrolling so the inner list does not scroll on its own inside the outer
        // list.
        holder.chidRv.setNestedScrollingEnabled(false);
        // The child adapter receives the order's open flag, so expanding a row changes what the
        // child list shows.
        GoodsOrderChildAdapter adapter = new GoodsOrderChildAdapter(mContext,orderlist.get(position).isOpen());
        holder.chidRv.setAdapter(adapter);
        adapter.setData(list);
    }

    public void setData(List<GoodsOrderListRes.DataBean.OrderBean> orderlist) {
        this.orderlist = orderlist;
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as empty, so the base adapter shows no rows instead of failing.
        return orderlist != null ? orderlist.size() : 0;
    }

    /**
     * Existing holders keep the listener they were built with, so calling this later only affects
     * holders created afterwards.
     */
    public void setOnItemClickLIstener(RcOnItemClickListener listener) {
        this.itemClick = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private RelativeLayout relativeLayout;
        private RcOnItemClickListener onitemclick;
        private final TextView elecInvoice;
        private TextView storeName, status, time, totalNum, price,topay,rutrunOrder,alreadyInvoice
                ,invoice,cancelOrder,comfirmReceipt,cancelReturn,placeholder_bt,item_goodsorder_fahuo;
        private RecyclerView chidRv;
        ImageView open_chid_iv;
        private LinearLayout open_chid;

        public ViewHolder(View view, RcOnItemClickListener onitemclick) {
            super(view);
            this.onitemclick = onitemclick;
            elecInvoice = (TextView) view.findViewById(R.id.item_order_elec_invoice);
            invoice = (TextView) view.findViewById(R.id.item_order_invoice);
            placeholder_bt = (TextView) view.findViewById(R.id.placeholder_bt);
            item_goodsorder_fahuo = (TextView) view.findViewById(R.id.item_goodsorder_fahuo);
            alreadyInvoice = (TextView) view.findViewById(R.id.item_order_already_invoice);
            storeName = (TextView) view.findViewById(R.id.item_goodsorder_storename);
            status = (TextView) view.findViewById(R.id.item_goodsorder_status);
            time = (TextView) view.findViewById(R.id.item_goodsorder_time);
            totalNum = (TextView) view.findViewById(R.id.item_goodsorder_total);
            price = (TextView) view.findViewById(R.id.item_goodsorder_price);
            topay = (TextView) view.findViewById(R.id.item_goodsorder_topay);
            cancelOrder = (TextView) view.findViewById(R.id.item_order_cancel);
            rutrunOrder = (TextView) view.findViewById(R.id.item_order_return);
            comfirmReceipt = (TextView) view.findViewById(R.id.item_order_comfirm);
            cancelReturn = (TextView) view.findViewById(R.id.item_order_cancelreturn);
            chidRv = (RecyclerView) view.findViewById(R.id.child_rv);
            // The load-more footer is held by this class too, and has no child list.
            if (null != chidRv) {
                // Adds a 1dp white divider between child items. This is done once per holder, so
                // rebinding does not stack dividers.
                chidRv.addItemDecoration(new RecycleViewDivider(mContext, RecyclerView.VERTICAL, DensityUtil.dip2px(mContext, 1.0F), CommonUtils.getColor(mContext, R.color.white)));
            }
            open_chid = (LinearLayout) view.findViewById(R.id.open_chid);
            open_chid_iv = (ImageView) view.findViewById(R.id.open_chid_iv);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.item_goodsorder_rootview);
            if (null != relativeLayout) {
                relativeLayout.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            if (null != onitemclick) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter is
                // updating, and the listener receives that value as is.
                onitemclick.onClick(view, getAdapterPosition());
            }
        }

    }


    /**
     * Captures the row position and action code at bind time. Every bind creates new listeners, so
     * a rebound row always carries its current position.
     */
    public class ButtonClickListener implements View.OnClickListener {
        int position, clickType;

        public ButtonClickListener(int position, int clickType) {
            this.position = position;
            this.clickType = clickType;
        }

        @Override
        public void onClick(View v) {
            Message msg = new Message();
            msg.what = clickType;
            msg.arg1 = position;
            // The Handler delivers the message through its looper's queue, so the action runs
            // after the click callback returns and not inside it.
            buttonClickCallbacks.sendMessage(msg);
        }
    }
    RcOnItemClickListener rcOnItemClickListener = new RcOnItemClickListener() {
        @Override
        public void onClick(View itemV, int position) {

        }

    };
    /**
     * Stores the expanded state on the order bean rather than on the holder, so it survives
     * recycling. notifyDataSetChanged then rebinds every row, including this one with the arrow
     * hidden.
     */
    class openClickListener  implements View.OnClickListener {
        int position;

        public openClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            orderlist.get(position).setOpen(true);
            notifyDataSetChanged();
        }
    }

}
