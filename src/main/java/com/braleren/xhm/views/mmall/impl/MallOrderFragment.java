/*
 * Shows one kind of mall order, picked by the type argument, as a paged list under a horizontal
 * row of status tabs, and turns each order button into a presenter call or a confirmation popup.
 * Two lifecycle flags gate initData, which builds the tabs and starts the first load only once
 * both are set. initListData resets to page 1, and the presenter answers through the view
 * callbacks: getDataSuccess fills orderList and drives the adapter's load-more state, while most
 * action successes call initListData again. The popupWindow field holds the open popup so its
 * callback can dismiss it.
 */
package com.braleren.xhm.views.mmall.impl;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.hubert.guide.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.braleren.xhm.MallOrderTypeBean;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.MallOrderAdapter;
import com.braleren.xhm.adapter.MallOrderTypeMenuAdapter;
import com.braleren.xhm.bean.ClickItemOrder;
import com.braleren.xhm.bean.FpayShareRes;
import com.braleren.xhm.bean.MallDeliverGoodsBean;
import com.braleren.xhm.bean.MallOrderBackBean;
import com.braleren.xhm.bean.MallOrderBean;
import com.braleren.xhm.bean.ShareBean;
import com.braleren.xhm.bean.event.GoTabEvent;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.MallOrderListPresenter;
import com.braleren.xhm.utils.MallOrderPayListener;
import com.braleren.xhm.utils.MyToast;
import com.braleren.xhm.utils.NumberUtils;
import com.braleren.xhm.utils.PopOrderBackGoodsExamineInterface;
import com.braleren.xhm.utils.PopOrderBackMoneyExamineInterface;
import com.braleren.xhm.utils.PopOrderCancelInterface;
import com.braleren.xhm.utils.PopOrderHelper;
import com.braleren.xhm.utils.PopOrderInvoiceInterface;
import com.braleren.xhm.utils.PopOrderPurchaseRejectInterface;
import com.braleren.xhm.utils.PopOrderReceiveExamineInterface;
import com.braleren.xhm.utils.PopOrderSendInterface;
import com.braleren.xhm.utils.SpacesItemDecoration;
import com.braleren.xhm.views.mmall.IMallOrderListView;
import com.braleren.xhm.widget.ClassicsWhiteHeader;
import com.braleren.xhm.widget.TipDialog1;
import com.braleren.xhm.wxapi.WXUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives presenter results through IMallOrderListView, page requests from the list adapter
 * through RequestLoadMoreListener, and refreshData from the pay sheet through
 * MallOrderPayListener.
 */
public class MallOrderFragment extends MvpFragment<MallOrderListPresenter> implements IMallOrderListView, BaseQuickAdapter.RequestLoadMoreListener, MallOrderPayListener{

    @BindView(R.id.menu_recycler)
    RecyclerView menuRecycler;
    @BindView(R.id.order_recycler)
    RecyclerView orderRecycler;
    @BindView(R.id.swiperefresh)
    SmartRefreshLayout swiperefresh;
    @BindView(R.id.pay_layout)
    FrameLayout payLayout;
    /**
     * Injected over payLayout in onActivityCreated, and switched there between loading, retry,
     * empty and content; initListData uses it, so it must exist before any load starts.
     */
    StateView stateView;


    /**
     * Holds the ButterKnife binding made in onCreateView, and onDestroyView releases it.
     */
    Unbinder unbinder;
    private int type;// 1:采购订单 2:采购退货单 3:采购退款单 4:采购退料单 5:销售订单 6:调库订单
    private List<MallOrderBean> orderList = new ArrayList<>();
    /**
     * The last popup opened by any order action; each popup callback dismisses whatever this field
     * holds when it fires.
     */
    PopupWindow popupWindow;
    /**
     * Set in onActivityCreated; initData returns at once until both this and isCreateView are
     * true.
     */
    private boolean isPrepared = false;
    /**
     * Set when setUserVisibleHint first reports the page visible and never cleared, so each later
     * visible report runs initData again.
     */
    private boolean isCreateView = false;
    private MallOrderAdapter mallOrderAdapter;
    private MallOrderTypeMenuAdapter menuAdapter;
    private List<MallOrderTypeBean> typeBeans = new ArrayList<>();
    /**
     * Status of the selected tab, sent as the status filter on every list request; initData resets
     * it to the first tab's status, 0.
     */
    int currentStatus = 0;
    String permissionType;
    String searchKey;
    /**
     * Page number last reported by the presenter to getDataSuccess; load-more asks for this plus
     * one.
     */
    int currentPage = 1;
    /**
     * The pay sheet opened by showPay; it calls back into refreshData and hidePay through
     * MallOrderPayListener.
     */
    MallOrderPaySelectFragment paySelectFragment;
    /**
     * Kept so that a second e-invoice result is ignored while the first dialog is still showing.
     */
    private TipDialog1 billDialog;


    /**
     * Packs the three values into the arguments bundle, which onCreate reads back; permissionType
     * and searchKey then go unchanged into every list request.
     */
    public static MallOrderFragment newInstance(int type, String permissionType,String searchKey) {
        MallOrderFragment order = new MallOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("permissionType", permissionType);
        bundle.putString("searchKey", searchKey);
        order.setArguments(bundle);
        return order;
    }

    /**
     * A pager calls this when the page's visibility changes; becoming visible marks the page as
     * wanted and tries initData, which returns early if the views are not ready yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            isCreateView = true;
            initData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            permissionType = getArguments().getString("permissionType");
            searchKey = getArguments().getString("searchKey");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_order_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers WXUtil here so that the share button of the e-invoice dialog can use it later.
        WXUtil.InitWXAPI(getContext(), "YOUR_WX_APP_ID");
        isPrepared = true;
        orderRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderRecycler.addItemDecoration(new SpacesItemDecoration(0, ScreenUtils.dip2px(getActivity(),10), false));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // The tab row scrolls sideways; the order list below keeps the default vertical manager.
        manager.setOrientation(OrientationHelper.HORIZONTAL);
        menuRecycler.setLayoutManager(manager);
        // The retry layout set here must contain tv_fail, because getDataFail writes the error
        // message into it.
        stateView = StateView.inject(payLayout);
        stateView.setLoadingResource(R.layout.base__f2_loading);
        stateView.setRetryResource(R.layout.base_f2_retry);

        ClassicsWhiteHeader mClassicsHeader = new ClassicsWhiteHeader(getActivity());
        mClassicsHeader.setDefaultColor(getActivity().getResources().getColor(R.color.color_626160));
        swiperefresh.setRefreshHeader(mClassicsHeader);
        // Pull-to-refresh reloads the current tab from page 1.
        swiperefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initListData();
            }
        });
        orderRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The top of the first visible row is 0 or more only when that row is fully shown;
                // an empty list counts as 0.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                // Pull-to-refresh is enabled only when the list is at its very top and cannot
                // scroll up, so the refresh gesture does not compete with scrolling the list.
                swiperefresh.setEnabled(topRowVerticalPosition >= 0 && (recyclerView != null && !recyclerView.canScrollVertically(-1)));
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        stateView.setEmptyResource(R.layout.empty_order);
        // Retry repeats the page-1 load with the same tab and search key.
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                initListData();
            }
        });
        // Both the adapter's ClickItemOrder callback and the item click listener below open the
        // details screen with the tapped order's number and type.
        mallOrderAdapter = new MallOrderAdapter(orderList, type, new ClickItemOrder() {
            @Override
            public void clickItem(int position) {
                Intent intent = new Intent(getActivity(), MallOrderDetailsActivity.class);
                intent.putExtra("order_sn", orderList.get(position).getOrder_sn());
                intent.putExtra("orderType", orderList.get(position).getType());
                startActivity(intent);
            }
        });
        // Button taps inside a row are routed by view id to clickItem.
        mallOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickItem(view, position);
            }
        });
        orderRecycler.setAdapter(mallOrderAdapter);
        mallOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), MallOrderDetailsActivity.class);
                intent.putExtra("order_sn", orderList.get(position).getOrder_sn());
                intent.putExtra("orderType", orderList.get(position).getType());
                startActivity(intent);
            }
        });
        // Binding the adapter to the list lets it watch the scroll; reaching the end of the list
        // calls onLoadMoreRequested.
        mallOrderAdapter.bindToRecyclerView(orderRecycler);
        mallOrderAdapter.setOnLoadMoreListener(this,orderRecycler);
        // Covers the case where the page was reported visible before its views were ready;
        // otherwise setUserVisibleHint makes this call later.
        initData();
    }

    /**
     * Rebuilds the status tabs for this order type, sizes them to the screen, selects the first
     * tab and loads its first page.
     */
    public void initData() {
        if (!isPrepared || !isCreateView) {
            return;
        }
        // Cleared first so that repeated calls do not append a second set of tabs.
        typeBeans.clear();
        // type must be 1 to 6: any other value leaves typeBeans empty, and both the width division
        // and typeBeans.get(0) below need at least one tab.
        if (type == 1) {
            typeBeans.add(new MallOrderTypeBean(0, "全部"));
            typeBeans.add(new MallOrderTypeBean(1, "待付款"));
            typeBeans.add(new MallOrderTypeBean(2, "待发货"));
            typeBeans.add(new MallOrderTypeBean(3, "已发货"));
            typeBeans.add(new MallOrderTypeBean(4, "已关闭"));
        } else if (type == 2) {
            typeBeans.add(new MallOrderTypeBean(0, "全部"));
            typeBeans.add(new MallOrderTypeBean(1, "待审核"));
            typeBeans.add(new MallOrderTypeBean(2, "待发货"));
            typeBeans.add(new MallOrderTypeBean(3, "已发货"));
            typeBeans.add(new MallOrderTypeBean(4, "已关闭"));
            typeBeans.add(new MallOrderTypeBean(5, "已拒绝"));
        } else if (type == 3) {
            typeBeans.add(new MallOrderTypeBean(0, "全部"));
            typeBeans.add(new MallOrderTypeBean(1, "待审核"));
            typeBeans.add(new MallOrderTypeBean(2, "退款中"));
            typeBeans.add(new MallOrderTypeBean(3, "已退款"));
            typeBeans.add(new MallOrderTypeBean(4, "已拒绝"));
            typeBeans.add(new MallOrderTypeBean(5, "已取消"));
        } else if (type == 4) {
            typeBeans.add(new MallOrderTypeBean(0, "全部"));
            typeBeans.add(new MallOrderTypeBean(1, "待审核"));
            typeBeans.add(new MallOrderTypeBean(2, "已退料"));
            typeBeans.add(new MallOrderTypeBean(3, "已拒绝"));
            typeBeans.add(new MallOrderTypeBean(4, "已取消"));
        } else if (type == 5) {
            typeBeans.add(new MallOrderTypeBean(0, "全部"));
            typeBeans.add(new MallOrderTypeBean(1, "待响应"));
            typeBeans.add(new MallOrderTypeBean(2, "响应中"));
            typeBeans.add(new MallOrderTypeBean(3, "已响应"));
            typeBeans.add(new MallOrderTypeBean(4, "已完成"));
            typeBeans.add(new MallOrderTypeBean(5, "已关闭"));
            typeBeans.add(new MallOrderTypeBean(6, "已取消"));
            typeBeans.add(new MallOrderTypeBean(7, "已驳回"));
        } else if (type == 6) {
            typeBeans.add(new MallOrderTypeBean(0, "全部"));
            typeBeans.add(new MallOrderTypeBean(1, "待审核"));
            typeBeans.add(new MallOrderTypeBean(2, "已取消"));
            typeBeans.add(new MallOrderTypeBean(3, "已拒绝"));
            typeBeans.add(new MallOrderTypeBean(4, "待闭合"));
            typeBeans.add(new MallOrderTypeBean(5, "已闭合"));
            typeBeans.add(new MallOrderTypeBean(6, "部分入库"));
            typeBeans.add(new MallOrderTypeBean(7, "已完成"));
        }
        int screenWidth = ScreenUtils.getScreenWidth(getActivity());
        // Example with a 1080-pixel screen: type 1 has 5 tabs, so width is 216 and every tab is
        // 216 wide.
        int width = screenWidth / typeBeans.size();
        int itemWidth;
        if (typeBeans.size() > 5) {
            // More than five tabs are sized so that five and a third fit on screen, hinting that
            // the row scrolls; type 5 has 8 tabs, so width is 135 and itemWidth is (1080 - 45) / 5
            // = 207.
            itemWidth = (screenWidth - width / 3) / 5;
        } else {
            itemWidth = width;
        }
        // Each rebuild selects the first tab, so a page that becomes visible again starts from its
        // first tab and page 1.
        currentStatus = typeBeans.get(0).getStatus();
        menuAdapter = new MallOrderTypeMenuAdapter(typeBeans, typeBeans.get(0).getStatus(), itemWidth);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The menu adapter is told the new status so it can mark the tapped tab, and the
                // list reloads for it from page 1.
                menuAdapter.setCurrentOrderStatus(typeBeans.get(position).getStatus());
                currentStatus = typeBeans.get(position).getStatus();
                initListData();
            }
        });
        menuRecycler.setAdapter(menuAdapter);
        initListData();
    }

    private void initListData() {
        // Shows the loading view and empties the list before the request, so old rows from another
        // tab or page are not shown while it runs.
        stateView.showLoading();
        orderList.clear();
        currentPage = 1;
        // The adapter is told at once that the list is empty; positions from old rows must not be
        // used after this point.
        mallOrderAdapter.notifyDataSetChanged();
        getData(1);
    }


    /**
     * Sends type and currentStatus as strings: for example, type 5 with the third tab selected
     * sends "5" and "2".
     */
    private void getData(int page) {
        mvpPresenter.getMallOrderList(page, permissionType, searchKey, type + "", currentStatus + "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 is the request code used by preRefundSuccess; the list reloads only when the refund
        // or return screen returns RESULT_OK.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            initListData();
        }
    }


    @Override
    protected MallOrderListPresenter createPresenter() {
        return new MallOrderListPresenter(this);
    }


    /**
     * Maps each button id in an order row to its action; ids not listed here are ignored.
     */
    private void clickItem(View view, int position) {
        switch (view.getId()) {
            case R.id.btn_action1:// 采购审核付款
                showPay(position,0);
                break;
            case R.id.btn_action2:// 采购取消订单
                cancelOrder(position);
                break;
            case R.id.btn_action3: //采购再来一单 - 采购
            case R.id.btn_action10:
            case R.id.btn_action17:
            case R.id.btn_action8:
                // These four buttons share one action, reBuy; its success is handled by
                // reBuySuccess.
                mvpPresenter.reBuy(orderList.get(position).getOrder_sn(), orderList.get(position).getShop_no());
                break;
            case R.id.btn_action4: //采购发货 - 销售
                sendOrder(position);
                break;
            case R.id.btn_action5: //采购申请退款 - 采购
            case R.id.btn_action9: //采购退货 - 采购
                MallOrderBean bean = orderList.get(position);
                // Both buttons first fetch refund details for the order; preRefundSuccess then
                // opens the form with those details and this position.
                mvpPresenter.preRefund(bean.getOrder_sn(), bean.getShop_no(), bean.getType() + "", position);
                break;
            case R.id.btn_action6: //销售发票 - 销售
                invoiceOrder(position);
                break;
            case R.id.btn_action7: //采购收货 - 采购
                receiveOrder(position);
                break;
            case R.id.btn_action11: //取消退款 - 取消退料
                mvpPresenter.cancelRefund(orderList.get(position).getOrder_sn());
                break;
            case R.id.btn_action12: //采购审核退款 -  采购审核退货 - 采购
                // 退货单审核  type 3 退款单
                if ("3".equals(orderList.get(position).getType())) {
                    backMoneyOrder(position);
                } else {
                    backGoodsOrder(position);
                }
                break;
            case R.id.btn_action13: //采购退货申请取消 销售退料申请取消  - 销售
                cancelApplyOrder(position);
                break;
            case R.id.btn_action14: //'销售退货申请未完成，驳回'
                showRejectTip(position);
                break;
            case R.id.btn_action15: //销售补付款
                showPay(position,1);
                break;
            case R.id.btn_action16: //销售退货申请关联的发货单
                Intent intent = new Intent(getActivity(), MallOrderDetailsActivity.class);
                // Opens the linked order, using the purchase join number and purchase type instead
                // of this order's own fields.
                intent.putExtra("order_sn", orderList.get(position).getPurchase_join_order_sn());
                intent.putExtra("orderType", orderList.get(position).getPurchase_type() + "");
                startActivity(intent);
                break;
            case R.id.btn_action18: //销售提交发票信息 - 销售
                Intent invoiceIntent = new Intent(getActivity(), MallPurchaseSubmitActivity.class);
                invoiceIntent.putExtra("order_sn", orderList.get(position).getOrder_sn());
                startActivity(invoiceIntent);
                break;
            case R.id.btn_action19: //采购取消采购单
                cancelPurchaseOrder(position);
                break;
            case R.id.btn_action20: //采购审核采购单
                examinePurchaseOrder(position);
                break;
            case R.id.btn_action21: //采购关闭采购单
                mvpPresenter.closePurchaseOrder(orderList.get(position).getOrder_sn());
                break;
            case R.id.btn_action22: //采购完成采购单
                mvpPresenter.overPurchaseOrder(orderList.get(position).getOrder_sn());
                break;
            case R.id.btn_action23://开具电子发票
                // The presenter receives the order number in a map under order_sn; a successful
                // result arrives in createEInvoiceSuccess.
                Map<String, String> map = new HashMap<>();
                map.put("order_sn", orderList.get(position).getOrder_sn());
                mvpPresenter.createEInvoice(map);
                break;
        }
    }

    /**
     * The type parameter hides the field of the same name: 0 pays the order's own number, any
     * other value pays the linked purchase order.
     */
    private void showPay(int position,int type) {
        paySelectFragment = MallOrderPaySelectFragment.newInstance(type==0?orderList.get(position).getOrder_sn():orderList.get(position).getPurchase_join_order_sn());
        paySelectFragment.show(getChildFragmentManager(), "pay");
        // The listener is set after show, so the pay sheet can report back through refreshData and
        // hidePay.
        paySelectFragment.setListener(this);
    }

    /**
     * 取消申请
     */
    private void cancelApplyOrder(int position) {
        // The popup callback ignores its orderSn argument and reads the order number from
        // orderList at position, so the list must still hold that row when the user confirms.
        popupWindow = PopOrderHelper.showOrderApplyCancelTip(getActivity(), getActivity().getWindow().getDecorView(), new PopOrderCancelInterface() {

            @Override
            public void popCancelOrder(String orderSn,int type) {
                mvpPresenter.cancelApplyOrder(orderList.get(position).getOrder_sn());
                popupWindow.dismiss();
            }
        }, orderList.get(position).getOrder_sn(), type);
    }

    /**
     * 采购未付款 取消订单
     */
    private void cancelOrder(int position) {
        // Same pattern as cancelApplyOrder: the callback takes the order number from orderList at
        // position, and success arrives in cancelOrderSuccess.
        popupWindow = PopOrderHelper.showOrderCancelTip(getActivity(), getActivity().getWindow().getDecorView(), new PopOrderCancelInterface() {

            @Override
            public void popCancelOrder(String orderSn, int type) {
                mvpPresenter.cancelOrder(orderList.get(position).getOrder_sn());
                popupWindow.dismiss();
            }
        }, orderList.get(position).getOrder_sn(), type);
    }

    /**
     * 采购发货
     */
    private void sendOrder(int position) {
        // Delivery takes two steps: this call fetches the goods to send, deliverGoodsBeforeSuccess
        // shows them in a popup, and confirming there calls sendOrder.
        mvpPresenter.deliverOrderBefore(orderList.get(position).getOrder_sn(), position);
    }

    /**
     * 销售发票
     */
    private void invoiceOrder(int position) {
        // Marking an invoice takes two steps: this fetches the amount, and
        // markInvoiceBeforeSuccess shows the popup where the invoice code and number are entered.
        mvpPresenter.markInvoiceBefore(orderList.get(position).getOrder_sn(), position);
    }

    /**
     * 销售申请退货，驳回
     */
    private void showRejectTip(int position) {
        popupWindow = PopOrderHelper.showOrderPurchaseReject(getActivity(), getActivity().getWindow().getDecorView(), new PopOrderPurchaseRejectInterface() {

            @Override
            public void popReject(String orderSn, String reason) {
                // Unlike the cancel popups, this uses the order number handed back by the popup
                // together with the reason that was typed.
                mvpPresenter.rejectOrderApply(orderSn, reason);
                popupWindow.dismiss();
            }
        }, orderList.get(position).getOrder_sn());
    }

    /**
     * 采购收货
     */
    private void receiveOrder(int position) {
        popupWindow = PopOrderHelper.showOrderReceiveExamine(getActivity(), getActivity().getWindow().getDecorView(), new PopOrderReceiveExamineInterface() {
            @Override
            public void popAdopt(String orderSn) {
                // Audit result codes: "1" adopts with an empty reason, "2" refuses with the reason
                // the user entered; the other review popups below use the same codes.
                mvpPresenter.auditOrder(orderSn, "1", "");
                popupWindow.dismiss();
            }

            @Override
            public void popRefuse(String orderSn, String reason) {
                mvpPresenter.auditOrder(orderSn, "2", reason);
                popupWindow.dismiss();            }
        }, orderList.get(position).getOrder_sn());
    }

    /**
     * 销售审核退款
     */
    private void backMoneyOrder(int position) {
        // The order's isIs_invoice flag is passed to the popup as well.
        popupWindow = PopOrderHelper.showOrderBackMoneyExamine(getActivity(), getActivity().getWindow().getDecorView(), new PopOrderBackMoneyExamineInterface() {

            @Override
            public void popAdopt(String orderSn) {
                mvpPresenter.refundAudit(orderSn, "1", "");
                popupWindow.dismiss();
            }

            @Override
            public void popRefuse(String orderSn, String reason) {
                mvpPresenter.refundAudit(orderSn, "2", reason);
                popupWindow.dismiss();
            }
        }, orderList.get(position).getOrder_sn(), orderList.get(position).isIs_invoice());
    }

    /**
     * 采购取消采购单
     */
    private void cancelPurchaseOrder(int position) {
        // The popup is always given 0 as its type here, not the fragment's type.
        popupWindow = PopOrderHelper.showPurchaseCancelTip(getActivity(), getActivity().getWindow().getDecorView(), new PopOrderCancelInterface() {

            @Override
            public void popCancelOrder(String orderSn,int type) {
                mvpPresenter.cancelPurchaseOrder(orderSn);
                popupWindow.dismiss();
            }
        }, orderList.get(position).getOrder_sn(), 0);
    }


    /**
     * 采购审核采购单
     */
    private void examinePurchaseOrder(int position) {
        // Uses the return-goods review interface but calls refundPurchaseAudit, so its adopt and
        // refuse codes go to the purchase order audit.
        popupWindow = PopOrderHelper.showOrderPurchaseExamine(getActivity(), getActivity().getWindow().getDecorView(), new PopOrderBackGoodsExamineInterface() {

            @Override
            public void popAdopt(String orderSn) {
                mvpPresenter.refundPurchaseAudit(orderSn, "1", "");
                popupWindow.dismiss();
            }

            @Override
            public void popRefuse(String orderSn, String reason) {
                mvpPresenter.refundPurchaseAudit(orderSn, "2", reason);
                popupWindow.dismiss();
            }
        }, orderList.get(position).getOrder_sn());
    }

    /**
     * 销售审核采购退货
     */
    private void backGoodsOrder(int position) {
        popupWindow = PopOrderHelper.showOrderBackGoodsExamine(getActivity(), getActivity().getWindow().getDecorView(), new PopOrderBackGoodsExamineInterface() {

            @Override
            public void popAdopt(String orderSn) {
                mvpPresenter.refundAudit(orderSn, "1", "");
                popupWindow.dismiss();
            }

            @Override
            public void popRefuse(String orderSn, String reason) {
                mvpPresenter.refundAudit(orderSn, "2", reason);
                popupWindow.dismiss();
            }
        }, orderList.get(position).getOrder_sn());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings when the view is destroyed.
        unbinder.unbind();
    }

    /**
     * 列表获取成功
     *
     * @param currentPage
     * @param pageCount
     */
    @Override
    public void getDataSuccess(List<MallOrderBean> listBeans, int currentPage, int pageCount) {
        // Page handling, for example with pageCount 3: page 1 clears and sets new data, page 2
        // completes the load-more, and page 3 ends it.
        stateView.showContent();
        this.currentPage = currentPage;
        // A page-1 result ends the pull-to-refresh and clears the list, so a refresh replaces rows
        // instead of appending to them.
        if (currentPage == 1) {
            swiperefresh.finishRefresh();
            orderList.clear();
        }
        // A page count of 0 means there are no orders: the empty view is shown and the adapter is
        // not touched.
        if (pageCount == 0) {
            stateView.showEmpty();
            return;
        }
        if (listBeans != null) {
            orderList.addAll(listBeans);
        }
        if (currentPage >= pageCount) {
            // The last page is reached, so load-more ends and no further page is requested.
            mallOrderAdapter.loadMoreEnd(true);
            mallOrderAdapter.notifyDataSetChanged();
        } else {
            if (currentPage == 1) {
                // Page 1 of several pages is handed to the adapter as new data.
                mallOrderAdapter.setNewData(orderList);
            } else {
                mallOrderAdapter.loadMoreComplete();
                mallOrderAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 获取失败
     *
     * @param type    1-刷新失败2-加载更多失败
     * @param message
     */
    @Override
    public void getDataFail(int type, String message) {
        // type 1 is a page-1 failure and shows the retry view with the server message; any other
        // value marks only the load-more as failed, so the rows already shown stay.
        if (type == 1) {
            swiperefresh.finishRefresh();
            View view = stateView.showRetry();
            TextView tv = (TextView) view.findViewById(R.id.tv_fail);
            tv.setText(message);
        } else {
            mallOrderAdapter.loadMoreFail();
        }
    }

    /**
     * 显示进度loading
     */
    @Override
    public void showLoading() {
        showProgress();
    }

    /**
     * 隐藏进度loading
     */
    @Override
    public void hideLoading() {
        dismissProgress();
    }

    /**
     * 返回错误code 处理
     *
     * @param code
     * @param message
     */
    @Override
    public void checkError(String code, String message) {
        // isOk takes the message before the code.
        isOk(message, code);
    }


    @Override
    public void sendOrderSuccess() {
        MyToast.show(getActivity(), "发货成功");
        // The list reloads from page 1 so the order shows its new status; the other success
        // callbacks that call initListData do the same.
        initListData();
    }

    @Override
    public void sendOrderFail() {

    }

    @Override
    public void cancelOrderSuccess() {//取消成功
        MyToast.show(getActivity(), "取消成功");
        initListData();
    }

    @Override
    public void cancelOrderFail() {

    }

    @Override
    public void markInvoiceBeforeSuccess(int position, String amount) {
        // The amount is formatted by NumberUtils.returnTwo before it is shown, and confirming
        // sends the order number from orderList at position together with the code and number that
        // were entered.
        popupWindow = PopOrderHelper.showOrderInvoice(getActivity(), getActivity().getWindow().getDecorView(), new PopOrderInvoiceInterface() {

            @Override
            public void popInvoiceOrder(String orderSn, String invoiceCode,String invoiceNo) {
                mvpPresenter.markInvoice(orderList.get(position).getOrder_sn(), invoiceCode,invoiceNo);
                popupWindow.dismiss();
            }
        }, orderList.get(position).getOrder_sn(), NumberUtils.returnTwo(amount));
    }

    @Override
    public void markInvoiceSuccess() {
        MyToast.show(getActivity(), "标记开票成功");
        initListData();
    }

    @Override
    public void markInvoiceFail() {

    }

    @Override
    public void reBuySuccess() {
        // Instead of reloading this list, posts a GoTabEvent with 2 on the default EventBus.
        EventBus.getDefault().post(new GoTabEvent(2));
    }

    @Override
    public void reBuyFail() {

    }

    @Override
    public void auditSuccess() {
        MyToast.show(getActivity(), "处理成功");
        initListData();
    }

    @Override
    public void auditFail() {

    }

    @Override
    public void preRefundSuccess(MallOrderBackBean backBean, String number, String orderSn, int position) {
        Intent intent = new Intent(getActivity(), MallOrderBackGoodsActivity.class);
        // The extras pass on the refund details, the order number and the shop name taken from the
        // row at position.
        intent.putExtra("backInfo", backBean);
        intent.putExtra("order_sn", orderSn);
        intent.putExtra("store", orderList.get(position).getShop_name());
        // The form opens in refund-money mode only when number is exactly "1"; any other value,
        // including null, opens it in return-goods mode.
        intent.putExtra("isBackMoney", "1".equals(number));
        // The form's result comes back to onActivityResult under code 999.
        startActivityForResult(intent, 999);
    }

    @Override
    public void preRefundFail() {

    }

    @Override
    public void refundAuditSuccess() {
        initListData();
    }

    @Override
    public void refundAuditFail() {

    }

    @Override
    public void cancelRefundSuccess() {
        initListData();
    }

    @Override
    public void cancelRefundFail() {

    }

    @Override
    public void deliverGoodsBeforeSuccess(List<MallDeliverGoodsBean> bean, int position) {
        // The popup lists the goods fetched by sendOrder; confirming sends the order, and
        // sendOrderSuccess then reloads the list.
        popupWindow = PopOrderHelper.showOrderDetailsSend(getActivity(), getActivity().getWindow().getDecorView(), new PopOrderSendInterface() {
            @Override
            public void popSend(String orderSn) {
                mvpPresenter.sendOrder(orderSn);
                popupWindow.dismiss();
            }
        }, bean, orderList.get(position).getOrder_sn());
    }

    @Override
    public void deliverGoodsBeforeFail() {

    }

    @Override
    public void cancelApplySuccess() {
        initListData();
    }

    @Override
    public void cancelApplyFail() {

    }

    @Override
    public void auditApplySuccess() {
        initListData();
    }

    @Override
    public void auditApplyFail() {

    }

    @Override
    public void overSuccess() {
        initListData();
    }


    @Override
    public void closeSuccess() {
        initListData();
    }

    @Override
    public void hidePay() {

    }

    @Override
    public void createEInvoiceSuccess(String data) {
        // A dialog that is already showing means this result is ignored, so repeated successes do
        // not stack dialogs.
        if (billDialog != null) {
            if (billDialog.isShowing()) {
                return;
            }
        }
        billDialog = new TipDialog1(getContext(), false, new TipDialog1.TipDialogButtonListener() {

            @Override
            public void onLeftBtnClicked(String msg) {
                billDialog.dismiss();
                // The copy button puts the returned data string on the clipboard as plain text.
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", data);
                cm.setPrimaryClip(mClipData);
                toastShow(R.string.copy_success);
            }

            @Override
            public void onRightBtnClicked(String msg) {
                billDialog.dismiss();
                // The share button wraps the returned data, with a title and a description from
                // resources, into a share bean and passes it to shareWebToWx.
                FpayShareRes.DataBean shareResultBean = new FpayShareRes.DataBean(data, getResources().getString(R.string.click_to_create_e_bill), getResources().getString(R.string.description_e_bill), "");
                shareWebToWx(shareResultBean);
            }

            @Override
            public void onCenterBtnClicked(String msg) {
                billDialog.dismiss();
            }

        });
        billDialog.show();
        // dialogSetting sets default left and right texts, so the specific texts below must be set
        // after it or they would be replaced.
        dialogSetting(billDialog);
        billDialog.setTitle(getResources().getString(R.string.create_bill));
        billDialog.setMsg(getResources().getString(R.string.to_share_or_copy) + data);
        billDialog.setLeftButtonText(getResources().getString(R.string.copy_url));
        billDialog.setRightButtonText(getResources().getString(R.string.to_share));
    }

    private void shareWebToWx(FpayShareRes.DataBean shareResultBean) {
        // Without the app installed a toast is shown and nothing is shared.
        if (!WXUtil.isWXAppInstalled()) {
            toastShow("请先安装微信应用");
            return;
        }
        // The launcher icon is decoded and the share is sent on a new thread, so this method
        // returns before the share is made.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ShareBean shareBean = new ShareBean();
                shareBean.pic = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                shareBean.title = shareResultBean.getTitle();
                shareBean.description = shareResultBean.getDescription();
                shareBean.url = shareResultBean.getShare_url();
                WXUtil.shareWebToWxFriend(shareBean);
            }
        }).start();
    }

    /**
     * Applies the shared dialog defaults: left and right buttons shown, center and close buttons
     * hidden, and no dismissal by touching outside, though the back key can still cancel.
     */
    public void dialogSetting(TipDialog1 myDialog) {
        myDialog.setLeftButtonVisibility(true);
        myDialog.setRigheButtonVisibility(true);
        myDialog.setCenterButtonVisibility(false);
        myDialog.setLeftButtonText(getResources().getString(R.string.cancel));
        myDialog.setRightButtonText(getResources().getString(R.string.confirm));
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setCancelable(true);
        myDialog.setCloseButtonVisibility(false);
        myDialog.setMyTitle(getResources().getString(R.string.tip));
        myDialog.setNotNoticeAgainVisibility(false);
    }


    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one reported; getDataSuccess then appends it.
        getData(currentPage+1);
    }

    @Override
    public void refreshData() {
        // The pay sheet calls this; it rebuilds the tabs and reloads the first tab from page 1.
        initData();
    }
}
