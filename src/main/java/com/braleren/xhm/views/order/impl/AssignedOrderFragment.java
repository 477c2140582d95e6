/*
 * Shows one page-by-page list of orders from a server and lets the user act on each row. Control
 * runs from refreshList, which resets the page and the list, through getOrderList, which builds
 * the query, to getData, which posts encrypted parameters and picks a Gson type and a callback by
 * an integer request code. The callbacks append rows or patch a single row in orderBeanList and
 * then notify the adapter. Row buttons reach the fragment as Handler messages that first store the
 * row index in controlPosition; every action method, result callback and onActivityResult branch
 * then reads that shared index. EventBus registration in onCreateViewLazy is paired with
 * unregistration in onDestroyViewLazy.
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.data.impl.RealTimeBaseFragment;
import com.braleren.xhm.views.mall.impl.InvoiceSelectActivity;
import com.braleren.xhm.views.order.v3.OrderCenterFragment;
import com.braleren.xhm.views.xhm.impl.PayActivity;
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

/**
 * 已指派订单中的某一类，eg 代付款的订单列表
 */
public class AssignedOrderFragment extends RealTimeBaseFragment {


    //标记被点击的item
    private int controlPosition = -1;

    //总页数
    private int totalPage = 0;
    /**
     * One-based index of the last page requested: refreshList resets it to 1, onLoadMore raises it
     * by one, and a failed or skipped list request lowers it again so the same page is asked for
     * next time.
     */
    private int currentPage = 1;

    //保存 网络请求得到的订单列表
    private List<ServiceOrderListRes.OrderBean.ServiceOrderBean> orderBeanList = new ArrayList<>();

    /**
     * Filled from the TYPE argument in onCreateViewLazy; in this class it only appears in log
     * output.
     */
    private String type = "";
    public static final String IS_SEARCH = "isSearch";
    public static final String TYPE = "type";

    /**
     * When true, the app bar is hidden, no tabs are built, onFragmentStartLazy never loads by
     * itself, and refreshList refuses to run until loadData supplies a non-empty key.
     */
    private boolean isSearch = false;

    //隶属的父容器
    private  AppBarLayout appBarLayout;

    private ImageView ivNews;
    private LinearLayoutManager linearLayoutManager;
    private List<ServiceOrderProgressRes.ServiceProgressBean> proressList;
    private RelativeLayout new_task_layout;

    //选择工单处理人员
    private int SELECT_TASK_STAFF = 10086;
    /**
     * Replaced by the list that the staff picker returns under SELECT_TASK_STAFF; the ids in it
     * are joined into servicer_id before the reassignment request.
     */
    private List<TaskStaffRes.StaffBean> staffBeanList = new ArrayList<>();


    //接口申明地址
    public static final int REQURES_ORDERLIST = 0;   //订单列表
    public static final int REQURES_URGEORDER = 1;   //催促订单
    public static final int REQURES_REFUNDORDER = 2;   //退单
    public static final int REQURES_CANCELORDER = 3;   //取消订单
    public static final int REQURES_ORDERPROGRESS = 4; //订单进度
    public static final int REQURES_CANCEL_RETURN_ORDER= 5; //取消退单

    /**
     * Set only by loadData, and sent to the server as "searchKey" only when it is non-empty, so a
     * normal tab list carries no search filter.
     */
    private String searchKey = "";

    /**
     * Stores the key and reloads from page 1 through refreshList, so each new search replaces the
     * rows already shown instead of adding to them.
     */
    @Override
    public void loadData(String search) {
        searchKey = search;
        refreshList();
    }
    /**
     * Index of the selected tab, 0 to 3, sent as order_type with every list request; it starts at
     * 0, which matches the "全部" tab that initTab builds already checked.
     */
    private int orderType = 0;
    /**
     * Only stores the value; initUI copies it into OrderCenterFragment's static field, and a later
     * tab change overwrites both.
     */
    @Override
    public void setOrderType(int type) {
        orderType = type;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("frag", "Assign onDestroy, type = " + type);
    }

    //创建实例
    public static AssignedOrderFragment newInstance(String type, boolean isVisibleToUser, boolean isSearch) {
        // onCreateViewLazy reads TYPE and IS_SEARCH back from these arguments; the lazy-load flag
        // is stored under its own key and this class never reads it.
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        args.putBoolean("intent_boolean_lazyLoad", isVisibleToUser);
        args.putBoolean(IS_SEARCH, isSearch);

        AssignedOrderFragment fragment = new AssignedOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The layout has to be set before initUI, because initUI looks up every view, and the
     * arguments have to be read before it, because initUI branches on isSearch.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_assigned_orderlist);

        type = getArguments().getString(TYPE);
        isSearch = getArguments().getBoolean(IS_SEARCH);

        initUI();

        EventBus.getDefault().register(this);
    }

    /**
     * Loading only when the list is empty means that coming back to the fragment keeps the pages
     * already fetched; in search mode nothing loads until loadData provides a key.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();

        //非搜索状态且列表为空时刷新
        if (!isSearch && (orderBeanList == null || orderBeanList.size() == 0)) {
            refreshList();
        }
    }

    /**
     * Cancels only the most recent request, since each getData call overwrites cancelable; the
     * EventBus unregistration matches the registration made in onCreateViewLazy.
     */
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();

        if (cancelable != null) {
            cancelable.cancel();
        }
        EventBus.getDefault().unregister(this);


    }
    /**
     * Any EventChangeStore that is posted reloads the list from page 1 on the main thread;
     * getOrderList reads storeId from preferences again each time, so a changed store value
     * reaches the new request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventChangeStore event) {
        LogUtil.log("ServiceOrderChildFragment onMoonEvent type", type);
        refreshList();
    }

    /**
     * initXrefreshview and initAdapter run last, and refreshList cannot be called before them,
     * because it calls adapter.setData and the xrefreshview methods.
     */
    private void initUI() {

        appBarLayout = (AppBarLayout) findViewById(R.id.index_app_bar);
        recyclerview = (RecyclerView)findViewById(R.id.service_order_recyclerview);
        xrefreshview = (XRefreshView)findViewById(R.id.service_order_xrefreshview);

        new_task_layout = (RelativeLayout)findViewById(R.id.new_task_layout);
        empty = (TextView) findViewById(R.id.ll_task_empty);

        ivNews = (ImageView) findViewById(R.id.iv_news);
        ivNews.setImageResource(R.mipmap.ic_hm_news_down);

        // The static field is shared with OrderCenterFragment, so when several instances exist,
        // whichever one wrote last decides its value.
        OrderCenterFragment.orderType = orderType;

        // In search mode initTab is never called, so radio stays null and the tab listener is
        // never attached.
        if (isSearch) {
            appBarLayout.setVisibility(View.GONE);
        } else {
            initTab();
        }

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Pull-to-refresh is enabled only when the app bar is fully expanded (offset 0);
                // while the bar is partly collapsed, a downward drag cannot start a refresh.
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
     * Builds four tabs whose indexes 0 to 3 become orderType. For user type ids 4 and 6 the second
     * tab gets a different label but keeps index 1, so both labels request order_type=1.
     */
    private void initTab() {
        List<XhmRadioButton> buttons = new ArrayList<>();
        XhmRadioButton button1 = new XhmRadioButton.Builder(getApplicationContext())
                .text("全部")
                .index(0)
                .checked(true)
                .build();
        buttons.add(button1);
        if (ConstantXhm.getUserBean().getType_id() != 4 && ConstantXhm.getUserBean().getType_id() != 6) {
            XhmRadioButton button2 = new XhmRadioButton.Builder(getApplicationContext())
                    .text("待确认")
                    .index(1)
                    .build();
            buttons.add(button2);
        } else {
            XhmRadioButton button2 = new XhmRadioButton.Builder(getApplicationContext())
                    .text("待接单")
                    .index(1)
                    .build();
            buttons.add(button2);
        }
        XhmRadioButton button3 = new XhmRadioButton.Builder(getApplicationContext())
                .text("未完成")
                .index(2)
                .build();
        buttons.add(button3);
        XhmRadioButton button4 = new XhmRadioButton.Builder(getApplicationContext())
                .text("评价")
                .index(3)
                .build();
        buttons.add(button4);
        radio = (AnomalyRadioGroup) findViewById(per.goweii.burred.R.id.radio);
        radio.addButton(buttons);
        // The listener reports both checking and unchecking; acting only on checked means a tab
        // switch triggers exactly one refresh, for the newly selected index.
        radio.setOnXhmCheckedChangedListener(new XhmRadioButton.OnXhmCheckedChangedListener() {
            @Override
            public void onXhmCheckedChanged(boolean checked, int index) {
                if(checked) {
                    orderType = index;
                    OrderCenterFragment.orderType = orderType;
                    refreshList();
                }
            }
        });
    }

    private XRefreshView xrefreshview;
    RecyclerView recyclerview;
    /**
     * Load-more starts disabled; serviceOrderListCallbacks turns it on only when more pages
     * remain, and the refresh header stays visible for 1000 ms after loading stops.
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
                AssignedOrderFragment.this.refreshList();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);

                // A next page is fetched only while one remains: with totalPage 3, pages 2 and 3
                // are requested on the next two pull-ups, and after that currentPage equals
                // totalPage and no request is sent.
                if (currentPage < totalPage) {
                    currentPage++;
                    getOrderList();
                }

            }
        });
    }

    /**
     * 刷新列表。需要注意的是刷新之前必须要清除页数以及数据源重新拉取，避免出现刷新的数据会累积的情况
     *
     */
    private void refreshList() {

        // In search mode an empty key shows a prompt and stops both indicators so the refresh
        // header does not keep spinning; the rows already shown are left as they are.
        if (isSearch && StringUtils.stringIsEmpty(searchKey)) {
            toastShow("请输入订单号或下单手机号");
            xrefreshview.stopLoadMore();
            xrefreshview.stopRefresh();
            return;
        }
        // totalPage goes back to 0 because serviceOrderListCallbacks recomputes it only while it
        // is 0 or below, so the next response sets the page count again.
        currentPage = 1;
        totalPage = 0;

        // Clearing the list and handing it to the adapter empties the view at once; the response
        // then adds the first page to this same list object.
        orderBeanList.clear();
        adapter.setData(orderBeanList);

        getOrderList();
    }

    String storeId;
    //获取订单列表
    private void getOrderList() {
        Map<String, String> map = new HashMap<>();
        // Read from SharedPreferences on every call, with a fixed default when the key is absent,
        // and sent as group_id only when it is non-empty.
        storeId = (String) SPUtils.get(getActivity(),"storeId", "514");

        if(StringUtils.stringIsNotEmpty(storeId))
            map.put("group_id", storeId);

        if(StringUtils.stringIsNotEmpty(searchKey))
            map.put("searchKey", searchKey);
        // page and order_type are always sent; for example, the second page of tab 2 sends page=2
        // and order_type=2 along with any group_id and searchKey.
        map.put("page", String.valueOf(currentPage));
        map.put("order_type", "" + orderType);
        getData(map, "v3.OrdersCenter/mySend", REQURES_ORDERLIST);
    }


    ServiceOrderListAdapter adapter;
    TextView empty;
    AnomalyRadioGroup radio;

    /**
     * Handle to the last post started by getData, replaced on every call and used only by
     * onDestroyViewLazy to cancel it.
     */
    org.xutils.common.Callback.Cancelable cancelable;

    /**
     * 公用的网络请求
     * @param map
     * @param requestUrl
     * @param interfaceCode
     */
    public void getData(Map<String, String> map, String requestUrl, final int interfaceCode) {
        // Without network this returns before the progress dialog is shown and before any
        // callback, after stopping the refresh and load indicators and undoing a load-more page.
        if (!ConstantXhm.netWorkIsOK) {
            if (interfaceCode == REQURES_ORDERLIST && currentPage > 1) currentPage--;
            xrefreshview.stopLoadMore();
            xrefreshview.stopRefresh();
            return;
        }
        // The map given to HttpUtil.generateEncrypt is not sent as it is; only the entries of the
        // map it returns become POST body parameters.
        Map<String, String> mapEncrypt = HttpUtil.generateEncrypt(map);

        // The endpoint is the fixed base address followed by requestUrl, for example
        // "v1.ServiceOrders/urge" for urgeOrder.
        RequestParams params = new RequestParams("https://shop-api.example/" + requestUrl);

        for (Map.Entry<String, String> entry : mapEncrypt.entrySet()) {
            LogUtil.log(entry.getKey() + " = " + entry.getValue());
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        LogUtil.log("post data ", new Gson().toJson(params));
        // The progress dialog is shown just before the post, and onSuccess, onError, onCancelled
        // and onFinished all dismiss it, so it closes on every outcome even though the dismissal
        // can run twice.
        showProgress();
        cancelable = x.http().post(params,new org.xutils.common.Callback.CommonCallback<String>(){

            //请求成功时的操作
            @Override
            public void onSuccess(String result) {

                LogUtil.log("result", result);

                dismissProgress();

                Gson gson = new Gson();
                // The request code picks both the Gson target type and the callback; a code
                // without a case parses nothing and only dismisses the progress dialog. The five
                // action endpoints all use BaseRes, while list and progress have their own
                // response types.
                switch (interfaceCode) {
                    case REQURES_ORDERLIST:
                        ServiceOrderListRes serviceOrderListRes = gson.fromJson(result, new TypeToken<ServiceOrderListRes>() {}.getType());
                        serviceOrderListCallbacks(serviceOrderListRes);
                        break;
                    case REQURES_URGEORDER:
                        BaseRes urgerOrderRes = gson.fromJson(result, new TypeToken<BaseRes>() {}.getType());
                        urgeOrderCallbacks(urgerOrderRes);
                        break;
                    case REQURES_REFUNDORDER:
                        BaseRes refundOrderRes = gson.fromJson(result, new TypeToken<BaseRes>() {}.getType());
                        refundOrderCallbacks(refundOrderRes);
                        break;
                    case REQURES_CANCELORDER:
                        BaseRes CancelOrderRes = gson.fromJson(result, new TypeToken<BaseRes>() {}.getType());
                        cancelOrderCallbacks(CancelOrderRes);
                        break;
                    case REQURES_CANCEL_RETURN_ORDER:

                        BaseRes res = gson.fromJson(result, new TypeToken<BaseRes>() {}.getType());
                        cancelReturnOrderCallbacks(res);
                        break;
                    case REQURES_ORDERPROGRESS:
                        ServiceOrderProgressRes orderProgressRes = gson.fromJson(result, new TypeToken<ServiceOrderProgressRes>() {}.getType());
                        serviceProgressCallbacks(orderProgressRes);
                        break;
                }
            }

            /**
             * 网络错误回调
             */
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //network error
                if (interfaceCode == REQURES_ORDERLIST && currentPage > 1) currentPage--;
                // The page rollback above makes the next pull-up ask for the same page again: if
                // page 3 fails, currentPage goes back to 2 and the next load-more requests page 3
                // once more. The toast shows the exception's text.
                xrefreshview.stopLoadMore();
                xrefreshview.stopRefresh();
                dismissProgress();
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

    /**
     * On success the row is patched locally with trading status 8 and the list is not reloaded;
     * the bounds check skips the patch when a refresh has shrunk the list since the button was
     * pressed.
     */
    private void cancelReturnOrderCallbacks(BaseRes res) {

        if(res.isSuccess()) {

            toastShow("取消退单成功");

            if (controlPosition >= 0 && controlPosition < orderBeanList.size()) {
                orderBeanList.get(controlPosition).setTrading_status(8);
                adapter.notifyDataSetChanged();
            }



        } else {
            toastShow(res.getMsg());
        }
    }

    /**
     * The Handler passed to the adapter is how row buttons reach this fragment: its handleMessage
     * reads msg.what as the action and msg.arg1 as the row position.
     */
    private void initAdapter() {
        recyclerview.setHasFixedSize(true);
        int padding =  getActivity().getResources().getDimensionPixelSize(R.dimen.layout_margin_10);

        recyclerview.addItemDecoration(new OrderRecyclerViewDivider(getActivity(),
                1, padding, CommonUtils.getColor(getActivity(), R.color.bg_grey)));

        //传入了button点击的回调
        adapter = new ServiceOrderListAdapter(getActivity(), buttonClickCallbacks, getActivity());
        adapter.setNeedInvoice(false);

        // The adapter shows this XRefreshView footer as its load-more view at the end of the list.
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(getActivity()));
        recyclerview.setAdapter(adapter);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);

        adapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {

                //操作了当前的元素
                if (orderBeanList.get(position).getOrder_mode() == 1) {
                    //普通工单
                    Intent in = new Intent(getActivity(), ServiceOrderDetailActivity.class);
                    in.putExtra("id", orderBeanList.get(position).getId() + "");

                    startActivity(in);
                } else {
                    //任务工单
                    Intent in = new Intent(getActivity(), TaskOrderDetailActivity.class);
                    in.putExtra("id", orderBeanList.get(position).getId() + "");
                    startActivity(in);
                }
            }
        });

    }

    //开发票
    private void toInvoicing() {
        // Started with request code 1991, and onActivityResult reloads the whole list for that
        // code even when no result data comes back, instead of patching the row.
        Intent goInvoicing = new Intent(getActivity(), InvoiceSelectActivity.class);
        goInvoicing.putExtra("fromOrder", true);
        goInvoicing.putExtra("order_id", orderBeanList.get(controlPosition).getId());

        goInvoicing.putExtra("order_type", "2");
        startActivityForResult(goInvoicing, 1991);
    }

    //查看电子发票
    private void toSeeElecInvoice() {
        // Passes only the row's invoice image address; this path starts no request and expects no
        // result.
        Intent goInvoicing = new Intent(getActivity(), ElecInvoiceActivity.class);
        goInvoicing.putExtra("invoice_url", orderBeanList.get(controlPosition).getInvoice_imgUrl());
        startActivity(goInvoicing);
    }

    //开票
    private void invoice() {
        // Returns without doing anything when CommonUtils.checkToLogin reports false. The same
        // activity is opened by alreadyInvoice, which passes invoice_status 1000 where this method
        // passes 1001.
        if (!CommonUtils.checkToLogin(getContext())) {
            return;
        }
        Intent goInvoice = new Intent(getActivity(), StoreInvoiceActivity.class);
        goInvoice.putExtra("id", "" + orderBeanList.get(controlPosition).getId());
        goInvoice.putExtra("order_type", "2");
        goInvoice.putExtra("invoice_status", 1001);
        startActivity(goInvoice);
    }

    //请查看发票
    private void alreadyInvoice() {
        if (!CommonUtils.checkToLogin(getContext())) {
            return;
        }
        Intent goInvoice = new Intent(getActivity(), StoreInvoiceActivity.class);
        // Passes the row's stored invoice fields, with paid_money as the invoice amount and
        // invoice_time turned into a string.
        goInvoice.putExtra("invoice_no", orderBeanList.get(controlPosition).getInvoice_no());
        goInvoice.putExtra("invoice_time", "" + orderBeanList.get(controlPosition).getInvoice_time());
        goInvoice.putExtra("invoice_remark", orderBeanList.get(controlPosition).getInvoice_remark());
        goInvoice.putExtra("invoice_amount", orderBeanList.get(controlPosition).getPaid_money());
        goInvoice.putExtra("invoice_status", 1000);
        startActivity(goInvoice);
    }

    /**
     * Shared by cancelreturnOrder and cancelOrder; the listeners call dismiss on this field, so it
     * must still point to the dialog that is showing when a button is pressed.
     */
    TipDialog tipDialog;

    //取消退单
    private void cancelreturnOrder() {
        // The left button ("确定") confirms and sends doCancelRefund with the row's id, group id and
        // number; the right button only closes the dialog. Row values are read when the button is
        // pressed, not when the dialog opens.
        tipDialog = new TipDialog(getActivity(), false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                tipDialog.dismiss();
                Map<String, String> map = new HashMap<>();
                map.put("order_id", String.valueOf(orderBeanList.get(controlPosition).getId()));
                map.put("group_id", String.valueOf(orderBeanList.get(controlPosition).getGroup_id()));
                map.put("refund_num", String.valueOf(orderBeanList.get(controlPosition).getNumber()));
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
        // The buttons, the message and the outside-touch behaviour are set after show() and apply
        // to the dialog already on screen.
        tipDialog.show();
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setCenterButtonVisibility(false);
        tipDialog.setLeftButtonText("确定");
        tipDialog.setRightButtonText("再想想");
        tipDialog.setMsg("取消退单？");
    }

    //转单
    private void zhuandan() {

        // Opens the staff picker for the selected row. The picker's result comes back to
        // onActivityResult under SELECT_TASK_STAFF, which builds servicer_id and calls
        // postZhuanDan.
        staffBeanList = new ArrayList<>();

        Intent goSelectStaff = new Intent(getContext(), TaskStaffListActivity.class);
        goSelectStaff.putExtra("service_id", String.valueOf(orderBeanList.get(controlPosition).getId()));
        goSelectStaff.putExtra("servicer_id", orderBeanList.get(controlPosition).getServicer_id());
        String begin_time;
        String end_time;
        // cycle_type 0 sends worksheet_type "1" with full date and time; any other value sends
        // worksheet_type "2" with dates only, plus hour and cycle. For example, cycle 3 with
        // cycle_type 2 is sent as "3,2".
        if (orderBeanList.get(controlPosition).getCycle_type() == 0) {

            //直接根据服务时间获取人员
            goSelectStaff.putExtra("worksheet_type", "1");
            begin_time = DateTimeUtils.timeStamp2Date(orderBeanList.get(controlPosition).getBegin_time() + "",
                    "yyyy-MM-dd HH:mm");
            end_time = DateTimeUtils.timeStamp2Date(orderBeanList.get(controlPosition).getEnd_time()+ "",
                    "yyyy-MM-dd HH:mm");

        } else {
            //周期工单只取日期，并附带工时和周期
            goSelectStaff.putExtra("worksheet_type", "2");
            begin_time = DateTimeUtils.timeStamp2Date(orderBeanList.get(controlPosition).getBegin_time() + "",
                    "yyyy-MM-dd");
            end_time = DateTimeUtils.timeStamp2Date(orderBeanList.get(controlPosition).getEnd_time() + "",
                    "yyyy-MM-dd");
            goSelectStaff.putExtra("hour", orderBeanList.get(controlPosition).getHour());
            goSelectStaff.putExtra("cycle", orderBeanList.get(controlPosition).getCycle() + "," +
                    orderBeanList.get(controlPosition).getCycle_type());

        }

        //根据订单的时间查询是否有空闲人员

        goSelectStaff.putExtra("begin_time", begin_time);
        goSelectStaff.putExtra("end_time", end_time);

        goSelectStaff.putExtra("type", "2");
        startActivityForResult(goSelectStaff, SELECT_TASK_STAFF);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment. Before
     * any action runs, msg.arg1 is stored in controlPosition, so every action below and every
     * later result callback work on that row.
     */
    Handler buttonClickCallbacks = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            controlPosition = msg.arg1;

            switch (msg.what) {

                //去支付
                case 0:
                    // Codes 0 and 1 both start payment; codes 21, 23, 24 and 25 only show the
                    // row's invoice status message; any code not listed just updates
                    // controlPosition.
                    topay();
                    break;
                case 12:
                    zhuandan();
                    break;
                //代付款更多
                case 1:
                    topay();
                    break;
                //代付款更多 取消订单
                case 4:
                    cancelOrder();
                    break;
                //更多 催单
                case 2:
                    urgeOrder();
                    break;
                //更多 退单
                case 3:
                    refundOrder();
                    break;
                //服务中更多 查看流程
                case 5:
                    getOrderProgress();
                    break;
                //已完成 去评价
                case 6:
                    commentOrder();
                    break;
                //未开票 去开票
                case 15:
                    invoice();
                    break;
                //已开票 查看发票
                case 16:
                    alreadyInvoice();
                    break;
                //取消退单
                case 18:
                    cancelreturnOrder();
                    break;
                case 19:
                    toInvoicing();
                    break;
                case 20:
                    toSeeElecInvoice();
                    break;
                case 21:
                case 23:
                case 24:
                case 25:
                     toastShow(orderBeanList.get(controlPosition).getInvoice_status_message());
                    break;
            }
        }
    };

    //评价订单
    private void commentOrder() {
        // Started with request code 1006; a result with "comment" set to true patches the row's
        // processing_status to 5 without reloading.
        Intent goComment = new Intent(getActivity(), TaskCommentActivity.class);
        goComment.putExtra("id", String.valueOf(orderBeanList.get(controlPosition).getId()));
        startActivityForResult(goComment, 1006);
    }

    private void topay() {

        // Both money fields must parse as floats, and a non-numeric value throws
        // NumberFormatException. The amount due is total minus paid: total "120.00" and paid
        // "20.00" give 100, sent as totalPrice.
        ServiceOrderListRes.OrderBean.ServiceOrderBean bean = orderBeanList.get(controlPosition);
        Intent toPayIntent = new Intent(getActivity(), PayActivity.class);
        toPayIntent.putExtra("orderId", String.valueOf(bean.getId()));
        toPayIntent.putExtra("order_type", "2");
        toPayIntent.putExtra("title", bean.getService_name());

        String price = CommonUtils.formatTwoDecimal(Float.parseFloat(bean.getTotal_money()) -
                Float.parseFloat(bean.getPaid_money()));
        toPayIntent.putExtra("totalPrice", price);
        toPayIntent.putExtra("isFromOrderList", true);
        startActivityForResult(toPayIntent, 1001);
    }

    //支付、评价、转单、开票返回后刷新订单状态
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 1001, 1006 and SELECT_TASK_STAFF act only when result data is present,
        // while 1991 reloads in any case. The position checks skip the local patch when
        // controlPosition no longer points inside the list.
        if (data !=null && requestCode == 1001) {
            boolean pay_status = data.getBooleanExtra("pay_success", false);
            if (pay_status) {
                if (controlPosition != -1 && controlPosition < orderBeanList.size()) {
                    orderBeanList.get(controlPosition).setTrading_status(1);
                    // Paid is set equal to total, so if topay ran again for this row the amount
                    // due would be 0.
                    String paidMoney = CommonUtils.formatTwoDecimal(Float.parseFloat(orderBeanList.get(controlPosition).getTotal_money()));

                    orderBeanList.get(controlPosition).setPaid_money(paidMoney);
                    adapter.notifyDataSetChanged();
                }
            }

        } else if (data != null && requestCode == 1006) {
            boolean comment = data.getBooleanExtra("comment", false);
            if (comment) {
                if (controlPosition != -1 && controlPosition < orderBeanList.size()) {
                    orderBeanList.get(controlPosition).setProcessing_status(5);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if(data != null && requestCode == SELECT_TASK_STAFF) {
            staffBeanList = (List<TaskStaffRes.StaffBean>) data.getSerializableExtra("staffBeanList");
            if(staffBeanList!=null && staffBeanList.size()>0){
                servicer_id="";
                // Joins the picked ids with commas and then cuts the last character: ids 7 and 9
                // give "7,9," and then "7,9". The size check above keeps the substring from
                // running on an empty string.
                for (int i=0;i<staffBeanList.size();i++){
                    servicer_id+=staffBeanList.get(i).getId()+",";
                }
                servicer_id=servicer_id.substring(0,servicer_id.length()-1);
                postZhuanDan();
            }
        } else if(requestCode == 1991) {
           refreshList();
        }
    }
    String servicer_id;
    private void postZhuanDan() {

        // Uses XRequest instead of getData, so the network check, the request-code switch and
        // cancelable are not involved. Success only shows a toast and leaves the list as it was;
        // when isSuccess is false, the callback only dismisses the progress dialog.
        showProgress();
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(orderBeanList.get(controlPosition).getId()+""));
        map.put("servicer_id", servicer_id);
        XRequest req = new XRequest();
        Gson gson = new Gson();
        req.sendPostRequest(getContext(), map, "v3.ServiceOrders/changeStaff", new XRequestCallback() {
            @Override
            public void callback(boolean isSuccess, String result) {
                dismissProgress();
                if (isSuccess) {
                    Type type = new TypeToken<BaseRes>() {}.getType();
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

    //订单催促
    private void urgeOrder() {
        // Builds the urge popup in the shared popupWindow field; the dismiss listener hides the
        // keyboard and clears the field. The remark may be empty here, unlike in refundOrder.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_urge_order, null);
        EditText et = (EditText)v.findViewById(R.id.pop_editText);
        TextView cancel = (TextView)v.findViewById(R.id.pop_cancel);
        TextView comfirm = (TextView)v.findViewById(R.id.pop_comfirm);
        popupWindow = new BackgroundDarkPopupWindow(v,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //为了让 ediittext 上字符键盘弹出
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(getActivity(), R.color.white)));
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        //设置 windowmanager 灰色遮罩layer。
        popupWindow.setDarkStyle(-1);
        popupWindow.setDarkColor(Color.parseColor("#a0000000"));
        popupWindow.resetDarkPosition();
        popupWindow.darkFillScreen();
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Each setSoftInputMode call replaces the previous mode, so ADJUST_RESIZE is the one in
        // effect.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); // 防止虚拟软键盘遮挡输入框
        popupWindow.showAtLocation(recyclerview.getRootView(), Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.hideSoftInputFromWindow(getActivity());
                popupWindow = null;
            }
        });

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The popup is dismissed before the text is read; the EditText still exists
                // afterwards, so et.getText still returns what was typed.
                popupWindow.dismiss();


                Map<String, String> map = new HashMap<>();
                map.put("id", String.valueOf(orderBeanList.get(controlPosition).getId()));
                map.put("remark", et.getText().toString());
                getData(map, "v1.ServiceOrders/urge", REQURES_URGEORDER);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();

            }
        });
    }

    //退单
    private void refundOrder() {

        // Same popup setup as urgeOrder, but it uses the return-order layout and sends the row's
        // group id and number with the reason.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_return_order, null);
        EditText et = (EditText)v.findViewById(R.id.pop_editText);
        TextView cancel = (TextView)v.findViewById(R.id.pop_cancel);
        TextView comfirm = (TextView)v.findViewById(R.id.pop_comfirm);
        popupWindow = new BackgroundDarkPopupWindow(v,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //为了让 ediittext 上字符键盘弹出
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(getActivity(), R.color.white)));
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        //设置 windowmanager 灰色遮罩layer。
        popupWindow.setDarkStyle(-1);
        popupWindow.setDarkColor(Color.parseColor("#a0000000"));
        popupWindow.resetDarkPosition();
        popupWindow.darkFillScreen();
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); // 防止虚拟软键盘遮挡输入框
        popupWindow.showAtLocation(recyclerview.getRootView(), Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.hideSoftInputFromWindow(getActivity());
                popupWindow = null;
            }
        });

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //退单原因不能为空
                if (StringUtils.stringIsEmpty(et.getText().toString())) {
                    toastShow("请填写退单原因");
                    // On an empty reason the popup stays open, so the user can type a reason and
                    // press confirm again.
                    return;
                }
                popupWindow.dismiss();
                Map<String, String> map = new HashMap<>();
                map.put("order_id", String.valueOf(orderBeanList.get(controlPosition).getId()));
                map.put("group_id", String.valueOf(orderBeanList.get(controlPosition).getGroup_id()));
                map.put("refund_num", String.valueOf(orderBeanList.get(controlPosition).getNumber()));
                map.put("remark", et.getText().toString());
                getData(map, "v1.ServiceOrders/doRefund", REQURES_REFUNDORDER);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();

            }
        });
    }

    //取消订单
    private void cancelOrder() {
        // Confirming sends only the order id; on success cancelOrderCallbacks patches
        // processing_status to 4 locally.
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

    //获取订单流程
    private void getOrderProgress() {
        // The response is stored in proressList by serviceProgressCallbacks and then shown in a
        // popup by showProcess.
        Map<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(orderBeanList.get(controlPosition).getId()));
        getData(map, "v3.ServiceOrders/serviceOrderLog", REQURES_ORDERPROGRESS);
    }


    /**
     * Appends the new page to the rows already held; null rows leave the list unchanged. When the
     * list ends up empty the empty view is shown. totalPage is computed once after each refresh.
     * Load-more stays on while currentPage is below totalPage: with totalPage 3, it stays on after
     * pages 1 and 2 and turns off after page 3. A failure toasts the message and hides the list.
     */
    public void serviceOrderListCallbacks(ServiceOrderListRes serviceListRes) {

            if (serviceListRes.isSuccess()) {
                //列表已在 refreshList() 中清空，这里只追加新数据

                if(serviceListRes.getData().getRows()!=null){
                    orderBeanList.addAll(serviceListRes.getData().getRows());
                    adapter.setData(orderBeanList);
                }

                if(orderBeanList.size() > 0)
                    showListView();
                else {
                    hideListView();
                }

                if(totalPage <= 0) {
                    //first enter
                    totalPage = CommonUtils.getTotalPage(serviceListRes.getData().getTotal());
                }

                if (xrefreshview == null)
                    return;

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

                xrefreshview.stopLoadMore();
                xrefreshview.stopRefresh();
                Toast.makeText(getActivity(), serviceListRes.getMsg(), Toast.LENGTH_SHORT).show();

                hideListView();

            }
        // Runs whether isSuccess was true or false: a response code equal to "4000" clears the
        // stored user bean.
        if(StringUtils.stringIsNotEmpty(serviceListRes.getCode()) && serviceListRes.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
        }
    }

    public void serviceProgressCallbacks(ServiceOrderProgressRes orderProgressRes) {

        // The list has to be stored first, because showProcess reads proressList when it builds
        // its adapter.
        if (orderProgressRes.isSuccess()) {
            proressList = orderProgressRes.getData();
            showProcess();
        } else {
            Toast.makeText(getActivity(), orderProgressRes.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    public void cancelOrderCallbacks(BaseRes baseRes) {

        // The cancelled row is patched locally to processing_status 4 and no reload is made; the
        // bounds check covers a list that has been refreshed in the meantime.
        if (baseRes.isSuccess()) {
            if (controlPosition >= 0 && controlPosition < orderBeanList.size()) {
                orderBeanList.get(controlPosition).setProcessing_status(4);
                adapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(getActivity(), baseRes.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    public void urgeOrderCallbacks(BaseRes baseRes) {

        // Only shows feedback; the row is not changed.
        if (baseRes.isSuccess()) {
            Toast.makeText(getActivity(), "催促成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), baseRes.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    public void refundOrderCallbacks(BaseRes baseRes) {

        // The refunded row is patched locally to trading_status 2 with the same bounds check; the
        // list is not reloaded.
        if (baseRes.isSuccess()) {

            if (controlPosition >= 0 && controlPosition < orderBeanList.size()) {
                orderBeanList.get(controlPosition).setTrading_status(2);
                adapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(getActivity(), baseRes.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the progress log in a popup that is as wide as the screen, half the screen's height,
     * and anchored to the bottom. The local adapter here shadows the list adapter field, and the
     * popup takes over the shared popupWindow field, which is cleared again on dismiss.
     */
    private void showProcess() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_look_process, null);
        RecyclerView recyclerView = (RecyclerView)v.findViewById(R.id.pop_process_recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        LookServiceProcessAdapter adapter = new LookServiceProcessAdapter(getActivity());
        adapter.setProgressBeanList(proressList);
        recyclerView.setAdapter(adapter);

        popupWindow = new BackgroundDarkPopupWindow(v,
                ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.getHeight(getActivity()) / 2);

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(getActivity(), R.color.white)));
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        //设置 windowmanager 灰色遮罩layer。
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
    //popup 窗体
    BackgroundDarkPopupWindow popupWindow;

    /**
     * Shows the empty text in place of the list and passes true to forbidAppBarScroll, while
     * showListView passes false when rows are present.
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

}
