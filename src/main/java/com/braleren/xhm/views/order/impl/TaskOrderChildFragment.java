/*
 * Shows one tab of task orders filtered by a processing status, loading them page by page from the
 * server into a RecyclerView with pull-to-refresh, load-more, a search box and two mutually
 * exclusive filter checkboxes. List loads start in refreshList or the load-more listener and go
 * through getOrderList, which builds the query, then getData, which posts it and routes the parsed
 * reply by request type to a callback such as serviceOrderListCallbacks. Row buttons arrive as
 * Handler messages carrying the row index, which is kept in controlPosition and read by the action
 * methods, their dialogs and onActivityResult. onActivityResult patches that row's status after a
 * started activity reports success. orderBeanList is the list shared with the adapter, while
 * currentPage and totalPage hold the paging state.
 */
package com.braleren.xhm.views.order.impl;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.LookServiceProcessAdapter;
import com.braleren.xhm.adapter.TaskOrderListAdapter;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.EventChangeStore;
import com.braleren.xhm.bean.ServiceOrderProgressRes;
import com.braleren.xhm.bean.TaskOrderRes;
import com.braleren.xhm.bean.TaskStaffRes;
import com.braleren.xhm.bean.UnreadNumRes;
import com.braleren.xhm.http.XRequest;
import com.braleren.xhm.http.XRequestCallback;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.LazyFragment;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.order.PricingActivity;
import com.braleren.xhm.views.xhm.impl.TaskStaffListActivity;
import com.braleren.xhm.widget.BackgroundDarkPopupWindow;
import com.braleren.xhm.widget.IconCenterEditText;
import com.braleren.xhm.widget.TipDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Registers itself as the listener of its own two filter checkboxes, and uses the lazy lifecycle
 * hooks of LazyFragment for view creation, first load and teardown.
 */
public class TaskOrderChildFragment extends LazyFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Request code for TaskOrderComfirmActivity. It, SELECT_TASK_STAFF and the literal codes 15,
     * 17, 1003 and 1004 must all differ, because onActivityResult tells results apart only by this
     * number.
     */
    public int TASK_ORDER_COMFIRM_REQUEST_CODE = 2020;

    TextView  empty;
    RecyclerView recyclerview;
    XRefreshView xrefreshview;
    TaskOrderListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    RelativeLayout new_task_layout;
    ImageView ivNews;
    IconCenterEditText searchEt;
    CheckBox sendTaskCb;
    CheckBox robTaskCb;

    /**
     * Processing status shown by this tab, read from the arguments. A non-empty value is sent as
     * processing_status with every list request, and the value "0" also makes the new-task layout
     * visible.
     */
    private String type = "";
    private int queryType = 0;//查询类型：0未区分，1派单的，2抢单
    /**
     * Row index of the order that the last row button acted on, taken from msg.arg1. It stays -1
     * until a button is pressed, and the result handlers check it against the current list size
     * before using it.
     */
    private int controlPosition = -1;
    private String servicer_id;

    /**
     * Page count taken from the first successful list reply after a refresh. Zero means not yet
     * known, so the next reply fills it in.
     */
    private int totalPage = 0;
    /**
     * Page to request, counted from 1. Load-more raises it before asking, and a failed load-more
     * lowers it again.
     */
    private int currentPage = 1;

    private List<ServiceOrderProgressRes.ServiceProgressBean> proressList;
    /**
     * The one list instance handed to the adapter. It is cleared and refilled in place, never
     * replaced, so the adapter and this fragment keep sharing the same rows.
     */
    private List<TaskOrderRes.OrderBean.TaskOrderBean> orderBeanList = new ArrayList<>();
    private List<TaskStaffRes.StaffBean> staffBeanList;
    private TipDialog tipDialog;
    String storeId;
    /**
     * Handle of the most recent getData request only, since each call overwrites it.
     * onDestroyViewLazy cancels this one.
     */
    org.xutils.common.Callback.Cancelable cancelable;
    private int SELECT_TASK_STAFF = 10086;
    private String searchKey = "";

    /**
     * Request types passed to getData. onSuccess picks the response class and the callback from
     * this value, and only REQURES_ORDERLIST gets the list failure handling.
     */
    public static final int REQURES_RECEIVE = 0;
    public static final int REQURES_COMFIRM = 1;
    public static final int REQURES_DEAL = 2;
    public static final int REQURES_CHANGE_PRICE = 3;
    public static final int REQURES_ORDERLIST = 4;
    public static final int REQURES_ORDERPROGRESS = 5;

    public static final String TYPE = "type";
    BackgroundDarkPopupWindow popupWindow;


    /**
     * Stores the status filter under TYPE and the lazy-load flag under "intent_boolean_lazyLoad".
     * onCreateViewLazy reads TYPE back from these arguments.
     */
    public static TaskOrderChildFragment newInstance(String type, boolean lazyLoad){
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        args.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        TaskOrderChildFragment fragment = new TaskOrderChildFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_service_orderlist);
        type = getArguments().getString(TYPE);
        storeId = (String) SPUtils.get(getActivity(), "storeId", "514");
        initUI();
        // Registered only after initUI has built the views, because onMoonEvent refreshes the list
        // through them. onDestroyViewLazy removes this registration.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Loads only when no rows are held yet, so returning to a tab that already has rows sends
        // no request.
        if (orderBeanList == null || orderBeanList.size() == 0) {
            refreshList();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Stops the latest request so its callbacks don't touch views that are being destroyed.
        if (cancelable != null) {
            cancelable.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventChangeStore event) {
        LogUtil.log("TaskOrderChildFragment onMoonEvent type", type);
        refreshList();
    }


    private void initUI() {
        recyclerview = (RecyclerView) findViewById(R.id.service_order_recyclerview);
        xrefreshview = (XRefreshView) findViewById(R.id.service_order_xrefreshview);
        new_task_layout = (RelativeLayout) findViewById(R.id.new_task_layout);
        searchEt = (IconCenterEditText) findViewById(R.id.task_order_list_search);
        sendTaskCb = (CheckBox) findViewById(R.id.pai_order);
        robTaskCb = (CheckBox) findViewById(R.id.recieve_order);
        sendTaskCb.setOnCheckedChangeListener(this);
        robTaskCb.setOnCheckedChangeListener(this);

        ivNews = (ImageView) findViewById(R.id.iv_news);
        ivNews.setImageResource(R.mipmap.ic_hm_news_down);

        // Pressing the keyboard search action reloads from page 1. getOrderList picks up the box's
        // text.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshList();
                }
                // Returns true for every action, not only search, so the editor consumes them all.
                return true;
            }
        });

        // Only the tab whose type is "0" shows the new-task layout.
        if ("0".equals(type)) {
            new_task_layout.setVisibility(View.VISIBLE);
        } else {
            new_task_layout.setVisibility(View.GONE);
        }

        empty = (TextView) findViewById(R.id.empty);
        initXrefreshview();
        initAdapter();
    }

    private void initXrefreshview() {
        xrefreshview.setPinnedTime(500);
        // Load-more starts off. serviceOrderListCallbacks turns it on only while currentPage is
        // below totalPage.
        xrefreshview.setPullLoadEnable(false);
        xrefreshview.setAutoLoadMore(false);
        xrefreshview.enableReleaseToLoadMore(true);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                refreshList();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // With currentPage 2 and totalPage 3, this asks for page 3. With currentPage 3 it
                // asks for nothing, so a pull on the last page only ends in onFinished of an
                // earlier request or stays pending.
                if (currentPage < totalPage) {
                    currentPage++;
                    getOrderList(true);
                }
            }
        });
    }

    /**
     * Resets paging to page 1, forgets the page count and empties the shared list before asking
     * for the first page. This is the single entry point for every full reload.
     */
    private void refreshList() {
        // getOrderList overwrites storeId with the "storeId" preference before building the
        // request, so the request's group_id comes from that preference.
        storeId = OrderFragment.selectGroupId;
        currentPage = 1;
        totalPage = 0;
        orderBeanList.clear();
        // Pushing the emptied list to the adapter clears the old rows at once, before the reply
        // arrives.
        adapter.setData(orderBeanList);
        getOrderList(false);
    }

    private void getUnread() {

        // Acts only when the "new_task_msg" preference is true, and then shows the reminder icon.
        // When the preference is false the icon is left as it is.
        if ((boolean) SPUtils.get(getContext(),"new_task_msg",false)){
            dismissProgress();
            setUnReadImg(true);
        }
    }

    /**
     * A positive unread count turns the reminder on. A count of zero or below, or an unsuccessful
     * reply, turns it off.
     */
    private void getUnreadNumCallbacks(UnreadNumRes model) {

        dismissProgress();

        if (model.isSuccess()) {

            if (model.getData() > 0) {
                SPUtils.put(getContext(), "new_task_msg", true);
                setUnReadImg(true);
            } else {
                setUnReadImg(false);

            }
        } else {

            setUnReadImg(false);
        }
    }

    /**
     * Keeps the "new_task_msg" preference and the icon in step: the flag is written first, then
     * the matching image is chosen.
     */
    private void setUnReadImg(boolean isunread) {
        SPUtils.put(getContext(), "new_task_msg", isunread);
        if (isunread) {
            ivNews.setImageResource(R.mipmap.ic_home_new_down_remind);
        } else {
            ivNews.setImageResource(R.mipmap.ic_hm_news_down);
        }
    }

    /**
     * Builds the list query from the current tab type, the stored group id, currentPage and the
     * search text. Empty type, group id or search text are left out of the map.
     */
    private void getOrderList(boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        if (StringUtils.stringIsNotEmpty(type)) {
            map.put("processing_status", type);
        }

        storeId = (String) SPUtils.get(getActivity(), "storeId", "514");
        if (StringUtils.stringIsNotEmpty(storeId)) {
            map.put("group_id", storeId);
        }
        map.put("page", String.valueOf(currentPage));

        // The search text is read again for every page, so a load-more uses whatever is in the box
        // at that moment, trimmed.
        searchKey = searchEt.getText().toString().trim();
        if (StringUtils.stringIsNotEmpty(searchKey)) {
            map.put("searchKey", searchKey);
        }
        // Hidden while loading. orderListFailed or serviceOrderListCallbacks shows it again when
        // no rows remain.
        empty.setVisibility(View.GONE);
        getData(map, "v3.ServiceTaskOrders/orderList", REQURES_ORDERLIST, isLoadMore);
    }

    /**
     * Posts one request and sends the reply to the callback chosen by requestType. isLoadMore is
     * passed through only to the list handling, so a failed page can be rolled back.
     */
    public void getData(Map<String, String> map, String url, final int requestType, final boolean isLoadMore) {
        // With the network flag off, nothing is sent and no callback runs. Progress is not shown,
        // and the refresh view is stopped here.
        if (!ConstantXhm.netWorkIsOK) {
            if (requestType == REQURES_ORDERLIST) {
                orderListFailed(isLoadMore);
            }
            xrefreshviewStop();
            return;
        }
        // The plain parameters go through HttpUtil.generateEncrypt, and every entry of its result
        // becomes one POST body parameter.
        Map<String, String> mapEncrypt = HttpUtil.generateEncrypt(map);
        String urlRequest = "http://api.example/" + url;

        RequestParams params = new RequestParams(urlRequest);

        for (Map.Entry<String, String> entry : mapEncrypt.entrySet()) {
            LogUtil.log(entry.getKey() + " = " + entry.getValue());
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        Gson gson = new Gson();
        LogUtil.log("post data ", gson.toJson(params));
        // Each of onSuccess, onError, onCancelled and onFinished calls dismissProgress, so the
        // indicator closes whichever way the request ends.
        showProgress();
        cancelable = x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.log("result", result);
                dismissProgress();
                // REQURES_COMFIRM and REQURES_CHANGE_PRICE replies are only logged; no callback
                // runs for them.
                switch (requestType) {
                    case REQURES_RECEIVE:
                        Type type1 = new TypeToken<BaseRes>() {
                        }.getType();
                        BaseRes baseRes = gson.fromJson(result, type1);
                        receiveOrderCallbacks(baseRes);
                        break;
                    case REQURES_COMFIRM:

                        break;
                    case REQURES_DEAL:
                        Type type11 = new TypeToken<BaseRes>() {
                        }.getType();
                        BaseRes baseRes1 = gson.fromJson(result, type11);
                        dealOrderCallbacks(baseRes1);
                        break;
                    case REQURES_CHANGE_PRICE:

                        break;
                    case REQURES_ORDERLIST:
                        Type type3 = new TypeToken<TaskOrderRes>() {
                        }.getType();
                        // serviceOrderListCallbacks returns early on a null model, which Gson
                        // produces for an empty reply body.
                        TaskOrderRes response = gson.fromJson(result, type3);
                        serviceOrderListCallbacks(response, isLoadMore);
                        break;
                    case REQURES_ORDERPROGRESS:
                        Type type2 = new TypeToken<ServiceOrderProgressRes>() {
                        }.getType();
                        ServiceOrderProgressRes baseRes2 = gson.fromJson(result, type2);
                        serviceProgressCallbacks(baseRes2);
                        break;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissProgress();
                // Only list requests react to errors, with a toast and the paging rollback. Failed
                // row actions just close the progress indicator.
                if (requestType == REQURES_ORDERLIST) {
                    toastShow("加载失败");
                    orderListFailed(isLoadMore);
                }
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                dismissProgress();
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel alike, so the refresh header and the
                // load-more footer always stop.
                dismissProgress();
                xrefreshviewStop();
            }
        });
    }

    private void xrefreshviewStop() {
        xrefreshview.stopLoadMore();
        xrefreshview.stopRefresh();
    }

    /**
     * After a failed load-more, rolls the page back so the next pull asks for the same page again.
     * For example, currentPage 3 becomes 2. The currentPage > 1 check keeps it from going below
     * the first page.
     */
    private void orderListFailed(boolean isLoadMore) {
        if (isLoadMore && currentPage > 1) {
            currentPage--;
        }
        // The empty view is shown only if no earlier rows remain, so a failed load-more keeps the
        // rows already shown.
        if (orderBeanList.isEmpty()) {
            empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives row button presses from the adapter. msg.what selects the action and msg.arg1 holds
     * the row index. The index is saved before dispatch, so the action method and any later result
     * handler read the same row. Unknown codes still update controlPosition.
     */
    Handler buttonClickCallbacks = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            controlPosition = msg.arg1;
            switch (msg.what) {
                case 7:
                    // 接单
                    receiveOrder();
                    break;
                case 8:
                    // 跟进
                    dealOrder();
                    break;
                case 9:
                    // 改价
                    changePrice();
                    break;
                case 10:
                    // 核单
                    comfirmOrder();
                    break;
                case 11:
                    // 确认
                    intentComfirmAc();
                    break;
                case 12:
                    // 转单
                    zhuandan();
                    break;
                case 15:
                    // 开票
                    invoice();
                    break;
                case 16:
                    // 已开票
                    alreadyInvoice();
                    break;
                case 17:
                    //定价
                    pricing();
                    break;
                case 5:
                    // 查看进度
                    getOrderProgress();
                    break;
                default:
                    break;
            }
        }

    };

    private void initAdapter() {
        recyclerview.setHasFixedSize(true);
        // A vertical divider of layout_margin_10 pixels in bg_grey separates the rows.
        int spacing = getActivity().getResources().getDimensionPixelSize(R.dimen.layout_margin_10);
        recyclerview.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, spacing,
                CommonUtils.getColor(getActivity(), R.color.bg_grey)));

        // Handing the Handler to the adapter is how row buttons reach handleMessage.
        adapter = new TaskOrderListAdapter(getActivity(), buttonClickCallbacks);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(getActivity()));
        recyclerview.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);

        adapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View v, final int pos) {
                // Orders with order_mode 1 open the service-order detail screen. Every other mode
                // opens the task-order detail screen. Both get the order id as a string.
                if (orderBeanList.get(pos).getOrder_mode() == 1) {
                    Intent intent = new Intent(getActivity(), ServiceOrderDetailActivity.class);
                    intent.putExtra("id", "" + orderBeanList.get(pos).getOrder_id());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), TaskOrderDetailActivity.class);
                    intent.putExtra("id", "" + orderBeanList.get(pos).getOrder_id());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Starts the pricing screen with request code 17, passing the order id and the whole order
     * bean. onActivityResult reloads the list only when the screen returns a true "pricing" extra.
     */
    private void pricing() {
        Intent intent = new Intent(getActivity(), PricingActivity.class);
        intent.putExtra("id", String.valueOf(orderBeanList.get(controlPosition).getOrder_id()));
        intent.putExtra("bean", orderBeanList.get(controlPosition));
        startActivityForResult(intent, 17);
    }

    /**
     * Does nothing unless CommonUtils.checkToLogin returns true. It shows the recorded invoice
     * number, time, remark and amount with invoice_status 1000, and asks for no result.
     */
    private void alreadyInvoice() {
        if (!CommonUtils.checkToLogin(getContext())) {
            return;
        }
        Intent intent = new Intent(getActivity(), StoreInvoiceActivity.class);
        intent.putExtra("invoice_no", orderBeanList.get(controlPosition).getInvoice_no());
        intent.putExtra("invoice_time", orderBeanList.get(controlPosition).getInvoice_time());
        intent.putExtra("invoice_remark", orderBeanList.get(controlPosition).getInvoice_remark());
        intent.putExtra("invoice_amount", orderBeanList.get(controlPosition).getInvoice_money() + "");
        intent.putExtra("invoice_status", 1000);
        startActivity(intent);
    }

    /**
     * Also gated by checkToLogin. It requests result code 15 with order_type "2" and
     * invoice_status 1001. On RESULT_OK, onActivityResult marks the row as invoiced whatever the
     * returned Intent holds.
     */
    private void invoice() {
        if (!CommonUtils.checkToLogin(getContext())) {
            return;
        }
        Intent intent = new Intent(getActivity(), StoreInvoiceActivity.class);
        intent.putExtra("id", orderBeanList.get(controlPosition).getOrder_id() + "");
        intent.putExtra("order_type", "2");
        intent.putExtra("invoice_status", 1001);
        startActivityForResult(intent, 15);
    }

    /**
     * The confirm screen gets the whole bean. On a true "task_comfirm" result, onActivityResult
     * either reloads the list or patches this row.
     */
    private void intentComfirmAc() {
        Intent intent = new Intent(getContext(), TaskOrderComfirmActivity.class);
        intent.putExtra("bean", orderBeanList.get(controlPosition));
        startActivityForResult(intent, TASK_ORDER_COMFIRM_REQUEST_CODE);
    }


    /**
     * Shows a centered popup with a remark box. Confirm sends the remark and the order id as a
     * handle request, and on success dealOrderCallbacks sets the row status to 2.
     */
    private void dealOrder() {

        View popview = LayoutInflater.from(getActivity()).inflate(R.layout.pop_urge_order, null);
        final EditText et = (EditText) popview.findViewById(R.id.pop_editText);
        TextView cancel = (TextView) popview.findViewById(R.id.pop_cancel);
        TextView comfirm = (TextView) popview.findViewById(R.id.pop_comfirm);

        // -2 is the platform's WRAP_CONTENT, so the popup sizes itself to its layout.
        popupWindow = new BackgroundDarkPopupWindow(popview, -2, -2);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(getActivity(), R.color.white)));
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.setDarkStyle(-1);
        // Dims the rest of the screen with semi-transparent black while the popup is open.
        popupWindow.setDarkColor(Color.parseColor("#a0000000"));
        popupWindow.resetDarkPosition();
        popupWindow.darkFillScreen();
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This second setSoftInputMode call replaces the first, so ADJUST_RESIZE is the mode in
        // effect.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow.showAtLocation(recyclerview.getRootView(), Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field here means popupWindow is null after any dismiss, including
                // the ones from the two buttons.
                popupWindow = null;
                CommonUtils.hideSoftInputFromWindow(getActivity());
            }
        });

        //确定
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs the listener above, which nulls popupWindow. The code after it
                // reads only et and controlPosition, never the popup.
                popupWindow.dismiss();
                Map<String, String> map = new HashMap<>();
                map.put("id", String.valueOf(orderBeanList.get(controlPosition).getOrder_id()));
                map.put("remark", et.getText().toString());
                getData(map, "v1.ServiceTaskOrders/handle", REQURES_DEAL, false);
            }
        });
        //取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Asks for confirmation first. Only the left button, labelled as the confirm action, sends the
     * accept request, and receiveOrderCallbacks then sets the row status to 1.
     */
    private void receiveOrder() {
        tipDialog = new TipDialog(getActivity(), false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                tipDialog.dismiss();
                Map<String, String> map = new HashMap<>();
                map.put("id", String.valueOf(orderBeanList.get(controlPosition).getOrder_id()));
                getData(map, "v1.ServiceTaskOrders/acceptOrder", REQURES_RECEIVE, false);
            }

            @Override
            public void onCenterBtnClicked() {

            }

            @Override
            public void onRightBtnClicked() {
                tipDialog.dismiss();
            }
        });

        // The dialog is shown before its texts and button visibility are set. These setters then
        // update the visible dialog.
        tipDialog.show();
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setCenterButtonVisibility(false);
        tipDialog.setLeftButtonText("确定");
        tipDialog.setRightButtonText("取消");
        tipDialog.setMsg("确认接受该订单？");
    }

    /**
     * On success stores the log entries and opens the bottom sheet built by showProcess. Otherwise
     * it shows the server message.
     */
    public void serviceProgressCallbacks(ServiceOrderProgressRes model){
        if (model.isSuccess()) {
            proressList = model.getData();
            showProcess();
        } else {
            Toast.makeText(getActivity(), model.getMsg(), Toast.LENGTH_SHORT).show();
        }
        // A reply code of "4000" clears the stored user bean through ConstantXhm, whether or not
        // the reply counted as a success.
        if (StringUtils.stringIsNotEmpty(model.getCode()) && model.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
        }
    }

    private void getOrderProgress() {
        Map<String, String> map = new HashMap<>();
        // This request names the key order_id, unlike the row actions that send id.
        map.put("order_id", String.valueOf(orderBeanList.get(controlPosition).getOrder_id()));
        getData(map, "v3.ServiceOrders/serviceOrderLog", REQURES_ORDERPROGRESS, false);
    }

    /**
     * Request code 1004. A true "changeprice" result sets the row status to 7.
     */
    private void changePrice() {
        Intent intent = new Intent(getActivity(), ServiceChangePriceActivity.class);
        intent.putExtra("id", String.valueOf(orderBeanList.get(controlPosition).getOrder_id()));
        intent.putExtra("bean", orderBeanList.get(controlPosition));
        startActivityForResult(intent, 1004);
    }

    /**
     * Request code 1003. A true "comfirm" result sets the row status to 3.
     */
    private void comfirmOrder() {
        Intent intent = new Intent(getActivity(), ServiceComfirmActivity.class);
        intent.putExtra("id", String.valueOf(orderBeanList.get(controlPosition).getOrder_id()));
        intent.putExtra("bean", orderBeanList.get(controlPosition));
        startActivityForResult(intent, 1003);
    }


    /**
     * Ignores any result other than RESULT_OK. Each branch matches one request code. All branches
     * except the invoice one need a non-null Intent, and the branches that patch a row first check
     * controlPosition against the current list size.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data != null && requestCode == 17) {
            boolean isBack = data.getBooleanExtra("pricing", false);
            if (isBack) {
                refreshList();
            }
        } else if (data != null && requestCode == SELECT_TASK_STAFF) {
            // The staff picker returns its selection as a serializable list under "staffBeanList".
            staffBeanList = (List<TaskStaffRes.StaffBean>) data.getSerializableExtra("staffBeanList");
            if (staffBeanList != null && staffBeanList.size() > 0) {
                servicer_id = "";
                // Builds a comma-joined id string. For example, ids 3 and 8 give "3,8,", and the
                // substring below trims it to "3,8".
                for (int i = 0; i < staffBeanList.size(); i++) {
                    servicer_id += (staffBeanList.get(i).getId() + ",");
                }
                // Safe to drop the last character because the list is non-empty, so the string
                // always ends with the comma added above.
                servicer_id = servicer_id.substring(0, servicer_id.length() - 1);
                postZhuanDan();
            }

        } else if (data != null && requestCode == 1003) {
            boolean comfirm = data.getBooleanExtra("comfirm", false);
            if (comfirm) {
                if (controlPosition != -1 && controlPosition < orderBeanList.size()) {
                    orderBeanList.get(controlPosition).setProcessing_status(3);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (data != null && requestCode == 1004) {
            boolean changeprice = data.getBooleanExtra("changeprice", false);
            if (changeprice) {
                if (controlPosition != -1 && controlPosition < orderBeanList.size()) {
                    orderBeanList.get(controlPosition).setProcessing_status(7);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (data != null && requestCode == TASK_ORDER_COMFIRM_REQUEST_CODE) {
            boolean comfirm = data.getBooleanExtra("task_comfirm", false);
            if (comfirm) {
                if (controlPosition != -1 && controlPosition < orderBeanList.size()) {
                    // An order whose cycle is -1 is reloaded from the server. Any other order is
                    // patched in place: both the order and its first child get status 3.
                    if (orderBeanList.get(controlPosition).getCycle() == -1) {
                        refreshList();
                    }else {
                        orderBeanList.get(controlPosition).setProcessing_status(3);
                        orderBeanList.get(controlPosition).getData().get(0).setProcessing_status(3);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 15) {
            // Runs even when data is null, since the invoice screen's result carries no needed
            // extras.
            if (controlPosition != -1 && controlPosition < orderBeanList.size()) {
                orderBeanList.get(controlPosition).setHad_invoice(1);
                orderBeanList.get(controlPosition).setIs_do_invoice(0);
                adapter.notifyItemChanged(controlPosition);
            }
        }
    }

    /**
     * Opens the staff picker for reassigning the selected order. The chosen staff come back
     * through onActivityResult under SELECT_TASK_STAFF, which then calls postZhuanDan.
     */
    private void zhuandan() {
        staffBeanList = new ArrayList<>();
        Intent intent = new Intent(getContext(), TaskStaffListActivity.class);

        // Uses the first child entry of the selected order, so that order's getData() must hold at
        // least one entry.
        TaskOrderRes.OrderBean.TaskOrderBean.TaskChildBean bean = orderBeanList.get(controlPosition).getData().get(0);

        intent.putExtra("service_id", String.valueOf(bean.getOrder_id()));
        intent.putExtra("servicer_id", bean.getServicer_id() + "");

        String begin_time = "";
        String end_time = "";
        // Only cycle_type 0 sends worksheet_type "1" and the child's time range. Other cycle types
        // send empty begin and end times.
        if (orderBeanList.get(controlPosition).getCycle_type() == 0) {
            intent.putExtra("worksheet_type", "1");
            begin_time = bean.getBegin_time();
            end_time = bean.getEnd_time();
        }
        intent.putExtra("begin_time", begin_time);
        intent.putExtra("end_time", end_time);
        intent.putExtra("type", "2");
        intent.putExtra("isBusinessOrder", true);
        startActivityForResult(intent, SELECT_TASK_STAFF);
    }


    /**
     * Sends the reassignment through XRequest instead of getData, so it has its own progress
     * handling. It uses the servicer_id string and controlPosition left by onActivityResult.
     */
    private void postZhuanDan() {
        showProgress();
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(orderBeanList.get(controlPosition).getOrder_id() + ""));
        map.put("servicer_id", servicer_id);
        XRequest request = new XRequest();
        Gson gson = new Gson();
        request.sendPostRequest(getContext(), map, "v3.ServiceOrders/changeStaff", new XRequestCallback() {
            @Override
            public void callback(boolean isSuccess, String result) {
                dismissProgress();
                // When the transport fails, only the progress indicator is closed. No message is
                // shown.
                if (isSuccess) {
                    Type type11 = new TypeToken<BaseRes>() {
                    }.getType();
                    BaseRes model = gson.fromJson(result, type11);
                    if (model.isSuccess()) {
                        toastShow("已转单");
                        // On success the row is marked with status 4 and only that row is redrawn.
                        orderBeanList.get(controlPosition).setProcessing_status(4);
                        adapter.notifyItemChanged(controlPosition);
                    } else {
                        toastShow(model.getMsg());
                    }
                }
            }
        });

    }

    /**
     * Applies one page of the order list. A refresh replaces the rows and a load-more appends to
     * them. It then shows either the list or the empty view, and turns load-more on or off by
     * comparing currentPage with totalPage.
     */
    public void serviceOrderListCallbacks(TaskOrderRes model, boolean isLoadMore) {
        if (model == null) {
            return;
        }
        Gson gson = new Gson();
        LogUtil.log("davy", "model = " + gson.toJson(model));
        if (model.isSuccess()) {
            if (!isLoadMore) {
                // refreshList has already emptied the list, so this clear matters only for a
                // non-load-more call that does not come from refreshList.
                orderBeanList.clear();
            }
            if (model.getData().getRows() != null) {
                orderBeanList.addAll(model.getData().getRows());
                adapter.setData(orderBeanList);
            }
            if (orderBeanList.size() > 0) {
                xrefreshview.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
            } else {
                xrefreshview.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
            // totalPage is computed once per refresh, from the first page's total, because
            // refreshList resets it to 0.
            if (totalPage <= 0) {
                totalPage = CommonUtils.getTotalPage(model.getData().getTotal());
            }
            if (xrefreshview == null) {
                return;
            }
            // For example, with totalPage 3, pages 1 and 2 leave load-more on, and page 3 turns it
            // off.
            if (currentPage >= totalPage) {
                xrefreshview.setPullLoadEnable(false);
                xrefreshview.setAutoLoadMore(false);
            } else {
                xrefreshview.setPullLoadEnable(true);
                xrefreshview.setAutoLoadMore(true);
            }
        } else {
            // A rejected page rolls back paging like a network error. It also hides the list and
            // shows the empty view even if rows from earlier pages exist.
            orderListFailed(isLoadMore);
            xrefreshview.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), model.getMsg(), Toast.LENGTH_SHORT).show();
        }
        if (StringUtils.stringIsNotEmpty(model.getCode()) && model.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
        }
    }

    /**
     * On success moves the selected row to status 2 when the index is still in range. Otherwise it
     * shows the server message.
     */
    public void dealOrderCallbacks(BaseRes model) {
        if (model.isSuccess()) {
            if (controlPosition >= 0 && controlPosition < orderBeanList.size()) {
                orderBeanList.get(controlPosition).setProcessing_status(2);
                adapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(getActivity(), model.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same shape as dealOrderCallbacks, but sets status 1 after an order is accepted.
     */
    public void receiveOrderCallbacks(BaseRes model) {
        if (model.isSuccess()) {
            if (controlPosition >= 0 && controlPosition < orderBeanList.size()) {
                orderBeanList.get(controlPosition).setProcessing_status(1);
                adapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(getActivity(), model.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the order's processing log in a bottom popup with its own adapter, filled from
     * proressList, which serviceProgressCallbacks sets just before this call.
     */
    private void showProcess() {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_look_process, null);
        RecyclerView recyclerview = (RecyclerView) popupView.findViewById(R.id.pop_process_recyclerview);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        LookServiceProcessAdapter adapter = new LookServiceProcessAdapter(getActivity());
        adapter.setProgressBeanList(proressList);
        recyclerview.setAdapter(adapter);

        // The popup spans the full width and half of the screen height from CommonUtils.getHeight.
        popupWindow = new BackgroundDarkPopupWindow(popupView, ActionBar.LayoutParams.MATCH_PARENT, CommonUtils.getHeight(getActivity()) / 2);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(getActivity(), R.color.white)));
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.setDarkStyle(-1);
        popupWindow.setDarkColor(Color.parseColor("#a0000000"));
        popupWindow.resetDarkPosition();
        popupWindow.darkFillScreen();
        // this.recyclerview refers to the fragment's list. The local recyclerview above hides that
        // field inside this method.
        popupWindow.showAtLocation(this.recyclerview.getRootView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
            }
        });
    }

    /**
     * Checking one box unchecks the other, which calls back here with isChecked false for that box.
     * queryType then keeps its value, and it is never set back to 0 when both boxes end up
     * unchecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.pai_order:
                if (isChecked) {
                    queryType = 1;
                }
                // Unchecking the other box here is what keeps the two filters mutually exclusive.
                if (robTaskCb.isChecked()) {
                    robTaskCb.setChecked(false);
                }
                break;
            case R.id.recieve_order:
                if (isChecked) {
                    queryType = 2;
                }
                if (sendTaskCb.isChecked()) {
                    sendTaskCb.setChecked(false);
                }
                break;
        }
    }
}
