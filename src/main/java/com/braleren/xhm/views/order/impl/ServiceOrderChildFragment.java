/*
 * Shows one filtered, paged list of service orders and lets the user act on each row: pay, urge,
 * refund, cancel, undo a refund, view progress, comment, reassign staff and open invoice screens.
 * The list loads lazily on first start and reloads on pull-down or on any EventChangeStore event;
 * refreshList resets paging, and getOrderList then fetches one page at a time. Most server calls
 * go through getData, which posts encrypted parameters and routes the parsed reply by a REQURES_
 * code to a matching callback method; staff reassignment uses XRequest instead. Row buttons reach
 * the fragment through the buttonClickCallbacks Handler, which first stores the row index in
 * controlPosition; the action methods and the replies that patch a row all read that same index.
 * Successful cancel, refund, undo-refund, payment and comment results patch the row's status in
 * orderBeanList locally instead of reloading the page.
 */
package com.braleren.xhm.views.order.impl;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.LookServiceProcessAdapter;
import com.braleren.xhm.adapter.ServiceOrderListAdapter;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.EventChangeStore;
import com.braleren.xhm.bean.ServiceOrderListRes;
import com.braleren.xhm.bean.ServiceOrderProgressRes;
import com.braleren.xhm.bean.TaskStaffRes;
import com.braleren.xhm.http.XRequest;
import com.braleren.xhm.http.XRequestCallback;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.LazyFragment;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.xhm.impl.PayActivity;
import com.braleren.xhm.views.xhm.impl.TaskStaffListActivity;
import com.braleren.xhm.widget.BackgroundDarkPopupWindow;
import com.braleren.xhm.widget.TipDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ServiceOrderChildFragment extends LazyFragment {
  /**
   * Argument key under which newInstance stores the processing status filter; onCreateViewLazy
   * reads it back into type.
   */
  public static final String TYPE = "type";
  ServiceOrderListAdapter adapter;
  RecyclerView recyclerview;
  private LinearLayoutManager linearLayoutManager;
  XRefreshView xrefreshview;
  org.xutils.common.Callback.Cancelable cancelable;
  TextView empty;
  Unbinder unbinder;
  /**
   * Index into orderBeanList of the row whose button was pressed last, or -1 before any button
   * message. Only the Handler sets it, so dialogs, popups and activity results act on whichever
   * row was tapped most recently.
   */
  private int controlPosition = -1;
  /**
   * Page count from the server; 0 means unknown, which makes serviceOrderListCallbacks compute it
   * from the next reply.
   */
  private int totalPage = 0;
  /**
   * 1-based page that getOrderList requests. Load-more raises it, and a failed list request lowers
   * it again.
   */
  private int currentPage = 1;
  /**
   * Accumulates the rows of every loaded page. The adapter is handed this same list, so clearing
   * or appending here, followed by setData or notifyDataSetChanged, is what the screen shows.
   */
  private List<ServiceOrderListRes.OrderBean.ServiceOrderBean> orderBeanList = new ArrayList<>();

  /**
   * Request codes passed to getData; each one selects the reply type parsed with Gson and the
   * callback that handles it. Code 0 parses ServiceOrderListRes, 4 parses ServiceOrderProgressRes,
   * and the rest parse BaseRes.
   */
  public static final int REQURES_ORDERLIST = 0;
  public static final int REQURES_URGEORDER = 1;
  public static final int REQURES_REFUNDORDER = 2;
  public static final int REQURES_CANCELORDER = 3;
  public static final int REQURES_ORDERPROGRESS = 4;
  public static final int REQURES_CANCEL_RETURN_ORDER = 5;

  /**
   * Server processing_status filter for this tab. The value "0" also shows new_task_layout, and an
   * empty value sends no filter.
   */
  private String type = "";
  /**
   * Shared by the urge, refund and progress popups; each of their dismiss listeners sets it back
   * to null.
   */
  BackgroundDarkPopupWindow popupWindow;

  /**
   * Progress entries from the last successful serviceOrderLog reply, read by showProcess.
   */
  private List<ServiceOrderProgressRes.ServiceProgressBean> proressList;
  private RelativeLayout new_task_layout;
  TipDialog tipDialog;

  /**
   * Request code for TaskStaffListActivity, whose result carries the chosen staff list.
   */
  private int SELECT_TASK_STAFF = 10086;
  /**
   * Comma-joined staff ids built in onActivityResult and sent by postZhuanDan.
   */
  String servicer_id;
  private List<TaskStaffRes.StaffBean> staffBeanList = new ArrayList<>();

  /**
   * Group filter captured from OrderFragment.selectGroupId at refresh time. Load-more pages
   * therefore keep the same group until the next refresh, even if the selection changes.
   */
  String storeId;

  /**
   * Builds the fragment with its status filter and the "intent_boolean_lazyLoad" flag in the
   * arguments bundle; this class itself never reads the flag.
   */
  public static ServiceOrderChildFragment newInstance(String type, boolean intent_boolean_lazyLoad) {
    Bundle args = new Bundle();
    args.putString(TYPE, type);
    args.putBoolean("intent_boolean_lazyLoad", intent_boolean_lazyLoad);
    ServiceOrderChildFragment fragment = new ServiceOrderChildFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void onCreateViewLazy(Bundle savedInstanceState) {
    super.onCreateViewLazy(savedInstanceState);

    setContentView(R.layout.fragment_service_orderlist);

    // Arguments must have been set through newInstance. type is read before initUI because initUI
    // decides the new_task_layout visibility from it.
    type = getArguments().getString(TYPE);
    initUI();

    // Registered here and unregistered in onDestroyViewLazy, so refresh events reach the fragment
    // only while its view exists.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onFragmentStartLazy() {
    super.onFragmentStartLazy();

    // Loads the first page only when nothing is loaded yet, so returning to the tab keeps the rows
    // already fetched.
    if (orderBeanList == null || orderBeanList.size() == 0) {
      refreshList();
    }
  }

  @Override
  public void onDestroyViewLazy() {
    super.onDestroyViewLazy();

    // cancelable holds only the most recent getData request, so earlier requests still in flight
    // are not cancelled here; postZhuanDan requests are not tracked at all.
    if (cancelable != null) {
      cancelable.cancel();
    }

    EventBus.getDefault().unregister(this);
  }

  /**
   * Delivered on the main thread. Any store change reloads from page 1 with the newly selected
   * group.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMoonEvent(EventChangeStore eventChangeStore) {
    LogUtil.log("ServiceOrderChildFragment onMoonEvent type", type);
    refreshList();
  }

  private void initUI() {
    recyclerview = (RecyclerView) findViewById(R.id.service_order_recyclerview);
    xrefreshview = (XRefreshView) findViewById(R.id.service_order_xrefreshview);
    new_task_layout = (RelativeLayout) findViewById(R.id.new_task_layout);
    empty = (TextView) findViewById(R.id.item_empty_textView);

    if ("0".equals(type)) {
      new_task_layout.setVisibility(View.VISIBLE);
    } else {
      new_task_layout.setVisibility(View.GONE);
    }
    initXrefreshview();

    initAdapter();
  }

  private void initXrefreshview() {
    xrefreshview.setPinnedTime(1000);
    xrefreshview.setPullLoadEnable(true);
    xrefreshview.setAutoLoadMore(true);
    xrefreshview.enableReleaseToLoadMore(true);
    xrefreshview.enableRecyclerViewPullUp(true);
    xrefreshview.enablePullUpWhenLoadCompleted(true);

    // Pull-down restarts from page 1; pull-up or auto load asks for the next page only while pages
    // remain.
    xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
      @Override
      public void onRefresh(boolean isPullDown) {
        super.onRefresh(isPullDown);

        refreshList();
      }

      @Override
      public void onLoadMore(boolean isSilence) {
        super.onLoadMore(isSilence);
        // Example: with totalPage 3, load-more from page 2 requests page 3, and from page 3
        // nothing is requested. currentPage is raised before the request so
        // serviceOrderListCallbacks compares the page just loaded with totalPage.
        if (currentPage < totalPage) {
          currentPage++;
          getOrderList();
        }
      }
    });
  }

  private void refreshList() {
    // Without network the spinner is stopped and the current rows stay. getData would also return
    // silently, which would leave the refresh indicator running.
    if (!ConstantXhm.netWorkIsOK) {
      xrefreshview.stopRefresh();
      return;
    }
    storeId = OrderFragment.selectGroupId;

    // Resetting totalPage to 0 forces the page count to be recomputed from the first reply.
    currentPage = 1;
    totalPage = 0;
    orderBeanList.clear();
    // Hands the adapter the emptied list so old rows disappear while page 1 loads.
    adapter.setData(orderBeanList);
    getOrderList();
  }

  private void getOrderList() {
    Map<String, String> map = new HashMap<>();
    // Filters are optional: an empty type or storeId leaves that key out, so the server may
    // receive only the page number.
    if (StringUtils.stringIsNotEmpty(type)) {
      map.put("processing_status", type);
    }
    if (StringUtils.stringIsNotEmpty(storeId)) {
      map.put("group_id", storeId);
    }
    map.put("page", String.valueOf(currentPage));
    getData(map, "v3.ServiceOrders/serviceOrderList", REQURES_ORDERLIST);
  }

  /**
   * Posts the encrypted parameters and hands the response to the callback matching the request type.
   */
  public void getData(final Map<String, String> parames, String path, final int requstesType) {

    if (!ConstantXhm.netWorkIsOK) {
      return;
    }

    // The map returned by HttpUtil.generateEncrypt is what gets sent, not the caller's map.
    Map<String, String> params = HttpUtil.generateEncrypt(parames);

    String url = "https://api.example/" + path;
    RequestParams requestParams = new RequestParams(url);

    // Each entry becomes a form body field of the POST.
    Set entrySet = params.entrySet();
    Iterator iterator = entrySet.iterator();
    while (iterator.hasNext()) {
      Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
      LogUtil.log(entry.getKey() + " = " + entry.getValue());
      requestParams.addBodyParameter(entry.getKey(), entry.getValue());
    }
    LogUtil.log("post data ", new Gson().toJson(requestParams));
    // Every request shows the progress indicator. Each callback path below dismisses it, and
    // onFinished dismisses it again after success or error.
    showProgress();

    Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
      @Override
      public void onSuccess(String json) {
        LogUtil.log("result", json);
        dismissProgress();
        Gson gson = new Gson();

        // The reply JSON is parsed into the type that matches the request code; a code with no
        // case here is dropped.
        switch (requstesType) {
          case REQURES_ORDERLIST: {
            Type type = new TypeToken<ServiceOrderListRes>() {
            }.getType();
            ServiceOrderListRes res = gson.fromJson(json, type);
            serviceOrderListCallbacks(res);
            break;
          }
          case REQURES_ORDERPROGRESS: {
            Type type = new TypeToken<ServiceOrderProgressRes>() {
            }.getType();
            ServiceOrderProgressRes res = gson.fromJson(json, type);
            serviceProgressCallbacks(res);
            break;
          }
          case REQURES_URGEORDER: {
            Type type = new TypeToken<BaseRes>() {
            }.getType();
            BaseRes res = gson.fromJson(json, type);
            urgeOrderCallbacks(res);
            break;
          }
          case REQURES_REFUNDORDER: {
            Type type = new TypeToken<BaseRes>() {
            }.getType();
            BaseRes res = gson.fromJson(json, type);
            refundOrderCallbacks(res);
            break;
          }
          case REQURES_CANCELORDER: {
            Type type = new TypeToken<BaseRes>() {
            }.getType();
            BaseRes res = gson.fromJson(json, type);
            cancelOrderCallbacks(res);
            break;
          }
          case REQURES_CANCEL_RETURN_ORDER: {
            Type type = new TypeToken<BaseRes>() {
            }.getType();
            BaseRes res = gson.fromJson(json, type);
            cancelReturnOrderCallbacks(res);
            break;
          }
        }

      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback) {
        dismissProgress();
        // Only list requests touch paging, stepping the counter back so the next load-more asks
        // for the same page. Example: a failure on page 3 sets currentPage to 2, so the next
        // pull-up requests page 3 again; page 1 stays 1.
        if (requstesType == REQURES_ORDERLIST) {
          if (currentPage > 1) {
            currentPage--;
          }
          xrefreshview.stopLoadMore();
          xrefreshview.stopRefresh();
        }
        Toast.makeText(getActivity(), ex.toString(), Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onCancelled(Callback.CancelledException cex) {
        dismissProgress();
      }

      @Override
      public void onFinished() {
        dismissProgress();
      }
    };

    // Kept for onDestroyViewLazy; each new call replaces the previous handle.
    cancelable = x.http().post(requestParams, callback);
  }

  /**
   * Undo-refund reply: on success the row gets trading status 8 locally. The index is
   * bounds-checked because the list may have been refreshed or shortened while the request ran.
   */
  private void cancelReturnOrderCallbacks(BaseRes res) {
    if (res.isSuccess()) {
      toastShow("取消退单成功");
      if (controlPosition >= 0 && controlPosition < orderBeanList.size()) {
        orderBeanList.get(controlPosition).setTrading_status(8);
        adapter.notifyDataSetChanged();
      }
    } else {
      toastShow(res.getMsg());
    }
  }

  private void initAdapter() {
    recyclerview.setHasFixedSize(true);
    // The gap between cards is the layout_margin_10 dimension, drawn in the bg_grey colour.
    int space = getActivity().getResources().getDimensionPixelSize(R.dimen.layout_margin_10);
    recyclerview.addItemDecoration(
        new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, space,
            CommonUtils.getColor(getActivity(), R.color.bg_grey)));
    // The adapter reports button presses to buttonClickCallbacks, which reads the action from what
    // and the row from arg1.
    adapter = new ServiceOrderListAdapter(getActivity(), buttonClickCallbacks, getActivity());

    adapter.setNeedInvoice(false);

    adapter.setCustomLoadMoreView(new XRefreshViewFooter(getActivity()));
    recyclerview.setAdapter(adapter);
    linearLayoutManager = new LinearLayoutManager(getActivity());
    recyclerview.setLayoutManager(linearLayoutManager);

    adapter.setOnItemClickLIstener(new RcOnItemClickListener() {
      @Override
      public void onClick(View v, int position) {
        // Order mode 1 opens the service order detail screen, and any other mode opens the task
        // order detail screen; both pass the id as a string.
        if (orderBeanList.get(position).getOrder_mode() == 1) {
          Intent intent = new Intent(getActivity(), ServiceOrderDetailActivity.class);
          intent.putExtra("id", orderBeanList.get(position).getId() + "");
          startActivity(intent);
        } else {
          Intent intent = new Intent(getActivity(), TaskOrderDetailActivity.class);
          intent.putExtra("id", orderBeanList.get(position).getId() + "");
          startActivity(intent);
        }
      }
    });
  }

  Handler buttonClickCallbacks = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {

      // Stored before dispatch because each action, and its later callback or activity result,
      // looks up the row through controlPosition.
      controlPosition = msg.arg1;

      // Codes 0 and 1 both open payment. For -1 and any code not listed, only the position is
      // recorded.
      switch (msg.what) {
        case -1:
          break;
        case 0: //立即支付
          topay();
          break;
        case 1://支付
          topay();
          break;
        case 2://催单
          urgeOrder();
          break;
        case 3://退单
          refundOrder();
          break;
        case 4://取消订单
          cancelOrder();
          break;
        case 5: //订单进程
          getOrderProgress();
          break;
        case 6: // 评价
          commentOrder();
          break;
        case 12://转单
          zhuandan();
          break;
        case 15://开发票
          invoice();
          break;
        case 16://已开发票
          alreadyInvoice();
          break;
        case 18://取消退单
          cancelreturnOrder();
          break;
      }
      // Returning false lets Handler go on to its own handleMessage, which is not overridden here,
      // so nothing more happens.
      return false;
    }
  });

  private void invoice() {

    // Opens the invoice request screen only after CommonUtils.checkToLogin passes; order_type "2"
    // and invoice_status 1001 are passed to StoreInvoiceActivity as they are.
    if (CommonUtils.checkToLogin(getContext())) {
      Intent intent = new Intent(getActivity(), StoreInvoiceActivity.class);
      intent.putExtra("id", orderBeanList.get(controlPosition).getId() + "");
      intent.putExtra("order_type", "2");
      intent.putExtra("invoice_status", 1001);
      startActivity(intent);
    }
  }

  /**
   * Opens the same screen as invoice, but with invoice_status 1000 and the stored invoice number,
   * time, remark and paid amount, and with no order id.
   */
  private void alreadyInvoice() {

    if (CommonUtils.checkToLogin(getContext())) {
      Intent intent = new Intent(getActivity(), StoreInvoiceActivity.class);
      intent.putExtra("invoice_no", orderBeanList.get(controlPosition).getInvoice_no());
      intent.putExtra("invoice_time", orderBeanList.get(controlPosition).getInvoice_time() + "");
      intent.putExtra("invoice_remark", orderBeanList.get(controlPosition).getInvoice_remark());
      intent.putExtra("invoice_amount", orderBeanList.get(controlPosition).getPaid_money());
      intent.putExtra("invoice_status", 1000);
      startActivity(intent);
    }
  }

  private void cancelreturnOrder() {
    // The left button confirms, and the right button only closes. Outside taps are disabled and
    // the center button is hidden.
    tipDialog = new TipDialog(getActivity(), false, new TipDialog.TipDialogButtonListener() {
      @Override
      public void onLeftBtnClicked() {
        tipDialog.dismiss();

        // Undo refund sends the order id, the group id and the order number as refund_num, the
        // same keys as a refund but without a remark.
        Map<String, String> map = new HashMap<>();
        map.put("order_id",
            orderBeanList.get(controlPosition).getId() + "");
        map.put("group_id",
            orderBeanList.get(controlPosition).getGroup_id() + "");
        map.put("refund_num",
            orderBeanList.get(controlPosition).getNumber() + "");
        getData(map, "v1.ServiceOrders/doCancelRefund", REQURES_CANCEL_RETURN_ORDER);
      }

      @Override
      public void onRightBtnClicked() {

        tipDialog.dismiss();
      }

      @Override
      public void onCenterBtnClicked() {

      }
    });
    tipDialog.show();
    tipDialog.setCanceledOnTouchOutside(false);
    tipDialog.setCenterButtonVisibility(false);
    tipDialog.setLeftButtonText("确定");
    tipDialog.setRightButtonText("再想想");
    tipDialog.setMsg("取消退单？");
  }

  private void zhuandan() {
    // Starts a fresh list so an earlier selection is not mixed in; onActivityResult later replaces
    // it with the returned list.
    staffBeanList = new ArrayList<>();

    Intent intent = new Intent(getContext(), TaskStaffListActivity.class);
    intent.putExtra("service_id", orderBeanList.get(controlPosition).getId() + "");
    intent.putExtra("servicer_id", orderBeanList.get(controlPosition).getServicer_id());
    String beginTime = "";
    String endTime = "";
    // Cycle type 0 sends worksheet_type "1" with date-and-time bounds. Any other cycle type sends
    // worksheet_type "2" with date-only bounds, plus hour and cycle.
    if (orderBeanList.get(controlPosition).getCycle_type() == 0) {
      intent.putExtra("worksheet_type", "1");
      beginTime = DateTimeUtils.timeStamp2Date(orderBeanList.get(controlPosition).getBegin_time() + "",
          "yyyy-MM-dd HH:mm");
      endTime = DateTimeUtils.timeStamp2Date(
          orderBeanList.get(controlPosition).getEnd_time() + "", "yyyy-MM-dd " + "HH:mm");
    } else {
      intent.putExtra("worksheet_type", "2");
      beginTime = DateTimeUtils.timeStamp2Date(orderBeanList.get(controlPosition).getBegin_time() + "",
          "yyyy-MM-dd");
      endTime =
          DateTimeUtils.timeStamp2Date(orderBeanList.get(controlPosition).getEnd_time() + "",
              "yyyy-MM-dd");
      intent.putExtra("hour", orderBeanList.get(controlPosition).getHour());
      // cycle is the order's cycle and cycle type joined by a comma; for example, cycle 3 and
      // cycle type 1 give "3,1".
      intent.putExtra("cycle",
          orderBeanList.get(controlPosition).getCycle() + "," + orderBeanList.get(
              controlPosition).getCycle_type());
    }
    intent.putExtra("begin_time", beginTime);
    intent.putExtra("end_time", endTime);
    intent.putExtra("type", "2");
    // The chosen staff come back in onActivityResult under SELECT_TASK_STAFF, which then calls
    // postZhuanDan.
    startActivityForResult(intent, SELECT_TASK_STAFF);
  }

  private void commentOrder() {
    Intent intent = new Intent(getActivity(), TaskCommentActivity.class);
    intent.putExtra("id", orderBeanList.get(controlPosition).getId() + "");
    // Request code 1006; a result with "comment" true marks the row with processing status 5.
    startActivityForResult(intent, 1006);
  }

  private void urgeOrder() {
    // Popup with a free-text remark. Unlike refundOrder, an empty remark is sent as it is.
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_urge_order, null);
    final EditText et = (EditText) view.findViewById(R.id.pop_editText);
    TextView cancelView = (TextView) view.findViewById(R.id.pop_cancel);
    TextView confirmView = (TextView) view.findViewById(R.id.pop_comfirm);
    popupWindow = new BackgroundDarkPopupWindow(view, LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT);
    popupWindow.setFocusable(true);
    popupWindow.setBackgroundDrawable(
        new ColorDrawable(CommonUtils.getColor(getActivity(), R.color.white)));
    popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
    popupWindow.setDarkStyle(-1);
    popupWindow.setDarkColor(Color.parseColor("#a0000000"));
    popupWindow.resetDarkPosition();
    popupWindow.darkFillScreen();
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    popupWindow.showAtLocation(recyclerview.getRootView(), Gravity.CENTER, 0, 0);

    // Dismissing hides the keyboard and clears the shared popupWindow field. Confirm and cancel
    // both dismiss first, so this runs before any request is sent.
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        CommonUtils.hideSoftInputFromWindow(getActivity());
        popupWindow = null;
      }
    });

    confirmView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
        Map<String, String> map = new HashMap<>();
        // The order id comes from the row recorded in controlPosition when the urge button was
        // pressed.
        map.put("id", String.valueOf(orderBeanList.get(controlPosition).getId()));
        map.put("remark", et.getText().toString());
        getData(map, "v1.ServiceOrders/urge", REQURES_URGEORDER);
      }
    });

    cancelView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
      }
    });
  }

  private void refundOrder() {
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_return_order, null);
    final EditText et = (EditText) view.findViewById(R.id.pop_editText);
    TextView cancelView = (TextView) view.findViewById(R.id.pop_cancel);
    TextView confirmView = (TextView) view.findViewById(R.id.pop_comfirm);
    popupWindow = new BackgroundDarkPopupWindow(view, LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT);
    popupWindow.setFocusable(true);
    popupWindow.setBackgroundDrawable(
        new ColorDrawable(CommonUtils.getColor(getActivity(), R.color.white)));
    popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
    popupWindow.setDarkStyle(-1);
    popupWindow.setDarkColor(Color.parseColor("#a0000000"));
    popupWindow.resetDarkPosition();
    popupWindow.darkFillScreen();
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    popupWindow.showAtLocation(recyclerview.getRootView(), Gravity.CENTER, 0, 0);

    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        CommonUtils.hideSoftInputFromWindow(getActivity());
        popupWindow = null;
      }
    });

    confirmView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A blank reason keeps the popup open and only shows a toast.
        if (StringUtils.stringIsEmpty(et.getText().toString())) {
          toastShow("请填写退单原因");
          return;
        }
        popupWindow.dismiss();
        Map<String, String> map = new HashMap<>();
        // Refund sends the order id, the group id, the order number as refund_num, and the reason;
        // on success, refundOrderCallbacks sets trading status 2.
        map.put("order_id",
            orderBeanList.get(controlPosition).getId() + "");
        map.put("group_id",
            orderBeanList.get(controlPosition).getGroup_id() + "");
        map.put("refund_num",
            orderBeanList.get(controlPosition).getNumber() + "");
        map.put("remark", et.getText().toString());
        getData(map, "v1.ServiceOrders/doRefund", REQURES_REFUNDORDER);
      }
    });
    cancelView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
      }
    });
  }

  private void cancelOrder() {

    // The left button sends the cancel request; on success, cancelOrderCallbacks sets processing
    // status 4.
    tipDialog = new TipDialog(getActivity(), false, new TipDialog.TipDialogButtonListener() {
      @Override
      public void onLeftBtnClicked() {
        tipDialog.dismiss();

        Map<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(orderBeanList.get(controlPosition).getId()));
        getData(map, "v1.ServiceOrders/cancel", REQURES_CANCELORDER);
      }

      @Override
      public void onRightBtnClicked() {

        tipDialog.dismiss();
      }

      @Override
      public void onCenterBtnClicked() {

      }
    });
    tipDialog.show();
    tipDialog.setCanceledOnTouchOutside(false);
    tipDialog.setCenterButtonVisibility(false);
    tipDialog.setLeftButtonText("确定");
    tipDialog.setRightButtonText("再想想");
    tipDialog.setMsg("确定取消订单？");
  }

  private void getOrderProgress() {
    Map<String, String> map = new HashMap<>();
    // The reply goes to serviceProgressCallbacks, which opens the progress popup on success.
    map.put("order_id", String.valueOf(orderBeanList.get(controlPosition).getId()));
    getData(map, "v3.ServiceOrders/serviceOrderLog", REQURES_ORDERPROGRESS);
  }

  private void topay() {

    // The amount due is the total minus the amount already paid, both stored as strings that must
    // parse as floats or Float.parseFloat throws. Example: total "100" and paid "30.5" give 69.5
    // before CommonUtils.formatTwoDecimal formats it.
    ServiceOrderListRes.OrderBean.ServiceOrderBean bean = orderBeanList.get(controlPosition);

    Intent intent = new Intent(getActivity(), PayActivity.class);
    intent.putExtra("orderId", String.valueOf(bean.getId()));
    intent.putExtra("order_type", "2");
    intent.putExtra("title", bean.getService_name());

    String totalPrice = CommonUtils.formatTwoDecimal(
        Float.parseFloat(bean.getTotal_money()) - Float.parseFloat(bean.getPaid_money()));
    intent.putExtra("totalPrice", totalPrice);
    intent.putExtra("isFromOrderList", true);
    // Request code 1001; onActivityResult marks the row paid when "pay_success" is true.
    startActivityForResult(intent, 1001);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Results without data are ignored for every request code.
    if (data != null && requestCode == 1001) {
      boolean payResult = data.getBooleanExtra("pay_success", false);
      if (payResult) {
        // The index is checked because the list may have been refreshed while the other activity
        // was open.
        if (controlPosition != -1 && controlPosition < orderBeanList.size()) {
          orderBeanList.get(controlPosition).setTrading_status(1);

          // After payment the row shows the full total as paid, with trading status 1, without
          // reloading.
          String money = CommonUtils.formatTwoDecimal(
              Float.parseFloat(orderBeanList.get(controlPosition).getTotal_money()));
          orderBeanList.get(controlPosition).setPaid_money(money);
          adapter.notifyDataSetChanged();
        }
      }
    } else if (data != null && requestCode == 1006) {
      boolean payResult = data.getBooleanExtra("comment", false);
      if (payResult) {
        if (controlPosition != -1 && controlPosition < orderBeanList.size()) {
          orderBeanList.get(controlPosition).setProcessing_status(5);
          adapter.notifyDataSetChanged();
        }
      }
    } else if (data != null && requestCode == SELECT_TASK_STAFF) {
      staffBeanList = (List<TaskStaffRes.StaffBean>) data.getSerializableExtra("staffBeanList");
      // Only a non-empty selection is posted, which also keeps the substring below from running on
      // an empty string.
      if (staffBeanList != null && staffBeanList.size() > 0) {
        // comma-separated staff ids without the trailing comma
        servicer_id = "";
        for (int i = 0; i < staffBeanList.size(); i++) {
          servicer_id += staffBeanList.get(i).getId() + ",";
        }
        // Example: ids 7 and 12 build "7,12,", and dropping the last character leaves "7,12".
        servicer_id = servicer_id.substring(0, servicer_id.length() - 1);
        postZhuanDan();
      }
    }
  }

  /**
   * Sends the reassignment through XRequest instead of getData, so it is not stored in cancelable
   * and its own callback dismisses the progress indicator.
   */
  private void postZhuanDan() {
    showProgress();
    Map<String, String> params = new HashMap<>();
    params.put("id",
        String.valueOf("" + orderBeanList.get(controlPosition).getId()));
    params.put("servicer_id", servicer_id);
    XRequest request = new XRequest();
    final Gson gson = new Gson();
    request.sendPostRequest(getContext(), params, "v3.ServiceOrders/changeStaff",
        new XRequestCallback() {
          @Override
          public void callback(boolean isSuccess, String result) {
            dismissProgress();
            // When isSuccess is false nothing is shown. On success only a toast follows; the row
            // itself is not changed.
            if (isSuccess) {
              Type type = new TypeToken<BaseRes>() {
              }.getType();
              BaseRes res = gson.fromJson(result, type);
              if (res.isSuccess()) {
                toastShow("已转单");
              } else {
                toastShow(res.getMsg());
              }
            }
          }
        });
  }

  /**
   * Appends one page of rows, switches between the list and the empty text, learns the page count
   * once per refresh, and enables load-more only while pages remain.
   */
  public void serviceOrderListCallbacks(ServiceOrderListRes res) {

    if (res.isSuccess()) {
      // Null rows leave the list as it is. Rows are appended, so earlier pages stay above.
      if (res.getData().getRows() != null) {
        orderBeanList.addAll(res.getData().getRows());
        adapter.setData(orderBeanList);
      }
      if (orderBeanList.size() > 0) {
        xrefreshview.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
      } else {
        xrefreshview.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
      }
      // Computed only while totalPage is 0, which refreshList ensures for the first reply after a
      // reset; CommonUtils.getTotalPage turns the total count into a page count.
      if (totalPage <= 0) {
        totalPage = CommonUtils.getTotalPage(res.getData().getTotal());
      }

      if (xrefreshview == null) {
        return;
      }

      // Example: with 3 pages, once page 3 loads, currentPage 3 >= 3 turns pull-up and auto load
      // off; after page 2 they stay on.
      if (currentPage >= totalPage) {
        xrefreshview.setPullLoadEnable(false);
        xrefreshview.setAutoLoadMore(false);
      } else {
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(true);
      }

      xrefreshview.stopLoadMore();
      xrefreshview.stopRefresh();
    } else {
      // On a failed reply the spinners stop, the message is toasted and the empty text is shown,
      // while rows already loaded remain in the list.
      xrefreshview.stopLoadMore();
      xrefreshview.stopRefresh();
      Toast.makeText(getActivity(), res.getMsg(), Toast.LENGTH_SHORT).show();

      empty.setVisibility(View.VISIBLE);
    }

    // Code "4000" clears the stored user through ConstantXhm.setUserBeanNull, whether or not
    // isSuccess was true.
    if (StringUtils.stringIsNotEmpty(res.getCode())) {
      if (res.getCode().equals("4000")) {
        ConstantXhm.setUserBeanNull(null);
      }
    }
  }

  /**
   * On success the progress list replaces the previous one and is shown in a bottom popup.
   */
  public void serviceProgressCallbacks(ServiceOrderProgressRes res) {

    if (res.isSuccess()) {
      proressList = res.getData();
      showProcess();
    } else {
      Toast.makeText(getActivity(), res.getMsg(), Toast.LENGTH_SHORT).show();
    }
  }

  public void cancelOrderCallbacks(BaseRes res) {
    if (res.isSuccess()) {
      // A cancelled order gets processing status 4 locally instead of being reloaded.
      if (controlPosition >= 0 && controlPosition < orderBeanList.size()) {
        orderBeanList.get(controlPosition).setProcessing_status(4);
        adapter.notifyDataSetChanged();
      }
    } else {
      Toast.makeText(getActivity(), res.getMsg(), Toast.LENGTH_SHORT).show();
    }
  }

  public void urgeOrderCallbacks(BaseRes res) {
    if (res.isSuccess()) {
      Toast.makeText(getActivity(), "催促成功", Toast.LENGTH_SHORT).show();
    } else {
      Toast.makeText(getActivity(), res.getMsg(), Toast.LENGTH_SHORT).show();
    }
  }

  public void refundOrderCallbacks(BaseRes res) {
    if (res.isSuccess()) {

      if (controlPosition >= 0 && controlPosition < orderBeanList.size()) {
        // An accepted refund gives the row trading status 2 locally.
        orderBeanList.get(controlPosition).setTrading_status(2);
        adapter.notifyDataSetChanged();
      }
    } else {
      Toast.makeText(getActivity(), res.getMsg(), Toast.LENGTH_SHORT).show();
    }
  }

  private void showProcess() {
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_look_process, null);
    RecyclerView processRecyclerView = (RecyclerView) view.findViewById(R.id.pop_process_recyclerview);
    processRecyclerView.setHasFixedSize(true);
    processRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    LookServiceProcessAdapter processAdapter = new LookServiceProcessAdapter(getActivity());
    processAdapter.setProgressBeanList(proressList);
    processRecyclerView.setAdapter(processAdapter);

    // The popup is full width and half the screen height from CommonUtils.getHeight, anchored to
    // the bottom of the root view.
    popupWindow = new BackgroundDarkPopupWindow(view, LayoutParams.MATCH_PARENT,
        CommonUtils.getHeight(getActivity()) / 2);
    popupWindow.setFocusable(true);
    popupWindow.setBackgroundDrawable(
        new ColorDrawable(CommonUtils.getColor(getActivity(), R.color.white)));
    popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
    popupWindow.setDarkStyle(-1);
    popupWindow.setDarkColor(Color.parseColor("#a0000000"));
    popupWindow.resetDarkPosition();
    popupWindow.darkFillScreen();
    popupWindow.showAtLocation(recyclerview.getRootView(), Gravity.BOTTOM, 0, 0);

    // Clearing the field lets the next popup assign a new window.
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {

        popupWindow = null;
      }
    });
  }
}
