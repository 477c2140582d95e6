/*
 * Binds payment orders into RecyclerView rows and picks which action buttons each row shows from
 * the order's trading, processing, group-order and invoice fields. onBindViewHolder fills the text
 * fields and then calls setupButton. setupButton hides all optional buttons, shows and wires the
 * ones the order qualifies for, and counts them so setPlaceholder can pad the row. Each shown
 * button posts a Message to the Handler given to the first constructor, with what holding an
 * action code and arg1 the row position. Taps on the whole row go to the RcOnItemClickListener
 * instead. The list comes from setData and is read by position on every bind.
 */
package com.braleren.xhm.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.BillPaymentOrderRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentOrderListAdapter extends BaseRecyclerAdapter<PaymentOrderListAdapter.ViewHolder> {

    private Context mContext;

    /**
     * Null until setData is called; while null, getAdapterItemCount reports 0 and
     * getAdapterItemViewType returns 1.
     */
    private List<BillPaymentOrderRes.BilPaymentOrderBean.BillPaymentOrderListBean> orderBeanList;

    /**
     * Row-tap listener handed to each ViewHolder when it is built; the holder calls it with its
     * current adapter position.
     */
    private RcOnItemClickListener itemClick;

    /**
     * Receives one Message per button tap; what is the action code chosen in setupButton and arg1
     * is the position the row had when it was last bound.
     */
    private Handler buttonClickCallbacks;

    /**
     * Read in setupButton's group-order branch, where its type id and personnel type decide
     * whether the code-16 invoice button shows.
     */
    private LoginRes.UserBean userBean;

    /**
     * Only this constructor sets the click handler. The activity argument is not
     * kept.
     */
    public PaymentOrderListAdapter(Context mContext, Handler buttonClickCallbacks, Activity activity) {
        this.mContext = mContext;
        this.buttonClickCallbacks = buttonClickCallbacks;
        // The user bean is fetched once here, not on each bind.
        userBean = ConstantXhm.getUserBean();
    }

    /**
     * This constructor leaves buttonClickCallbacks null, so button clicks post nothing.
     */
    public PaymentOrderListAdapter(Context mContext, Activity activity) {
        this.mContext = mContext;
        userBean = ConstantXhm.getUserBean();
    }

    /**
     * Keeps the caller's list by reference and redraws every row; passing null makes the adapter
     * show no rows.
     */
    public void setData(List<BillPaymentOrderRes.BilPaymentOrderBean.BillPaymentOrderListBean> orderBeanList) {
        this.orderBeanList = orderBeanList;
        notifyDataSetChanged();
    }

    /**
     * Builds a holder for an already inflated view, passing view type 1 to init.
     */
    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view, itemClick);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Every view type inflates the same layout, so order modes differ only in what
        // onBindViewHolder writes into it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_order, parent, false);
        return new ViewHolder(view, viewType, itemClick);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // The view type is the order's order_mode, for example 2 for a notice payment row.
        return orderBeanList != null ? orderBeanList.get(position).getOrder_mode() : 1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        BillPaymentOrderRes.BilPaymentOrderBean.BillPaymentOrderListBean paymentOrderBean = orderBeanList.get(position);
        holder.orderNum.setText("订单号：" + paymentOrderBean.getSn());

        // Image used for every order mode except 2, which switches to its own resource below.
        Uri uri = Uri.parse("res://com.braleren.xhm/2131624418");
        if (paymentOrderBean.getOrder_mode() == 2) {
            holder.paymentTitle.setText("通知单缴费");
            holder.paymentDesc.setText("缴费单号: " + paymentOrderBean.getBill_sn());
            holder.annuxCount.setVisibility(View.GONE);
            uri = Uri.parse("res://com.braleren.xhm/2131624417");
        } else if (paymentOrderBean.getOrder_mode() == 1) {
            holder.paymentTitle.setText(paymentOrderBean.getIs_entrance_order() == 1 ? "导购入场" : "缴费");
            ArrayList<BillPaymentOrderRes.BilPaymentOrderBean.BillPaymentOrderListBean.OrderAnnexBean> orderAnnex = paymentOrderBean.getOrderAnnex();
            StringBuilder annexNames = new StringBuilder();
            // Joins the service names with commas, then drops the trailing comma: annexes A and B
            // build "A,B," and the text becomes "A,B". An empty annex list leaves only the label.
            for (BillPaymentOrderRes.BilPaymentOrderBean.BillPaymentOrderListBean.OrderAnnexBean i : orderAnnex) {
                annexNames.append(i.getService_name()).append(",");
            }
            String names = annexNames.toString();
            if (names.endsWith(",")) {
                names = names.substring(0, names.length() - 1);
            }
            holder.paymentDesc.setText("明细: " + names);
        }
        holder.commodityImg.setImageURI(uri);
        holder.storeName.setText(paymentOrderBean.getGroup_name());

        // The paid time is turned into a string and formatted as a date; if StringUtils reports
        // the result empty, both date fields show only their labels.
        String paidTime = DateTimeUtils.timeStamp2Date(paymentOrderBean.getPaid_time() + "", "yyyy-MM-dd");
        if (StringUtils.stringIsEmpty(paidTime))
            paidTime = "";
        holder.paymentTime.setText("时间：" + paidTime);
        holder.time.setText("缴费日期: " + paidTime);
        // The total is shown as returned by the bean, with no rounding or formatting.
        holder.paid.setText("¥" + paymentOrderBean.getTotal_money());
        // Trading status 0 with processing status 4 shows the processing-status text; every other
        // combination shows the trading-status text.
        if (paymentOrderBean.getTrading_status() == 0 && paymentOrderBean.getProcessing_status() == 4) {
            holder.status.setText(CommonUtils.getProcessingStatus(paymentOrderBean.getProcessing_status()));
        } else {
            holder.status.setText(CommonUtils.getBillPaymentStatus(paymentOrderBean.getTrading_status()));
        }
        // Must run after the status text is set, because setupButton may replace it with a status
        // plus a confirmation suffix.
        setupButton(holder, position);
    }

    /**
     * btCount starts at 1 for the process button, which initButtonStatus never hides. Each button
     * shown here adds one to btCount.
     */
    private void setupButton(ViewHolder holder, int position) {
        // Holders are recycled, so without this reset, buttons shown for an earlier order in the
        // same holder would stay visible.
        initButtonStatus(holder);
        BillPaymentOrderRes.BilPaymentOrderBean.BillPaymentOrderListBean paymentOrderBean = orderBeanList.get(position);
        // Every row gets the process button with action code 5.
        holder.lookProcess.setOnClickListener(new ButtonClickListener(position, 5));
        //普通账缴费
        int btCount = 1;
        // Orders whose is_groupOrder is anything other than 1 take this branch.
        if (paymentOrderBean.getIs_groupOrder() != 1) {
            //待支付
            if (paymentOrderBean.getTrading_status() == 0) {
                // Trading 0 with processing 4 adds no buttons.
                if (paymentOrderBean.getProcessing_status() == 4) {
                    initButtonStatus(holder);
                } else {
                    // Any other trading-0 order gets the pay button, code 0.
                    holder.topay.setVisibility(View.VISIBLE);
                    holder.topay.setOnClickListener(new ButtonClickListener(position, 0));
                    btCount++;

                    if (paymentOrderBean.getOrder_mode() == 1) { //导购缴费
                        // Cancel (code 4) is offered only for mode 1 when return_order_out_time is
                        // 1. Example: mode 1, trading 0, processing 3 and out-time 1 show process,
                        // pay and cancel, so btCount is 3 and the placeholder weight is 1.
                        if (paymentOrderBean.getReturn_order_out_time() == 1) {
                            holder.cancelOrder.setVisibility(View.VISIBLE);
                            holder.cancelOrder.setOnClickListener(new ButtonClickListener(position, 4));
                            btCount++;
                        }
                    }
                }
            } else if (paymentOrderBean.getTrading_status() == 1 ||
                    paymentOrderBean.getTrading_status() == 4 ||
                    paymentOrderBean.getTrading_status() == 6 ||
                    paymentOrderBean.getTrading_status() == 8) {
                // Processing 7 adds no buttons and, for mode 1, appends the confirmed suffix to
                // the trading-status text.
                if (paymentOrderBean.getProcessing_status() == 7) { //已确认
                    if (paymentOrderBean.getOrder_mode() == 1) {
                        holder.status.setText(CommonUtils.getBillPaymentStatus(paymentOrderBean.getTrading_status()) + " | 已确认");
                    }
                } else {
                    // Any other processing status gives mode 1 the pending suffix. When
                    // return_money_out_time is also 1, the return-money (13) and confirm (22)
                    // buttons both appear and add two to btCount.
                    if (paymentOrderBean.getOrder_mode() == 1) {
                        holder.status.setText(CommonUtils.getBillPaymentStatus(paymentOrderBean.getTrading_status()) + " | 待确认");
                    }
                    if (paymentOrderBean.getOrder_mode() == 1) {
                        if (paymentOrderBean.getReturn_money_out_time() == 1) {
                            holder.returnMoney.setVisibility(View.VISIBLE);
                            holder.returnMoney.setOnClickListener(new ButtonClickListener(position, 13));
                            btCount++;
                            holder.confirm.setVisibility(View.VISIBLE);
                            holder.confirm.setOnClickListener(new ButtonClickListener(position, 22));
                            btCount++;
                        }
                    }
                }
            } else if (paymentOrderBean.getTrading_status() == 1) {

            }
        } else {//团体验收
            // Group orders get an invoice button only at trading 1 or 4, and had_invoice picks
            // which one.
            if (paymentOrderBean.getTrading_status() == 1 ||
                    paymentOrderBean.getTrading_status() == 4) {
                if (paymentOrderBean.getHad_invoice() == 2) { //待确认发票
                    // had_invoice 2 shows the code-15 invoice button only when is_do_invoice is 1
                    // and processing is 7.
                    if (paymentOrderBean.getIs_do_invoice() == 1 && paymentOrderBean.getHad_invoice() == 2 && paymentOrderBean.getProcessing_status() == 7) { //财务确认开票
                        invoice(holder, position);
                        btCount++;
                    }
                } else if (orderBeanList.get(position).getHad_invoice() == 1 && userBean.getType_id() == 3 && "9".equals(userBean.getPersonnel_type())) { //财务开发票
                    alreadyInvoice(holder, position);
                    btCount++;
                } else if (orderBeanList.get(position).getHad_invoice() == 3) { //开票中
                    invoicing(holder, position);
                    btCount++;
                } else if (orderBeanList.get(position).getHad_invoice() == 4) { //已开票
                    // had_invoice 4 reuses the alreadyInvoice view with a view-invoice label and
                    // code 20, the same code that invoice_status 3 sends.
                    holder.alreadyInvoice.setVisibility(View.VISIBLE);
                    holder.alreadyInvoice.setText("查看发票");
                    holder.alreadyInvoice.setOnClickListener(new ButtonClickListener(position, 20));
                    btCount++;
                }
            }
        }
        // This block runs for group and non-group orders alike and drives the separate elecInvoice
        // button. Values outside 1 to 5 leave it hidden from the reset.
        if (paymentOrderBean.getInvoice_status() == 1) {
            holder.elecInvoice.setText("开具发票");
            holder.elecInvoice.setVisibility(View.VISIBLE);
            holder.elecInvoice.setOnClickListener(new ButtonClickListener(position, 19));
            btCount++;
        } else if (paymentOrderBean.getInvoice_status() == 2) {
            holder.elecInvoice.setText("开票中");
            holder.elecInvoice.setVisibility(View.VISIBLE);
            holder.elecInvoice.setOnClickListener(new ButtonClickListener(position, 21));
            btCount++;
        } else if (paymentOrderBean.getInvoice_status() == 3) {
            holder.elecInvoice.setText("查看发票");
            holder.elecInvoice.setVisibility(View.VISIBLE);
            holder.elecInvoice.setOnClickListener(new ButtonClickListener(position, 20));
            btCount++;
        } else if (paymentOrderBean.getInvoice_status() == 4) {
            holder.elecInvoice.setText("已开票");
            holder.elecInvoice.setVisibility(View.VISIBLE);
            holder.elecInvoice.setOnClickListener(new ButtonClickListener(position, 24));
            btCount++;
        } else if (paymentOrderBean.getInvoice_status() == 5) {
            holder.elecInvoice.setText("开票失败");
            holder.elecInvoice.setVisibility(View.VISIBLE);
            holder.elecInvoice.setOnClickListener(new ButtonClickListener(position, 25));
            btCount++;
        }
        // Runs after the buttons because the refund marker was hidden by initButtonStatus and is
        // only turned back on here.
        showReturnImg(holder, position);
        // Example: process plus pay gives btCount 2, so the placeholder gets weight 2; four or
        // more buttons leave it hidden.
        setPlaceholder(holder.placeholder_bt, btCount);
    }

    /**
     * Captures the position at bind time, so a tap reports where the row was when last bound, not
     * getAdapterPosition.
     */
    public class ButtonClickListener implements View.OnClickListener {

        int position;

        int clickType;

        public ButtonClickListener(int position, int clickType) {
            this.position = position;
            this.clickType = clickType;
        }

        @Override
        public void onClick(View v) {
            Message msg = new Message();
            msg.what = clickType;
            msg.arg1 = position;
            // Nothing is posted when buttonClickCallbacks is not set.
            if (buttonClickCallbacks != null) {
                buttonClickCallbacks.sendMessage(msg);
            }
        }
    }

    /**
     * Shows the invoice view with code 15; setupButton adds it to btCount.
     */
    private void invoice(ViewHolder holder, int position) {
        holder.invoice.setVisibility(View.VISIBLE);
        holder.invoice.setOnClickListener(new ButtonClickListener(position, 15));
    }

    /**
     * Shows the alreadyInvoice view with the issued label and code 16.
     */
    private void alreadyInvoice(ViewHolder holder, int position) {
        holder.alreadyInvoice.setVisibility(View.VISIBLE);
        holder.alreadyInvoice.setText("已开票");
        holder.alreadyInvoice.setOnClickListener(new ButtonClickListener(position, 16));
    }

    /**
     * Shares the alreadyInvoice view with alreadyInvoice() but sets the in-progress label and code
     * 23, so at most one of the two shows.
     */
    private void invoicing(ViewHolder holder, int position) {
        holder.alreadyInvoice.setVisibility(View.VISIBLE);
        holder.alreadyInvoice.setText("开票中");
        holder.alreadyInvoice.setOnClickListener(new ButtonClickListener(position, 23));
    }

    // Fills the remaining space of the four-slot button row
    private void setPlaceholder(View view, int btCount) {
        // Weight is the number of slots left: btCount 1 gives 3. The cast requires the
        // placeholder's parent to be a LinearLayout.
        int weight = 4 - btCount;
        if (weight <= 0) return;
        view.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.weight = weight;
        view.setLayoutParams(params);
    }

    /**
     * Hides every optional button, the placeholder and the refund marker. lookProcess is left as
     * it is, so it always shows.
     */
    private void initButtonStatus(ViewHolder holder) {
        holder.cancelOrder.setVisibility(View.GONE);
        holder.topay.setVisibility(View.GONE);
        holder.returnMoney.setVisibility(View.GONE);
        holder.invoice.setVisibility(View.GONE);
        holder.alreadyInvoice.setVisibility(View.GONE);
        holder.cancelReturnMoney.setVisibility(View.GONE);
        holder.placeholder_bt.setVisibility(View.GONE);
        holder.refundImg.setVisibility(View.GONE);
        holder.elecInvoice.setVisibility(View.GONE);
        holder.confirm.setVisibility(View.GONE);
    }

    private void showReturnImg(ViewHolder holder, int position) {
        BillPaymentOrderRes.BilPaymentOrderBean.BillPaymentOrderListBean paymentOrderBean = orderBeanList.get(position);
        // Trading statuses 2 to 6, 8 and 9 show the refund marker; any other value leaves it
        // hidden.
        if (paymentOrderBean.getTrading_status() == 2 ||
                paymentOrderBean.getTrading_status() == 3 ||
                paymentOrderBean.getTrading_status() == 4 ||
                paymentOrderBean.getTrading_status() == 5 ||
                paymentOrderBean.getTrading_status() == 6 ||
                paymentOrderBean.getTrading_status() == 8 ||
                paymentOrderBean.getTrading_status() == 9) {
            holder.refundImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getAdapterItemCount() {
        return orderBeanList != null ? orderBeanList.size() : 0;
    }

    /**
     * Call this before holders are created; a holder keeps the listener it was built with.
     */
    public void setOnItemClickLIstener(RcOnItemClickListener itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Finds each row view once when the holder is built. It handles only taps on the root layout,
     * while the adapter wires the buttons again on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RcOnItemClickListener onitemclick;
        private RelativeLayout relativeLayout;
        private TextView serviceName;
        private TextView orderNum;
        private TextView storeName;
        private TextView status;
        private TextView time;
        private TextView addr;
        private TextView paid;
        private TextView lookProcess;
        private TextView cancelOrder;
        private TextView topay;
        private TextView returnMoney;
        private TextView confirm;
        private TextView alreadyInvoice;
        private TextView invoice;
        private TextView paymentTime;
        private TextView paymentTitle;
        private TextView annuxCount;
        private TextView paymentDesc;
        private TextView placeholder_bt;
        private TextView cancelReturnMoney;
        private SimpleDraweeView commodityImg;
        private ImageView sendImg;
        private ImageView robImg;
        private ImageView refundImg;
        private TextView elecInvoice;


        public ViewHolder(View itemView, RcOnItemClickListener onitemclick) {
            super(itemView);
            init(itemView, 1, onitemclick);
        }

        public ViewHolder(View itemView, int viewType, RcOnItemClickListener onitemclick) {
            super(itemView);
            init(itemView, viewType, onitemclick);
        }

        private void init(View itemView, int viewType, RcOnItemClickListener onitemclick) {
            this.onitemclick = onitemclick;
            elecInvoice = (TextView) itemView.findViewById(R.id.item_serviceorder_elec_invoice);
            confirm = (TextView) itemView.findViewById(R.id.item_serviceorder_confirm);
            sendImg = (ImageView) itemView.findViewById(R.id.send_img);
            robImg = (ImageView) itemView.findViewById(R.id.rob_img);
            refundImg = (ImageView) itemView.findViewById(R.id.refund_img);
            commodityImg = (SimpleDraweeView) itemView.findViewById(R.id.item_shoppingcart_img);
            placeholder_bt = (TextView) itemView.findViewById(R.id.placeholder_bt);
            paymentDesc = (TextView) itemView.findViewById(R.id.item_payment_desc);
            paymentTitle = (TextView) itemView.findViewById(R.id.item_payment_name);
            paymentTime = (TextView) itemView.findViewById(R.id.item_payment_time);

            invoice = (TextView) itemView.findViewById(R.id.item_serviceorder_invoice);
            alreadyInvoice = (TextView) itemView.findViewById(R.id.item_serviceorder_already_invoice);
            storeName = (TextView) itemView.findViewById(R.id.item_serviceorder_storename);
            annuxCount = (TextView) itemView.findViewById(R.id.item_annex_count);
            returnMoney = (TextView) itemView.findViewById(R.id.item_serviceorder_return_money);
            cancelReturnMoney = (TextView) itemView.findViewById(R.id.item_serviceorder_cancel_return_money);
            serviceName = (TextView) itemView.findViewById(R.id.item_serviceorder_servicename);
            orderNum = (TextView) itemView.findViewById(R.id.item_serviceorder_order_num);
            status = (TextView) itemView.findViewById(R.id.item_serviceorder_status);
            time = (TextView) itemView.findViewById(R.id.item_serviceorder_time);
            addr = (TextView) itemView.findViewById(R.id.item_serviceorder_addr);
            paid = (TextView) itemView.findViewById(R.id.item_serviceorder_paid);
            lookProcess = (TextView) itemView.findViewById(R.id.item_serviceorder_process);
            cancelOrder = (TextView) itemView.findViewById(R.id.item_serviceorder_cancel);
            topay = (TextView) itemView.findViewById(R.id.item_serviceorder_topay);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.item_serviceorder_rootview);
            // If the layout has no view with this id, row taps are not reported.
            if (relativeLayout != null) {
                relativeLayout.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (onitemclick != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while the adapter is
                // updating, and that value is passed on unchanged.
                onitemclick.onClick(v, getAdapterPosition());
            }
        }
    }
}
