/*
 * Shows a paged, pull-to-refresh list of payment orders and runs per-row actions on them: pay,
 * cancel, confirm, refund, cancel refund, progress and invoicing. List loads go through
 * refreshList or load-more into getOrderList. getData then posts the request and routes the parsed
 * reply by request type to a callback that updates orderBeanList and the adapter. Row buttons in
 * the adapter post messages to buttonClickCallbacks, which first stores the row index in
 * controlPosition. Every action, dialog, network callback and activity result then reads that row,
 * so controlPosition is the shared cursor between them. Search mode hides the tabs and loads only
 * after loadData supplies a key.
 */
package com.braleren.xhm.views.order.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.LookServiceProcessAdapter;
import com.braleren.xhm.adapter.PaymentOrderListAdapter;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.BillPaymentOrderRes;
import com.braleren.xhm.bean.EventChangeStore;
import com.braleren.xhm.bean.ServiceOrderProgressRes;
import com.braleren.xhm.bean.TaskStaffRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.data.impl.RealTimeBaseFragment;
import com.braleren.xhm.views.mall.impl.InvoiceSelectActivity;
import com.braleren.xhm.views.order.v3.OrderCenterFragment;
import com.braleren.xhm.views.xhm.impl.PayActivity;
import com.braleren.xhm.widget.BackgroundDarkPopupWindow;
import com.braleren.xhm.widget.OrderRecyclerViewDivider;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.radio.AnomalyRadioGroup;
import com.braleren.xhm.widget.radio.XhmRadioButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PaymentOrderFragment extends RealTimeBaseFragment {
    XRefreshView xrefreshview;
    RecyclerView recyclerview;
    AnomalyRadioGroup radio;

    /**
     * Index of the row the last button message targeted. It stays -1 until a button is pressed,
     * and refreshList and onActivityResult check it against -1 and the list size before use.
     */
    private int controlPosition = -1;
    /**
     * Paging state. currentPage is 1-based and sent as "page", list_rows is the page size,
     * totalPage is derived from the server total, and orderType is the selected tab index sent as
     * "order_type".
     */
    private int totalPage = 0, list_rows = 10, currentPage = 1,orderType = 0;
    /**
     * Accumulates rows across pages. It is the same list instance handed to the adapter, so
     * clearing or appending here followed by setData or a notify call keeps both views of the data
     * in step.
     */
    private List<BillPaymentOrderRes.BilPaymentOrderBean.BillPaymentOrderListBean> orderBeanList = new ArrayList<>();
    private String type = "";
    private boolean isSearch = false;
    public static final String TYPE = "type";
    public static final String IS_SEARCH = "isSearch";
    TipDialog tipDialog;
    private LinearLayoutManager linearLayoutManager;
    private List<ServiceOrderProgressRes.ServiceProgressBean> proressList;

    /**
     * Request code for a staff picker result; onActivityResult turns the returned staff list into
     * servicer_id.
     */
    private int SELECT_TASK_STAFF = 10086;
    private List<TaskStaffRes.StaffBean> staffBeanList = new ArrayList<>();
    String servicer_id;
    /**
     * Keyword sent as "searchKey" when it is not empty; in search mode an empty key blocks
     * loading.
     */
    private String searchKey = "";
    /**
     * Request types passed to getData, so that onSuccess knows which response class to parse and
     * which callback to call.
     */
    public static final int REQURES_ORDERLIST = 0;
    public static final int REQURES_RETURN_MONEY = 1;
    public static final int REQURES_CANCEL_RETURN_MONEY = 2;
    public static final int REQURES_CANCELORDER = 3;
    public static final int REQURES_ORDERPROGRESS = 4;
    public static final int REQURES_CONFIRM = 5;

    /**
     * Handle of the latest request only, since each getData call overwrites it; onDestroyViewLazy
     * cancels it so a reply does not arrive after the views are gone.
     */
    org.xutils.common.Callback.Cancelable cancelable;
    Unbinder unbinder;
    TextView empty;
    private AppBarLayout appBarLayout;
    PaymentOrderListAdapter adapter;
    /**
     * Holds whichever popup is open, either the progress list or the reason dialog; each popup's
     * dismiss listener sets it back to null.
     */
    BackgroundDarkPopupWindow popupWindow;

    String storeId;

    /**
     * Builds the fragment with its arguments: the type string, the lazy-load flag and whether it
     * runs as a search page. onCreateViewLazy reads type and the search flag back.
     */
    public static PaymentOrderFragment newInstance(String type, boolean needLazyLoad, boolean isSearch) {
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        bundle.putBoolean("intent_boolean_lazyLoad", needLazyLoad);
        bundle.putBoolean(IS_SEARCH, isSearch);
        PaymentOrderFragment fragment = new PaymentOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the arguments before initUI because initUI branches on isSearch. The EventBus
     * registration here pairs with the unregister in onDestroyViewLazy.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_payment_orderlist);
        type = getArguments().getString(TYPE);
        isSearch = getArguments().getBoolean(IS_SEARCH);
        initUI();
        EventBus.getDefault().register(this);
    }

    /**
     * Loads the first page only when the list is empty and the fragment is not in search mode.
     * Returning to the fragment therefore keeps already-loaded pages, and a search page waits for
     * loadData.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        if (!isSearch){
            if (orderBeanList == null||orderBeanList.size()==0){
                refreshList();
            }
        }
    }

    /**
     * Only stores the tab index; it is sent to the server on the next getOrderList call and
     * triggers no reload by itself.
     */
    @Override
    public void setOrderType(int type) {
        orderType = type;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("frag","Payment onDestroy, type = "+type);
    }

    /**
     * Cancels the pending request before the views are released and drops the EventBus
     * subscription taken in onCreateViewLazy.
     */
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (cancelable != null){
            cancelable.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the reload can touch views directly; every store change
     * event restarts the list from page one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //方法名可以随便取，接收订阅方法的参数只可以是一个
    public void onMoonEvent(EventChangeStore event) {
        LogUtil.log("PaymentOrderFragment onMoonEvent type",type);
        this.refreshList();
    }

    /*------------------------------------------------请求数据------------------------------------------------*/
    Handler buttonClickCallbacks = new Handler() {
        // msg.arg1 carries the row index and is stored before the switch, so each action below
        // reads that row. msg.what picks the action: codes 0 and 1 both open payment, while 21,
        // 23, 24 and 25 only toast the row's invoice status message. Codes not listed do nothing.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            controlPosition = msg.arg1;
            switch (msg.what) {
                case 0:
                    topay();
                    break;
                case 1:
                    topay();
                    break;
                case 4:
                    cancelOrder();
                    break;
                case 5:
                    getOrderProgress();
                    break;
                case 13:
                    returnMoney();
                    break;
                case 14:
                    cancelReturnMoney();
                    break;
                case 22:
                    confirm();
                    break;
                case 19://开票
                    toInvoicing();
                    break;
                case 20://查看电子发票
                    toSeeElecInvoice();
                    break;
                case 15://申请开票
                    invoice();
                    break;
                case 16://查看开票信息
                    alreadyInvoice();
                    break;
                case 21://提示开票状态
                case 23:
                case 24:
                case 25:
                    toastShow(orderBeanList.get(controlPosition).getInvoice_status_message());
                    break;
            }
        }
    };

    /**
     * Posts a form request and routes the reply by type. The parameters go through
     * HttpUtil.generateEncrypt first, and every entry of the returned map becomes a body
     * parameter; url is appended to the fixed base address. When ConstantXhm.netWorkIsOK is false
     * it returns before showing progress, so no callback runs.
     */
    public void getData(Map<String, String> map, String url, final int type) {
        if (!ConstantXhm.netWorkIsOK) {
            return;
        }
        Map<String, String> finalMap = HttpUtil.generateEncrypt(map);
        RequestParams params = new RequestParams("https://api.shop.example/" + url);
        for (Map.Entry<String, String> entry : finalMap.entrySet()) {
            LogUtil.log(entry.getKey() + " = " + entry.getValue());
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        Gson gson = new Gson();
        LogUtil.log("post data ", gson.toJson(params));
        // The progress shown here is dismissed in each of onSuccess, onError, onCancelled and
        // onFinished.
        showProgress();
        cancelable = x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.log("result", result);
                dismissProgress();
                Gson gson = new Gson();
                BaseRes baseRes;
                // Each type is parsed into its own response class with Gson; a type outside the
                // six constants parses nothing and calls no callback.
                switch (type) {
                    case REQURES_ORDERLIST:
                        BillPaymentOrderRes orderRes = gson.fromJson(result, new TypeToken<BillPaymentOrderRes>() {
                        }.getType());
                        serviceOrderListCallbacks(orderRes);
                        break;
                    case REQURES_RETURN_MONEY:
                        baseRes = gson.fromJson(result, new TypeToken<BaseRes>() {
                        }.getType());
                        returnMoneyCallbacks(baseRes);
                        break;
                    case REQURES_CANCEL_RETURN_MONEY:
                        baseRes = gson.fromJson(result, new TypeToken<BaseRes>() {
                        }.getType());
                        cancelReturnMoneyCallbacks(baseRes);
                        break;
                    case REQURES_CANCELORDER:
                        baseRes = gson.fromJson(result, new TypeToken<BaseRes>() {
                        }.getType());
                        cancelOrderCallbacks(baseRes);
                        break;
                    case REQURES_ORDERPROGRESS:
                        ServiceOrderProgressRes progressRes = gson.fromJson(result, new TypeToken<ServiceOrderProgressRes>() {
                        }.getType());
                        serviceProgressCallbacks(progressRes);
                        break;
                    case REQURES_CONFIRM:
                        baseRes = gson.fromJson(result, new TypeToken<BaseRes>() {
                        }.getType());
                        confirmCallback(baseRes);
                        break;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissProgress();
                LogUtil.log(ex.toString());
                // For list loads this undoes the page increment made by onLoadMore, so the next
                // pull retries the same page. If loading page 3 fails, currentPage drops to 2 and
                // the next load-more asks for 3 again. Page 1 is never decremented.
                if (type == REQURES_ORDERLIST) {
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    empty.setVisibility(View.VISIBLE);
                    forbidAppBarScroll(appBarLayout, true);
                    xrefreshview.stopLoadMore();
                    xrefreshview.stopRefresh();
                }
                Toast.makeText(getActivity(), ex.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            dismissProgress();

            }

            @Override
            public void onFinished() {
            dismissProgress();

            }
        });
    }

    /*------------------------------------------------方法------------------------------------------------*/
    private void confirmCallback(BaseRes baseRes) {
        // On success the acted-on row is given processing status 7 in place instead of reloading.
        // The range check covers a refresh that cleared or shortened the list while the request
        // was in flight.
        if (baseRes.isSuccess()) {
            if (controlPosition >= 0 && controlPosition < orderBeanList.size()) {
                orderBeanList.get(controlPosition).setProcessing_status(7);
                adapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(getActivity(), baseRes.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds the views, then copies orderType into the static OrderCenterFragment.orderType so both
     * share the current tab. In search mode the app bar holding the tabs is hidden and initTab is
     * skipped, so radio is never assigned there.
     */
    private void initUI() {
        appBarLayout = (AppBarLayout) findViewById(R.id.index_app_bar);
        recyclerview = (RecyclerView) findViewById(R.id.service_order_recyclerview);
        xrefreshview = (XRefreshView) findViewById(R.id.service_order_xrefreshview);
        empty = (TextView) findViewById(R.id.empty);
        OrderCenterFragment.orderType=orderType;
        if (isSearch){
            appBarLayout.setVisibility(View.GONE);
        }else {
            initTab();
        }
        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0); once the
        // bar starts collapsing, the pull gesture is left to the app bar scroll.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    xrefreshview.setPullRefreshEnable(true);
                } else {
                    xrefreshview.setPullRefreshEnable(false);
                }
            }
        });
        initXrefreshview();
        initAdapter();
    }

    /**
     * Builds four tabs with indices 0 to 3, with the first checked. Checking a tab writes its
     * index to orderType and to OrderCenterFragment.orderType and reloads from page one; the
     * callback for the tab being unchecked is ignored.
     */
    private void initTab() {
        List<XhmRadioButton> xhmRadioButtons = new ArrayList<>();
        xhmRadioButtons.add(new XhmRadioButton.Builder(getApplicationContext())
                .text("全部")
                .index(0)
                .checked(true)
                .build());
        xhmRadioButtons.add(new XhmRadioButton.Builder(getApplicationContext())
                .text("未支付")
                .index(1)
                .build());
        xhmRadioButtons.add(new XhmRadioButton.Builder(getApplicationContext())
                .text("已支付")
                .index(2)
                .build());
        xhmRadioButtons.add(new XhmRadioButton.Builder(getApplicationContext())
                .text("退款")
                .index(3)
                .build());
        radio = (AnomalyRadioGroup) findViewById(R.id.radio);
        radio.addButton(xhmRadioButtons);
        radio.setOnXhmCheckedChangedListener(new XhmRadioButton.OnXhmCheckedChangedListener() {
            @Override
            public void onXhmCheckedChanged(boolean isChecked, int index) {
                if (isChecked){
                    orderType = index;
                    OrderCenterFragment.orderType=orderType;
                    refreshList();
                }
            }
        });
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    /**
     * Load-more starts disabled; serviceOrderListCallbacks turns it on only when the server total
     * shows further pages.
     */
    private void initXrefreshview() {
            xrefreshview.setPinnedTime(1000);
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

                // A load-more past the last page is ignored. Otherwise the page is advanced before
                // the request, and onError rolls it back if the request fails.
                @Override
                public void onLoadMore(boolean isSilence) {
                    super.onLoadMore(isSilence);
                    if (currentPage < totalPage) {
                        currentPage++;
                        getOrderList();
                    }
                }
            });
    }

    /**
     * The adapter receives the handler, so row buttons reach buttonClickCallbacks. A row click
     * opens the bill detail screen with the row's id, order mode and group name, indexing
     * orderBeanList directly, so the adapter must show that same list.
     */
    private void initAdapter() {
        recyclerview.setHasFixedSize(true);
        int dividerHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.layout_margin_10);
        recyclerview.addItemDecoration(new OrderRecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, dividerHeight, CommonUtils.getColor(getActivity(), R.color.bg_grey)));
        adapter = new PaymentOrderListAdapter(getActivity(), buttonClickCallbacks, getActivity());
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(getActivity()));
        recyclerview.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        adapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(getActivity(), BillPaymentOrderDetailActivity.class);
                intent.putExtra("id", orderBeanList.get(position).getId());
                intent.putExtra("order_mode", orderBeanList.get(position).getOrder_mode());
                intent.putExtra("group_name", orderBeanList.get(position).getGroup_name());
                startActivity(intent);
            }
        });
    }

    /**
     * Restarts paging at page 1. In search mode an empty key stops here with a hint and ends both
     * refresh animations. Before the list is cleared, the group id of the last acted-on row is
     * kept in storeId if controlPosition still indexes the list. The cleared list is passed to the
     * adapter before the request, so stale rows vanish at once.
     */
    private void refreshList() {
        if(isSearch&&StringUtils.stringIsEmpty(searchKey)){
            toastShow("请输入订单号或下单人手机号");
            xrefreshview.stopLoadMore();
            xrefreshview.stopRefresh();
            return;
        }
        if (controlPosition != -1) {
            if (orderBeanList != null && orderBeanList.size() > 0 && controlPosition < orderBeanList.size()) {
                storeId = orderBeanList.get(controlPosition).getGroup_id();
            }
        }
        currentPage = 1;
        totalPage = 0;
        orderBeanList.clear();
        adapter.setData(orderBeanList);
        getOrderList();
    }

    /**
     * Sends page, list_rows and order_type as strings, and adds searchKey only when it is not
     * empty; the reply goes to serviceOrderListCallbacks.
     */
    private void getOrderList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(currentPage));
        map.put("list_rows", list_rows + "");
        map.put("order_type",orderType+"");
        if(StringUtils.stringIsNotEmpty(searchKey)) map.put("searchKey", searchKey);
        getData(map, "v3.OrdersCenter/payment", REQURES_ORDERLIST);
    }

    /**
     * Refund and cancel-refund success both reload the whole list rather than patching one row;
     * failures toast the server message.
     */
    private void returnMoneyCallbacks(BaseRes baseRes) {
        if (baseRes.isSuccess()) {
            toastShow("申请退款成功");
            refreshList();
        } else {
            toastShow(baseRes.getMsg());
        }
    }

    private void cancelReturnMoneyCallbacks(BaseRes baseRes) {
        if (baseRes.isSuccess()) {
            toastShow("取消退款成功");
            refreshList();
        } else {
            toastShow(baseRes.getMsg());
        }
    }

    /*--------------------服务列表-------------------*/
    public void serviceOrderListCallbacks(BillPaymentOrderRes orderRes) {
        // Appends one page and updates paging. totalPage is the ceiling of total over list_rows: a
        // total of 25 with 10 rows gives 25 / 10 + 1 = 3, and a total of 20 gives 2. If that
        // leaves 0, CommonUtils.getTotalPage is tried with the same total.
        if (orderRes.isSuccess()) {
            if (orderRes.getData() != null) {
                if (orderRes.getData().getTotal() % list_rows == 0) {
                    totalPage = orderRes.getData().getTotal() / list_rows;
                } else {
                    totalPage = orderRes.getData().getTotal() / list_rows + 1;
                }
            }
            if (orderRes.getData() != null && orderRes.getData().getList() != null) {
                orderBeanList.addAll(orderRes.getData().getList());
                adapter.setData(orderBeanList);
            }
            // The empty view depends on the accumulated list rather than on this page, so an empty
            // later page keeps earlier rows visible.
            if (orderBeanList.size() > 0) {
                showListView();
            } else {
                hideListView();
            }
            if (totalPage <= 0 && orderRes.getData() != null) {
                totalPage = CommonUtils.getTotalPage(orderRes.getData().getTotal());
            }
            if (xrefreshview == null) {
                return;
            }
            // With 3 pages, pages 1 and 2 leave load-more and auto load on, and page 3 turns them
            // off. Both refresh indicators are then stopped either way.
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
            Toast.makeText(getActivity(), orderRes.getMsg(), Toast.LENGTH_SHORT).show();
            xrefreshview.stopLoadMore();
            xrefreshview.stopRefresh();
            hideListView();
        }
        // Runs after both success and failure: a code of "4000" clears the stored user through
        // ConstantXhm.setUserBeanNull.
        if (StringUtils.stringIsNotEmpty(orderRes.getCode()) && orderRes.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
        }

    }

    /**
     * The empty state passes true to forbidAppBarScroll, and showListView passes false.
     */
    private void hideListView() {
        xrefreshview.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
        forbidAppBarScroll(appBarLayout, true);
    }

    private void showListView() {
        xrefreshview.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
        forbidAppBarScroll(appBarLayout, false);
    }

    /*--------------------订单进度-------------------*/
    public void serviceProgressCallbacks(ServiceOrderProgressRes progressRes) {
        // Stores the returned steps in proressList before showProcess builds its adapter from that
        // field.
        if (progressRes.isSuccess()) {
            proressList = progressRes.getData();
            showProcess();
        } else {
            Toast.makeText(getActivity(), progressRes.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /*------------------取消订单---------------------*/
    public void cancelOrderCallbacks(BaseRes baseRes) {
        // On success the row gets processing status 4 in place, with the same bounds guard as
        // confirmCallback.
        if (baseRes.isSuccess()) {
            if (controlPosition >= 0 && controlPosition < orderBeanList.size()) {
                orderBeanList.get(controlPosition).setProcessing_status(4);
                adapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(getActivity(), baseRes.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /*------------------订单进度pop-------------------*/

    private void showProcess() {
        // Builds the progress popup at full width and half the screen height from
        // CommonUtils.getHeight. It is anchored to the bottom of the root view over a dimmed
        // backdrop, and it is focusable.
        View popupWindow_view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_look_process, null, false);
        RecyclerView pop_recycler = (RecyclerView) popupWindow_view.findViewById(R.id.pop_process_recyclerview);
        pop_recycler.setHasFixedSize(true);
        LinearLayoutManager pop_linearLayoutManager = new LinearLayoutManager(getActivity());
        pop_recycler.setLayoutManager(pop_linearLayoutManager);
        LookServiceProcessAdapter process_adapter = new LookServiceProcessAdapter(getActivity());
        process_adapter.setProgressBeanList(proressList);
        pop_recycler.setAdapter(process_adapter);
        popupWindow = new BackgroundDarkPopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.getHeight(getActivity()) / 2);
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

    /**
     * Opens the payment screen for the current row with request code 1001. The amount due is
     * total_money minus paid_money, both parsed as floats: 100 and 30.5 give 69.5, which goes
     * through CommonUtils.formatTwoDecimal. A non-numeric amount string makes Float.parseFloat
     * throw.
     */
    private void topay() {
        BillPaymentOrderRes.BilPaymentOrderBean.BillPaymentOrderListBean bean = orderBeanList.get(controlPosition);
        Intent payIntent = new Intent(getActivity(), PayActivity.class);
        payIntent.putExtra("orderId", String.valueOf(bean.getId()));
        payIntent.putExtra("order_type", "4");
        payIntent.putExtra("title", "缴费单");
        payIntent.putExtra("totalPrice", CommonUtils.formatTwoDecimal(Float.parseFloat(bean.getTotal_money()) - Float.parseFloat(bean.getPaid_money())));
        payIntent.putExtra("isFromOrderList",true);
        payIntent.putExtra("bill_type",orderBeanList.get(controlPosition).getOrder_mode());
        payIntent.putExtra("bill_sn",orderBeanList.get(controlPosition).getBill_sn());
        startActivityForResult(payIntent,1001);
    }

    /**
     * Results are matched by request code. 1001 from topay reloads only when "pay_success" is
     * true, and 1006 sets the row's status to 5 when "comment" is true. SELECT_TASK_STAFF joins
     * the staff ids, 15 from invoice marks the row as invoiced unless the result is cancelled, and
     * 1991 from toInvoicing reloads with or without data. The first three branches need a non-null
     * Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 1001) {
            boolean pay = data.getBooleanExtra("pay_success", false);
            if (pay){
                refreshList();
            }
        } else if (data != null && requestCode == 1006) {
            boolean isHandledable = data.getBooleanExtra("comment", false);
            if (isHandledable&&controlPosition!=-1&&controlPosition < orderBeanList.size()){
                orderBeanList.get(controlPosition).setProcessing_status(5);
                adapter.notifyDataSetChanged();
            }
        }
        else if (data != null && requestCode == SELECT_TASK_STAFF) {
            staffBeanList = (List<TaskStaffRes.StaffBean>) data.getSerializableExtra("staffBeanList");
            if (staffBeanList != null && staffBeanList.size() > 0) {
                // Joins the ids with commas and drops the trailing one: ids 3 and 7 build "3,7,"
                // and then "3,7". A missing or empty list leaves servicer_id unchanged.
                servicer_id = "";
                for (int i = 0; i < staffBeanList.size(); i++) {
                    servicer_id = servicer_id + staffBeanList.get(i).getId() + ",";
                }
                servicer_id =servicer_id.substring(0,servicer_id.length()-1);

            }
        }else if (requestCode ==15 && resultCode != Activity.RESULT_CANCELED){
            // Updates only this row and notifies just its position instead of reloading the list.
            orderBeanList.get(controlPosition).setHad_invoice(1);
            orderBeanList.get(controlPosition).setIs_do_invoice(0);
            adapter.notifyItemChanged(controlPosition);
        }else if(requestCode == 1991){
            refreshList();
        }
    }

    /*--------------------确认订单-----------------------*/
    private void confirm() {
        // Asks for confirmation first: only the left button sends the complete request for the
        // current row, and the right button just closes the dialog. The texts are set after show,
        // and a touch outside does not close the dialog.
        tipDialog = new TipDialog(getActivity(), false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                tipDialog.dismiss();
                Map<String, String> map = new HashMap<>();
                map.put("id", String.valueOf(orderBeanList.get(controlPosition).getId()));
                getData(map, "v3.BillPaymentOrders/complete", REQURES_CONFIRM);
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
        tipDialog.setRightButtonText("取消");
        tipDialog.setMsg("确认缴费？ 请仔细核对，确认后将无法退款。");
    }

    /*---------------------开票---------------------*/

    private void toInvoicing() {
        // Opens invoice selection with request code 1991; onActivityResult reloads the list on any
        // return from it.
        Intent intent = new Intent(getActivity(), InvoiceSelectActivity.class);
        intent.putExtra("fromOrder", true);
        intent.putExtra("order_id", orderBeanList.get(controlPosition).getId());
        intent.putExtra("order_type", "4");
        startActivityForResult(intent,1991);
    }

    /*---------------------查看电子发票---------------------*/

    private void toSeeElecInvoice() {
        // Passes the row's invoice image address to the viewer screen.
        Intent intent = new Intent(getActivity(), ElecInvoiceActivity.class);
        intent.putExtra("invoice_url", orderBeanList.get(controlPosition).getInvoice_imgUrl());
        startActivity(intent);
    }

    /*---------------------查看开票信息---------------------*/
    private void alreadyInvoice() {
        // Shows the row's stored invoice details once CommonUtils.checkToLogin passes. It opens
        // the same StoreInvoiceActivity as invoice, differing in the extras, with invoice_status
        // 1000 here and 1001 there.
        if (CommonUtils.checkToLogin(getContext())) {
            Intent intent = new Intent(getActivity(), StoreInvoiceActivity.class);
            intent.putExtra("invoice_no", orderBeanList.get(controlPosition).getInvoice_no());
            intent.putExtra("invoice_time", orderBeanList.get(controlPosition).getInvoice_time());
            intent.putExtra("invoice_remark", orderBeanList.get(controlPosition).getInvoice_remark());
            intent.putExtra("invoice_amount", orderBeanList.get(controlPosition).getInvoice_money() + "");
            intent.putExtra("invoice_status", 1000);
            startActivity(intent);
        }
    }

    /*---------------------申请开票---------------------*/
    private void invoice() {
        // Starts the apply flow with request code 15, and its non-cancelled result marks the row
        // as invoiced.
        if (CommonUtils.checkToLogin(getContext())) {
            Intent intent = new Intent(getActivity(), StoreInvoiceActivity.class);
            intent.putExtra("id",orderBeanList.get(controlPosition).getId()+"");
            intent.putExtra("order_type","4");
            intent.putExtra("invoice_status", 1001);
            startActivityForResult(intent,15);
        }
    }

    /*--------------------申请退款------------------------*/
    private void returnMoney() {
        // Both refund actions send group_id and id; returnDialog adds the typed reason as "remark"
        // before posting.
        Map<String, String> map = new HashMap<>();
        map.put("group_id", orderBeanList.get(controlPosition).getGroup_id());
        map.put("id", String.valueOf(orderBeanList.get(controlPosition).getId()));
        returnDialog("申请退款", "请输入退款原因", map, "v3.BillPaymentOrders/doRefund", REQURES_RETURN_MONEY);
    }

    /*-------------------取消退款--------------------*/
    private void cancelReturnMoney() {
        Map<String, String> map = new HashMap<>();
        map.put("group_id", orderBeanList.get(controlPosition).getGroup_id());
        map.put("id", String.valueOf(orderBeanList.get(controlPosition).getId()));
        returnDialog("取消退款", "请输入取消退款原因", map, "v3.BillPaymentOrders/billCancelReturns", REQURES_CANCEL_RETURN_MONEY);
    }

    /*----------------------取消订单-----------------*/
    private void cancelOrder() {
        // Follows the same dialog flow as confirm. The left button posts id and order_mode, and
        // cancelOrderCallbacks then updates the row.
        tipDialog = new TipDialog(getActivity(), false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                tipDialog.dismiss();
                Map<String, String> map = new HashMap<>();
                map.put("id", String.valueOf(orderBeanList.get(controlPosition).getId()));
                map.put("order_mode", String.valueOf(orderBeanList.get(controlPosition).getOrder_mode()));
                getData(map, "v3.BillPaymentOrders/cancelOrder", REQURES_CANCELORDER);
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

    /*-------------------获取订单进度-----------------*/
    private void getOrderProgress() {
        // Requests the row's log; serviceProgressCallbacks shows the result in a popup.
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(orderBeanList.get(controlPosition).getId()));
        getData(map, "v3.BillPaymentOrders/billOrderLog", REQURES_ORDERPROGRESS);
    }


    /**
     * Shows a centered reason popup for refund or cancel-refund. Confirm rejects empty input by
     * toasting the hint. Otherwise it dismisses the popup, puts the text into the caller's map as
     * "remark" and posts it with the given url and request type. Dismissing also hides the
     * keyboard and clears popupWindow.
     */
    private void returnDialog(String title, final String hint, final Map<String, String> map, final String url, final int request) {
        View popupWindow_view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_return_order, null, false);
        final EditText et = (EditText) popupWindow_view.findViewById(R.id.pop_editText);
        TextView return_title = (TextView) popupWindow_view.findViewById(R.id.return_title);
        TextView pop_cancel = (TextView) popupWindow_view.findViewById(R.id.pop_cancel);
        TextView pop_comfirm = (TextView) popupWindow_view.findViewById(R.id.pop_comfirm);
        et.setHint(hint);
        return_title.setText(title);
        popupWindow = new BackgroundDarkPopupWindow(popupWindow_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
                CommonUtils.hideSoftInputFromWindow(getActivity());
                popupWindow = null;
            }
        });
        pop_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.stringIsEmpty(et.getText().toString())) {
                    toastShow(hint);
                } else {
                    // dismiss runs before getData, and the dismiss listener sets popupWindow to
                    // null, so later code in this handler must not use the field.
                    popupWindow.dismiss();
                    if (StringUtils.stringIsNotEmpty(et.getText().toString())) {
                        map.put("remark", et.getText().toString());
                    }
                    getData(map, url, request);
                }
            }
        });

        pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Entry point for search pages: stores the keyword and reloads from page one, and refreshList
     * rejects an empty keyword in search mode.
     */
    @Override
    public void loadData(String keyWord) {
        this.searchKey = keyWord;
        refreshList();
    }
}
