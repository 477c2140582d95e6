/*
 * Binds service orders to RecyclerView rows of three kinds, picked by each order's order_mode.
 * Kinds 1 and 3 share one item layout, and kind 2 uses a task-order layout. onBindViewHolder fills
 * the texts and the image, then hands the row to a per-kind routine that hides all action buttons,
 * shows those the order's trading, processing and invoice status allow, and weights a placeholder
 * so the shown buttons fill four slots. Most taps become a Message sent to the constructor's
 * Handler, with an action code in what and the row position in arg1. Task-order taps can also open
 * TaskListActivity or a stop-task popup that posts to the server and updates the row.
 */
package com.braleren.xhm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.ServiceOrderListRes;
import com.braleren.xhm.http.XRequest;
import com.braleren.xhm.http.XRequestCallback;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.order.impl.TaskListActivity;
import com.braleren.xhm.widget.BackgroundDarkPopupWindow;
import com.braleren.xhm.widget.MyProgressDialog;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Per-row state lives in orderBeanList and in the listeners created at bind time. Between binds
 * the adapter keeps only the shared popup window and the progress dialog.
 */
public class ServiceOrderListAdapter extends BaseRecyclerAdapter<ServiceOrderListAdapter.ViewHolder>{

    /**
     * Used to inflate popups, show toasts, build the progress dialog and start TaskListActivity.
     */
    private Context mContext;
    /**
     * Backing list that every position indexes into. setData assigns the reference as given, and
     * getAdapterItemCount treats null as zero rows.
     */
    private List<ServiceOrderListRes.OrderBean.ServiceOrderBean> orderBeanList;   //经纪业务或服务业务列表
    /**
     * Receives every ButtonClickListener Message and the zhuandan Message. what carries the action
     * code and arg1 the row position at bind time.
     */
    private Handler buttonClickCallbacks;
    /**
     * When true, onBindViewHolder adds the invoice or already-invoiced button for orders whose
     * payment_method is not 4.
     */
    private boolean isNeedInvoice = false;  // 是否需要开发票按钮  默认不需要
    /**
     * Forwarded to each ViewHolder, which calls it when the row's root layout is tapped.
     */
    private RcOnItemClickListener itemClick;

    /**
     * Sends the pause request in stopOrder.
     */
    XRequest xRequest;
    /**
     * Parses the desc_img image arrays in onBindViewHolder and the server reply in stopOrder.
     */
    Gson gson;

    /**
     * Shown around the stopOrder request. showProgress creates it on demand when no dialog exists
     * yet.
     */
    public MyProgressDialog progressDialog;

    /**
     * Click types read by SendButtonClickListener, whose switch acts only on TYPE_TASK_LIST,
     * TYPE_ZHUAN_DAN and TYPE_STOP_ORDER.
     */
    private final int TYPE_TASK_LIST = 0;
    private final int TYPE_LOOK_PRO = 1;
    private final int TYPE_ZHUAN_DAN = 2;
    private final int TYPE_STOP_ORDER = 3;
    private final int TYPE_COMFIRM_COMPLETE = 4;
    private final int TYPE_DEAL = 5;
    /**
     * Holds the popup opened by stopOrder or showProcess. Each popup's dismiss listener sets this
     * field back to null.
     */
    BackgroundDarkPopupWindow popupWindow;
    Activity activity;

    /**
     * Sets the context, the activity and the Gson parser that onBindViewHolder uses. xRequest, the
     * progress dialog and the click handler stay null here, and every ButtonClickListener sends to
     * the handler.
     */
    public ServiceOrderListAdapter(Context mContext,Activity activity) {
        this.mContext = mContext;
        this.activity = activity;
        gson = new Gson();
    }

    /**
     * Sets up the adapter for rows with working buttons. The Handler receives the action Messages,
     * xRequest serves stopOrder, and the progress dialog is built up front with the
     * MyProgressDialog style.
     */
    public ServiceOrderListAdapter(Context mContext, Handler buttonClickCallbacks,Activity activity) {
        this.mContext = mContext;
        this.buttonClickCallbacks = buttonClickCallbacks;
        xRequest = new XRequest();
        gson = new Gson();
        progressDialog = new MyProgressDialog(mContext,R.style.MyProgressDialog);
        this.activity = activity;
    }

    public boolean isNeedInvoice() {
        return isNeedInvoice;
    }

    /**
     * Takes effect on the next bind, because this setter does not call notifyDataSetChanged
     * itself.
     */
    public void setNeedInvoice(boolean needInvoice) {
        isNeedInvoice = needInvoice;
    }

    /**
     * Replaces the list and redraws every row. Passing null leaves zero rows.
     */
    public void setData(List<ServiceOrderListRes.OrderBean.ServiceOrderBean> orderBeanList){
        this.orderBeanList = orderBeanList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view,itemClick);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View itemView = null;
        if(viewType == 1){
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_order, parent, false);
        }else if(viewType == 2){
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_order_new, parent, false);
        }else if(viewType == 3){
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_order, parent, false);
        }
        return new ViewHolder(itemView,viewType,itemClick);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        if(orderBeanList != null){
            return orderBeanList.get(position).getOrder_mode();  //业务单order_mode为1
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position, boolean isItem) {
        // The view type is recomputed from the order rather than read from the holder. It still
        // matches the layout that onCreateViewHolder chose for the same order_mode.
        int itemViewType = getAdapterItemViewType(position);
        // Recycled holders may still show a badge or the already-invoiced button from an earlier
        // row, so these are hidden before this row decides what to show.
        initImg(holder);

        // desc_img holds a JSON array of image URLs, and only the first is shown. An empty or
        // missing array clears order_img.
        String[] images = gson.fromJson(orderBeanList.get(position).getDesc_img(),String[].class);   //列表的图片展示，取第一张
        if(images != null && images.length > 0){
            String imgUrl = "" + images[0];
            Uri uri = Uri.parse(imgUrl);
            holder.order_img.setImageURI(uri);
        }else{
            // Clearing the image keeps a recycled holder from showing the previous order's picture
            // when this order has none.
            holder.order_img.setImageURI((Uri) null);
        }

        // Runs after initImg, so refundImg ends up visible only for trading status 2, 3, 4, 5, 6
        // or 8.
        showReturnImg(holder,position);
        // itemViewType:服务业务和业务类型混在一起看
        // 此时holder:包含普通订单的view和任务单的view
        if(itemViewType == 1){  //普通业务
            // robImg marks business orders (mode 1). The two task kinds show sendImg instead.
            holder.robImg.setVisibility(View.VISIBLE);
            holder.serviceName.setText(orderBeanList.get(position).getService_name());
            holder.storeName.setText(orderBeanList.get(position).getGroup_name());

            // appoint_date is a timestamp formatted as yyyy-MM-dd and followed by the start and
            // end hour strings. For example, a date D with start 09:00 and end 11:00 gives "时间：D
            // 09:00-11:00".
            holder.time.setText("时间：" + DateTimeUtils.timeStamp2Date(orderBeanList.get(position).getAppoint_date()+"","yyyy-MM-dd") + " " + orderBeanList.get(position).getAppoint_hour_start() + "-"  + orderBeanList.get(position).getAppoint_hour_end());
            holder.addr.setText("地址：" + orderBeanList.get(position).getAddress());
            holder.paid.setText("¥" + orderBeanList.get(position).getTotal_money());
            holder.orderNum.setText("订单号：" + orderBeanList.get(position).getSn());

            String tradingStatus = CommonUtils.getServiceTradingStatus(orderBeanList.get(position).getTrading_status());
            String processingStatus = CommonUtils.getProcessingStatus(orderBeanList.get(position).getProcessing_status());
            // The separator is added only when the processing label is non-empty. A trading label
            // T with processing label P shows "T | P", and with an empty P just "T".
            if(StringUtils.stringIsNotEmpty(processingStatus)){
                processingStatus = " | " + processingStatus;
            }
            holder.status.setText(tradingStatus + processingStatus);
            // Only this path shows new_time_ll, because setupButton turns it on.
            setupButton(holder,position);
        }else if(itemViewType == 2){  // 任务单
            holder.sendImg.setVisibility(View.VISIBLE);
            holder.serviceName.setText(orderBeanList.get(position).getService_name());
            holder.storeName.setText(orderBeanList.get(position).getGroup_name());
            holder.addr.setText("地址：" + orderBeanList.get(position).getAddress());
            holder.orderNum.setText("订单号：" + orderBeanList.get(position).getSn());
            // Task orders use their own processing-status label mapping and show neither a trading
            // status nor a price.
            String processingStatus = CommonUtils.getTaskYYProcessingStatus(orderBeanList.get(position).getProcessing_status());
            holder.status.setText(processingStatus);
            // timesFl is hidden here and emptied inside showTimes. The schedule text is written
            // into time instead.
            holder.timesFl.setVisibility(View.GONE);
            showTimes(holder,position);
            setupButtonSend(holder,position);

        }else  if(itemViewType == 3){  // 任务单
            // Mode 3 combines the task schedule display with the business price and trading
            // status. It uses a third processing-status mapping and the business button routine.
            holder.sendImg.setVisibility(View.VISIBLE);
            holder.serviceName.setText(orderBeanList.get(position).getService_name());
            holder.storeName.setText(orderBeanList.get(position).getGroup_name());
            holder.addr.setText("地址：" + orderBeanList.get(position).getAddress());
            holder.orderNum.setText("订单号：" + orderBeanList.get(position).getSn());
            holder.paid.setText("¥" + orderBeanList.get(position).getTotal_money());

            String tradingStatus = CommonUtils.getServiceTradingStatus(orderBeanList.get(position).getTrading_status());
            String processingStatus = CommonUtils.getBusinessTaskProcessingStatus(orderBeanList.get(position).getProcessing_status());
            if(StringUtils.stringIsNotEmpty(processingStatus)){
                processingStatus = " | " + processingStatus;
            }
            holder.status.setText(tradingStatus + processingStatus);
            holder.timesFl.setVisibility(View.GONE);

            showTimes(holder,position);
            setupBusinessButtonSend(holder, position);
        }

        // 需要开票 而且 支付方式不是4，才有开票按钮
        if(isNeedInvoice && orderBeanList.get(position).getPayment_method() != 4){
            // had_invoice 2 leads to invoice(), which shows its button only for completed orders
            // and personnel types "3" or "9". Any other value leads to the already-invoiced button
            // for the same personnel types.
            if(orderBeanList.get(position).getHad_invoice() == 2){
                invoice(holder,position);
            }else{  // 显示"已开票"的按钮
                alreadyInvoice(holder,position);
            }
        }
    }

    private void showReturnImg(ViewHolder holder, int position) {
        // Only ever turns refundImg on. Hiding it is left to initImg, which onBindViewHolder runs
        // first.
        ServiceOrderListRes.OrderBean.ServiceOrderBean orderBean = orderBeanList.get(position);
        if(orderBean.getTrading_status() == 2 || orderBean.getTrading_status() == 3 ||
                orderBean.getTrading_status() == 4 || orderBean.getTrading_status() == 5 ||
                orderBean.getTrading_status() == 6 || orderBean.getTrading_status() == 8){
            holder.refundImg.setVisibility(View.VISIBLE);
        }
    }

    private void initImg(ViewHolder holder) {
        // These four views are looked up for every view type, so resetting them works whichever
        // layout the holder uses.
        holder.sendImg.setVisibility(View.GONE);
        holder.robImg.setVisibility(View.GONE);
        holder.refundImg.setVisibility(View.GONE);
        holder.alreadyInvoice.setVisibility(View.GONE);
    }

    private void invoice(ViewHolder holder, final int position) {
        // Sends action 15 only when processing_status is 3 and the logged-in user's personnel_type
        // is "3" or "9". Otherwise the button stays as the button routine left it, which is
        // hidden, because all three routines hide invoice.
        if(orderBeanList.get(position).getProcessing_status() == 3){ //订单已完成才可以开发票
            if((ConstantXhm.getUserBean() != null && "3".equals(ConstantXhm.getUserBean().getPersonnel_type())) ||
                    (ConstantXhm.getUserBean() != null && "9".equals(ConstantXhm.getUserBean().getPersonnel_type()))){
                holder.invoice.setVisibility(View.VISIBLE);
                holder.invoice.setOnClickListener(new ButtonClickListener(position,15)); //15是开发票
            }
        }
    }

    private void alreadyInvoice(ViewHolder holder, final int position) {
        // Unlike invoice(), this does not check processing_status, so only the personnel type
        // decides. A tap sends action 16.
        if((ConstantXhm.getUserBean() != null && "3".equals(ConstantXhm.getUserBean().getPersonnel_type())) ||
                (ConstantXhm.getUserBean() != null && "9".equals(ConstantXhm.getUserBean().getPersonnel_type()))){
            holder.alreadyInvoice.setVisibility(View.VISIBLE);
            holder.alreadyInvoice.setOnClickListener(new ButtonClickListener(position,16)); //16是"已开发票"
        }
    }

    private void setupButtonSend(ViewHolder holder, final int position) {
        // Button setup for task orders (mode 2). zhuandan, stop and task list go through
        // SendButtonClickListener, while process, comment and invoice taps go to the Handler.
        // Example: processing_status 1 sets the count to 4 and invoice_status 3 adds one for 5, so
        // the placeholder stays hidden. Processing_status 3 with invoice_status 0 gives 3, and the
        // placeholder gets weight 1.
        initButtonSendStatus(holder);
        ServiceOrderListRes.OrderBean.ServiceOrderBean orderBean = orderBeanList.get(position);
        holder.lookProcess.setOnClickListener(new ButtonClickListener(position,5)); // 查看流程
        // 任务列表 这里跳到任务列表页面
        holder.taskList.setOnClickListener(new SendButtonClickListener(position,TYPE_TASK_LIST));

        //需要左侧占位置的按钮的个数
        int buttonCount = 2;
        // Processing status 0, 1 or 2 adds zhuandan and stop, and sets the count to 4 outright,
        // which already fills the row.
        if(orderBean.getProcessing_status() == 0 || orderBean.getProcessing_status() == 1 || orderBean.getProcessing_status() == 2){
            // 出现 转单 和 停止任务
            holder.zhuandan.setVisibility(View.VISIBLE);
            holder.zhuandan.setOnClickListener(new SendButtonClickListener(position,TYPE_ZHUAN_DAN));
            holder.stopOrder.setVisibility(View.VISIBLE);
            holder.stopOrder.setOnClickListener(new SendButtonClickListener(position,TYPE_STOP_ORDER));
            buttonCount = 4;
        }else if(orderBean.getProcessing_status() == 3 || orderBean.getProcessing_status() == 6){
            // 出现待评价
            holder.comment.setVisibility(View.VISIBLE);
            holder.comment.setOnClickListener(new ButtonClickListener(position,6));  // 待评论
            buttonCount = 3;
        }

        // Each invoice_status from 1 to 5 shows elecInvoice with its own label and action code
        // (19, 21, 20, 24, 25 in that order) and adds one to the count. Any other value leaves
        // elecInvoice hidden. The same chain appears in the other two button routines.
        if(orderBean.getInvoice_status() == 1){ //未开发票->"开具发票"
            holder.elecInvoice.setText("开具发票");
            holder.elecInvoice.setVisibility(View.VISIBLE);
            holder.elecInvoice.setOnClickListener(new ButtonClickListener(position, 19));//19是开具电子发票
            buttonCount++;
        }else if(orderBean.getInvoice_status() == 2){  //开发票中
            holder.elecInvoice.setText("开票中");
            holder.elecInvoice.setVisibility(View.VISIBLE);
            holder.elecInvoice.setOnClickListener(new ButtonClickListener(position, 21));
            buttonCount++;
        }else if(orderBean.getInvoice_status() == 3){   //已开发票->"查看发票"
            holder.elecInvoice.setText("查看发票");
            holder.elecInvoice.setVisibility(View.VISIBLE);
            holder.elecInvoice.setOnClickListener(new ButtonClickListener(position, 20));//20是查看电子发票
            buttonCount++;
        }else if(orderBean.getInvoice_status() == 4){
            holder.elecInvoice.setText("已开票");
            holder.elecInvoice.setVisibility(View.VISIBLE);
            holder.elecInvoice.setOnClickListener(new ButtonClickListener(position, 24));
            buttonCount++;
        }else if(orderBean.getInvoice_status() == 5){
            holder.elecInvoice.setText("开票失败");
            holder.elecInvoice.setVisibility(View.VISIBLE);
            holder.elecInvoice.setOnClickListener(new ButtonClickListener(position, 25));
            buttonCount++;
        }
        setPlaceholder(holder.placeholder_bt, buttonCount);  // 加占位
    }

    /**
     * 设置左侧占位
     */
    private void setPlaceholder(View view,int buttonCount) {
        // The button row has four equal slots. With 1 button the placeholder takes weight 3, with
        // 3 buttons it takes weight 1, and with 4 or more the method returns here.
        int placeholderWeight = 4 - buttonCount;  // 根据四宫格减去按钮的个数，来设置需要占的等比权重
        if(placeholderWeight <= 0){ // 小于等于零时不需要占位
            // Returning early relies on the init routines having already hidden placeholder_bt
            // during this bind.
            return ;
        }
        view.setVisibility(View.VISIBLE);
        // The cast requires placeholder_bt to sit directly in a LinearLayout, whose layout params
        // carry the weight.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.weight = placeholderWeight;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 初始化任务单按钮状态
     */
    private void initButtonSendStatus(ViewHolder holder) {
        // Covers only views bound for view type 2. cancelOrder, urge, refunds, topay, addpay and
        // cancelRefunds are null in that holder, so they are not touched.
        holder.stopOrder.setVisibility(View.GONE);
        holder.comment.setVisibility(View.GONE);
        holder.zhuandan.setVisibility(View.GONE);
        holder.unpay.setVisibility(View.GONE);
        holder.unpayTitle.setVisibility(View.GONE);
        holder.placeholder_bt.setVisibility(View.GONE);
        holder.invoice.setVisibility(View.GONE);
        holder.elecInvoice.setVisibility(View.GONE);
    }

    // 初始化按钮状态,业务
    private void initBusinessButtonSendStatus(ViewHolder holder) {
        // Resets every button the mode 3 layout binds. stopOrder and taskList are not bound for
        // that mode and are left alone.
        holder.urge.setVisibility(View.GONE);
        holder.cancelOrder.setVisibility(View.GONE);
        holder.zhuandan.setVisibility(View.GONE);
        holder.topay.setVisibility(View.GONE);
        holder.refunds.setVisibility(View.GONE);
        holder.comment.setVisibility(View.GONE);
        holder.addpay.setVisibility(View.GONE);
        holder.unpay.setVisibility(View.GONE);
        holder.unpayTitle.setVisibility(View.GONE);
        holder.placeholder_bt.setVisibility(View.GONE);
        holder.cancelRefunds.setVisibility(View.GONE);
        holder.invoice.setVisibility(View.GONE);
        holder.elecInvoice.setVisibility(View.GONE);
    }

    /**
     * 初始化业务列表的按钮
     */
    private void initButtonStatus(ViewHolder holder) {
        // Resets every button setupButton can show, so each bind starts from a row that holds only
        // lookProcess.
        holder.cancelOrder.setVisibility(View.GONE);
        holder.refunds.setVisibility(View.GONE);
        holder.urge.setVisibility(View.GONE);
        holder.topay.setVisibility(View.GONE);
        holder.comment.setVisibility(View.GONE);
        holder.addpay.setVisibility(View.GONE);
        holder.placeholder_bt.setVisibility(View.GONE);
        holder.cancelRefunds.setVisibility(View.GONE);
        holder.unpay.setVisibility(View.GONE);
        holder.unpayTitle.setVisibility(View.GONE);

        holder.invoice.setVisibility(View.GONE);
        holder.elecInvoice.setVisibility(View.GONE);
    }

    /**
     * 业务按钮设置 左侧占位
     */
    private void setupBusinessButtonSend(ViewHolder holder, final int position) {
        // Button setup for mode 3 orders, keyed first on trading_status and then on
        // processing_status. Compared with setupButton, waiting orders (processing 0) also get
        // zhuandan (action 12) under trading status 0 and 1. Trading status 2 sets the count to 1
        // whether or not cancelRefunds is shown.
        initBusinessButtonSendStatus(holder);
        ServiceOrderListRes.OrderBean.ServiceOrderBean orderBean = orderBeanList.get(position);
        holder.lookProcess.setOnClickListener(new ButtonClickListener(position,5));
        // The single default slot is lookProcess, which is wired above for every state.
        int buttonCount = 1;  // 默认只有一个按钮

        if(orderBean.getTrading_status() == 0){
            if(orderBean.getProcessing_status() == 0){ //待接单
                holder.urge.setVisibility(View.VISIBLE);
                holder.zhuandan.setVisibility(View.VISIBLE);
                holder.cancelOrder.setVisibility(View.VISIBLE);
                holder.urge.setOnClickListener(new ButtonClickListener(position,2));  // 催单
                holder.cancelOrder.setOnClickListener(new ButtonClickListener(position,4));
                holder.zhuandan.setOnClickListener(new ButtonClickListener(position,12));
                buttonCount = 4;
            }else if(orderBean.getProcessing_status() == 4){
                // Processing 4 under trading status 0 hides the buttons again and keeps the count
                // at 1, so the placeholder fills three slots.
                initBusinessButtonSendStatus(holder);
            }else if(orderBean.getProcessing_status() == 1){ //已接单
                holder.urge.setVisibility(View.VISIBLE);
                holder.cancelOrder.setVisibility(View.VISIBLE);
                holder.urge.setOnClickListener(new ButtonClickListener(position,2));
                holder.cancelOrder.setOnClickListener(new ButtonClickListener(position,4));
                buttonCount = 3;
            }else if(orderBean.getProcessing_status() == 10){
                holder.topay.setVisibility(View.VISIBLE);
                holder.topay.setOnClickListener(new ButtonClickListener(position,0));  // 去付款
                holder.cancelOrder.setVisibility(View.VISIBLE);
                holder.cancelOrder.setOnClickListener(new ButtonClickListener(position,4));
                holder.urge.setVisibility(View.VISIBLE);
                holder.urge.setOnClickListener(new ButtonClickListener(position,2));
                buttonCount = 4;
            }
        }else if(orderBean.getTrading_status() == 1){
            // Trading status 1 with processing 0 gets urge, refund and zhuandan (count 4). With
            // processing 1 it gets urge and refund (count 3).
            if(orderBean.getProcessing_status() == 0 || orderBean.getProcessing_status() == 1){ //待接单或已接单  催单退款
                holder.urge.setVisibility(View.VISIBLE);
                holder.refunds.setVisibility(View.VISIBLE);
                holder.urge.setOnClickListener(new ButtonClickListener(position,2));
                holder.refunds.setOnClickListener(new ButtonClickListener(position,3));
                // 待接单  多一个转单
                if(orderBean.getProcessing_status() == 0){
                    holder.zhuandan.setVisibility(View.VISIBLE);
                    holder.zhuandan.setOnClickListener(new ButtonClickListener(position,12));
                    buttonCount = 4;
                }else{
                    buttonCount = 3;
                }
            }else if(orderBean.getProcessing_status() == 2){  //退款
                holder.refunds.setVisibility(View.VISIBLE);
                holder.refunds.setOnClickListener(new ButtonClickListener(position,3));
                buttonCount = 2;
            }else if(orderBean.getProcessing_status() == 3){  //已完成 待评价
                holder.comment.setVisibility(View.VISIBLE);
                holder.comment.setOnClickListener(new ButtonClickListener(position,6));
                buttonCount = 2;
            }else if(orderBean.getProcessing_status() == 10){ //催单退款
                holder.urge.setVisibility(View.VISIBLE);
                holder.urge.setOnClickListener(new ButtonClickListener(position,2));
                holder.refunds.setVisibility(View.VISIBLE);
                holder.refunds.setOnClickListener(new ButtonClickListener(position,3));
                buttonCount = 3;
            }

        }else if(orderBean.getTrading_status() == 2){ //退款中
            holder.refundImg.setVisibility(View.VISIBLE);
            if(orderBean.getProcessing_status() == 10 || orderBean.getProcessing_status() == 1 || orderBean.getProcessing_status() == 2 || orderBean.getProcessing_status() == 0){
                holder.cancelRefunds.setVisibility(View.VISIBLE);  // 取消退款
                holder.cancelRefunds.setOnClickListener(new ButtonClickListener(position,18));
            }
            buttonCount = 1;

        }else if(orderBean.getTrading_status() == 7){ //等待补款：7
            holder.unpay.setVisibility(View.VISIBLE);
            holder.unpayTitle.setVisibility(View.VISIBLE);
            // The outstanding amount is total_money minus paid_money, both parsed from strings.
            // For example, "120.5" and "100" give 20.5 before formatTwoDecimal formats it.
            holder.unpay.setText(CommonUtils.formatTwoDecimal(Float.parseFloat(orderBean.getTotal_money()) - Float.parseFloat(orderBean.getPaid_money())));
            // The amount and its title show for any processing status, but the addpay and refund
            // buttons appear only when processing_status is 2.
            if(orderBean.getProcessing_status() == 2){ //补款 退款
                holder.addpay.setVisibility(View.VISIBLE);
                holder.refunds.setVisibility(View.VISIBLE);
                holder.refunds.setOnClickListener(new ButtonClickListener(position,3));
                holder.addpay.setOnClickListener(new ButtonClickListener(position,1));
                buttonCount = 3;
            }else{
                buttonCount = 1;
            }

        }else if((orderBean.getTrading_status() == 4)|| (orderBean.getTrading_status() == 8)){
            // Trading status 4 and 8 share one rule: refund for processing 0, 1, 2 or 10, comment
            // for 3, and nothing else otherwise.
            if(orderBean.getProcessing_status() == 0 || orderBean.getProcessing_status() == 1
                    || orderBean.getProcessing_status() == 2 || orderBean.getProcessing_status() == 10){//退款
                holder.refunds.setVisibility(View.VISIBLE);
                holder.refunds.setOnClickListener(new ButtonClickListener(position,3));
                buttonCount = 2;
            }else if(orderBean.getProcessing_status() == 3){//已完成 待评价
                holder.comment.setVisibility(View.VISIBLE);
                holder.comment.setOnClickListener(new ButtonClickListener(position,6));
                buttonCount = 2;
            }else{
                //无按钮
                buttonCount = 1;
            }

        }

        // Same invoice chain as setupButtonSend. For example, trading 1 with processing 0 gives 4,
        // and invoice_status 1 makes 5, so no placeholder is shown.
        if(orderBean.getInvoice_status() == 1){ //未开发票->"开具发票"
            holder.elecInvoice.setText("开具发票");
            holder.elecInvoice.setVisibility(View.VISIBLE);
            holder.elecInvoice.setOnClickListener(new ButtonClickListener(position, 19));//19是开具电子发票
            buttonCount++;
        }else if(orderBean.getInvoice_status() == 2){  //开发票中
            holder.elecInvoice.setText("开票中");
            holder.elecInvoice.setVisibility(View.VISIBLE);
            holder.elecInvoice.setOnClickListener(new ButtonClickListener(position, 21));
            buttonCount++;
        }else if(orderBean.getInvoice_status() == 3){   //已开发票->"查看发票"
            holder.elecInvoice.setText("查看发票");
            holder.elecInvoice.setVisibility(View.VISIBLE);
            holder.elecInvoice.setOnClickListener(new ButtonClickListener(position, 20));//20是查看电子发票
            buttonCount++;
        }else if(orderBean.getInvoice_status() == 4){
            holder.elecInvoice.setText("已开票");
            holder.elecInvoice.setVisibility(View.VISIBLE);
            holder.elecInvoice.setOnClickListener(new ButtonClickListener(position, 24));
            buttonCount++;
        }else if(orderBean.getInvoice_status() == 5){
            holder.elecInvoice.setText("开票失败");
            holder.elecInvoice.setVisibility(View.VISIBLE);
            holder.elecInvoice.setOnClickListener(new ButtonClickListener(position, 25));
            buttonCount++;
        }

        setPlaceholder(holder.placeholder_bt, buttonCount);  // 加占位
    }

    /**
     * 业务按钮初始化
     */
    private void setupButtonBackup(ViewHolder holder, final int position){
        initButtonStatus(holder);
        ServiceOrderListRes.OrderBean.ServiceOrderBean orderBean = orderBeanList.get(position);
        holder.lookProcess.setOnClickListener(new ButtonClickListener(position,5));
        if(orderBean.getTrading_status() == 0){
            holder.topay.setVisibility(View.VISIBLE);
            holder.cancelOrder.setVisibility(View.VISIBLE);
            holder.cancelOrder.setOnClickListener(new ButtonClickListener(position,4));
            holder.topay.setOnClickListener(new ButtonClickListener(position,0));
            if(orderBean.getProcessing_status() == 4){
                initButtonStatus(holder);
            }
        }else if(orderBean.getTrading_status() == 1){
            if(orderBean.getProcessing_status() == 0 || orderBean.getProcessing_status() == 1){ //待接单或已接单  催单退款
                holder.urge.setVisibility(View.VISIBLE);
                holder.refunds.setVisibility(View.VISIBLE);
                holder.urge.setOnClickListener(new ButtonClickListener(position,2));
                holder.refunds.setOnClickListener(new ButtonClickListener(position,3));
            }else if(orderBean.getProcessing_status() == 2){  //退款
                holder.refunds.setVisibility(View.VISIBLE);
                holder.refunds.setOnClickListener(new ButtonClickListener(position,3));
            }else if(orderBean.getProcessing_status() == 3){  //已完成 待评价
                holder.comment.setVisibility(View.VISIBLE);
                holder.comment.setOnClickListener(new ButtonClickListener(position,6));
            }
        }else if(orderBean.getTrading_status() == 7){ //等待补款
            holder.unpay.setVisibility(View.VISIBLE);
            holder.unpayTitle.setVisibility(View.VISIBLE);
            holder.unpay.setText(CommonUtils.formatTwoDecimal(Float.parseFloat(orderBean.getTotal_money()) - Float.parseFloat(orderBean.getPaid_money())));
            if(orderBean.getProcessing_status() == 2){ //补款
                holder.addpay.setVisibility(View.VISIBLE);
                holder.refunds.setVisibility(View.VISIBLE);
                holder.refunds.setOnClickListener(new ButtonClickListener(position,3));
                holder.addpay.setOnClickListener(new ButtonClickListener(position,1));
            }
        }else if((orderBean.getTrading_status() == 4)|| (orderBean.getTrading_status() == 8)){
            if(orderBean.getProcessing_status() == 1 || orderBean.getProcessing_status() == 2){//退款
                holder.refunds.setVisibility(View.VISIBLE);
                holder.refunds.setOnClickListener(new ButtonClickListener(position,3));
            }

        }
    }

    private void zhuandan(final View v, final int position) {
        // Sends action 12 with the row position, the same code the business routines attach to
        // their zhuandan buttons. The Handler therefore receives both kinds of zhuandan tap under
        // one code.
        Message message = new Message();
        message.what = 12;
        message.arg1 = position;
        buttonClickCallbacks.sendMessage(message);
    }

    private void stopOrder(View v, final int position) {
        // Opens a centred popup asking for a remark, and on confirm posts the id and remark to
        // v3.ServiceOrders/pause. A successful reply sets processing_status to 6 locally and
        // rebinds, so setupButtonSend replaces zhuandan and stop with the comment button without
        // reloading the list.
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_urge_order,null);
        final EditText et = (EditText) popupView.findViewById(R.id.pop_editText);
        TextView cancel = (TextView) popupView.findViewById(R.id.pop_cancel);
        TextView comfirm = (TextView) popupView.findViewById(R.id.pop_comfirm);
        et.setHint("备注");

        popupWindow = new BackgroundDarkPopupWindow(popupView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the EditText inside the popup receive keyboard input.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(mContext, R.color.white)));
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.setDarkStyle(-1);
        popupWindow.setDarkColor(Color.parseColor("#a0000000"));
        popupWindow.resetDarkPosition();
        popupWindow.darkFillScreen();
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This call replaces the mode set on the line above, so ADJUST_RESIZE is the mode that
        // applies.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(v.getRootView(),Gravity.CENTER,0,0);
        // Clearing the shared field on dismiss means a later popup starts from null.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
            }
        });

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the request is sent, so its dismiss listener has
                // already nulled popupWindow. The remark is still read from et, which this
                // listener keeps referenced.
                showProgress();
                popupWindow.dismiss();
                String url = "v3.ServiceOrders/pause";  //暂停服务业务单
                Map<String,String> map = new HashMap<>();
                // position was fixed when the listener was created at bind time. The id is sent as
                // a decimal string.
                map.put("id",""+orderBeanList.get(position).getId() );
                map.put("remark",et.getText().toString());
                xRequest.sendPostRequest(mContext, map, url, new XRequestCallback() {
                    @Override
                    public void callback(boolean isSuccess, String data) {
                        // The dialog closes on every reply, whether the request succeeded or
                        // failed, before the body is parsed.
                        dismissProgress();
                        // When the request itself fails, the code only closes the dialog and shows
                        // no message.
                        if(isSuccess){
                            Type type = new TypeToken<BaseRes>(){}.getType();
                            BaseRes obj = gson.fromJson(data,type);
                            // A reply that parses but reports failure shows the server's msg in a
                            // toast.
                            if(obj.isSuccess()){
                                Toast.makeText(mContext,"已暂停",Toast.LENGTH_SHORT).show();
                                // setupButtonSend treats 6 like 3, which gives the stopped task a
                                // comment button after the rebind.
                                orderBeanList.get(position).setProcessing_status(6);  //暂停
                                notifyDataSetChanged();
                            }else {
                                Toast.makeText(mContext,obj.getMsg(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the popup and sends no request.
                popupWindow.dismiss();
            }
        });

    }

    // 显示时长
    private void showTimes(ViewHolder holder,int position) {
        // Writes the schedule into time according to cycle_type: 0 is a start–end range, 1 is
        // every N days or several times a day, and 2 is every N weeks. Emptying timesFl first
        // removes child views left from a recycled row.
        holder.timesFl.removeAllViews();
        String times = orderBeanList.get(position).getHour();

        if(orderBeanList.get(position).getCycle_type() == 0){ // 一次性
            try {
                // Both timestamps are formatted as yyyy-MM-dd HH:mm and joined by a dash, so start
                // S and end E give "时间：S — E". Any exception leaves the text of time unchanged.
                String startStr = DateTimeUtils.timeStamp2Date(orderBeanList.get(position).getBegin_time()+"","yyyy-MM-dd HH:mm");
                String endStr = DateTimeUtils.timeStamp2Date(orderBeanList.get(position).getEnd_time()+"","yyyy-MM-dd HH:mm");
                String dateText = startStr + " — " + endStr;

                holder.time.setText("时间：" + dateText);
            }catch (Exception e){}

        }else if (orderBeanList.get(position).getCycle_type() == 1){ //周期性
            // A cycle other than -1 means one visit every cycle days. For example, cycle 3 with
            // hour "08:00" gives "时间：3天1次", then four tabs and "08:00".
            if(orderBeanList.get(position).getCycle() != -1){
                holder.time.setText("时间：" + orderBeanList.get(position).getCycle() + "天1次" + "\t\t\t\t" + times);
            }else {
                Log.e("time","times=" + times);
                // With cycle -1 the hour string lists several daily times, and at most two are
                // shown. "08:00,12:00,18:00" and "08:00,12:00" both show "08:00,12:00...".
                // "08:00," splits to one entry and shows "08:00", and a lone "," splits to
                // nothing, so only the label is shown.
                if(StringUtils.stringIsNotEmpty(times) && times.contains(",")){
                    String[] timesArray = times.split(",");
                    if(timesArray.length == 1){
                        holder.time.setText("时间：" + "1天多次" + "\t\t\t\t" + timesArray[0]);
                    }else if(timesArray.length > 1){
                        holder.time.setText("时间：" + "1天多次" + "\t\t\t\t" + timesArray[0] + "," + timesArray[1] + "...");
                    }else{
                        holder.time.setText("时间：" + "1天多次" + "\t\t\t\t");
                    }
                }else{
                    // Without a comma the whole hour string is shown after the label.
                    holder.time.setText("时间：" + "1天多次" + "\t\t\t\t" + times);
                }
                StringBuilder builder = new StringBuilder();
                if(StringUtils.stringIsNotEmpty(times)){
                    String[] array = times.split(",");
                    for(String s:array){
                        builder.append(s);
                        builder.append(",");
                    }
                }
                String string = builder.toString();
                if(string.length() > 0){
                    string = string.substring(string.lastIndexOf(","));
                }

            }

        }else if (orderBeanList.get(position).getCycle_type() == 2){
            // Weekly schedules show "N周1次" followed by the hour string. A cycle of -1 writes
            // nothing, so time keeps its previous text.
            if(orderBeanList.get(position).getCycle() != -1){
                holder.time.setText("时间：" + orderBeanList.get(position).getCycle() + "周1次" + "\t\t\t\t" + times);
            }
        }

    }


    // 设置每个按钮 都要传入 CLICK_TYPE 以及 点击的是第几个item
    private void setupButton(final ViewHolder holder, final int position) {
        // Button setup for mode 1 orders, keyed first on trading_status and then on
        // processing_status. The count starts at 1 for lookProcess and is set per state. For
        // example, trading 1 with processing 2 shows refund for a count of 2, invoice_status 3
        // then adds elecInvoice for 3, and the placeholder takes weight 1.
        initButtonStatus(holder);
        holder.new_time_ll.setVisibility(View.VISIBLE);
        ServiceOrderListRes.OrderBean.ServiceOrderBean orderBean = orderBeanList.get(position);
        holder.lookProcess.setOnClickListener(new ButtonClickListener(position,5));
        int buttonCount =1;
        if(orderBean.getTrading_status() == 0){
            if(orderBean.getProcessing_status() == 0 || orderBean.getProcessing_status() == 1){ //待接单或已接单  催单 取消
                holder.urge.setVisibility(View.VISIBLE);
                holder.cancelOrder.setVisibility(View.VISIBLE);
                holder.urge.setOnClickListener(new ButtonClickListener(position,2));
                holder.cancelOrder.setOnClickListener(new ButtonClickListener(position,4));
                buttonCount = 3;
            }else if(orderBean.getProcessing_status() == 4){
                // Processing 4 under trading status 0 keeps every optional button hidden and the
                // count at 1.
                initButtonStatus(holder);
            }else if(orderBean.getProcessing_status() == 10){  //去付款 取消 催单
                holder.topay.setVisibility(View.VISIBLE);
                holder.topay.setOnClickListener(new ButtonClickListener(position,0));
                holder.cancelOrder.setVisibility(View.VISIBLE);
                holder.cancelOrder.setOnClickListener(new ButtonClickListener(position,4));
                holder.urge.setVisibility(View.VISIBLE);
                holder.urge.setOnClickListener(new ButtonClickListener(position,2));
                buttonCount = 4;
            }
        }else if(orderBean.getTrading_status() == 1){
            // Trading status 1 with processing 0, 1 or 10 offers urge (action 2) and refund
            // (action 3), for a count of 3.
            if(orderBean.getProcessing_status() == 0 || orderBean.getProcessing_status() == 1){ //待接单或已接单  催单退款
                holder.urge.setVisibility(View.VISIBLE);
                holder.refunds.setVisibility(View.VISIBLE);
                holder.urge.setOnClickListener(new ButtonClickListener(position,2));
                holder.refunds.setOnClickListener(new ButtonClickListener(position,3));
                buttonCount = 3;
            }else if(orderBean.getProcessing_status() == 2){  //退款
                holder.refunds.setVisibility(View.VISIBLE);
                holder.refunds.setOnClickListener(new ButtonClickListener(position,3));
                buttonCount = 2;
            }else if(orderBean.getProcessing_status() == 3){  //已完成 待评价
                holder.comment.setVisibility(View.VISIBLE);
                holder.comment.setOnClickListener(new ButtonClickListener(position,6));
                buttonCount = 2;
            }else if(orderBean.getProcessing_status() == 10){  //催单 退款
                holder.urge.setVisibility(View.VISIBLE);
                holder.urge.setOnClickListener(new ButtonClickListener(position,2));
                holder.refunds.setVisibility(View.VISIBLE);
                holder.refunds.setOnClickListener(new ButtonClickListener(position,3));
                buttonCount = 3;
            }

        }else if(orderBean.getTrading_status() == 2){ //退款中
            // While a refund is in progress, only cancelRefunds (action 18) is offered, and only
            // for processing 0, 1, 2 or 10.
            if(orderBean.getProcessing_status() == 1 || orderBean.getProcessing_status() == 2 || orderBean.getProcessing_status() == 0 || orderBean.getProcessing_status() == 10){
                holder.cancelRefunds.setVisibility(View.VISIBLE);
                holder.cancelRefunds.setOnClickListener(new ButtonClickListener(position,18));
                buttonCount=1;
            }

        }else if(orderBean.getTrading_status() == 7){ //等待补款
            holder.unpay.setVisibility(View.VISIBLE);
            holder.unpayTitle.setVisibility(View.VISIBLE);
            // Same outstanding-amount calculation as the mode 3 routine: total_money minus
            // paid_money, passed to formatTwoDecimal.
            holder.unpay.setText(CommonUtils.formatTwoDecimal(Float.parseFloat(orderBean.getTotal_money()) - Float.parseFloat(orderBean.getPaid_money())));
            if(orderBean.getProcessing_status() == 2){ //补款 退款
                holder.addpay.setVisibility(View.VISIBLE);
                holder.refunds.setVisibility(View.VISIBLE);
                holder.refunds.setOnClickListener(new ButtonClickListener(position,3));
                holder.addpay.setOnClickListener(new ButtonClickListener(position,1));
                buttonCount = 3;
            }
        }else if((orderBean.getTrading_status() == 4)|| (orderBean.getTrading_status() == 8)){
            // Trading status 4 and 8 offer refund for processing 0, 1, 2 or 10 and comment for 3.
            // Any other processing status adds no button.
            if(orderBean.getProcessing_status() == 0 || orderBean.getProcessing_status() == 1
                    || orderBean.getProcessing_status() == 2 || orderBean.getProcessing_status() == 10){//退款
                holder.refunds.setVisibility(View.VISIBLE);
                holder.refunds.setOnClickListener(new ButtonClickListener(position,3));
                buttonCount = 2;
            }else if(orderBean.getProcessing_status() == 3){//已完成 待评价
                holder.comment.setVisibility(View.VISIBLE);
                holder.comment.setOnClickListener(new ButtonClickListener(position,6));
                buttonCount = 2;
            }
        }

        if(orderBean.getInvoice_status() == 1){ //未开发票->"开具发票"
            holder.elecInvoice.setText("开具发票");
            holder.elecInvoice.setVisibility(View.VISIBLE);
            holder.elecInvoice.setOnClickListener(new ButtonClickListener(position, 19));//19是开具电子发票
            buttonCount++;
        }else if(orderBean.getInvoice_status() == 2){  //开发票中
            holder.elecInvoice.setText("开票中");
            holder.elecInvoice.setVisibility(View.VISIBLE);
            holder.elecInvoice.setOnClickListener(new ButtonClickListener(position, 21));
            buttonCount++;
        }else if(orderBean.getInvoice_status() == 3){   //已开发票->"查看发票"
            holder.elecInvoice.setText("查看发票");
            holder.elecInvoice.setVisibility(View.VISIBLE);
            holder.elecInvoice.setOnClickListener(new ButtonClickListener(position, 20));//20是查看电子发票
            buttonCount++;
        }else if(orderBean.getInvoice_status() == 4){
            holder.elecInvoice.setText("已开票");
            holder.elecInvoice.setVisibility(View.VISIBLE);
            holder.elecInvoice.setOnClickListener(new ButtonClickListener(position, 24));
            buttonCount++;
        }else if(orderBean.getInvoice_status() == 5){
            holder.elecInvoice.setText("开票失败");
            holder.elecInvoice.setVisibility(View.VISIBLE);
            holder.elecInvoice.setOnClickListener(new ButtonClickListener(position, 25));
            buttonCount++;
        }

        setPlaceholder(holder.placeholder_bt, buttonCount);  // 加占位
    }

    /**
     * 显示进度弹窗
     */
    public void showProgress(){
        // Skips the dialog while ConstantXhm reports no network. A dialog that is already visible
        // is not shown a second time.
        if(!ConstantXhm.netWorkIsOK){
            return;
        }

        if(progressDialog == null){
            // Created here when no dialog exists yet, for example after the two-argument
            // constructor.
            progressDialog = new MyProgressDialog(mContext,R.style.MyProgressDialog);
            progressDialog.show();
        }else if(!progressDialog.isShowing()){
            progressDialog.show();
        }
    }

    /**
     * 关闭进度弹窗
     */
    public void dismissProgress(){
        // Does nothing if no dialog was ever created.
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Reports zero rows until setData supplies a non-null list.
        return orderBeanList != null ? orderBeanList.size() : 0;
    }

    /**
     * Only holders created after this call get the listener, because each holder copies the
     * reference when it is constructed.
     */
    public void setOnItemClickLIstener(RcOnItemClickListener itemClickLIstener) {
        this.itemClick = itemClickLIstener;
    }

    /**
     * Holds one row's views. init looks up a different set of ids per view type, and any field not
     * looked up for that type stays null. Each bind routine touches only the fields its view type
     * binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView addpay;
        private TextView cancelOrder;
        private TextView unpay;   //等待补款中才显示
        private TextView unpayTitle;  //等待补款中才显示
        private TextView comment;
        private TextView storeName;
        private TextView orderNum;
        private TextView serviceName;
        private TextView paid;
        private TextView time;
        private TextView status;
        private TextView addr;
        private TextView payStatus;
        private TextView lookProcess;   //查看流程
        private TextView topay;
        private TextView refunds;
        private TextView urge;

        private RelativeLayout relativeLayout;
        private SimpleDraweeView order_img;
        private TextView cancelRefunds;
        private TextView invoice;

        private LinearLayout new_time_ll;
        private FlexboxLayout timesFl;
        private TextView stopOrder;
        private TextView zhuandan;
        private TextView taskList;
        private RcOnItemClickListener onitemclick;
        private TextView placeholder_bt;
        private TextView alreadyInvoice;

        private ImageView sendImg;
        private ImageView robImg;
        private ImageView refundImg;

        private TextView elecInvoice;

        public ViewHolder(View itemView,RcOnItemClickListener onitemclick) {
            super(itemView);
            // Binds as view type 1, using the business-order ids.
            init(itemView,1,onitemclick);
        }

        public ViewHolder(View itemView,int viewType,RcOnItemClickListener onitemclick){
            super(itemView);
            init(itemView, viewType,onitemclick);
        }

        private void init(View itemView,int viewType,RcOnItemClickListener onitemclick){
            this.onitemclick = onitemclick;
            // elecInvoice, orderNum, the three badges and order_img are looked up for every view
            // type. The remaining fields depend on the layout.
            elecInvoice = (TextView) itemView.findViewById(R.id.item_serviceorder_elec_invoice);

            orderNum = (TextView) itemView.findViewById(R.id.item_serviceorder_order_num);
            sendImg = (ImageView) itemView.findViewById(R.id.send_img);
            robImg= (ImageView) itemView.findViewById(R.id.rob_img);
            refundImg = (ImageView) itemView.findViewById(R.id.refund_img);
            order_img = (SimpleDraweeView) itemView.findViewById(R.id.order_img);

            // Mode 1 binds the business buttons plus zhuandan, but not timesFl, stopOrder or
            // taskList.
            if(viewType == 1){ // 业务中的单
                cancelRefunds = (TextView) itemView.findViewById(R.id.item_serviceorder_cancel_refunds);
                new_time_ll = (LinearLayout) itemView.findViewById(R.id.new_time_ll);
                placeholder_bt = (TextView) itemView.findViewById(R.id.placeholder_bt);

                invoice = (TextView) itemView.findViewById(R.id.item_serviceorder_invoice);
                zhuandan = (TextView) itemView.findViewById(R.id.item_serviceorder_zhuandan);
                alreadyInvoice = (TextView) itemView.findViewById(R.id.item_serviceorder_already_invoice);
                storeName = (TextView) itemView.findViewById(R.id.item_serviceorder_storename);
                serviceName = (TextView) itemView.findViewById(R.id.item_serviceorder_servicename);
                status = (TextView) itemView.findViewById(R.id.item_serviceorder_status);
                time = (TextView) itemView.findViewById(R.id.item_serviceorder_time);
                addr = (TextView) itemView.findViewById(R.id.item_serviceorder_addr);
                payStatus = (TextView) itemView.findViewById(R.id.item_serviceorder_pricetile);
                paid = (TextView) itemView.findViewById(R.id.item_serviceorder_paid);
                lookProcess = (TextView) itemView.findViewById(R.id.item_serviceorder_process);
                cancelOrder = (TextView) itemView.findViewById(R.id.item_serviceorder_cancel);
                refunds = (TextView) itemView.findViewById(R.id.item_serviceorder_refunds);
                urge = (TextView) itemView.findViewById(R.id.item_serviceorder_urge);
                topay = (TextView) itemView.findViewById(R.id.item_serviceorder_topay);
                comment = (TextView) itemView.findViewById(R.id.item_serviceorder_comment);
                addpay = (TextView) itemView.findViewById(R.id.item_serviceorder_addpay);
                unpayTitle = (TextView) itemView.findViewById(R.id.item_serviceorder_unpaytile);
                unpay = (TextView) itemView.findViewById(R.id.item_serviceorder_unpay);
                relativeLayout = (RelativeLayout) itemView.findViewById(R.id.item_serviceorder_rootview);

            }else if(viewType == 2) { // 任务单

                // Mode 2 binds the task buttons (stop, task list, zhuandan, comment) and timesFl,
                // but none of the payment, urge or refund buttons.
                placeholder_bt = (TextView) itemView.findViewById(R.id.placeholder_bt);
                invoice = (TextView) itemView.findViewById(R.id.item_serviceorder_invoice);
                new_time_ll = (LinearLayout) itemView.findViewById(R.id.new_time_ll);
                alreadyInvoice = (TextView) itemView.findViewById(R.id.item_serviceorder_already_invoice);
                timesFl = (FlexboxLayout) itemView.findViewById(R.id.times_fl);
                zhuandan = (TextView) itemView.findViewById(R.id.item_serviceorder_zhuandan);
                stopOrder = (TextView) itemView.findViewById(R.id.item_serviceorder_comfirm_order);
                // The stop button reuses the comfirm_order id of the task layout and gets its
                // stop-task label here.
                stopOrder.setText("停止任务");
                taskList = (TextView) itemView.findViewById(R.id.item_serviceorder_tasklist);
                lookProcess = (TextView) itemView.findViewById(R.id.item_serviceorder_process);
                comment = (TextView) itemView.findViewById(R.id.item_serviceorder_comment);

                storeName = (TextView) itemView.findViewById(R.id.item_serviceorder_storename);
                serviceName = (TextView) itemView.findViewById(R.id.item_serviceorder_servicename);
                status = (TextView) itemView.findViewById(R.id.item_serviceorder_status);
                time = (TextView) itemView.findViewById(R.id.item_serviceorder_time);
                addr = (TextView) itemView.findViewById(R.id.item_serviceorder_addr);
                payStatus = (TextView) itemView.findViewById(R.id.item_serviceorder_pricetile);
                paid = (TextView) itemView.findViewById(R.id.item_serviceorder_paid);

                unpayTitle = (TextView) itemView.findViewById(R.id.item_serviceorder_unpaytile);
                unpay = (TextView) itemView.findViewById(R.id.item_serviceorder_unpay);

                relativeLayout = (RelativeLayout) itemView.findViewById(R.id.item_serviceorder_rootview);
            }else if(viewType == 3){ // 零担任务
                // Mode 3 uses the business layout and binds the same fields as mode 1, plus
                // timesFl for the schedule.
                cancelRefunds = (TextView) itemView.findViewById(R.id.item_serviceorder_cancel_refunds);
                timesFl = (FlexboxLayout) itemView.findViewById(R.id.times_fl);
                new_time_ll = (LinearLayout) itemView.findViewById(R.id.new_time_ll);
                placeholder_bt = (TextView) itemView.findViewById(R.id.placeholder_bt);

                zhuandan = (TextView) itemView.findViewById(R.id.item_serviceorder_zhuandan);
                invoice = (TextView) itemView.findViewById(R.id.item_serviceorder_invoice);
                alreadyInvoice = (TextView) itemView.findViewById(R.id.item_serviceorder_already_invoice);

                storeName = (TextView) itemView.findViewById(R.id.item_serviceorder_storename);
                serviceName = (TextView) itemView.findViewById(R.id.item_serviceorder_servicename);
                status = (TextView) itemView.findViewById(R.id.item_serviceorder_status);
                time = (TextView) itemView.findViewById(R.id.item_serviceorder_time);
                addr = (TextView) itemView.findViewById(R.id.item_serviceorder_addr);
                payStatus = (TextView) itemView.findViewById(R.id.item_serviceorder_pricetile);
                paid = (TextView) itemView.findViewById(R.id.item_serviceorder_paid);
                lookProcess = (TextView) itemView.findViewById(R.id.item_serviceorder_process);
                cancelOrder = (TextView) itemView.findViewById(R.id.item_serviceorder_cancel);
                refunds = (TextView) itemView.findViewById(R.id.item_serviceorder_refunds);
                urge = (TextView) itemView.findViewById(R.id.item_serviceorder_urge);
                topay = (TextView) itemView.findViewById(R.id.item_serviceorder_topay);
                comment = (TextView) itemView.findViewById(R.id.item_serviceorder_comment);
                addpay = (TextView) itemView.findViewById(R.id.item_serviceorder_addpay);
                unpayTitle = (TextView) itemView.findViewById(R.id.item_serviceorder_unpaytile);
                unpay = (TextView) itemView.findViewById(R.id.item_serviceorder_unpay);
                relativeLayout = (RelativeLayout) itemView.findViewById(R.id.item_serviceorder_rootview);
            }

            // Only the root layout triggers the item click. findViewById returns null when the id
            // is missing, and then the row has no item click.
            if(relativeLayout != null){
                relativeLayout.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            if(onitemclick != null){
                // getAdapterPosition gives the row's position at tap time, unlike the button
                // listeners, which keep the position from bind time.
                onitemclick.onClick(view,getAdapterPosition());
            }
        }
    }

    /**
     * Handles task-order buttons locally instead of always going through the Handler. It opens
     * TaskListActivity with the order id as the string extra "id", sends the zhuandan Message, or
     * opens the stop popup.
     */
    public class SendButtonClickListener implements View.OnClickListener{
        int clickType;
        int position;

        public SendButtonClickListener(int position,int clickType) {
            this.position = position;
            this.clickType = clickType;
        }

        @Override
        public void onClick(View view) {
            // Click types other than the three cases do nothing.
            switch (clickType){
                case TYPE_TASK_LIST: //任务列表
                    Intent intent = new Intent(mContext, TaskListActivity.class);
                    intent.putExtra("id",""+orderBeanList.get(position).getId());
                    mContext.startActivity(intent);
                    break;
                case TYPE_ZHUAN_DAN:
                    zhuandan(view,position);
                    break;
                case TYPE_STOP_ORDER:
                    stopOrder(view,position);
            }

        }
    }

    /**
     * Turns a tap into a Message carrying the action code in what and the bound position in arg1.
     * Codes used here are 0 pay, 1 addpay, 2 urge, 3 refund, 4 cancel, 5 process, 6 comment, 12
     * zhuandan, 15 invoice, 16 already invoiced and 18 cancel refund. Codes 19, 20, 21, 24 and 25
     * cover the electronic invoice states.
     */
    public class ButtonClickListener implements View.OnClickListener{
        int clickType;
        int position;

        public ButtonClickListener(int position, int clickType) {
            this.clickType = clickType;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Message message = new Message();
            message.what = clickType;
            message.arg1 = position;
            // The position is the one captured at bind. Rows rebound after setData or
            // notifyDataSetChanged get fresh listeners with current positions.
            buttonClickCallbacks.sendMessage(message);
        }
    }

    private void showProcess(View v){
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_look_process,null);
        RecyclerView recyclerview = (RecyclerView) popupView.findViewById(R.id.pop_process_recyclerview);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(new LookProcessAdapter(mContext));

        popupWindow = new BackgroundDarkPopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,CommonUtils.getHeight(mContext)/2);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(mContext, R.color.white)));
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.setDarkStyle(-1);
        popupWindow.setDarkColor(Color.parseColor("#a0000000"));
        popupWindow.resetDarkPosition();
        popupWindow.darkFillScreen();
        popupWindow.showAtLocation(v.getRootView(),Gravity.BOTTOM,0,0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
            }
        });
    }

}
