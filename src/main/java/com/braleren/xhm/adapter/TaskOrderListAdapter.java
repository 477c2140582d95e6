/*
 * Binds a list of task orders into RecyclerView rows and decides, for each row, which action
 * buttons are visible and what each one does. The order's order_mode value is used directly as the
 * view type, so onCreateViewHolder, ViewHolder.init and onBindViewHolder must all agree on modes
 * 1, 2 and 3. onBindViewHolder fills text and images, then passes the row to setupButton,
 * setupButtonSend or setupBusinessButton. Each of these first resets button visibility, then shows
 * the buttons that the order's statuses call for, and counts them so that setPlaceholder can pad
 * the row. Most clicks become Messages posted to the Handler given to the constructor, while
 * confirming, transferring, starting processing and opening the task list are handled here through
 * dialogs, popups and POST requests whose success callbacks update the cached list and redraw it.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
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
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.TaskOrderRes;
import com.braleren.xhm.http.XRequest;
import com.braleren.xhm.http.XRequestCallback;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.order.impl.TaskListActivity;
import com.braleren.xhm.views.order.v3.OrderCenterFragment;
import com.braleren.xhm.widget.BackgroundDarkPopupWindow;
import com.braleren.xhm.widget.MyProgressDialog;
import com.braleren.xhm.widget.TipDialog;
import com.tencent.mm.opensdk.utils.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class TaskOrderListAdapter extends BaseRecyclerAdapter<TaskOrderListAdapter.ViewHolder> {

  /**
   * Rows read by every bind and click path. setData stores the caller's list reference itself, so
   * later changes the caller makes to that list show up here. When the list is null,
   * getAdapterItemCount reports 0 rows.
   */
  List<TaskOrderRes.OrderBean.TaskOrderBean> orderBeanList = new ArrayList<>();
  private Context              mContext;
  private RcOnItemClickListener itemClick;
  /**
   * Receives one Message per button click, with what set to the click type and arg1 set to the row
   * position. Only the two-argument constructor sets it, so any row whose buttons post messages
   * needs that constructor.
   */
  private Handler               buttonClickCallbacks;

  /**
   * Holds the transfer or start-processing popup that is showing now. Its dismiss listener sets
   * this field back to null, so the field is non-null only while a popup is open.
   */
  BackgroundDarkPopupWindow popupWindow;
  XRequest                        xRequest;
  Gson                            gson;
  /**
   * Shared by showProgress and dismissProgress. showProgress creates it on demand when it is null,
   * which covers adapters built with the one-argument constructor.
   */
  public  MyProgressDialog        progressDialog;
  TipDialog                       tipDialog;
  /**
   * Read once at construction. The group-order invoice branches compare its type_id and
   * personnel_type to decide whether the already-invoiced button appears.
   */
  LoginRes.UserBean               userBean;

  /**
   * Builds only the request helper and Gson. The Handler, progress dialog and user bean stay
   * unset, so this form suits only rows that never reach those paths.
   */
  public TaskOrderListAdapter(Context mContext) {
    this.mContext = mContext;
    xRequest = new XRequest();
    gson = new Gson();
  }

  /**
   * Full setup used by screens whose buttons post to the Handler. The user bean is captured at
   * this point, so a later login change is not seen by this adapter.
   */
  public TaskOrderListAdapter(Context mContext, Handler handler) {
    this.mContext = mContext;
    buttonClickCallbacks = handler;
    xRequest = new XRequest();
    gson = new Gson();
    progressDialog = new MyProgressDialog(mContext, R.style.MyProgressDialog);
    userBean = ConstantXhm.getUserBean();
  }

  /**
   * Replaces the whole data set and redraws every row. No diffing is done, so the visible rows are
   * always rebound from scratch.
   */
  public void setData(List<TaskOrderRes.OrderBean.TaskOrderBean> totalData) {
    this.orderBeanList = totalData;
    notifyDataSetChanged();
  }

  @Override
  public ViewHolder getViewHolder(View view) {
    // Builds a holder with the mode 1 view lookups, because the two-argument ViewHolder
    // constructor passes type 1 to init.
    return new ViewHolder(view, itemClick);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
    // Modes 2 and 3 inflate the same layout, but init looks up different ids in it for each mode.
    // A view type outside 1, 2 and 3 leaves the layout null.
    View layout = null;
    if (viewType == TYPE_LOOK_PRO) {
      layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_order, parent, false);
    } else if (viewType == TYPE_ZHUAN_DAN) {
      layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_order_new, parent, false);
    }else if (viewType == TYPE_COMFIRM_ORDER) {
      layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_order_new, parent, false);
    }
    ViewHolder holder = new ViewHolder(layout,viewType, itemClick);
    return holder;
  }


  /**
   * Row modes as they appear in order_mode. Layouts, lookups and bind branches exist only for the
   * values 1, 2 and 3.
   */
  private final int TYPE_TASK_LIST        = 0;
  private final int TYPE_LOOK_PRO        = 1;
  private final int TYPE_ZHUAN_DAN        = 2;
  private final int TYPE_COMFIRM_ORDER        = 3;
  private final int TYPE_COMFIRM_COMPLETE        = 4;
  private final int TYPE_DEAL        = 5;

  @Override
  public int getAdapterItemViewType(int position) {
    // Returns the server's order_mode value unchanged. A mode outside 1 to 3 therefore reaches
    // onCreateViewHolder without a matching layout.
    if (orderBeanList!=null){
      return orderBeanList.get(position).getOrder_mode();
    }
    else return TYPE_LOOK_PRO;
  }


  @Override
  public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
    // The mode is read again here so that the bind branch matches the layout chosen in
    // onCreateViewHolder for this position.
    int type = getAdapterItemViewType(position);

    // Holders are recycled, so all three badges are hidden before the new row is bound. Without
    // this, a badge from an earlier row would stay visible.
    initImg(holder);
    // desc_img holds a JSON array of image strings, and only the first entry is shown. If it
    // parses to null or an empty array, the image view is cleared.
    String[] ss = gson.fromJson(orderBeanList.get(position).getDesc_img(),String[].class);
    if (ss!=null&&ss.length>0) {
      Uri uri = Uri.parse(""+ss[0]);
      holder.order_img.setImageURI(uri);
    } else {
      holder.order_img.setImageURI((Uri) null);
    }

    // Runs after initImg, because showReturnImg only ever turns the refund badge on and relies on
    // initImg to turn it off.
    showReturnImg(holder,position);

    // Mode 1 shows the rob badge and builds the time text from the order's own appointment fields
    // rather than from child tasks.
    if (type==TYPE_LOOK_PRO) {
      holder.robImg.setVisibility(View.VISIBLE);
      holder.serviceName.setText(orderBeanList.get(position).getService_name());
      holder.storeName.setText(orderBeanList.get(position).getGroup_name());
      // For example, date 2020-01-02, start 09:00 and end 11:00 produce "时间：2020-01-02
      // 09:00-11:00".
      holder.time.setText("时间："
          + orderBeanList.get(position).getAppoint_date()
          + " "+orderBeanList.get(position).getAppoint_hour_start() + "-" + orderBeanList.get(position).getAppoint_hour_end());
      holder.addr.setText("地址：" + orderBeanList.get(position).getAddress());
      holder.paid.setText("¥" + orderBeanList.get(position).getTotal_money());
      holder.orderNum.setText("订单号：" + orderBeanList.get(position).getOrder_sn());
      // The processing label is joined after the trading label with " | ". If the processing label
      // is empty, the status shows only the trading label with no separator.
      String s= CommonUtils.getProcessingStatus(orderBeanList.get(position).getProcessing_status());

      if (StringUtils.stringIsNotEmpty(s))
        s=" | "+s;

      String     info = CommonUtils.getServiceTradingStatus(orderBeanList.get(position).getTrading_status())+s;
      holder.status.setText(info);

      setupButton(holder, position);

    }
    else if (type==TYPE_ZHUAN_DAN){

      // Mode 2 shows the send badge and uses only the processing label for its status. showTimes
      // fills the time text from the first child task.
      holder.sendImg.setVisibility(View.VISIBLE);
      holder.serviceName.setText(orderBeanList.get(position).getService_name());
      holder.storeName.setText(orderBeanList.get(position).getGroup_name());
      holder.addr.setText("地址：" + orderBeanList.get(position).getAddress());
      holder.orderNum.setText("订单号：" + orderBeanList.get(position).getOrder_sn());
      holder.status.setText(CommonUtils.getTaskProcessingStatus(orderBeanList.get(position).getProcessing_status()));
      holder.timesFl.setVisibility(View.GONE);
      showTimes(holder,position);
      setupButtonSend(holder, position);

    }
    else if (type==TYPE_COMFIRM_ORDER){

      // Mode 3 adds the paid amount, and its status joins the trading label with the task
      // processing label in the same way as mode 1.
      holder.sendImg.setVisibility(View.VISIBLE);
      holder.serviceName.setText(orderBeanList.get(position).getService_name());
      holder.storeName.setText(orderBeanList.get(position).getGroup_name());
      holder.addr.setText("地址：" + orderBeanList.get(position).getAddress());
      holder.paid.setText("¥" + orderBeanList.get(position).getTotal_money());
      holder.orderNum.setText("订单号：" + orderBeanList.get(position).getOrder_sn());
      String s= CommonUtils.getTaskProcessingStatus(orderBeanList.get(position).getProcessing_status());
      if (StringUtils.stringIsNotEmpty(s))
        s=" | "+s;

      String     info = CommonUtils.getServiceTradingStatus(orderBeanList.get(position).getTrading_status())+s;
      holder.status.setText(info);
      holder.timesFl.setVisibility(View.GONE);

        showTimes(holder,position);
      setupBusinessButton(holder, position);

    }


  }

  /**
   * Shows the refund badge when trading_status is 2 through 6 or 8. It never hides the badge, so
   * it depends on initImg having run first for this bind.
   */
  private void showReturnImg(ViewHolder holder,int position){
    TaskOrderRes.OrderBean.TaskOrderBean
        taskOrderBean = orderBeanList.get(position);

    if (taskOrderBean.getTrading_status() == 2 || taskOrderBean.getTrading_status() == 3 ||
        taskOrderBean.getTrading_status() == 4|| taskOrderBean.getTrading_status() == 5||
        taskOrderBean.getTrading_status() == 6){
        holder.refundImg.setVisibility(View.VISIBLE);
    }
    if (taskOrderBean.getTrading_status() == 8){
      holder.refundImg.setVisibility(View.VISIBLE);
    }
  }
  /**
   * Resets the three badge images that each mode may turn on during bind.
   */
  private void initImg(ViewHolder holder){
    holder.sendImg.setVisibility(View.GONE);
    holder.robImg.setVisibility(View.GONE);
    holder.refundImg.setVisibility(View.GONE);
  }

  /**
   * Hides every button that mode 3 looks up. receive and zhuandan are not looked up for mode 3,
   * which is why they are left out of this reset.
   */
  private void initBusinessButtonStatus(ViewHolder holder) {
    holder.changeprice.setVisibility(View.GONE);
    holder.comfirm.setVisibility(View.GONE);
    holder.deal.setVisibility(View.GONE);
    holder.unpay.setVisibility(View.GONE);
    holder.unpayTitle.setVisibility(View.GONE);
    holder.taskList.setVisibility(View.GONE);
    holder.pricing.setVisibility(GONE);
    holder.invoice.setVisibility(GONE);
    holder.alreadyInvoice.setVisibility(GONE);
    holder.comfirmOrder.setVisibility(GONE);
    holder.placeholder_bt.setVisibility(GONE);
    holder.businessOrderZhuandan.setVisibility(GONE);
    holder.new_time_ll.setVisibility(View.GONE);
    holder.elecInvoice.setVisibility(View.GONE);
  }

  /**
   * Mode 3 buttons. count starts at 1 for lookProcess and rises with every button shown, so
   * setPlaceholder can fill the rest of a four-slot row.
   */
  private void setupBusinessButton(ViewHolder holder, final int position) {
    initBusinessButtonStatus(holder);

    TaskOrderRes.OrderBean.TaskOrderBean taskOrderBean = orderBeanList.get(position);


    // Always shown, and posts click type 5.
    holder.lookProcess.setOnClickListener(new ButtonClickListener(position,5));
    // Writes the whole list as JSON, plus this row's processing status, to the error log on every
    // bind of a mode 3 row.
    Log.e("orderdebug", "orderBeanList : " +new Gson().toJson(orderBeanList));
    Log.e("orderdebug", "Processing_status : " +orderBeanList.get(position).getProcessing_status());
    //已显示按钮的数量（含查看进度），用于计算占位宽度
    int count = 1;
    // Group orders show no status buttons; only invoice buttons chosen by had_invoice can appear.
    if (taskOrderBean.getIs_groupOrder() == 1) {
    //分组订单隐藏 查看时间
      holder.new_time_ll.setVisibility(GONE);
      // had_invoice 2 shows the invoice button (type 15) only when is_do_invoice is 1 and
      // isCanInvoice accepts the order's statuses.
      if(orderBeanList.get(position).getHad_invoice()==2){
        if(orderBeanList.get(position).getIs_do_invoice()==1){//判断是否能开发票
          //判断订单是否能开发票
          boolean isCanInvoice = isCanInvoice(position);
          if(isCanInvoice){
            invoice(holder,position);
            count ++;
          }
        }
      }else if(orderBeanList.get(position).getHad_invoice()==1){//已开票
        // Calling equals on the literal "9" keeps a null personnel_type from throwing. Users
        // without type_id 3 and personnel_type "9" see no button for had_invoice 1.
        if(userBean.getType_id() == 3 && "9".equals(userBean.getPersonnel_type())){
          //有查看权限
          alreadyInvoice(holder,position);
          count ++;
        }
      }else if(orderBeanList.get(position).getHad_invoice()==3){
        invoicing(holder,position);
        count ++;
      }else if(taskOrderBean.getHad_invoice()==4){
        count ++;
        holder.alreadyInvoice.setVisibility(View.VISIBLE);
        holder.alreadyInvoice.setText("查看发票");
        holder.alreadyInvoice.setOnClickListener(new ButtonClickListener(position,20));
      }

    } else {
      //非分组订单显示 查看时间
      holder.new_time_ll.setVisibility(VISIBLE);
      // Non-group orders pick their buttons from trading_status, then processing_status. Any
      // combination not listed here shows only lookProcess.
      if (taskOrderBean.getTrading_status() == 1){
        if (taskOrderBean.getProcessing_status() == 0) {
          holder.comfirmOrder.setVisibility(VISIBLE);
          count++;
          // Type 3 of SendButtonClickListener opens the confirm dialog in this adapter rather than
          // posting to the Handler.
          holder.comfirmOrder.setOnClickListener(new SendButtonClickListener(position,3));
        }else if (taskOrderBean.getProcessing_status() == 1 || taskOrderBean.getProcessing_status() == 10) {
          holder.deal.setVisibility(VISIBLE);
          count++;
          // Processing 1 or 10 shows deal (type 8) and transfer (type 12). Both post to the
          // Handler, and each adds one to count.
          holder.deal.setOnClickListener(new ButtonClickListener(position,8));
          holder.businessOrderZhuandan.setVisibility(VISIBLE);
          holder.businessOrderZhuandan.setOnClickListener(new ButtonClickListener(position,12));
          count++;
        }else if (taskOrderBean.getProcessing_status() == 2) {
          // Processing 2 shows change price (type 9), confirm and transfer. Confirm goes through
          // SendButtonClickListener type 4, which posts what 11 instead of 4.
          holder.changeprice.setVisibility(VISIBLE);
          holder.changeprice.setOnClickListener(new ButtonClickListener(position, 9));
          count++;
          holder.comfirm.setVisibility(VISIBLE);
          count++;
          holder.comfirm.setOnClickListener(new SendButtonClickListener(position, 4));
          holder.businessOrderZhuandan.setVisibility(VISIBLE);
          holder.businessOrderZhuandan.setOnClickListener(new ButtonClickListener(position,12));
          count++;
        }
      }else if (taskOrderBean.getTrading_status() == 0){
        // With trading_status 0, processing 1 shows pricing and transfer, while processing 10
        // shows pricing alone.
        if (taskOrderBean.getProcessing_status() == 0) {
          holder.comfirmOrder.setVisibility(VISIBLE);
          count++;
          holder.comfirmOrder.setOnClickListener(new SendButtonClickListener(position,3));
        }else if (taskOrderBean.getProcessing_status() == 1) {
          holder.pricing.setVisibility(VISIBLE);
          count++;
          holder.pricing.setOnClickListener(new ButtonClickListener(position,17));
          holder.businessOrderZhuandan.setVisibility(VISIBLE);
          count++;
          holder.businessOrderZhuandan.setOnClickListener(new ButtonClickListener(position,12));
        }else if (taskOrderBean.getProcessing_status() == 10) {
          holder.pricing.setVisibility(VISIBLE);
          count++;
          holder.pricing.setOnClickListener(new ButtonClickListener(position,17));
        }
      }else if (taskOrderBean.getTrading_status() == 8){
        // Trading 8 sets the refund badge again here, which showReturnImg has already shown for
        // this status.
        holder.refundImg.setVisibility(View.VISIBLE);
        if (taskOrderBean.getProcessing_status() == 0) {
          holder.comfirmOrder.setVisibility(VISIBLE);
          count++;
          holder.comfirmOrder.setOnClickListener(new SendButtonClickListener(position,3));
        }else if (taskOrderBean.getProcessing_status() == 1) {
          holder.deal.setVisibility(VISIBLE);
          count++;
          holder.deal.setOnClickListener(new ButtonClickListener(position,8));
          holder.businessOrderZhuandan.setVisibility(VISIBLE);
          count++;
          holder.businessOrderZhuandan.setOnClickListener(new ButtonClickListener(position,12));
        }else if (taskOrderBean.getProcessing_status() == 2) {
          holder.comfirm.setVisibility(VISIBLE);
          count++;
          holder.comfirm.setOnClickListener(new SendButtonClickListener(position,4));
          holder.businessOrderZhuandan.setVisibility(VISIBLE);
          count++;
          holder.businessOrderZhuandan.setOnClickListener(new ButtonClickListener(position,12));
        }else if (taskOrderBean.getProcessing_status() == 10) {
          holder.deal.setVisibility(VISIBLE);
          count++;
          holder.deal.setOnClickListener(new ButtonClickListener(position,8));
          holder.businessOrderZhuandan.setVisibility(VISIBLE);
          count++;
          holder.businessOrderZhuandan.setOnClickListener(new ButtonClickListener(position,12));
        }
      }else if (taskOrderBean.getTrading_status() == 4){
        // Trading 4 uses the same buttons as trading 8, except that processing 10 is grouped with
        // processing 1.
        holder.refundImg.setVisibility(View.VISIBLE);
        if (taskOrderBean.getProcessing_status() == 1||
            taskOrderBean.getProcessing_status() == 10) {
          holder.deal.setVisibility(VISIBLE);
          count++;
          holder.deal.setOnClickListener(new ButtonClickListener(position,8));
          holder.businessOrderZhuandan.setVisibility(VISIBLE);
          count++;
          holder.businessOrderZhuandan.setOnClickListener(new ButtonClickListener(position,12));
        }else if (taskOrderBean.getProcessing_status() == 2) {
          holder.comfirm.setVisibility(VISIBLE);
          count++;
          holder.comfirm.setOnClickListener(new SendButtonClickListener(position,4));
          holder.businessOrderZhuandan.setVisibility(VISIBLE);
          count++;
          holder.businessOrderZhuandan.setOnClickListener(new ButtonClickListener(position,12));
        }else if (taskOrderBean.getProcessing_status() == 0) {
          holder.comfirmOrder.setVisibility(VISIBLE);
          count++;
          holder.comfirmOrder.setOnClickListener(new SendButtonClickListener(position,3));
        }
      }
    }

    //可开具电子发票
    if(taskOrderBean.getInvoice_status() == 1){
      // Applies to group and non-group rows alike. invoice_status values 1 to 5 set the
      // elecInvoice label and click types 19, 21, 20, 24 and 25 in that order. Any other value
      // leaves the view hidden by the reset.
      holder.elecInvoice.setText("开具发票");
      holder.elecInvoice.setVisibility(View.VISIBLE);
      holder.elecInvoice.setOnClickListener(new ButtonClickListener(position,19));
      count++;
    }
    //开票中
    else if(taskOrderBean.getInvoice_status() == 2){
      holder.elecInvoice.setText("开票中");
      holder.elecInvoice.setVisibility(View.VISIBLE);
      holder.elecInvoice.setOnClickListener(new ButtonClickListener(position,21));
      count++;
    }
    //查看发票
    else if(taskOrderBean.getInvoice_status() == 3){
      holder.elecInvoice.setText("查看发票");
      holder.elecInvoice.setVisibility(View.VISIBLE);
      holder.elecInvoice.setOnClickListener(new ButtonClickListener(position,20));
      count++;
    }else if(taskOrderBean.getInvoice_status() == 4){
      holder.elecInvoice.setText("已开票");
      holder.elecInvoice.setVisibility(View.VISIBLE);
      holder.elecInvoice.setOnClickListener(new ButtonClickListener(position,24));
      count++;
    }else if(taskOrderBean.getInvoice_status() == 5){
      holder.elecInvoice.setText("开票失败");
      holder.elecInvoice.setVisibility(View.VISIBLE);
      holder.elecInvoice.setOnClickListener(new ButtonClickListener(position,25));
      count++;
    }

      // For example, a non-group row with trading 1 and processing 0 and no invoice status has
      // count 2, so the placeholder gets weight 2.
      setPlaceholder(holder.placeholder_bt, count);

  }

  /**
   * True only when trading_status is 1, 4 or 8 and processing_status is 3 or 5. For example,
   * trading 4 with processing 5 gives true, and trading 0 with processing 3 gives false.
   */
  private boolean isCanInvoice(int position){
    //判断是否符合前提条件
    if((orderBeanList.get(position).getTrading_status() == 1
        || orderBeanList.get(position).getTrading_status() == 4
        || orderBeanList.get(position).getTrading_status() == 8)
        && ((orderBeanList.get(position).getProcessing_status() == 3 || orderBeanList.get(position).getProcessing_status() == 5))){
      return true;
    }
    return false;
  }
  /**
   * Shows the invoice button with click type 15. The caller adds one to count.
   */
  private void invoice(ViewHolder holder,int position){
        holder.invoice.setVisibility(View.VISIBLE);
        holder.invoice.setOnClickListener(new ButtonClickListener(position,15));
  }

  /**
   * alreadyInvoice and invoicing share one TextView and differ only in label and click type, 16
   * here and 23 in invoicing.
   */
  private void alreadyInvoice(ViewHolder holder,int position){
    holder.alreadyInvoice.setVisibility(VISIBLE);
    holder.alreadyInvoice.setText("已开票");
    holder.alreadyInvoice.setOnClickListener(new ButtonClickListener(position,16));
  }
  private void invoicing(ViewHolder holder,int position){
    holder.alreadyInvoice.setVisibility(VISIBLE);
    holder.alreadyInvoice.setText("开票中");
    holder.alreadyInvoice.setOnClickListener(new ButtonClickListener(position,23));
  }

  /**
   * Fills the time text for modes 2 and 3 from the first child task, with the format chosen by the
   * parent's cycle_type.
   */
  private void showTimes(final ViewHolder holder,final int position){
    //时间显示
      holder.timesFl.removeAllViews();
      holder.time.setText("");
    final List<TaskOrderRes.OrderBean.TaskOrderBean.TaskChildBean> dates = orderBeanList.get(position).getData();
    // With no child tasks, the time text stays empty.
    if (dates != null && dates.size() > 0) {
      int s = getAdapterItemViewType(position);
      String mark = null;
      if (s==TYPE_COMFIRM_ORDER){
        mark=CommonUtils.getTaskProcessingStatus(dates.get(0).getProcessing_status());
        if (StringUtils.stringIsNotEmpty(mark))
          mark=" | "+mark;
      }


      // The hours string comes from the first child only, even when the order has several child
      // tasks.
      String hours = dates.get(0).getHour();
      // cycle_type 0 shows the single begin and end of the first child. Any exception while doing
      // so is caught, and the time text then stays empty.
      if (orderBeanList.get(position).getCycle_type() == 0) {
        //一次
        try {
          holder.time.setText("时间：" + dates.get(0).getBegin_time() + " — " + dates.get(0).getEnd_time());
        } catch (Exception e) {

        }
      } else if (orderBeanList.get(position).getCycle_type() == 1) {
        //按天
        if (orderBeanList.get(position).getCycle() != -1) {
          // For example, cycle 3 with hours "08:00-10:00" gives "时间：3天1次", then four tabs, then
          // "08:00-10:00".
          holder.time.setText("时间：" + orderBeanList.get(position).getCycle() + "天1次\t\t\t\t" + hours);
        } else {
          // A cycle of -1 means several times a day. The hours string is split on commas into
          // "start-end" ranges.
          holder.time.setText("时间：1天多次\t\t\t\t" + hours);
          if (StringUtils.stringIsNotEmpty(hours)) {
            String ss[] = hours.split(",");
            for (int i = 0; i < ss.length; i++) {

              // Each range gets a centered TextView, colored black_text when
              // DateTimeUtils.belongCalendar accepts its start and end and colored disable
              // otherwise. A range with no '-' makes split("-")[1] throw
              // ArrayIndexOutOfBoundsException.
              TextView textView = new TextView(mContext);
              textView.setGravity(Gravity.CENTER);
              textView.setPadding(0, 4, 10, 4);
              textView.setText(ss[i] + "\t\t\t\t");
              if (DateTimeUtils.belongCalendar("", ss[i].split("-")[0], ss[i].split("-")[1])) {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.black_text));
              } else
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.disable));
            }
          }
        }



      } else if (orderBeanList.get(position).getCycle_type() == 2) {
        //按周
        if (orderBeanList.get(position).getCycle() != -1) {
          // Weekly cycles with a cycle value of -1 leave the time text empty.
          holder.time.setText("时间：" + orderBeanList.get(position).getCycle() + "周1次\t\t\t\t" + hours);
        }

      }
    }
  }

  /**
   * Buttons for mode 2. Task list and look-process are always wired. For non-group orders the
   * state is read from the first child task; with no child task no state buttons are shown.
   */
  private void setupButtonSend(ViewHolder holder, final int position) {

    // Resets the mode 2 buttons, including new_time_ll, before the group check turns it back on.
    initButtonSendStatus(holder);
    //点击事件

    holder.lookProcess.setOnClickListener(new ButtonClickListener(position, 5));
    // Task list and look process are counted as the two buttons that are always present.
    holder.taskList.setOnClickListener(new SendButtonClickListener(position, 0));
    //已显示按钮的数量（含查看进度和任务列表），用于计算占位宽度
    int count = 2;

    // Button state comes from the first child's processing_status, not from the parent's, so child
    // updates made in comfirmOrder and deal drive the rebind.
    if (orderBeanList.get(position).getIs_groupOrder() != 1) {

      List<TaskOrderRes.OrderBean.TaskOrderBean.TaskChildBean> children = orderBeanList.get(position).getData();
      TaskOrderRes.OrderBean.TaskOrderBean.TaskChildBean
          taskOrderBean = children != null && !children.isEmpty() ? children.get(0) : null;

      holder.new_time_ll.setVisibility(View.VISIBLE);
      if (taskOrderBean == null) {
        // No child task: no state buttons.
      } else if (taskOrderBean.getProcessing_status() == 0) {
        // Processing 0 shows transfer (SendButtonClickListener type 2, which opens the popup here)
        // and confirm order (type 3).
        holder.zhuandan.setVisibility(VISIBLE);
        count++;
        holder.zhuandan.setOnClickListener(new SendButtonClickListener(position, 2));
        holder.comfirmOrder.setVisibility(VISIBLE);
        count++;
        holder.comfirmOrder.setOnClickListener(new SendButtonClickListener(position, 3));
      } else if (taskOrderBean.getProcessing_status() == 1) {
        holder.zhuandan.setVisibility(VISIBLE);
        count++;
        holder.zhuandan.setOnClickListener(new SendButtonClickListener(position, 2));
        // Type 5 on SendButtonClickListener opens the start-processing popup in this adapter,
        // unlike type 5 on ButtonClickListener, which posts look process.
        holder.deal.setVisibility(VISIBLE);
        count++;
        holder.deal.setOnClickListener(new SendButtonClickListener(position, 5));
      } else if (taskOrderBean.getProcessing_status() == 2) {
        holder.zhuandan.setVisibility(VISIBLE);
        count++;
        holder.zhuandan.setOnClickListener(new SendButtonClickListener(position, 2));
        // Type 4 posts what 11 to the Handler with the row position.
        holder.comfirm.setVisibility(VISIBLE);
        count++;
        holder.comfirm.setOnClickListener(new SendButtonClickListener(position, 4));
      }
    } else {
      //分组订单隐藏 查看时间
      holder.new_time_ll.setVisibility(GONE);
      // Group orders use the same had_invoice rules as the other two modes. The order of count++
      // and the call makes no difference to the result.
      if(orderBeanList.get(position).getHad_invoice()==2){
        if(orderBeanList.get(position).getIs_do_invoice()==1){//判断是否能开发票
          //判断订单是否能开发票
          boolean isCanInvoice = isCanInvoice(position);
          if(isCanInvoice){
            invoice(holder,position);
            count ++;
          }
        }
      }else if(orderBeanList.get(position).getHad_invoice()==1){//已开票
        if(userBean.getType_id() == 3 && "9".equals(userBean.getPersonnel_type())){
          //有查看权限
          alreadyInvoice(holder,position);
          count ++;
        }
      }else if(orderBeanList.get(position).getHad_invoice()==3){
        count ++;
        invoicing(holder,position);
      }else if(orderBeanList.get(position).getHad_invoice()==4){
        count ++;
        holder.alreadyInvoice.setVisibility(View.VISIBLE);
        holder.alreadyInvoice.setText("查看发票");
        holder.alreadyInvoice.setOnClickListener(new ButtonClickListener(position,20));
      }
    }
    // Mode 2 rows start at count 2, so at most two state buttons still leave a placeholder.
    setPlaceholder(holder.placeholder_bt, count);
  }

  /**
   * Mode 1 buttons. It differs from mode 3 by using receive (type 7) for processing 0 and
   * ButtonClickListener type 10 for confirm. It has no transfer button and no dialogs run in this
   * adapter.
   */
  private void setupButton(ViewHolder holder, final int position) {
    initButtonStatus(holder);
    // Set here for all mode 1 rows because initButtonStatus does not hide it, so group orders also
    // keep the time row.
    holder.new_time_ll.setVisibility(View.VISIBLE);
    TaskOrderRes.OrderBean.TaskOrderBean
        taskOrderBean = orderBeanList.get(position);


    holder.lookProcess.setOnClickListener(new ButtonClickListener(position,5));
    //已显示按钮的数量（含查看进度），用于计算占位宽度
    int count = 1;
    if (orderBeanList.get(position).getIs_groupOrder() == 1) {
      //分组订单
      if(orderBeanList.get(position).getHad_invoice()==2){
        if(orderBeanList.get(position).getIs_do_invoice()==1){//判断是否能开发票
          //判断订单是否能开发票
          boolean isCanInvoice = isCanInvoice(position);
          if(isCanInvoice){
            invoice(holder,position);
            count++;
          }
        }
      }else if(orderBeanList.get(position).getHad_invoice()==1){//已开票
        if(userBean.getType_id() == 3 && "9".equals(userBean.getPersonnel_type())){
          //有查看权限
          alreadyInvoice(holder,position);
          count++;
        }
      }else if(orderBeanList.get(position).getHad_invoice()==3){
        invoicing(holder,position);
        count++;
      }else if(taskOrderBean.getHad_invoice()==4){
        holder.alreadyInvoice.setVisibility(View.VISIBLE);
        holder.alreadyInvoice.setText("查看发票");
        holder.alreadyInvoice.setOnClickListener(new ButtonClickListener(position,20));
        count++;
      }
    } else {
      //非分组订单
      if (taskOrderBean.getTrading_status() == 1){
        // Trading 1 with processing 1 or 10 shows only deal, and processing 2 shows change price
        // plus confirm.
        if (taskOrderBean.getProcessing_status() == 0) {
          holder.receive.setVisibility(VISIBLE);
          holder.receive.setOnClickListener(new ButtonClickListener(position, 7));
          count++;
        }
        else if (taskOrderBean.getProcessing_status() == 1 ||
            taskOrderBean.getProcessing_status() == 10) {
          holder.deal.setVisibility(VISIBLE);
          count++;
          holder.deal.setOnClickListener(new ButtonClickListener(position, 8));
        }
        else if (taskOrderBean.getProcessing_status() == 2) {
          holder.changeprice.setVisibility(VISIBLE);
          count++;
          holder.changeprice.setOnClickListener(new ButtonClickListener(position, 9));
          holder.comfirm.setVisibility(VISIBLE);
          count++;
          holder.comfirm.setOnClickListener(new ButtonClickListener(position, 10));
        }
      }

      else if (taskOrderBean.getTrading_status() == 0){
        // Trading 0 uses receive for processing 0 and pricing (type 17) for processing 1 or 10.
        if (taskOrderBean.getProcessing_status() == 0) {
          holder.receive.setVisibility(VISIBLE);
          count++;
          holder.receive.setOnClickListener(new ButtonClickListener(position, 7));
        }else if (taskOrderBean.getProcessing_status() == 1) {
          holder.pricing.setVisibility(VISIBLE);
          count++;
          holder.pricing.setOnClickListener(new ButtonClickListener(position,17));
        }else if (taskOrderBean.getProcessing_status() == 10) {
          holder.pricing.setVisibility(VISIBLE);
          count++;
          holder.pricing.setOnClickListener(new ButtonClickListener(position,17));
        }
      }
      else if (taskOrderBean.getTrading_status() == 8){
        // Trading 8 handles processing 1 and 10 in separate branches, but both show deal with type
        // 8.
        if (taskOrderBean.getProcessing_status() == 0) {
          holder.receive.setVisibility(VISIBLE);
          count++;
          holder.receive.setOnClickListener(new ButtonClickListener(position, 7));
        } else if (taskOrderBean.getProcessing_status() == 1) {
          holder.deal.setVisibility(VISIBLE);
          count++;
          holder.deal.setOnClickListener(new ButtonClickListener(position, 8));
        } else if (taskOrderBean.getProcessing_status() == 2) {
          holder.comfirm.setVisibility(VISIBLE);
          count++;
          holder.comfirm.setOnClickListener(new ButtonClickListener(position, 10));
        } else if (taskOrderBean.getProcessing_status() == 10) {
          holder.deal.setVisibility(VISIBLE);
          count++;
          holder.deal.setOnClickListener(new ButtonClickListener(position, 8));
        }
      }

      else if (taskOrderBean.getTrading_status() == 4) {
        // Trading 4 shows one state button: confirm, deal or receive.
        if (taskOrderBean.getProcessing_status() == 2) {
          holder.comfirm.setVisibility(VISIBLE);
          holder.comfirm.setOnClickListener(new ButtonClickListener(position, 10));
          count++;
        }
        else if (taskOrderBean.getProcessing_status() == 10 ||
            taskOrderBean.getProcessing_status() == 1) {
          holder.deal.setVisibility(VISIBLE);
          holder.deal.setOnClickListener(new ButtonClickListener(position, 8));
          count++;
        }
        else if (taskOrderBean.getProcessing_status() == 0) {
          holder.receive.setVisibility(VISIBLE);
          holder.receive.setOnClickListener(new ButtonClickListener(position, 7));
          count++;
        }
      }
    }
    //可开具电子发票
    if(taskOrderBean.getInvoice_status() == 1){
      // Same invoice_status mapping as mode 3: values 1 to 5 give click types 19, 21, 20, 24 and
      // 25.
      holder.elecInvoice.setText("开具发票");
      holder.elecInvoice.setVisibility(View.VISIBLE);
      holder.elecInvoice.setOnClickListener(new ButtonClickListener(position,19));
      count ++;
    }
    //开票中
    else if(taskOrderBean.getInvoice_status() == 2){
      holder.elecInvoice.setText("开票中");
      holder.elecInvoice.setVisibility(View.VISIBLE);
      holder.elecInvoice.setOnClickListener(new ButtonClickListener(position,21));
      count ++;
    }
    //查看发票
    else if(taskOrderBean.getInvoice_status() == 3){
      holder.elecInvoice.setText("查看发票");
      holder.elecInvoice.setVisibility(View.VISIBLE);
      holder.elecInvoice.setOnClickListener(new ButtonClickListener(position,20));
      count ++;
    }
    //已开票
    else if(taskOrderBean.getInvoice_status() == 4){
      holder.elecInvoice.setText("已开票");
      holder.elecInvoice.setVisibility(View.VISIBLE);
      holder.elecInvoice.setOnClickListener(new ButtonClickListener(position,24));
      count ++;
    }
    //开票失败
    else if(taskOrderBean.getInvoice_status() == 5){
      holder.elecInvoice.setText("开票失败");
      holder.elecInvoice.setVisibility(View.VISIBLE);
      holder.elecInvoice.setOnClickListener(new ButtonClickListener(position,25));
      count ++;
    }
    // A mode 1 row with one state button and one invoice button has count 3, so the placeholder
    // gets weight 1.
    setPlaceholder(holder.placeholder_bt, count);


  }

  /**
   * A mode 1 button variant with no group check, no invoice buttons and no placeholder counting.
   * Here trading 8 with processing 2 wires confirm through SendButtonClickListener type 4 rather
   * than ButtonClickListener type 10.
   */
  private void setupButtonBackup(ViewHolder holder, final int position) {
    initButtonStatus(holder);
    TaskOrderRes.OrderBean.TaskOrderBean
        taskOrderBean = orderBeanList.get(position);

    //查看进度点击事件
    holder.lookProcess.setOnClickListener(new ButtonClickListener(position, 5));
    if (taskOrderBean.getTrading_status() == 1) {
      if (taskOrderBean.getProcessing_status() == 0) {
        holder.receive.setVisibility(VISIBLE);
        holder.receive.setOnClickListener(new ButtonClickListener(position, 7));
      } else if (taskOrderBean.getProcessing_status() == 1) {
        holder.deal.setVisibility(VISIBLE);
        holder.deal.setOnClickListener(new ButtonClickListener(position, 8));
      } else if (taskOrderBean.getProcessing_status() == 2) {
        holder.changeprice.setVisibility(VISIBLE);
        holder.changeprice.setOnClickListener(new ButtonClickListener(position, 9));
        holder.comfirm.setVisibility(VISIBLE);
        holder.comfirm.setOnClickListener(new ButtonClickListener(position, 10));
      }
    }
    else if (taskOrderBean.getTrading_status() == 0) {
      if (taskOrderBean.getProcessing_status() == 0) {
        holder.receive.setVisibility(VISIBLE);
        holder.receive.setOnClickListener(new ButtonClickListener(position, 7));
      } else if (taskOrderBean.getProcessing_status() == 1) {
        holder.pricing.setVisibility(VISIBLE);
        holder.pricing.setOnClickListener(new ButtonClickListener(position, 17));
      } else if (taskOrderBean.getProcessing_status() == 10) {
        holder.pricing.setVisibility(VISIBLE);
        holder.pricing.setOnClickListener(new ButtonClickListener(position, 17));
      }
    }
    else if (taskOrderBean.getTrading_status() == 8) {
      if (taskOrderBean.getProcessing_status() == 0) {
        holder.receive.setVisibility(VISIBLE);
        holder.receive.setOnClickListener(new ButtonClickListener(position, 7));
      } else if (taskOrderBean.getProcessing_status() == 1) {
        holder.deal.setVisibility(VISIBLE);
        holder.deal.setOnClickListener(new ButtonClickListener(position, 8));
      } else if (taskOrderBean.getProcessing_status() == 2) {
        holder.comfirm.setVisibility(VISIBLE);
        holder.comfirm.setOnClickListener(new SendButtonClickListener(position, 4));
      }
    }

  }


  /**
   * Resets the mode 1 buttons. zhuandan, comfirmOrder and taskList are not looked up for mode 1,
   * so they are not touched here.
   */
  private void initButtonStatus(ViewHolder holder) {
    holder.receive.setVisibility(View.GONE);
    holder.changeprice.setVisibility(View.GONE);
    holder.comfirm.setVisibility(View.GONE);
    holder.deal.setVisibility(View.GONE);
    holder.unpay.setVisibility(View.GONE);
    holder.unpayTitle.setVisibility(View.GONE);
    holder.pricing.setVisibility(GONE);
    holder.invoice.setVisibility(GONE);
    holder.alreadyInvoice.setVisibility(GONE);
    holder.placeholder_bt.setVisibility(GONE);
    holder.elecInvoice.setVisibility(View.GONE);
  }

  /**
   * Resets the mode 2 buttons. changeprice, receive and businessOrderZhuandan are not looked up
   * for mode 2, so they are not touched here.
   */
  private void initButtonSendStatus(ViewHolder holder) {
    holder.comfirmOrder.setVisibility(GONE);
    holder.comfirm.setVisibility(View.GONE);
    holder.deal.setVisibility(View.GONE);
    holder.zhuandan.setVisibility(GONE);
    holder.unpay.setVisibility(View.GONE);
    holder.unpayTitle.setVisibility(View.GONE);
    holder.pricing.setVisibility(GONE);
    holder.invoice.setVisibility(GONE);
    holder.alreadyInvoice.setVisibility(GONE);
    holder.placeholder_bt.setVisibility(GONE);
    holder.new_time_ll.setVisibility(View.GONE);
    holder.elecInvoice.setVisibility(View.GONE);
  }

  @Override
  public int getAdapterItemCount() {
    // A null list reports zero rows, so the RecyclerView asks for no bind.
    return orderBeanList != null ? orderBeanList.size() : 0;
  }

  /**
   * Must be called before holders are created, because each holder copies the listener when it is
   * built.
   */
  public void setOnItemClickLIstener(RcOnItemClickListener onItemClickLIstener) {
    this.itemClick = onItemClickLIstener;
  }

  /**
   * Which fields are filled depends on the mode given to init. Views outside that mode's branch
   * stay null, so bind code may only touch the views its own mode looks up.
   */
  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView orderNum;
    private TextView status;
    private TextView addr;
    private TextView time;
    private TextView serviceName;
    private TextView storeName;
    private TextView payStatus;
    private TextView paid;
    private TextView   receive;
    private TextView  unpay;
    private TextView changeprice;
    private TextView  comfirm;
    private TextView   unpayTitle;
    private TextView  deal;
    private TextView  taskList;
    private TextView    lookProcess;
    private TextView  pricing;
    private RelativeLayout  relativeLayout;
    private TextView    invoice;
    private TextView  alreadyInvoice;
    private TextView comfirmOrder;
    private TextView placeholder_bt;
    private ImageView sendImg;
    private ImageView robImg;
    private ImageView refundImg;
    private FlexboxLayout timesFl;
    private TextView businessOrderZhuandan;
    private TextView zhuandan;
    private LinearLayout new_time_ll;
    private TextView elecInvoice;
    private SimpleDraweeView order_img;
    private RcOnItemClickListener onitemclick;

    /**
     * Defaults to the mode 1 lookups.
     */
    public ViewHolder(View itemView, RcOnItemClickListener monitemclick) {
      super(itemView);
      init(itemView,1, monitemclick);
    }
    public ViewHolder(View itemView, int type, RcOnItemClickListener monitemclick) {
      super(itemView);

      init(itemView,type, monitemclick);
    }

    /**
     * Keeps the item listener and fills the view fields for the given mode.
     */
    private void init(View view,int type,RcOnItemClickListener monitemclick) {
      this.onitemclick = monitemclick;
      // Looked up for every mode, before the branch, because all three bind paths set elecInvoice.
      elecInvoice = (TextView) view.findViewById(R.id.item_serviceorder_elec_invoice);
      // Mode 1 looks up receive, but not zhuandan, comfirmOrder, taskList, timesFl or
      // businessOrderZhuandan.
      if (type==TYPE_LOOK_PRO) {
        invoice = (TextView) view.findViewById(R.id.item_serviceorder_invoice);
        new_time_ll = view.findViewById(R.id.new_time_ll);
        placeholder_bt = view.findViewById(R.id.placeholder_bt);
        pricing = (TextView) view.findViewById(R.id.item_serviceorder_pricing);
        alreadyInvoice = (TextView) view.findViewById(R.id.item_serviceorder_already_invoice);
        lookProcess = (TextView) view.findViewById(R.id.item_serviceorder_process);
        storeName = (TextView) view.findViewById(R.id.item_serviceorder_storename);
        serviceName = (TextView) view.findViewById(R.id.item_serviceorder_servicename);
        status = (TextView) view.findViewById(R.id.item_serviceorder_status);
        time = (TextView) view.findViewById(R.id.item_serviceorder_time);
        addr = (TextView) view.findViewById(R.id.item_serviceorder_addr);
        payStatus = (TextView) view.findViewById(R.id.item_serviceorder_pricetile);
        paid = (TextView) view.findViewById(R.id.item_serviceorder_paid);
        receive = (TextView) view.findViewById(R.id.item_serviceorder_receive);
        changeprice = (TextView) view.findViewById(R.id.item_serviceorder_changeprice);
        comfirm = (TextView) view.findViewById(R.id.item_serviceorder_comfirm);
        deal = (TextView) view.findViewById(R.id.item_serviceorder_deal);
        unpayTitle = (TextView) view.findViewById(R.id.item_serviceorder_unpaytile);
        unpay = (TextView) view.findViewById(R.id.item_serviceorder_unpay);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.item_serviceorder_rootview);
        orderNum = (TextView) view.findViewById(R.id.item_serviceorder_order_num);
        sendImg = (ImageView) view.findViewById(R.id.send_img);
        robImg = (ImageView) view.findViewById(R.id.rob_img);
        refundImg = (ImageView) view.findViewById(R.id.refund_img);
        order_img = (SimpleDraweeView) view.findViewById(R.id.order_img);
      } else  if (type==TYPE_ZHUAN_DAN){
        new_time_ll = view.findViewById(R.id.new_time_ll);
        pricing = (TextView) view.findViewById(R.id.item_serviceorder_pricing);
        placeholder_bt = view.findViewById(R.id.placeholder_bt);
        timesFl = (FlexboxLayout) view.findViewById(R.id.times_fl);
        zhuandan = (TextView) view.findViewById(R.id.item_serviceorder_zhuandan);
        comfirmOrder = view.findViewById(R.id.item_serviceorder_comfirm_order);
        taskList = view.findViewById(R.id.item_serviceorder_tasklist);
        invoice = (TextView) view.findViewById(R.id.item_serviceorder_invoice);
        alreadyInvoice = (TextView) view.findViewById(R.id.item_serviceorder_already_invoice);
        lookProcess = (TextView) view.findViewById(R.id.item_serviceorder_process);
        storeName = (TextView) view.findViewById(R.id.item_serviceorder_storename);
        serviceName = (TextView) view.findViewById(R.id.item_serviceorder_servicename);
        status = (TextView) view.findViewById(R.id.item_serviceorder_status);
        time = (TextView) view.findViewById(R.id.item_serviceorder_time);
        addr = (TextView) view.findViewById(R.id.item_serviceorder_addr);
        payStatus = (TextView) view.findViewById(R.id.item_serviceorder_pricetile);
        paid = (TextView) view.findViewById(R.id.item_serviceorder_paid);
        comfirm = (TextView) view.findViewById(R.id.item_serviceorder_comfirm);
        deal = (TextView) view.findViewById(R.id.item_serviceorder_deal);
        unpayTitle = (TextView) view.findViewById(R.id.item_serviceorder_unpaytile);
        unpay = (TextView) view.findViewById(R.id.item_serviceorder_unpay);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.item_serviceorder_rootview);
        orderNum = (TextView) view.findViewById(R.id.item_serviceorder_order_num);
        sendImg = (ImageView) view.findViewById(R.id.send_img);
        robImg = (ImageView) view.findViewById(R.id.rob_img);
        refundImg = (ImageView) view.findViewById(R.id.refund_img);
        order_img = (SimpleDraweeView) view.findViewById(R.id.order_img);
      }else  if (type==TYPE_COMFIRM_ORDER){
        new_time_ll = view.findViewById(R.id.new_time_ll);
        placeholder_bt = view.findViewById(R.id.placeholder_bt);
        changeprice = (TextView) view.findViewById(R.id.item_serviceorder_changeprice);
        pricing = (TextView) view.findViewById(R.id.item_serviceorder_pricing);
        timesFl = (FlexboxLayout) view.findViewById(R.id.times_fl);
        businessOrderZhuandan = (TextView) view.findViewById(R.id.item_businessorder__zhuandan);
        comfirmOrder = view.findViewById(R.id.item_serviceorder_comfirm_order);
        taskList = view.findViewById(R.id.item_serviceorder_tasklist);
        invoice = (TextView) view.findViewById(R.id.item_serviceorder_invoice);
        alreadyInvoice = (TextView) view.findViewById(R.id.item_serviceorder_already_invoice);
        lookProcess = (TextView) view.findViewById(R.id.item_serviceorder_process);
        storeName = (TextView) view.findViewById(R.id.item_serviceorder_storename);
        serviceName = (TextView) view.findViewById(R.id.item_serviceorder_servicename);
        status = (TextView) view.findViewById(R.id.item_serviceorder_status);
        time = (TextView) view.findViewById(R.id.item_serviceorder_time);
        addr = (TextView) view.findViewById(R.id.item_serviceorder_addr);
        payStatus = (TextView) view.findViewById(R.id.item_serviceorder_pricetile);
        paid = (TextView) view.findViewById(R.id.item_serviceorder_paid);
        comfirm = (TextView) view.findViewById(R.id.item_serviceorder_comfirm);
        deal = (TextView) view.findViewById(R.id.item_serviceorder_deal);
        unpayTitle = (TextView) view.findViewById(R.id.item_serviceorder_unpaytile);
        unpay = (TextView) view.findViewById(R.id.item_serviceorder_unpay);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.item_serviceorder_rootview);
        orderNum = (TextView) view.findViewById(R.id.item_serviceorder_order_num);
        sendImg = (ImageView) view.findViewById(R.id.send_img);
        robImg = (ImageView) view.findViewById(R.id.rob_img);
        refundImg = (ImageView) view.findViewById(R.id.refund_img);
        order_img = (SimpleDraweeView) view.findViewById(R.id.order_img);
      }
      // Only the root layout reports item clicks; the buttons have their own listeners.
      if (relativeLayout != null) {
        relativeLayout.setOnClickListener(this);
      }
    }

    @Override
    public void onClick(View v) {
      // Reads the position at click time, so it follows later inserts and removes. The button
      // listeners instead keep the position captured at bind.
      if (onitemclick != null)
        onitemclick.onClick(v, this.getAdapterPosition());
    }
  }

  /**
   * Runs the action for a row action button. Types 0, 2, 3 and 5 are handled inside this adapter,
   * type 4 posts what 11 to the Handler, and type 1 and unknown types do nothing.
   */
  public class SendButtonClickListener implements View.OnClickListener {
    int position;
    int clickType;

    public SendButtonClickListener(int position, int clickType) {
      this.position = position;
      this.clickType = clickType;
    }

    @Override
    public void onClick(View v) {
      // Recreates the request helper and Gson when the request helper is null.
      if (xRequest == null) {
        xRequest = new XRequest();
        gson = new Gson();
      }
      switch (clickType) {
        case 3:
          comfirmOrder(position);
          break;
        case 5:
           deal(v,position);
          break;
        case 0:
          Intent intent= new Intent(mContext, TaskListActivity.class);
          // The order id is sent to TaskListActivity as a string extra named "id".
          intent.putExtra("id",""+orderBeanList.get(position).getOrder_id());
          mContext.startActivity(intent);

          break;
        case 1:
          break;
        case 2://转单
          zhuandan(v, position);
          break;
        case 4:
          // Maps send type 4 to Handler message 11 so the screen can tell it apart from
          // ButtonClickListener types.
          Message message = new Message();
          message.what = 11;
          message.arg1 = position;
          buttonClickCallbacks.sendMessage(message);
          break;
      }


    }
  }

  /**
   * Opens a confirm dialog. Only the center button acts: it posts a confirm request for the first
   * child task and, on success, moves both parent and child to processing 1.
   */
  private void comfirmOrder(final int position) {
    tipDialog = new TipDialog(mContext, true, new TipDialog.TipDialogButtonListener() {
      @Override
      public void onCenterBtnClicked() {
        // The progress dialog is shown before this dialog closes. showProgress does nothing while
        // ConstantXhm.netWorkIsOK is false.
        showProgress();
        tipDialog.dismiss();
        // The request needs at least one child, whose order_id is sent as "id". With no child, a
        // toast is shown and the progress dialog is closed.
        if (orderBeanList.get(position).getData() != null && orderBeanList.get(position).getData().size() != 0) {
          Map<String, String> requestBody = new HashMap<>();
          requestBody.put("id", "" + orderBeanList.get(position).getData().get(0).getOrder_id());
          xRequest.sendPostRequest(mContext, requestBody, "v3.ServiceTaskOrders/confirm", new XRequestCallback() {
            @Override
            public void callback(boolean isOk, String response) {
              // Progress is closed on both outcomes. When isOk is false, no message is shown.
              dismissProgress();
              if (isOk) {
                Type type = new TypeToken<BaseRes>() {}.getType();
                BaseRes res = gson.fromJson(response, type);
                if (res.isSuccess()) {
                   // Both the parent and the first child are set to 1, so the rebind shows
                   // transfer plus deal for mode 2 rows. The static tab holder in
                   // OrderCenterFragment must then have a tab at index 1.
                   orderBeanList.get(position).setProcessing_status(1);
                   orderBeanList.get(position).getData().get(0).setProcessing_status(1);
                  Toast.makeText(mContext, "确认成功", Toast.LENGTH_SHORT).show();
                  notifyDataSetChanged();
                  OrderCenterFragment.staticTab.getTabAt(1).select();
                } else {
                  Toast.makeText(mContext, res.getMsg(), Toast.LENGTH_SHORT).show();
                }
              }
            }
          });

        } else {
          toastShow("子订单信息为空");
          dismissProgress();

        }
      }

      @Override
      public void onLeftBtnClicked() {

      }

      @Override
      public void onRightBtnClicked() {

      }
    });
    // The button text and message are set after show().
    tipDialog.show();
    tipDialog.setCanceledOnTouchOutside(true);
    tipDialog.setCenterButtonText("确认");
    tipDialog.setMsg("确认订单？");
  }

  /**
   * Opens a popup that asks for a transfer reason and posts it with the first child's order_id.
   * The list is not changed on success.
   */
  private void zhuandan(View v, final int position) {
    View mPopuptWindowView = null;
    View startLocView = null;
    // Inflated with no parent, so the root layout's own layout params are not applied.
    mPopuptWindowView = LayoutInflater.from(mContext).inflate(R.layout.pop_urge_order, null);
    startLocView = v;
    final EditText edit = (EditText) mPopuptWindowView.findViewById(R.id.pop_editText);
    final TextView cancel = (TextView) mPopuptWindowView.findViewById(R.id.pop_cancel);
    final TextView confirm = (TextView) mPopuptWindowView.findViewById(R.id.pop_comfirm);
    edit.setHint("填写原因将反馈派单人，由派单人决定是否转单");
    popupWindow = new BackgroundDarkPopupWindow(mPopuptWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setFocusable(true);
    popupWindow.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(mContext, R.color.white)));
    popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
    // Darkens the area behind the popup with the semi-transparent color set next. darkFillScreen
    // makes the dimmed area cover the whole screen.
    popupWindow.setDarkStyle(-1);
    popupWindow.setDarkColor(Color.parseColor("#a0000000"));
    popupWindow.resetDarkPosition();
    popupWindow.darkFillScreen();
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    // Centered on the window that holds the clicked button.
    popupWindow.showAtLocation(((View) startLocView.getRootView()), Gravity.CENTER, 0, 0);
    // Clears the field on every dismiss, whether from cancel, confirm or a touch outside.
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        popupWindow = null;
      }
    });

    confirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // An empty reason shows a toast and keeps the popup open.
        if (StringUtils.stringIsEmpty(edit.getText().toString())) {
          toastShow("请输入转单原因");
          return;
        }
        showProgress();
        // Dismissing runs the dismiss listener at once, so popupWindow is null from here on.
        popupWindow.dismiss();
        Map<String, String> requestBody = new HashMap<>();
        // Reads the first child. setupButtonSend shows the transfer button only when a first child
        // exists.
        requestBody.put("order_id",
            String.valueOf(orderBeanList
                .get(position).getData().get(0).getOrder_id()));
        requestBody.put("content", edit.getText().toString());
        // On success, only a toast is shown; the row's buttons stay the same.
        xRequest.sendPostRequest(mContext, requestBody, "v3.ServiceOrders/orderHelp", new XRequestCallback() {
          @Override
          public void callback(boolean isOk, String response) {
            dismissProgress();
            if (isOk) {
              Type type = new TypeToken<BaseRes>() {}.getType();
              BaseRes res = gson.fromJson(response, type);
              if (res.isSuccess()) {
                Toast.makeText(mContext, "申请成功", Toast.LENGTH_SHORT).show();
              } else {
                Toast.makeText(mContext, res.getMsg(), Toast.LENGTH_SHORT).show();
              }
            }
          }
        });
      }
    });
    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
      }
    });

  }

  /**
   * Shows a short toast centered on screen.
   */
  public void toastShow(String msg) {
    Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }

  /**
   * Same popup as zhuandan but with no hint. The remark may be empty, and a successful request
   * moves parent and child to processing 2.
   */
  private void deal(View v, final int position) {
    View mPopuptWindowView = null;
    View startLocView = null;
    mPopuptWindowView = LayoutInflater.from(mContext).inflate(R.layout.pop_urge_order, null);
    startLocView = v;
    final EditText edit = (EditText) mPopuptWindowView.findViewById(R.id.pop_editText);
    final TextView cancel = (TextView) mPopuptWindowView.findViewById(R.id.pop_cancel);
    final TextView confirm = (TextView) mPopuptWindowView.findViewById(R.id.pop_comfirm);

    popupWindow = new BackgroundDarkPopupWindow(mPopuptWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setFocusable(true);

    popupWindow.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(mContext, R.color.white)));
    popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
    popupWindow.setDarkStyle(-1);
    popupWindow.setDarkColor(Color.parseColor("#a0000000"));
    popupWindow.resetDarkPosition();
    popupWindow.darkFillScreen();
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    popupWindow.showAtLocation(((View) startLocView.getRootView()), Gravity.CENTER, 0, 0);

    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        popupWindow = null;
      }
    });

    confirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showProgress();
        // Checked because the dismiss listener may already have cleared the field.
        if (popupWindow != null) {
          popupWindow.dismiss();
        }
        Map<String, String> requestBody = new HashMap<>();
        // Uses the first child's order_id. The deal button in setupButtonSend is shown only when a
        // first child exists.
        requestBody.put("id",
            String.valueOf(orderBeanList
                .get(position).getData().get(0).getOrder_id()));
        requestBody.put("remark", edit.getText().toString());
        xRequest.sendPostRequest(mContext, requestBody, "v3.ServiceTaskOrders/startProcessing", new XRequestCallback() {
          @Override
          public void callback(boolean isOk, String response) {
            dismissProgress();
            if (isOk) {
              Type type = new TypeToken<BaseRes>() {}.getType();
              BaseRes res = gson.fromJson(response, type);
              if (res.isSuccess()) {
                // Setting processing 2 on both makes the rebind show transfer plus confirm in mode
                // 2.
                orderBeanList.get(position).setProcessing_status(2);
                orderBeanList.get(position).getData().get(0).setProcessing_status(2);
                Toast.makeText(mContext, "开始处理", Toast.LENGTH_SHORT).show();
                notifyDataSetChanged();
              } else {
                Toast.makeText(mContext, res.getMsg(), Toast.LENGTH_SHORT).show();
              }
            }
          }
        });
      }
    });
    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
      }
    });

  }

  /**
   * Gives the placeholder the weight left over from four slots. For example, count 3 gives weight
   * 1. A count of 4 or more returns early and leaves the view hidden by the reset. The view's
   * params must be LinearLayout.LayoutParams, or the cast throws.
   */
  private void setPlaceholder(View placeholder_bt, int count) {
    int weight = 4 - count;
    if (weight <= 0) return;
    placeholder_bt.setVisibility(VISIBLE);
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) placeholder_bt.getLayoutParams();
    params.weight = weight;
    placeholder_bt.setLayoutParams(params);
  }


  /**
   * Posts a click to the Handler. The position is the one captured at bind, so it is correct only
   * until the list changes without a rebind.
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
      // A new Message is created for each click. buttonClickCallbacks must be set, or the send
      // throws a NullPointerException.
      Message message = new Message();
      message.what = clickType;
      message.arg1 = position;
      buttonClickCallbacks.sendMessage(message);
    }
  }

  /**
   * Skips showing while the network flag is false, and never calls show twice on a dialog that is
   * already showing.
   */
  public void showProgress() {

    if (!ConstantXhm.netWorkIsOK) {
      return;
    }
    if (progressDialog == null) {
      progressDialog = new MyProgressDialog(mContext, R.style.MyProgressDialog);
      progressDialog.show();
    } else if (!progressDialog.isShowing()) {
      progressDialog.show();
    }
  }

  /**
   * A null dialog is ignored, so this is safe to call even if nothing was shown.
   */
  public void dismissProgress() {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }
}
