/*
 * Shows a paged list of goods orders for the signed-in store, filtered by a status tab index
 * (orderType) and, in search mode, by a search key, and lets the user act on a single order.
 * Requests go through GoodsOrderPresenter; the page arrives in getGoodsOrderList, which appends it
 * to orderlist and updates the paging controls of the refresh view. Each row button in the adapter
 * posts a Message whose what is an action code and whose arg1 is the row position. The handler
 * stores that position in controlPosition. The dialogs, launched screens, presenter callbacks and
 * onActivityResult then read that position to know which order to change. orderlist is the same
 * list object given to the adapter, so changing one of its entries and then notifying the adapter
 * updates the screen without a reload.
 */
package com.braleren.xhm.views.order.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.GoodsOrderListAdapter;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.GoodsOrderListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.GoodsOrderPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.mall.impl.InvoiceSelectActivity;
import com.braleren.xhm.views.order.IGoodsOrderView;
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

//商品订单
public class GoodsOrderFragment extends MvpFragment<GoodsOrderPresenter> implements IGoodsOrderView, AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.goods_order_recyclerview)
    RecyclerView recyclerview;

    /**
     * Pull-down calls refreshList and pull-up loads the next page. Several callbacks check it for
     * null so that a response arriving after unbind does not touch views that are gone.
     */
    @BindView(R.id.goods_order_xrefreshview)
    XRefreshView xrefreshview;
    /**
     * Shown in place of the list whenever the whole orderlist is empty or the list request fails.
     */
    @BindView(R.id.empty)
    TextView empty;
    /**
     * Hidden in search mode. Its scroll offset decides whether pull-to-refresh is allowed.
     */
    @BindView(R.id.index_app_bar)
    AppBarLayout appBarLayout;

    /**
     * The status tabs. The index of the checked tab becomes orderType.
     */
    @BindView(R.id.radio)
    AnomalyRadioGroup radio;

    GoodsOrderListAdapter adapter;

    /**
     * A value of 0 or less means the page count is not known yet. refreshList sets it back to 0 so
     * that the next successful response recomputes it from the total.
     */
    private int totalPage = 0;
    /**
     * One-based page number, sent to the server as the "page" parameter.
     */
    private int currentPage = 1;
    BackgroundDarkPopupWindow popupWindow;
    private GoodsOrderListAdapter xAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Tab index 0 to 5, sent as "order_type". It is also copied into
     * OrderCenterFragment.goodsOrderType whenever it changes here.
     */
    private int orderType = 0;
    /**
     * Holds every page loaded since the last refresh. Adapter positions carried in arg1 index into
     * this list.
     */
    private List<GoodsOrderListRes.DataBean.OrderBean> orderlist = new ArrayList<>();
    /**
     * Stays -1 until the first button message arrives. The result callbacks and onActivityResult
     * check that it lies within orderlist before they update a row.
     */
    private int controlPosition = -1;
    private String purchase_no;
    private String storeId;
    private String type = "";
    public static final String TYPE = "type";

    /**
     * When true, nothing loads at start, the tab bar is hidden, and a refresh needs a non-empty
     * searchKey.
     */
    private boolean isSearch = false;
    public static final String IS_SEARCH = "isSearch";

    /**
     * Set only through loadData. It is added to the request only when it is non-empty.
     */
    private String searchKey;

    /**
     * onCreateView reads these two argument keys back. Building the fragment here makes sure
     * getArguments() is not null at that point.
     */
    public static GoodsOrderFragment newInstance(String type, boolean isSearch) {
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        bundle.putBoolean(IS_SEARCH, isSearch);

        GoodsOrderFragment goodsOrderFragment = new GoodsOrderFragment();
        goodsOrderFragment.setArguments(bundle);

        return goodsOrderFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_goods_order, container, false);
        // Views must be bound before initUI runs, because initUI uses them at once.
        unbinder = ButterKnife.bind(this, rootView);
        // The arguments are read before initUI because initUI branches on isSearch.
        type = getArguments().getString(TYPE);
        isSearch = getArguments().getBoolean(IS_SEARCH);
        initUI();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // storeId defaults to "" and is sent as group_id when an order is cancelled. The first
        // load happens here, once the views exist.
        storeId = (String) SPUtils.get(getActivity(), "storeId", "");
        //处于搜索条件下，直接不加载数据。
        if (!isSearch) {
            getOrderList();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The entry point for search mode. It stores the key and reloads from page 1; refreshList
     * refuses to run if the key is empty.
     */
    public void loadData(String searchKey) {
        this.searchKey = searchKey;
        refreshList();
    }

    /**
     * Only changes the field, so it takes effect on the next request. It does not move the checked
     * tab, which initTab always starts at index 0.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    //获取订单列表的方法
    private void getOrderList() {
        // Builds the request from the current state. For example, page 2 on tab 3 with no key
        // sends page="2" and order_type="3". The response comes back in getGoodsOrderList.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(currentPage));
        if (StringUtils.stringIsNotEmpty(searchKey)) {
            params.put("searchKey", searchKey);
        }
        params.put("order_type", orderType + "");
        mvpPresenter.getGoodsOrderList(params);
    }

    private void refreshList() {
        if (isSearch && StringUtils.stringIsEmpty(searchKey)) {
            // Both spinners are stopped before returning so that a pull gesture started without a
            // key does not stay stuck in its loading state.
            toastShow("请输入订单号或下单人手机号");
            xrefreshview.stopLoadMore();
            xrefreshview.stopRefresh();
            return;
        }
        // Resets paging and hands the adapter the cleared list before the request, so the old rows
        // disappear while the new first page loads.
        currentPage = 1;
        totalPage = 0;
        orderlist.clear();
        adapter.setData(orderlist);
        getOrderList();
    }

    private void initUI() {
        // The listener is added even when the app bar is gone in search mode.
        OrderCenterFragment.goodsOrderType = orderType;
        if (isSearch) {
            appBarLayout.setVisibility(View.GONE);
        } else {
            initTab();
        }
        appBarLayout.addOnOffsetChangedListener(this);
        initXrefreshview();
        initAdapter();
    }

    private void initTab() {
        //初始化tab
        List<XhmRadioButton> list = new ArrayList<>();
        // Six tabs with indexes 0 to 5, and index 0 starts checked. The index is the value sent as
        // order_type.
        list.add(new XhmRadioButton.Builder(getContext().getApplicationContext()).text("全部").checked(true).index(0).build());
        list.add(new XhmRadioButton.Builder(getContext().getApplicationContext()).text("未支付").index(1).build());
        list.add(new XhmRadioButton.Builder(getContext().getApplicationContext()).text("待发货").index(2).build());
        list.add(new XhmRadioButton.Builder(getContext().getApplicationContext()).text("待收货").index(3).build());
        list.add(new XhmRadioButton.Builder(getContext().getApplicationContext()).text("评价").index(4).build());
        list.add(new XhmRadioButton.Builder(getContext().getApplicationContext()).text("退换货").index(5).build());
        radio.addButton(list);
        radio.setOnXhmCheckedChangedListener(new XhmRadioButton.OnXhmCheckedChangedListener() {
            @Override
            public void onXhmCheckedChanged(boolean currChecked, int index) {
                // The listener also fires for the button that becomes unchecked. Only the newly
                // checked tab changes orderType and reloads from page 1.
                if (currChecked) {
                    orderType = index;//根据tab切换数据，赋值给orderType
                    OrderCenterFragment.goodsOrderType = orderType;
                    refreshList();
                }
            }
        });
    }

    private void initXrefreshview() {
        xrefreshview.setPinnedTime(500);
        // Pull-up loading starts off. getGoodsOrderList turns it on once a response shows that
        // more pages exist.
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
                // Asks for a page only while pages remain. For example, with totalPage 3 and
                // currentPage 3, nothing is requested.
                if (currentPage < totalPage) {
                    currentPage++;
                    getOrderList();

                }
            }
        });
        xrefreshview.setOnRecyclerViewScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    private void initAdapter() {
        recyclerview.setHasFixedSize(true);
        // The divider height comes from a dimension resource already in pixels and is drawn in the
        // grey background colour.
        int defaultDivider = getActivity().getResources().getDimensionPixelSize(R.dimen.layout_margin_10);
        recyclerview.addItemDecoration(new OrderRecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, defaultDivider, CommonUtils.getColor(getActivity(), R.color.bg_grey)));
        // The adapter receives the presenter and the button handler, and it reports row button
        // taps as Messages to that handler.
        adapter = new GoodsOrderListAdapter(getActivity(), mvpPresenter, buttonClickCallbacks);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(getActivity()));
        recyclerview.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        adapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {

            }
        });
    }

    /**
     * Action codes that the adapter puts in msg.what. The handler also matches the literal codes
     * 19, 20, 21 and 23 to 25, which have no named constant here.
     */
    public static final int TOPAY = 0;
    public static final int CANCEL_ORDER = 1;
    public static final int RETURN_ORDER = 2;
    public static final int COMFIRM_ORDER = 3;
    public static final int RETURN_CANCEL_ORDER = 4;
    public static final int INVOICE = 5;
    public static final int ALREADY_INVOICE = 6;
    public static final int FAHUO = 7;
    public static final int ELEC_INVOICE = 8;
    public static final int PERSONAL_INVOICE = 9;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. Codes
     * that match no case are ignored.
     */
    Handler buttonClickCallbacks = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The position is stored before the switch, so the branch that runs, and any later
            // callback for that action, sees the same row.
            controlPosition = msg.arg1;
            switch (msg.what) {
                case TOPAY:
                    topay();
                    break;
                case CANCEL_ORDER:
                    cancelOrder();
                    break;
                case COMFIRM_ORDER:
                    comfirmOrder();
                    break;
                case RETURN_ORDER:
                    returnOrder();
                    break;
                case RETURN_CANCEL_ORDER:
                    cancelreturnOrder();
                    break;
                case INVOICE:
                    invoice();
                    break;
                case ALREADY_INVOICE:
                    alreadyInvoice();
                    break;
                case FAHUO:
                    deliverGoods();
                    break;
                case 19:
                    toInvoicing();
                    break;
                case 20:
                    toSeeElecInvoice();
                    break;
                case 21:
                // These four codes share one action: a toast showing the row's invoice status
                // message.
                case 23:
                case 24:
                case 25:
                    // 显示发票状态提示
                    toastShow(orderlist.get(controlPosition).getInvoice_status_message());
                    break;
            }
        }
    };

    private void toInvoicing() {
        Intent intent = new Intent(getActivity(), InvoiceSelectActivity.class);
        intent.putExtra("fromOrder", true);
        // The order id arrives as a string and is parsed to an int here. Integer.parseInt throws
        // on text that is not a number. Request code 1991 makes onActivityResult reload the whole
        // list.
        intent.putExtra("order_id", Integer.parseInt(orderlist.get(controlPosition).getId()));
        intent.putExtra("order_type", "1");
        startActivityForResult(intent, 1991);
    }

    /**
     * 查看电子发票
     */
    private void toSeeElecInvoice() {
        Intent intent = new Intent(getActivity(), ElecInvoiceActivity.class);
        // Opened without a result request, so returning from this screen changes nothing here.
        intent.putExtra("invoice_url", orderlist.get(controlPosition).getInvoice_imgUrl());
        startActivity(intent);
    }

    private void deliverGoods() {
        // tipDialog is a single shared field that each dialog action replaces. The listener reads
        // the field, so it dismisses the dialog that is currently showing.
        tipDialog = new TipDialog(getActivity(), false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                tipDialog.dismiss();
                Map<String, String> params = new HashMap<>();
                params.put("id", orderlist.get(controlPosition).getId() + "");
                mvpPresenter.deliverGoods(params);
            }

            @Override
            public void onRightBtnClicked() {
                tipDialog.dismiss();
            }

            @Override
            public void onCenterBtnClicked() {

            }
        });
        // The dialog is shown first and configured afterwards. The left button confirms and the
        // right button cancels. A successful send is handled in deliverGoodsCallbacks.
        tipDialog.show();
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setCenterButtonVisibility(false);
        tipDialog.setLeftButtonText("确定");
        tipDialog.setRightButtonText("取消");
        tipDialog.setMsg("确认全部发货吗？");
    }


    /**
     * Adds up paid_money over the row's child orders as doubles. For example, "10.5" and "2" give
     * "12.5". Double.parseDouble throws on text that is not a number.
     */
    private String getPaidMoney() {
        double money = 0;
        for (GoodsOrderListRes.DataBean.OrderBean.OrderChildBean children : orderlist.get(controlPosition).getChildren()) {
            money += Double.parseDouble(children.getPaid_money());
        }
        return String.valueOf(money);
    }

    //退单popwindow
    private void returnOrder() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_return_order, null);
        EditText et = (EditText) view.findViewById(R.id.pop_editText);
        TextView cancle = (TextView) view.findViewById(R.id.pop_cancel);
        TextView comfirm = (TextView) view.findViewById(R.id.pop_comfirm);
        // A centred popup that asks for a return reason, dims the screen behind it and takes focus
        // so the EditText can receive typing.
        popupWindow = new BackgroundDarkPopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(getActivity(), R.color.white)));
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog); // 添加popwindow动画效果
        popupWindow.setDarkStyle(-1);
        popupWindow.setDarkColor(Color.parseColor("#a0000000"));
        popupWindow.resetDarkPosition();
        popupWindow.darkFillScreen();
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Only the last setSoftInputMode call takes effect, so the window resizes when the
        // keyboard opens.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(xrefreshview.getRootView(), Gravity.CENTER, 0, 0);
        // Dismissing the popup hides the keyboard and clears the field, so the next return builds
        // a new popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.hideSoftInputFromWindow(getActivity());
                popupWindow = null;
            }
        });
        //确定按钮
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reason shows a toast and leaves the popup open. A reason is required
                // before the request is sent.
                if (StringUtils.stringIsEmpty(et.getText().toString())) {
                    toastShow("请填写退单原因");
                    return;
                }
                popupWindow.dismiss();
                GoodsOrderListRes.DataBean.OrderBean bean = orderlist.get(controlPosition);
                Map<String, String> params = new HashMap<>();
                params.put("id", String.valueOf(bean.getId()));
                params.put("apply_remark", et.getText().toString());
                mvpPresenter.returnOrder(params);
            }
        });
        //取消按钮
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    TipDialog tipDialog;

    /**
     * 取消退单
     */
    private void cancelreturnOrder() {
        // Asks for confirmation before the request that cancels a return. The result arrives in
        // cancelreturnOrder(BaseRes).
        tipDialog = new TipDialog(getActivity(), false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                tipDialog.dismiss();
                GoodsOrderListRes.DataBean.OrderBean bean = orderlist.get(controlPosition);
                Map<String, String> params = new HashMap<>();
                params.put("id", String.valueOf(bean.getId()));
                mvpPresenter.cancelreturnOrder(params);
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

    /**
     * 确认收货
     */
    private void comfirmOrder() {
        // Asks for confirmation before the request that confirms receipt. The result arrives in
        // comfirmOrder(BaseRes).
        tipDialog = new TipDialog(getActivity(), false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                tipDialog.dismiss();
                GoodsOrderListRes.DataBean.OrderBean bean = orderlist.get(controlPosition);
                Map<String, String> params = new HashMap<>();
                params.put("id", String.valueOf(bean.getId()));
                mvpPresenter.comfirmOrder(params);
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
        tipDialog.setLeftButtonText("确认");
        tipDialog.setRightButtonText("取消");
        tipDialog.setMsg("确认收货？");
    }

    //    取消订单
    private void cancelOrder() {
        // This is the only order action that also sends the store id, as group_id. The result
        // arrives in cancelOrder(BaseRes).
        tipDialog = new TipDialog(getActivity(), false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                tipDialog.dismiss();
                GoodsOrderListRes.DataBean.OrderBean bean = orderlist.get(controlPosition);
                Map<String, String> params = new HashMap<>();
                params.put("group_id", storeId);
                params.put("id", String.valueOf(bean.getId()));
                mvpPresenter.cancelOrder(params);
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
        tipDialog.setMsg("确定取消订单吗");
    }

    //订单支付
    private void topay() {
        // The title counts the child orders. For example, 3 children give "共3个订单". Request code
        // 1001 is checked for pay_success on return.
        GoodsOrderListRes.DataBean.OrderBean bean = orderlist.get(controlPosition);
        Intent intent = new Intent(getActivity(), PayActivity.class);
        intent.putExtra("orderId", String.valueOf(bean.getId()));
        intent.putExtra("order_type", "1");
        intent.putExtra("title", "共" + bean.getChildren().size() + "个订单");
        intent.putExtra("totalPrice", bean.getTotal_money());
        intent.putExtra("isFromOrderList", true);//从订单跳转来
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not OK is ignored, whichever request code it carries.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (data != null && requestCode == 1001) {
            //支付完成，刷新数据
            boolean isSuccess = data.getBooleanExtra("pay_success", false);
            if (isSuccess) {
                // On a successful payment the clicked row is marked paid in place, without a
                // reload, provided the stored position is still inside the list.
                if (controlPosition != -1 && controlPosition < orderlist.size()) {
                    //将当前点击的item 置为已支付
                    orderlist.get(controlPosition).setPayment_status(1);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (data != null && requestCode == 1005) {
            boolean isChangeData = data.getBooleanExtra("isChangeData", false);
            if (isChangeData) {
                refreshList();
            }
        } else if (requestCode == 15) {
            //申请开票
            orderlist.get(controlPosition).setHad_invoice(1);
            orderlist.get(controlPosition).setIs_do_invoice(1);
            adapter.notifyDataSetChanged();
        } else if (requestCode == 1991) {
            //个人申请发票回调处理
            refreshList();
        }
    }

    /**
     * 申请发票
     */
    private void invoice() {
        // Runs only when CommonUtils.checkToLogin returns true. This call and alreadyInvoice open
        // the same screen but pass invoice_status 1001 and 1000 respectively.
        if (CommonUtils.checkToLogin(getContext())) {
            Intent intent = new Intent(getActivity(), StoreInvoiceActivity.class);
            intent.putExtra("id", orderlist.get(controlPosition).getId() + "");
            intent.putExtra("order_type", "1");
            intent.putExtra("invoice_status", 1001);
            startActivityForResult(intent, 15);
        }
    }

    /**
     * 查看发票
     */
    private void alreadyInvoice() {
        // Passes the row's stored invoice number, time, remark and amount, and expects no result
        // back.
        if (CommonUtils.checkToLogin(getContext())) {
            Intent intent = new Intent(getActivity(), StoreInvoiceActivity.class);
            intent.putExtra("invoice_no", orderlist.get(controlPosition).getInvoice_no());
            intent.putExtra("invoice_time", orderlist.get(controlPosition).getInvoice_time());
            intent.putExtra("invoice_remark", orderlist.get(controlPosition).getInvoice_remark());
            intent.putExtra("invoice_amount", orderlist.get(controlPosition).getInvoice_money() + "");
            intent.putExtra("invoice_status", 1000);
            startActivity(intent);
        }
    }

    @Override
    public void applyRefundFitupOrderSuccess() {

    }

    @Override
    public void fitUpOrderRefundExamineSuccess() {

    }

    @Override
    public void deliverGoodsCallbacks(BaseRes res) {
        // On success, only the affected row is set to trading status 1 and redrawn, using
        // notifyItemChanged rather than a full refresh.
        if (res.isSuccess()) {
            toastShow("发货成功");
            if (controlPosition >= 0 && controlPosition < orderlist.size()) {
                orderlist.get(controlPosition).setTrading_status(1);
                adapter.notifyItemChanged(controlPosition);
            }
        } else {
            toastShow(res.getMsg());
        }

    }

    @Override
    public void getGoodsOrderList(GoodsOrderListRes res) {
        // Appends each page to orderlist. Rows with at most two children are marked open; a row
        // with three children stays collapsed.
        if (res.isSuccess()) {
            //生成数据
            if (res.getData().getRows() != null) {
                List<GoodsOrderListRes.DataBean.OrderBean> orderBeen = res.getData().getRows();
                for (int i = 0; i < orderBeen.size(); i++) {
                    if (orderBeen.get(i).getChildren() != null) {
                        if (orderBeen.get(i).getChildren().size() <= 2) {
                            orderBeen.get(i).setOpen(true);
                        }
                    }
                }
                orderlist.addAll(orderBeen);

                adapter.setData(orderlist);
            }
            // The decision to show the list or the empty view depends on the whole list, not on
            // this page. An empty later page still leaves the earlier rows visible.
            if (orderlist.size() > 0) {
                showListView();
            } else {
                hideListView();
            }
            // The page count is worked out only on the first response after a reset, from the
            // total the server reports.
            if (totalPage <= 0) {
                totalPage = CommonUtils.getTotalPage(res.getData().getTotal());
            }
            if (xrefreshview == null)
                return;
            // Pull-up loading switches off on the last page. For example, with totalPage 3,
            // loading page 3 disables it.
            if (currentPage >= totalPage) {
                xrefreshview.setPullLoadEnable(false);
                xrefreshview.setAutoLoadMore(false);
            } else {
                xrefreshview.setPullLoadEnable(true);
                xrefreshview.setAutoLoadMore(true);
            }
        } else {
            hideListView();
            toastShow(res.getMsg());
        }

        // Both spinners are stopped whether the request succeeded or failed.
        if (xrefreshview == null)
            return;
        xrefreshview.stopLoadMore();
        xrefreshview.stopRefresh();
    }

    /**
     * When nothing is shown, the empty view replaces the list and true is passed to
     * forbidAppBarScroll. showListView reverses both.
     */
    private void hideListView() {
        if (xrefreshview == null)
            return;
        xrefreshview.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
        forbidAppBarScroll(appBarLayout, true);
    }

    private void showListView() {
        if (xrefreshview == null)
            return;
        xrefreshview.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
        forbidAppBarScroll(appBarLayout, false);
    }

    /**
     * On success, the row's payment status is set to 6 and the whole list is redrawn. A failure
     * only shows the server message.
     */
    @Override
    public void cancelOrder(BaseRes res) {
        if (res.isSuccess()) {
            if (controlPosition >= 0 && controlPosition < orderlist.size()) {
                orderlist.get(controlPosition).setPayment_status(6);
                adapter.notifyDataSetChanged();
            }
        } else
            toastShow(res.getMsg());
    }

    /**
     * On success, the row's trading status is set to 2 and the whole list is redrawn.
     */
    @Override
    public void comfirmOrder(BaseRes res) {
        if (res.isSuccess()) {
            if (controlPosition >= 0 && controlPosition < orderlist.size()) {
                orderlist.get(controlPosition).setTrading_status(2);
                adapter.notifyDataSetChanged();
            }
        } else
            toastShow(res.getMsg());
    }

    /**
     * On success, the row's trading status is set to 6 and the whole list is redrawn.
     */
    @Override
    public void returnOrder(BaseRes res) {
        if (res.isSuccess()) {
            if (controlPosition >= 0 && controlPosition < orderlist.size()) {
                orderlist.get(controlPosition).setTrading_status(6);
                adapter.notifyDataSetChanged();
            }
        } else
            toastShow(res.getMsg());
    }

    /**
     * On success, the row's trading status is set to 8 and the whole list is redrawn.
     */
    @Override
    public void cancelreturnOrder(BaseRes res) {
        if (res.isSuccess()) {
            if (controlPosition >= 0 && controlPosition < orderlist.size()) {
                orderlist.get(controlPosition).setTrading_status(8);
                adapter.notifyDataSetChanged();
            }
        } else
            toastShow(res.getMsg());
    }

    @Override
    public void getDataFail(String code) {
        xrefreshview.stopLoadMore();
        xrefreshview.stopRefresh();
        dismissProgress();
        toastShow(code);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    protected GoodsOrderPresenter createPresenter() {
        return new GoodsOrderPresenter(this);
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("frag", "onDestroy");
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("frag", "onDestroy");
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (xrefreshview == null)
            return;
        if (verticalOffset == 0) {
            xrefreshview.setPullRefreshEnable(true);
        } else {
            xrefreshview.setPullRefreshEnable(false);
        }
    }

}
