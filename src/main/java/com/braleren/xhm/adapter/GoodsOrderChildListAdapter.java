/*
 * Binds a list of child orders to recycled rows. Each row shows a start time, a price, a group
 * name, a combined status text, the first image from a JSON array and a set of action buttons.
 * setData swaps the list and redraws every row. onBindViewHolder fills the text and image, then
 * setupButton decides which buttons show. Button taps post a Message to the Handler given at
 * construction, with what set to the action code and arg1 to the row position. Taps on a row's
 * root layout go instead to the RcOnItemClickListener, which must be set before rows are created,
 * because each holder keeps the listener it got at creation.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.GoodsOrderChildRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;

import java.util.List;

public class GoodsOrderChildListAdapter extends RecyclerView.Adapter<GoodsOrderChildListAdapter.ViewHolder> {
    /**
     * Null until setData is called; getItemCount reports 0 in that state.
     */
    private List<GoodsOrderChildRes.GoodsChildBean.ChildOrderBean> childOrderBeanList;
    /**
     * Receives the Message from every button tap; it is used without a null check, so a non-null
     * Handler must be passed in for taps to be delivered.
     */
    private Handler buttonClickCallbacks;
    private RcOnItemClickListener itemClick;
    private Context mContext;
    /**
     * One instance, reused on every bind to parse the goods_img JSON array.
     */
    Gson gson;

    public GoodsOrderChildListAdapter(Context context, Handler buttonClickCallbacks) {
        mContext = context;
        this.buttonClickCallbacks = buttonClickCallbacks;
        gson = new Gson();
    }

    /**
     * Stores the caller's list reference, not a copy, so later edits to that list appear only
     * after another notifyDataSetChanged.
     */
    public void setData(List<GoodsOrderChildRes.GoodsChildBean.ChildOrderBean> data) {
        childOrderBeanList = data;
        notifyDataSetChanged();

    }

    @Override
    public GoodsOrderChildListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_childorder, parent, false);
        // The holder captures itemClick here; a listener set afterwards reaches only holders
        // created later.
        ViewHolder vh = new ViewHolder(v, itemClick);
        return vh;
    }

    @Override
    public void onBindViewHolder(GoodsOrderChildListAdapter.ViewHolder holder, final int position) {
        // start_time is joined with "" to make the string argument timeStamp2Date takes; null is
        // passed as its second argument.
        holder.time.setText(DateTimeUtils.timeStamp2Date(childOrderBeanList.get(position).getStart_time() + "", null));
        // payment_status 0 prices at retail_price times number; any other status uses amount times
        // number. For example, retail_price "12.5" and number 2 give 25.0 before formatting and
        // the ¥ prefix. Both prices are strings, so one Float.parseFloat cannot read throws
        // NumberFormatException.
        if (childOrderBeanList.get(position).getPayment_status() == 0) {
            holder.price.setText("¥" + CommonUtils.formatTwoDecimal((Float.parseFloat(childOrderBeanList.get(position).getRetail_price()) * childOrderBeanList.get(position).getNumber())));
        } else {
            holder.price.setText("¥" + CommonUtils.formatTwoDecimal((Float.parseFloat(childOrderBeanList.get(position).getAmount()) * childOrderBeanList.get(position).getNumber())));
        }
        holder.storeName.setText(childOrderBeanList.get(position).getGroup_name());
        // Statuses 0 and 6 show the payment label alone; any other status appends the trading
        // label after " | ".
        if (childOrderBeanList.get(position).getPayment_status() == 0 || childOrderBeanList.get(position).getPayment_status() == 6) {
            holder.status.setText(CommonUtils.getChildPayStatus(childOrderBeanList.get(position).getPayment_status()));
        } else {
            holder.status.setText(CommonUtils.getChildPayStatus(childOrderBeanList.get(position).getPayment_status()) + " | " + CommonUtils.getChidTradingStatus(childOrderBeanList.get(position).getTrading_status()));
        }
        if (StringUtils.stringIsNotEmpty(childOrderBeanList.get(position).getGoods_img())) {
            String imageUrl = "";
            // goods_img holds a JSON array of strings, and only its first entry is shown. An empty
            // array "[]" parses to length 0 and falls back to the fixed resource image, as does an
            // empty field.
            String[] goods_img = gson.fromJson(childOrderBeanList.get(position).getGoods_img(), String[].class);
            if (goods_img != null && goods_img.length > 0) {
                imageUrl = "" + goods_img[0];
                LogUtil.log("imageUrl", imageUrl);
                holder.img.setImageURI(imageUrl);
            } else {
                holder.img.setImageURI(Uri.parse("res://com.braleren.xhm/2131624225"));
            }
        } else {
            Uri uri = Uri.parse("res://com.braleren.xhm/2131624225");
            holder.img.setImageURI(uri);
        }
        setupButton(holder, position);
    }

    private void setupButton(ViewHolder holder, int position) {
        // Rows are recycled, so the optional buttons are hidden first; otherwise a button shown
        // for an earlier order would stay visible here.
        initButtonStatus(holder);
        GoodsOrderChildRes.GoodsChildBean.ChildOrderBean childOrderBean = childOrderBeanList.get(position);
        // The process button gets code 5 on every row, and its visibility is never changed here.
        holder.lookProcess.setOnClickListener(new ButtonClickListener(position, 5));
        // Only payment_status 1, or payment 7 with trading 17, can reveal buttons. Each trading
        // state maps to one action set; for example, trading 6 or 8 shows cancel-return with code
        // 2. Unmatched combinations leave all five buttons hidden.
        if (childOrderBean.getPayment_status() == 1) {
            if (childOrderBean.getTrading_status() == 1) {
                holder.refunds.setVisibility(View.VISIBLE);
                holder.replace.setVisibility(View.VISIBLE);
                holder.refunds.setOnClickListener(new ButtonClickListener(position, 1));
                holder.replace.setOnClickListener(new ButtonClickListener(position, 0));
            } else if (childOrderBean.getTrading_status() == 3 || childOrderBean.getTrading_status() == 15 || childOrderBean.getTrading_status() == 16) {
                holder.comment.setVisibility(View.VISIBLE);
                holder.comment.setOnClickListener(new ButtonClickListener(position, 4));
            } else if (childOrderBean.getTrading_status() == 6 || childOrderBean.getTrading_status() == 8) {
                holder.cancelreturn.setVisibility(View.VISIBLE);
                holder.cancelreturn.setOnClickListener(new ButtonClickListener(position, 2));
            } else if (childOrderBean.getTrading_status() == 7 || childOrderBean.getTrading_status() == 9) {
                holder.cancelreplace.setVisibility(View.VISIBLE);
                holder.cancelreplace.setOnClickListener(new ButtonClickListener(position, 3));
            }
        }else if (childOrderBean.getPayment_status()==7 && childOrderBean.getTrading_status()==17){
            holder.refunds.setVisibility(View.VISIBLE);
            holder.replace.setVisibility(View.VISIBLE);
            holder.refunds.setOnClickListener(new ButtonClickListener(position, 1));
            holder.replace.setOnClickListener(new ButtonClickListener(position, 0));
        }
    }
    /**
     * Covers the five optional buttons; lookProcess is not among them.
     */
    private void initButtonStatus(ViewHolder holder) {
        holder.cancelreturn.setVisibility(View.GONE);
        holder.refunds.setVisibility(View.GONE);
        holder.cancelreplace.setVisibility(View.GONE);
        holder.replace.setVisibility(View.GONE);
        holder.comment.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return childOrderBeanList != null ? childOrderBeanList.size() : 0;
    }

    public void setOnItemClickLIstener(RcOnItemClickListener itemClick) {
        this.itemClick = itemClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView storeName, status, time, totalNum, price, lookProcess;
        private SimpleDraweeView img;
        private TextView cancelreturn, refunds, cancelreplace, replace, comment;
        private RelativeLayout relativeLayout;
        private RcOnItemClickListener onitemclick;

        public ViewHolder(View view, RcOnItemClickListener itemClick) {
            super(view);
            onitemclick = itemClick;
            storeName = view.findViewById(R.id.item_goodsorder_storename);
            status = view.findViewById(R.id.item_goodsorder_status);
            time = view.findViewById(R.id.item_goodsorder_time);
            totalNum = view.findViewById(R.id.item_goodsorder_total);
            price = view.findViewById(R.id.item_goodsorder_price);
            lookProcess = view.findViewById(R.id.item_goodsorder_process);
            img = view.findViewById(R.id.item_goodsorder_iv);
            cancelreturn = view.findViewById(R.id.item_goodsorder_cancelreturn);
            refunds = view.findViewById(R.id.item_goodsorder_refunds);
            cancelreplace = view.findViewById(R.id.item_goodsorder_cancelreplace);
            replace = view.findViewById(R.id.item_goodsorder_replace);
            comment = view.findViewById(R.id.item_goodsorder_comment);
            relativeLayout = view.findViewById(R.id.item_goodsorder_rootview);
            // Row taps are wired only if the layout contains this id.
            if (relativeLayout != null)
                relativeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onitemclick != null) {
                // getAdapterPosition returns the row's current position, or
                // RecyclerView.NO_POSITION (-1) if the item was removed before layout caught up.
                onitemclick.onClick(v, getAdapterPosition());
            }
        }

    }

    // clickType: 0 replace, 1 refunds, 2 cancel return, 3 cancel replace, 4 comment, 5 look process
    public class ButtonClickListener implements View.OnClickListener {
        /**
         * Both values are fixed when the row is bound and copied into the Message on each tap.
         */
        int position, clickType;

        public ButtonClickListener(int position, int clickType) {
            this.position = position;
            this.clickType = clickType;
        }

        @Override
        public void onClick(View v) {
            // The Handler delivers the message on its Looper's thread, where the receiver reads
            // msg.what as the action code and msg.arg1 as the position.
            Message msg = new Message();
            msg.what = clickType;
            msg.arg1 = position;
            buttonClickCallbacks.sendMessage(msg);
        }
    }
}
