/*
 * Shows a paged, pull-to-refresh list of task orders for the current store, in one of two tab
 * layouts chosen by the "type" argument, and turns row button presses into screen launches or
 * server calls. A refresh resets paging and clears the rows, getOrderList builds the form fields,
 * and getData posts them through xUtils. onSuccess parses the JSON with Gson and dispatches on the
 * request kind to a callbacks method that updates orderBeanList and the adapter. Row buttons
 * arrive as Handler messages whose arg1 is stored in controlPosition, and the action methods,
 * dialogs and several onActivityResult branches then read the row at that index. The selected
 * filter is kept both in orderType and in the static OrderCenterFragment.orderType.
 */
package com.braleren.xhm.views.order.impl;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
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
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.data.impl.RealTimeBaseFragment;
import com.braleren.xhm.views.mall.impl.InvoiceSelectActivity;
import com.braleren.xhm.views.order.PricingActivity;
import com.braleren.xhm.views.order.v3.OrderCenterFragment;
import com.braleren.xhm.views.xhm.impl.TaskStaffListActivity;
import com.braleren.xhm.widget.BackgroundDarkPopupWindow;
import com.braleren.xhm.widget.OrderRecyclerViewDivider;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.radio.AnomalyRadioGroup;
import com.braleren.xhm.widget.radio.XhmRadioButton;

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

public class NewTaskOrderFragment extends RealTimeBaseFragment {

    /**
     * Request kinds passed to getData as its type argument. onSuccess parses and dispatches only
     * RECEIVE, DEAL, ORDERLIST and ORDERPROGRESS, so a response for any other kind is only logged.
     */
    public static final int REQURES_RECEIVE = 0;//接单
    public static final int REQURES_COMFIRM = 1;
    public static final int REQURES_DEAL = 2;//处理
    public static final int REQURES_CHANGE_PRICE = 3;
    public static final int REQURES_ORDERLIST = 4;//订单列表
    public static final int REQURES_ORDERPROGRESS = 5;

    /**
     * Argument keys written by newInstance and read back in onCreateViewLazy.
     */
    public static final String TYPE = "type";
    public static final String IS_SEARCH = "isSearch";

    AppBarLayout appBarLayout;

    RadioGroup newTaskRadio;

    RelativeLayout new_task_layout;

    AnomalyRadioGroup radio;

    RecyclerView recyclerview;

    XRefreshView xrefreshview;

    TextView empty;

    ImageView ivNews;

    TaskOrderListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Progress log rows from the last successful serviceOrderLog response; showProcess hands them
     * to the popup's adapter.
     */
    private List<ServiceOrderProgressRes.ServiceProgressBean> proressList;

    /**
     * Holds whichever popup is showing, either the handle-order input or the progress log; each
     * popup's dismiss listener sets this back to null.
     */
    BackgroundDarkPopupWindow popupWindow;
    private ArrayList<XhmRadioButton> buttons;

    /**
     * Request code for TaskOrderComfirmActivity, matched by its own branch in onActivityResult.
     */
    public int TASK_ORDER_COMFIRM_REQUEST_CODE = 2020;
    /**
     * Filter value sent as order_type. initUI replaces this initial 1 with 3 for type "1" and with
     * 0 otherwise, and a tab change replaces it with that tab's index.
     */
    private int orderType = 1;
    /**
     * Index into orderBeanList of the row whose button was pressed last. buttonClickCallbacks sets
     * it from msg.arg1, and it stays -1 until the first press.
     */
    private int controlPosition = -1;//记录当前按钮操作的item

    /**
     * Paging state. currentPage restarts at 1 on each refresh, totalPage stays 0 until a
     * successful list response sets it, and load-more advances only while currentPage is below
     * totalPage.
     */
    private int totalPage = 0;
    private int currentPage = 1;
    String storeId;


    /**
     * Rows shown in the list, accumulated across pages. refreshList clears it, and
     * serviceOrderListCallbacks replaces it for page 1 or appends to it for later pages.
     */
    private List<TaskOrderRes.OrderBean.TaskOrderBean> orderBeanList = new ArrayList<>();
    /**
     * Relative endpoint of the list request, chosen in initUI from type and appended to the base
     * address in getData.
     */
    private String url;
    private String type = "";
    /**
     * In search mode the tabs are hidden, nothing loads automatically on start, and refreshList
     * refuses to run without a searchKey.
     */
    private boolean isSearch = false;

    private TipDialog tipDialog;

    /**
     * Request code for the staff picker opened by zhuandan; its result is handled by the transfer
     * branch of onActivityResult.
     */
    private int SELECT_TASK_STAFF = 10086;

    private List<TaskStaffRes.StaffBean> staffBeanList;
    /**
     * Comma-joined ids of the staff picked for a transfer, built in onActivityResult and posted by
     * postZhuanDan.
     */
    private String servicer_id;
    private String searchKey = "";

    /**
     * Handle of the most recent getData request, cancelled in onDestroyViewLazy.
     */
    org.xutils.common.Callback.Cancelable cancelable;


    /**
     * Packs type, isSearch and the lazy-load flag into the arguments bundle, where
     * onCreateViewLazy reads them back.
     */
    public static NewTaskOrderFragment newInstance(String type, boolean lazyLoad, boolean isSearch) {

        Bundle args = new Bundle();
        args.putString(TYPE, type);
        args.putBoolean(IS_SEARCH, isSearch);
        args.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        NewTaskOrderFragment fragment = new NewTaskOrderFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // type and isSearch must be read before initUI, because initUI picks the endpoint, the
        // initial orderType and the tab set from them.
        setContentView(R.layout.fragment_new_task_orderlist);
        type = getArguments().getString(TYPE);
        isSearch = getArguments().getBoolean(IS_SEARCH);
        storeId = (String) SPUtils.get(getActivity(), "storeId", "514");
        initUI();
        // Registration comes after initUI because onMoonEvent calls refreshList, which needs
        // xrefreshview and the adapter to exist.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Loads only while the list is empty, so returning to a started fragment keeps its rows.
        // Search mode waits for loadData instead.
        if (!isSearch && (orderBeanList == null || orderBeanList.size() == 0)) {
            refreshList();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cancels the last request and unregisters from EventBus, pairing the register call in
        // onCreateViewLazy so that no store-change event reaches this fragment after its views are
        // gone.
        if (cancelable != null) {
            cancelable.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any EventChangeStore post reloads page 1. getOrderList re-reads storeId from preferences on
     * every request, so the newly chosen store takes effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventChangeStore eventChangeStore) {
        LogUtil.log("TaskOrderChildFragment onMoonEvent type", type);
        refreshList();
    }

    @Override
    public void loadData(String key) {
        searchKey = key;
        refreshList();
    }

    @Override
    public void setOrderType(int type) {
        orderType = type;
    }

    private void initUI() {
        appBarLayout = (AppBarLayout) findViewById(R.id.index_app_bar);
        recyclerview = (RecyclerView) findViewById(R.id.service_order_recyclerview);
        xrefreshview = (XRefreshView) findViewById(R.id.service_order_xrefreshview);
        newTaskRadio = (RadioGroup) findViewById(R.id.new_task_rg);
        radio = (AnomalyRadioGroup) findViewById(per.goweii.burred.R.id.radio);
        ivNews = (ImageView) findViewById(R.id.iv_news);
        ivNews.setImageResource(R.mipmap.ic_hm_news_down);
        empty = (TextView) findViewById(R.id.empty);
        // The static OrderCenterFragment.orderType is kept equal to this fragment's orderType at
        // every change.
        OrderCenterFragment.orderType = orderType;
        // For example, type "1" posts to newTask with order_type 3, which is the index of its
        // first, pre-checked tab. Any other type posts to processed with order_type 0, again the
        // index of the first tab of type "2".
        if ("1".equals(type)) {
            url = "v3.OrdersCenter/newTask";
            orderType = 3;
            OrderCenterFragment.orderType = orderType;
        } else {
            url = "v3.OrdersCenter/processed";
            orderType = 0;
            OrderCenterFragment.orderType = orderType;
        }
        //搜索时不显示tab
        if (isSearch) {
            appBarLayout.setVisibility(View.GONE);
        } else {
            initTab();
        }
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {//控制下拉刷新是否可用
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is enabled only at offset 0, with the app bar fully expanded.
                // Any amount of collapse disables it.
                if (verticalOffset == 0) {
                    xrefreshview.setPullRefreshEnable(true);
                } else {
                    xrefreshview.setPullRefreshEnable(false);
                }
            }
        });

        // initAdapter must run before any refreshList, because refreshList calls adapter.setData.
        initXrefreshview();
        initAdapter();
    }

    private void initTab() {
        // Each tab's index doubles as the order_type value sent to the server. Type "1" gets tabs
        // indexed 3, 2 and 1, and type "2" gets tabs indexed 0 through 4; in both the first tab
        // starts checked.
        buttons = new ArrayList<>();
        if ("1".equals(type)) {
            radio.setVisibility(View.VISIBLE);
            newTaskRadio.setVisibility(View.GONE);
            buttons.add(new XhmRadioButton.Builder(getApplicationContext()).text("全部")
                    .index(3).checked(true).build());
            buttons.add(new XhmRadioButton.Builder(getApplicationContext()).text("派单")
                    .showPoint(false).index(2).build());
            buttons.add(new XhmRadioButton.Builder(getApplicationContext()).text("抢单")
                    .index(1).build());

            // newTaskRadio is hidden in this branch. Its listener maps two radio ids to order
            // types 1 and 2 and then reloads.
            newTaskRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rob_rb:
                            orderType = 1;
                            break;
                        case R.id.send_rb:
                            orderType = 2;
                            break;
                    }
                    OrderCenterFragment.orderType = orderType;
                    refreshList();
                }
            });
        } else if ("2".equals(type)) {
            radio.setVisibility(View.VISIBLE);
            newTaskRadio.setVisibility(View.GONE);
            buttons.add(new XhmRadioButton.Builder(getApplicationContext()).text("全部")
                    .index(0).checked(true).build());
            buttons.add(new XhmRadioButton.Builder(getApplicationContext()).text("待定价")
                    .index(1).build());
            buttons.add(new XhmRadioButton.Builder(getApplicationContext()).text("已支付")
                    .index(2).build());
            buttons.add(new XhmRadioButton.Builder(getApplicationContext()).text("已完成")
                    .index(3).build());
            buttons.add(new XhmRadioButton.Builder(getApplicationContext()).text("退款")
                    .index(4).build());

        }
        // For a type other than "1" or "2", buttons stays empty and the group receives no tabs.
        radio.addButton(buttons);
        radio.setOnXhmCheckedChangedListener(new XhmRadioButton.OnXhmCheckedChangedListener() {
            @Override
            public void onXhmCheckedChanged(boolean isChecked, int index) {
                // Events with isChecked false are ignored. A checked event sets both order type
                // fields to the tab index and reloads page 1.
                if (isChecked) {
                    orderType = index;
                    OrderCenterFragment.orderType = index;
                    refreshList();
                }
            }
        });
    }

    private void initXrefreshview() {
        // Load-more starts disabled. serviceOrderListCallbacks switches it on only while more
        // pages remain.
        xrefreshview.setPinnedTime(500);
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
                // The page is advanced before the request, and getData steps it back when there is
                // no network or the request fails. Example: with totalPage 3 and currentPage 2,
                // page 3 is requested; if it fails, currentPage returns to 2.
                if (currentPage < totalPage) {
                    currentPage += 1;
                    getOrderList(true);
                }
            }
        });
    }

    private void refreshList() {
        // In search mode with no key nothing is requested. Stopping both indicators ends any pull
        // that led to this call.
        if (isSearch && StringUtils.stringIsEmpty(searchKey)) {
            toastShow("请输入订单号或下单人手机号");
            xrefreshview.stopLoadMore();
            xrefreshview.stopRefresh();
            return;
        }
        // Zeroing totalPage makes the next response recompute it. Handing the emptied list to the
        // adapter removes stale rows while the request runs.
        currentPage = 1;
        totalPage = 0;
        orderBeanList.clear();
        adapter.setData(orderBeanList);
        getOrderList(false);
    }

    private void getUnread() {
        // Restores the new-message icon from the stored flag without any request.
        if ((boolean) SPUtils.get(getContext(), "new_task_msg", false)) {
            dismissProgress();
            setUnReadImg(true);
        }
    }


    /**
     * A count above zero sets the stored flag and the new-message icon. A zero count or a failed
     * response clears both through setUnReadImg.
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

    private void setUnReadImg(boolean isNew) {
        // The flag is saved on every call, so the icon state outlives the fragment and getUnread
        // can restore it.
        SPUtils.put(getContext(), "new_task_msg", isNew);
        if (isNew) {
            ivNews.setImageResource(R.mipmap.ic_home_new_down_remind);
        } else {
            ivNews.setImageResource(R.mipmap.ic_hm_news_down);
        }
    }

    /**
     * @param loadMore 是否是加载更多
     */
    private void getOrderList(boolean loadMore) {
        Map<String, String> map = new HashMap<>();
        // storeId is re-read on each request so a store switch applies without rebuilding the
        // fragment. group_id and searchKey are sent only when non-empty. Example: the second page
        // of tab index 2 with no search sends page=2 and order_type=2, plus group_id.
        storeId = (String) SPUtils.get(getActivity(), "storeId", "514");
        if (StringUtils.stringIsNotEmpty(storeId)) {
            map.put("group_id", storeId);
        }
        map.put("page", String.valueOf(currentPage));
        if (StringUtils.stringIsNotEmpty(searchKey)) {
            map.put("searchKey", searchKey);
        }
        map.put("order_type", "" + orderType);
        getData(map, url, REQURES_ORDERLIST, loadMore);
        // The empty view is hidden while a request runs. serviceOrderListCallbacks or onError show
        // it again if the list ends up empty.
        empty.setVisibility(View.GONE);
    }

    public void getData(Map<String, String> map, String url, final int type, final boolean isLoadMore) {
        // With no network the method stops the pull indicators, steps back a page advanced for
        // load-more and returns. No progress is shown and no callback runs.
        if (!ConstantXhm.netWorkIsOK) {
            if (isLoadMore) {
                currentPage -= 1;
            }
            xrefreshviewStop();
            return;
        }
        // Only the map returned by HttpUtil.generateEncrypt is posted, with each entry sent as a
        // body parameter.
        final Map<String, String> params = HttpUtil.generateEncrypt(map);
        RequestParams requestParams = new RequestParams("http://api.example/" + url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            LogUtil.log(entry.getKey() + " = " + entry.getValue());
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        final Gson gson = new Gson();
        LogUtil.log("post data ", gson.toJson(requestParams));
        showProgress();

        // The handle is kept so onDestroyViewLazy can cancel the request. Each new call replaces
        // it, so only the latest request is tracked.
        cancelable = x.http().post(requestParams, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String res) {
                LogUtil.log("result", res);
                dismissProgress();
                // The switch tests the final type parameter, the request kind. Inside each case a
                // local Type variable also named type shadows it and holds the Gson target type.
                switch (type) {
                    case REQURES_RECEIVE:
                        Type type = new TypeToken<BaseRes>() {
                        }.getType();
                        BaseRes model = gson.fromJson(res, type);
                        receiveOrderCallbacks(model);
                        break;
                    case REQURES_DEAL:
                        type = new TypeToken<BaseRes>() {
                        }.getType();
                        model = gson.fromJson(res, type);
                        dealOrderCallbacks(model);
                        break;

                    // isLoadMore is passed through so the callback knows whether to append this
                    // page or replace the list.
                    case REQURES_ORDERLIST:
                        type = new TypeToken<TaskOrderRes>() {
                        }.getType();
                        TaskOrderRes model1 = gson.fromJson(res, type);
                        serviceOrderListCallbacks(model1, isLoadMore);
                        break;
                    case REQURES_ORDERPROGRESS:
                        type = new TypeToken<ServiceOrderProgressRes>() {
                        }.getType();
                        ServiceOrderProgressRes model2 = gson.fromJson(res, type);
                        serviceProgressCallbacks(model2);
                        break;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissProgress();
                // Only list requests react to errors here: a failed load-more rolls back the page
                // that onLoadMore advanced, and an empty list shows the empty view. Other request
                // kinds only dismiss the progress indicator.
                if (type == REQURES_ORDERLIST) {
                    toastShow("加载失败");
                    if (isLoadMore) {
                        currentPage -= 1;
                    }
                    if (orderBeanList.size() == 0) {
                        hideListView();
                    }
                }
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                dismissProgress();
            }

            @Override
            public void onFinished() {
                dismissProgress();
                xrefreshviewStop();
            }
        });
    }

    private void xrefreshviewStop() {
        xrefreshview.stopLoadMore();
        xrefreshview.stopRefresh();
    }

    private void initAdapter() {
        // Rows are separated by OrderRecyclerViewDivider using the layout_margin_10 dimension and
        // the bg_grey color.
        recyclerview.setHasFixedSize(true);
        int margin = getActivity().getResources().getDimensionPixelSize(R.dimen.layout_margin_10);
        recyclerview.addItemDecoration(new OrderRecyclerViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, margin, CommonUtils.getColor(getActivity(), R.color.bg_grey)));
        // The adapter receives the buttonClickCallbacks Handler, which is a field initializer and
        // so already exists here. Row button presses come back to it as messages.
        adapter = new TaskOrderListAdapter(getActivity(), buttonClickCallbacks);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(getActivity()));
        recyclerview.setAdapter(adapter);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);

        adapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int pos) {

                // Order mode 1 opens ServiceOrderDetailActivity and any other mode opens
                // TaskOrderDetailActivity. Both receive the order id as the string extra "id".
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
     * Receives row button presses from the adapter. msg.what is the action code and msg.arg1 the
     * row index. controlPosition is set before the dispatch so the called method reads that row. A
     * code with no case only updates controlPosition.
     */
    Handler buttonClickCallbacks = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            controlPosition = msg.arg1;
            switch (msg.what) {

                case 9://修改报价
                    changePrice();
                    break;
                case 10://确认验收
                    comfirmOrder();
                    break;
                case 11:
                    intentComfirmAc();
                    break;
                case 8://处理
                    dealOrder();
                    break;
                case 7://接单
                    receiveOrder();
                    break;
                case 12://转单

                    zhuandan();
                    break;
                case 5://查看进度
                    getOrderProgress();
                    break;
                case 19:
                    toInvoicing();//发票开具
                    break;
                case 15://开具
                    invoice();
                    break;
                case 20://查看电子发票
                    toSeeElecInvoice();
                    break;
                case 17://去定价
                    pricing();
                    break;
                case 16://已开票
                    alreadyInvoice();
                    break;
                case 21:
                case 23:
                case 24:
                case 25:
                    // These codes only toast the selected row's invoice_status_message.
                    toastShow(orderBeanList.get(controlPosition).getInvoice_status_message());
                    break;
            }
        }
    };

    /**
     * Opens invoice selection for the selected row with order_type "2". Request code 1991 makes
     * onActivityResult reload the whole list.
     */
    private void toInvoicing() {
        Intent intent = new Intent(getActivity(), InvoiceSelectActivity.class);
        intent.putExtra("fromOrder", true);
        intent.putExtra("order_id", orderBeanList.get(controlPosition).getOrder_id());
        intent.putExtra("order_type", "2");
        startActivityForResult(intent, 1991);
    }

    /**
     * Passes the row's invoice image URL to ElecInvoiceActivity; no result is expected.
     */
    private void toSeeElecInvoice() {
        Intent intent = new Intent(getActivity(), ElecInvoiceActivity.class);
        intent.putExtra("invoice_url", orderBeanList.get(controlPosition).getInvoice_imgUrl());
        startActivity(intent);
    }

    /**
     * Request code 17: onActivityResult reloads the list when the result carries pricing=true.
     */
    private void pricing() {
        Intent intent = new Intent(getActivity(), PricingActivity.class);
        intent.putExtra("id", String.valueOf(orderBeanList.get(controlPosition).getOrder_id()));
        intent.putExtra("bean", orderBeanList.get(controlPosition));
        startActivityForResult(intent, 17);
    }

    /**
     * 已开票
     */
    private void alreadyInvoice() {
        // Opens the invoice screen only when CommonUtils.checkToLogin passes. It passes the row's
        // existing invoice number, time, remark and amount, with invoice_status 1000.
        if (CommonUtils.checkToLogin(getContext())) {
            Intent intent = new Intent(getActivity(), StoreInvoiceActivity.class);
            intent.putExtra("invoice_no", orderBeanList.get(controlPosition).getInvoice_no());
            intent.putExtra("invoice_time", orderBeanList.get(controlPosition).getInvoice_time());
            intent.putExtra("invoice_remark", orderBeanList.get(controlPosition).getInvoice_remark());
            intent.putExtra("invoice_amount", "" + orderBeanList.get(controlPosition).getInvoice_money());
            intent.putExtra("invoice_status", 1000);
            startActivity(intent);
        }
    }

    /**
     * 开具
     */
    private void invoice() {
        // Request code 15: on RESULT_OK, onActivityResult marks the row invoiced (had_invoice 1,
        // is_do_invoice 0) and redraws that row alone.
        if (CommonUtils.checkToLogin(getContext())) {
            Intent intent = new Intent(getActivity(), StoreInvoiceActivity.class);
            intent.putExtra("id", "" + orderBeanList.get(controlPosition).getOrder_id());
            intent.putExtra("order_type", "2");
            intent.putExtra("invoice_status", 1001);
            startActivityForResult(intent, 15);
        }
    }

    /**
     * The whole row bean goes to the confirm screen. A task_comfirm=true result is applied in the
     * TASK_ORDER_COMFIRM_REQUEST_CODE branch of onActivityResult.
     */
    private void intentComfirmAc() {
        Intent intent = new Intent(getContext(), TaskOrderComfirmActivity.class);
        intent.putExtra("bean", orderBeanList.get(controlPosition));
        startActivityForResult(intent, TASK_ORDER_COMFIRM_REQUEST_CODE);
    }

    private void dealOrder() {

        // Builds a centered input popup. Confirm posts the typed text as the remark for the
        // selected row to the handle endpoint, and dealOrderCallbacks then sets that row's status
        // to 2.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_urge_order, null);
        final EditText et = (EditText) view.findViewById(R.id.pop_editText);
        TextView tvCancel = (TextView) view.findViewById(R.id.pop_cancel);
        TextView tvComfirm = (TextView) view.findViewById(R.id.pop_comfirm);

        popupWindow = new BackgroundDarkPopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(getActivity(), R.color.white)));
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
                // The confirm handler dismisses first and then reads the EditText it captured, so
                // clearing popupWindow here does not affect the post.
                popupWindow = null;
                CommonUtils.hideSoftInputFromWindow(getActivity());
            }
        });
        tvComfirm.setOnClickListener(new View.OnClickListener() {//确认
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Map<String, String> map = new HashMap<>();
                map.put("id", "" + String.valueOf(orderBeanList.get(controlPosition).getOrder_id()));
                map.put("remark", et.getText().toString());
                getData(map, "v1.ServiceTaskOrders/handle", REQURES_DEAL, false);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 接单提示dialog
     */
    private void receiveOrder() {
        // The left button confirms. It posts the row id to acceptOrder, and receiveOrderCallbacks
        // sets that row's status to 1 on success.
        tipDialog = new TipDialog(getActivity(), false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                tipDialog.dismiss();
                Map<String, String> map = new HashMap<>();
                map.put("id", "" + String.valueOf(orderBeanList.get(controlPosition).getOrder_id()));
                getData(map, "v1.ServiceTaskOrders/acceptOrder", REQURES_RECEIVE, false);
            }

            @Override
            public void onRightBtnClicked() {
                tipDialog.dismiss();
            }

            @Override
            public void onCenterBtnClicked() {

            }
        });
        // Texts are set after show(), and touching outside cannot cancel the dialog, so only the
        // two buttons close it.
        tipDialog.show();
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setCenterButtonVisibility(false);
        tipDialog.setLeftButtonText("确定");
        tipDialog.setRightButtonText("取消");
        tipDialog.setMsg("确认接受该订单？");
    }

    /**
     * On success stores the log rows and opens the popup; otherwise it toasts the server message.
     * Code "4000" clears the stored user through ConstantXhm whether or not the response
     * succeeded.
     */
    public void serviceProgressCallbacks(ServiceOrderProgressRes model) {
        if (model.isSuccess()) {
            proressList = model.getData();
            showProcess();
        } else {
            Toast.makeText(getActivity(), model.getMsg(), Toast.LENGTH_SHORT).show();
        }
        if (StringUtils.stringIsNotEmpty(model.getCode()) && model.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
        }
    }


    /**
     * The reply reaches serviceProgressCallbacks through the REQURES_ORDERPROGRESS case of
     * getData.
     */
    private void getOrderProgress() {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", "" + String.valueOf(orderBeanList.get(controlPosition).getOrder_id()));
        getData(map, "v3.ServiceOrders/serviceOrderLog", REQURES_ORDERPROGRESS, false);
    }

    /**
     * Request code 1004: a changeprice=true result sets the row's processing status to 7.
     */
    private void changePrice() {
        Intent intent = new Intent(getActivity(), ServiceChangePriceActivity.class);
        intent.putExtra("id", String.valueOf(orderBeanList.get(controlPosition).getOrder_id()));
        intent.putExtra("bean", orderBeanList.get(controlPosition));
        startActivityForResult(intent, 1004);
    }

    /**
     * Request code 1003: a comfirm=true result sets the row's processing status to 3.
     */
    private void comfirmOrder() {
        Intent intent = new Intent(getActivity(), ServiceComfirmActivity.class);
        intent.putExtra("id", String.valueOf(orderBeanList.get(controlPosition).getOrder_id()));
        intent.putExtra("bean", orderBeanList.get(controlPosition));
        startActivityForResult(intent, 1003);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below requires RESULT_OK. Branches are chosen by request code, and all
        // except 15 and 1991 also require non-null data.
        if (resultCode != getActivity().RESULT_OK) {
            return;
        }
        if (data != null && requestCode == 1001) {
            boolean pay_success = data.getBooleanExtra("pay_success", false);
            if (pay_success && controlPosition != -1) {
                orderBeanList.size();
            }
        } else if (data != null && requestCode == 17) {
            boolean pricing = data.getBooleanExtra("pricing", false);
            if (pricing) {
                refreshList();
            }
        } else if (data != null && requestCode == SELECT_TASK_STAFF) {//转单
            // Ids are joined with commas and the trailing comma is cut off. Example: ids 12 and 30
            // give "12,30," and then "12,30". A null or empty list posts nothing.
            staffBeanList = (List<TaskStaffRes.StaffBean>) data.getSerializableExtra("staffBeanList");
            if (staffBeanList != null && staffBeanList.size() > 0) {
                servicer_id = "";
                for (int i = 0; i < staffBeanList.size(); i++) {
                    servicer_id += staffBeanList.get(i).getId() + ",";
                }
                servicer_id = servicer_id.substring(0, servicer_id.length() - 1);
                postZhuanDan();
            }
        } else if (data != null && requestCode == 1003) {
            boolean comfirm = data.getBooleanExtra("comfirm", false);
            if (comfirm) {
                // The 1003, 1004 and task-confirm branches change a row only when controlPosition
                // still lies inside orderBeanList.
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
                    // A row whose cycle is -1 is reloaded from the server. Any other row gets
                    // status 3 on itself and on its first child, which needs getData() to hold at
                    // least one child.
                    if (orderBeanList.get(controlPosition).getCycle() == -1) {
                        refreshList();
                    } else {
                        orderBeanList.get(controlPosition).setProcessing_status(3);
                        orderBeanList.get(controlPosition).getData().get(0).setProcessing_status(3);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 15) {
            //已开票
            orderBeanList.get(controlPosition).setHad_invoice(1);
            orderBeanList.get(controlPosition).setIs_do_invoice(0);
            adapter.notifyItemChanged(controlPosition);
        } else if (requestCode == 1991) {
            //开具发票成功返回
            refreshList();
        }
    }

    /**
     * Opens TaskStaffListActivity with the ids of the first child order. worksheet_type "1" and
     * the child's begin and end times are sent only when cycle_type is 0; otherwise both dates go
     * as empty strings.
     */
    private void zhuandan() {
        staffBeanList = new ArrayList<>();
        Intent intent = new Intent(getContext(), TaskStaffListActivity.class);
        TaskOrderRes.OrderBean.TaskOrderBean.TaskChildBean childbean = orderBeanList.get(controlPosition).getData().get(0);
        intent.putExtra("service_id", String.valueOf(childbean.getOrder_id()));
        intent.putExtra("servicer_id", String.valueOf(childbean.getServicer_id()));
        String s_date = "";
        String e_date = "";
        if (orderBeanList.get(controlPosition).getCycle_type() == 0) {
            intent.putExtra("worksheet_type", "1");
            s_date = childbean.getBegin_time();
            e_date = childbean.getEnd_time();
        }
        intent.putExtra("begin_time", s_date);
        intent.putExtra("end_time", e_date);
        intent.putExtra("type", "2");
        intent.putExtra("isBusinessOrder", true);
        startActivityForResult(intent, SELECT_TASK_STAFF);
    }

    /**
     * Posts through XRequest instead of getData, so this request is not stored in cancelable. On
     * success it sets the row's status to 4 and redraws that row. A failed response toasts its
     * msg, and isSuccess false only dismisses the progress indicator.
     */
    private void postZhuanDan() {
        showProgress();
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + String.valueOf(orderBeanList.get(controlPosition).getOrder_id()));
        map.put("servicer_id", servicer_id);
        XRequest request = new XRequest();
        final Gson gson = new Gson();
        request.sendPostRequest(getContext(), map, "v3.ServiceOrders/changeStaff", new XRequestCallback() {
            @Override
            public void callback(boolean isSuccess, String res) {
                dismissProgress();
                if (isSuccess) {
                    Type type = new TypeToken<BaseRes>() {
                    }.getType();
                    BaseRes model = gson.fromJson(res, type);
                    if (model.isSuccess()) {
                        toastShow("已转单");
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
     * A null model returns with nothing changed; onFinished still stops the indicators. On
     * success, page 1 replaces the list and later pages are appended. totalPage is computed only
     * while it is 0, which happens once per refresh.
     */
    public void serviceOrderListCallbacks(TaskOrderRes model, boolean isLoadMore) {
        if (model == null) {
            return;
        }
        LogUtil.log("lena", "model = " + new Gson().toJson(model));
        if (model.isSuccess()) {
            if (!isLoadMore) {
                orderBeanList.clear();
            }
            if (model.getData().getRows() != null) {
                orderBeanList.addAll(model.getData().getRows());
                adapter.setData(orderBeanList);
            }
            if (orderBeanList.size() > 0) {
                showListView();
            } else {
                hideListView();
            }
            if (totalPage <= 0) {
                totalPage = CommonUtils.getTotalPage(model.getData().getTotal());
            }
            if (xrefreshview == null) return;
            // Example: with totalPage 3, pages 1 and 2 leave load-more enabled, and page 3 turns
            // it off.
            if (currentPage >= totalPage) {
                xrefreshview.setPullLoadEnable(false);
                xrefreshview.setAutoLoadMore(false);
            } else {
                xrefreshview.setPullLoadEnable(true);
                xrefreshview.setAutoLoadMore(true);
            }
        } else {
            hideListView();
            Toast.makeText(getActivity(), model.getMsg(), Toast.LENGTH_SHORT).show();
        }
        if (StringUtils.stringIsNotEmpty(model.getCode()) && model.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
        }
    }

    /**
     * Empty state: hides the refresh view, shows the empty text and blocks app bar scrolling
     * through forbidAppBarScroll. showListView reverses all three.
     */
    private void hideListView() {
        xrefreshview.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
        forbidAppBarScroll(appBarLayout, true);
        if ("1".equals(type)) {
        }
    }

    private void showListView() {
        xrefreshview.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
        forbidAppBarScroll(appBarLayout, false);
        if ("1".equals(type)) {
        }
    }

    public void dealOrderCallbacks(BaseRes model) {
        if (model.isSuccess()) {
            // Validates the index because the list may have been reloaded since the button was
            // pressed.
            if (controlPosition < 0 || controlPosition >= orderBeanList.size()) {
                return;
            }
            orderBeanList.get(controlPosition).setProcessing_status(2);
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(getActivity(), model.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    public void receiveOrderCallbacks(BaseRes model) {
        if (model.isSuccess()) {
            // Same index check as dealOrderCallbacks; on success the row's status becomes 1.
            if (controlPosition < 0 || controlPosition >= orderBeanList.size()) {
                return;
            }
            orderBeanList.get(controlPosition).setProcessing_status(1);
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(getActivity(), model.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the progress log in a full-width popup at the bottom of the screen, half the screen
     * height tall. The local adapter shadows the list adapter field.
     */
    private void showProcess() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_look_process, null);
        RecyclerView processRecycler = (RecyclerView) view.findViewById(R.id.pop_process_recyclerview);
        processRecycler.setHasFixedSize(true);
        processRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        LookServiceProcessAdapter adapter = new LookServiceProcessAdapter(getActivity());
        adapter.setProgressBeanList(proressList);
        processRecycler.setAdapter(adapter);
        popupWindow = new BackgroundDarkPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.getHeight(getActivity()) / 2);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(getActivity(), R.color.white)));
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.setDarkStyle(-1);
        popupWindow.setDarkColor(Color.parseColor("#a0000000"));
        popupWindow.resetDarkPosition();
        popupWindow.darkFillScreen();
        popupWindow.showAtLocation(recyclerview.getRootView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
            }
        });
    }
}
