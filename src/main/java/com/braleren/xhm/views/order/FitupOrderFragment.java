/*
 * Lists orders page by page, filtered by a pay-status tab or, in search mode, by a typed key, and
 * lets the user pay, ask for a refund, review a refund, or open an order's detail or review
 * process. refreshList resets paging and clears the list, getOrderList sends page, filter and key
 * to the presenter, and the presenter answers through getGoodsOrderList, which appends rows,
 * learns the page count once and switches between list, empty view and load-more state. Dialog
 * actions also go to the presenter, and their success callbacks close the dialog and reload from
 * page one, as does each PayEvent received from the event bus. Views are bound in onCreateView and
 * unbound in onDestroyView, so asynchronous callbacks check xrefreshview for null before using it.
 */
package com.braleren.xhm.views.order;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.braleren.xhm.bean.event.PayEvent;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.GoodsOrderPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.MallOrderPayListener;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.fitup.EngineerPaySelectFragment;
import com.braleren.xhm.views.fitup.OrderExamineProcessActivity;
import com.braleren.xhm.views.fitup.adapter.FitupOrderAdapter;
import com.braleren.xhm.views.fitup.bean.FitupOrderBean;
import com.braleren.xhm.views.fitup.impl.OrderDetailActivity;
import com.braleren.xhm.views.order.v3.OrderCenterFragment;
import com.braleren.xhm.widget.BackgroundDarkPopupWindow;
import com.braleren.xhm.widget.OrderRecyclerViewDivider;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.TipDialog1;
import com.braleren.xhm.widget.radio.AnomalyRadioGroup;
import com.braleren.xhm.widget.radio.XhmRadioButton;
import com.braleren.xhm.wxapi.WXUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class FitupOrderFragment extends MvpFragment<GoodsOrderPresenter> implements IGoodsOrderView,
        AppBarLayout.OnOffsetChangedListener, MallOrderPayListener {
    public static final int TOPAY = 0;
    public static final int CANCEL_ORDER = 1;
    public static final int RETURN_ORDER = 2;
    public static final int COMFIRM_ORDER = 3;
    public static final int RETURN_CANCEL_ORDER = 4;
    public static final int INVOICE = 5;
    public static final int ALREADY_INVOICE = 6;
    public static final int FAHUO = 7;//发货
    public static final int ELEC_INVOICE = 8;//电子发票
    public static final int PERSONAL_INVOICE = 9;//个人发票

    TipDialog tipDialog;
    private TipDialog1 refundDialog;

    BackgroundDarkPopupWindow popupWindow;

    FitupOrderAdapter adapter;

    Unbinder unbinder;

    /**
     * Zero means the page count is not known yet; getGoodsOrderList fills it from the first
     * response after each reset, and onLoadMore only fetches while currentPage is below it.
     */
    private int totalPage = 0;
    /**
     * One-based page number sent as "page"; refreshList sets it back to 1.
     */
    private int currentPage = 1;
    /**
     * Sent as pay_status; holds the index of the checked tab, 0 to 3, so it also acts as the
     * filter code.
     */
    private int orderType = 0;

    private LinearLayoutManager linearLayoutManager;
    private String storeId;

    /**
     * Accumulates every page received since the last reset; the adapter and the item click handler
     * both read from it, so positions in the adapter match indexes here.
     */
    private List<FitupOrderBean> orderlist = new ArrayList<>();
    private int controlPosition = -1;
    private String purchase_no;
    private EngineerPaySelectFragment paySelectFragment;

    private GoodsOrderListAdapter xAdapter;

    public static final String TYPE = "type";
    public static final String IS_SEARCH = "isSearch";
    /**
     * Only sent when non-empty; in search mode it must be set through loadData before anything is
     * requested.
     */
    private String searchKey;
    private String type = "";
    private boolean isSearch = false;

    /**
     * Kept in a field so fitUpOrderRefundExamineSuccess can close the review dialog once the
     * presenter reports success.
     */
    private AnyLayer fitUpOrderRefundExamineDialog;

    @BindView(R.id.goods_order_recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.goods_order_xrefreshview)
    XRefreshView xrefreshview;

    @BindView(R.id.empty)
    TextView empty;

    @BindView(R.id.radio)
    AnomalyRadioGroup radio;

    @BindView(R.id.index_app_bar)
    AppBarLayout appBarLayout;

    /**
     * The fragment expects these arguments: onCreateView reads them with getArguments() and does
     * not check for a missing bundle, so it should be built through this method.
     */
    public static FitupOrderFragment newInstance(String type, boolean isSearch) {
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        bundle.putBoolean(IS_SEARCH, isSearch);
        FitupOrderFragment fragment = new FitupOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_goods_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Read before initUI, because initUI hides the tab bar and skips creating tabs when
        // isSearch is true.
        type = getArguments().getString(TYPE);
        isSearch = getArguments().getBoolean(IS_SEARCH);
        initUI();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guarded because onViewCreated can run again when the view is recreated, while
        // registration is only undone once in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        WXUtil.InitWXAPI(getContext(), "YOUR_WECHAT_APP_ID");

        storeId = (String) SPUtils.get(getActivity(), "storeId", "");

        // In search mode nothing is loaded until loadData supplies a key.
        if (!isSearch)
            getOrderList();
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
     * Entry point for search mode: stores the key and restarts from page one; an empty key is
     * rejected inside refreshList.
     */
    public void loadData(String searchKey) {
        this.searchKey = searchKey;
        refreshList();
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Builds the request for the current page: page and pay_status always, searchKey only when it
     * has text. For example, on the second page of the second tab with no key it sends page=2 and
     * pay_status=1.
     */
    private void getOrderList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(currentPage));
        if (StringUtils.stringIsNotEmpty(searchKey))
            map.put("searchKey", searchKey);
        map.put("pay_status", "" + orderType);
        mvpPresenter.getFitupOrderList(map);
    }


    /**
     * Starts over from page one. The search-mode check stops the spinners that a pull gesture may
     * have started, because without a key no response will arrive to stop them.
     */
    private void refreshList() {
        if (isSearch && StringUtils.stringIsEmpty(searchKey)) {
            toastShow("请输入订单号或下单人手机号");
            xrefreshview.stopLoadMore();
            xrefreshview.stopRefresh();
            return;
        }
        currentPage = 1;
        totalPage = 0;
        // The list is emptied and handed to the adapter before the request goes out, so old rows
        // vanish at once and the first response fills a clean list.
        orderlist.clear();
        adapter.setData(orderlist);
        getOrderList();
    }

    private void initUI() {
        // Shares the current filter through a static field in OrderCenterFragment; the tab
        // listener updates it again on every change.
        OrderCenterFragment.goodsOrderType = orderType;
        if (isSearch) {
            appBarLayout.setVisibility(View.GONE);
        } else {
            initTab();
        }
        appBarLayout.addOnOffsetChangedListener(FitupOrderFragment.this);
        initXrefreshview();
        // The adapter is created here, and refreshList uses it, so no refresh may happen before
        // initUI has run.
        initAdapter();
    }

    private void initTab() {
        List<XhmRadioButton> xhmRadioButtonList = new ArrayList<>();
        // The four tabs get indexes 0 to 3, and the index of the checked tab becomes orderType,
        // which is sent as pay_status; the first tab starts checked, which matches the initial
        // orderType of 0.
        xhmRadioButtonList.add(new XhmRadioButton.Builder(getContext().getApplicationContext())
                .text("全部")
                .checked(true)
                .index(0)
                .build());

        xhmRadioButtonList.add(new XhmRadioButton.Builder(getContext().getApplicationContext())
                .text("待支付")
                .index(1)
                .build());

        xhmRadioButtonList.add(new XhmRadioButton.Builder(getContext().getApplicationContext())
                .text("已支付")
                .index(2)
                .build());

        xhmRadioButtonList.add(new XhmRadioButton.Builder(getContext().getApplicationContext())
                .text("退款")
                .index(3)
                .build());

        radio.addButton(xhmRadioButtonList);
        radio.setOnXhmCheckedChangedListener(new XhmRadioButton.OnXhmCheckedChangedListener() {
            @Override
            public void onXhmCheckedChanged(boolean isChecked, int index) {
                // Only the newly checked tab triggers a reload, so switching tabs does not also
                // reload for the tab being unchecked.
                if (isChecked) {
                    orderType = index;
                    OrderCenterFragment.goodsOrderType = orderType;
                    refreshList();
                }
            }
        });
    }


    private void initXrefreshview() {
        xrefreshview.setPinnedTime(500);
        // Load-more starts disabled; getGoodsOrderList turns it on only when more pages remain.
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
                // Extra guard so a load-more gesture at the last page sends no request. With
                // totalPage 3, pages 2 and 3 are fetched, then nothing more.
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
        int space = getActivity().getResources().getDimensionPixelSize(R.dimen.layout_margin_10);
        recyclerview.addItemDecoration(new OrderRecyclerViewDivider(getActivity(), 1, space, CommonUtils.getColor(getActivity(), R.color.bg_grey)));

        // The adapter is given the presenter, so row buttons inside it can send requests as well
        // as the click listener set below.
        adapter = new FitupOrderAdapter(getActivity(), mvpPresenter);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(getActivity()));
        recyclerview.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        adapter.setFitUpClickListener(new FitupOrderAdapter.FitUpClickListener() {
            @Override
            public void onViewProcessClick(FitupOrderBean fitupOrderBean) {
                Intent intent = new Intent(getContext(), OrderExamineProcessActivity.class);
                intent.putExtra("refund_no", fitupOrderBean.getRefund_no());
                intent.putExtra("order_sn", fitupOrderBean.getOrder_sn());
                startActivity(intent);
            }

            @Override
            public void onPayClick(FitupOrderBean bean) {
                showPay(bean.getOrder_sn());
            }

            @Override
            public void onExamineClick(FitupOrderBean fitupOrderBean) {
                // A new dialog is built on every tap and replaces the field, so the success
                // callback dismisses the most recent one.
                fitUpOrderRefundExamineDialog = AnyLayer.with(getContext())
                        .contentView(R.layout.dialog_examine_refund)
                        .backgroundColorInt(getResources().getColor(R.color.half_transparent))
                        .gravity(Gravity.CENTER)
                        .onClickToDismiss(R.id.btn_cancel)
                        .onClick(R.id.btn_submit, new LayerManager.OnLayerClickListener() {
                            private RadioGroup rg;
                            private RadioButton rbHege;
                            private RadioButton rbBuhege;
                            private EditText etRemark;

                            @Override
                            public void onClick(AnyLayer anyLayer, View view) {
                                // Views are looked up on each submit, because they belong to the
                                // layer's content rather than to this fragment's bound views.
                                rg = anyLayer.getView(R.id.rg);
                                rbHege = anyLayer.getView(R.id.rb_hege);
                                rbBuhege = anyLayer.getView(R.id.rb_buhege);
                                etRemark = anyLayer.getView(R.id.et_remark);
                                // A rejection needs a reason: with the reject option checked and
                                // an empty remark, the submit stops with a toast.
                                if (rg.getCheckedRadioButtonId() == R.id.rb_buhege)
                                    if (TextUtils.isEmpty(etRemark.getText().toString())) {
                                        toastShow(R.string.input_refuse_reason);
                                        return;
                                    }

                                // Stops the submit when neither option is chosen, so audit_status
                                // below is only ever set from a real choice.
                                if (!rbHege.isChecked() && !rbBuhege.isChecked()) {
                                    toastShow(R.string.choose_pass);
                                    return;
                                }

                                Map<String, String> params = new HashMap<>();
                                params.put("refund_no", fitupOrderBean.getRefund_no());
                                // Pass is sent as "1" and reject as "2"; the remark goes along in
                                // both cases and may be empty for a pass.
                                params.put("audit_status", rg.getCheckedRadioButtonId() == R.id.rb_hege ? "1" : "2");
                                params.put("description", etRemark.getText().toString());
                                // The dialog stays open here; only fitUpOrderRefundExamineSuccess
                                // closes it and reloads the list.
                                mvpPresenter.fitUpOrderRefundExamine(params);
                            }
                        })
                        .contentAnim(new LayerManager.IAnim() {
                            @Override
                            public Animator inAnim(View target) {
                                return AnimHelper.createAlphaInAnim(target);
                            }

                            @Override
                            public Animator outAnim(View target) {
                                return AnimHelper.createAlphaOutAnim(target);
                            }
                        });
                fitUpOrderRefundExamineDialog.show();
            }

            @Override
            public void onRefundClick(FitupOrderBean fitupOrderBean) {
                // Ignores repeated taps while a refund dialog is already on screen, so only one is
                // shown at a time.
                if (refundDialog != null && refundDialog.isShowing())
                    return;

                refundDialog = new TipDialog1(getContext(), false, new TipDialog1.TipDialogButtonListener() {
                    @Override
                    public void onLeftBtnClicked(String remark) {
                        refundDialog.dismiss();
                    }

                    @Override
                    public void onRightBtnClicked(String remark) {
                        Map<String, String> map = new HashMap<>();
                        map.put("order_sn", fitupOrderBean.getOrder_sn());
                        // The typed reason is read from the dialog's second remark rather than
                        // from the callback argument, and an empty reason keeps the dialog open
                        // with a toast.
                        if (TextUtils.isEmpty(refundDialog.getSecondRemark())) {
                            toastShow(R.string.input_refund_reason);
                            return;
                        }
                        map.put("reason", refundDialog.getSecondRemark());
                        // The dialog is closed only by applyRefundFitupOrderSuccess, which also
                        // reloads from page one.
                        mvpPresenter.applyRefundFitupOrder(map);
                    }

                    @Override
                    public void onCenterBtnClicked(String remark) {
                        refundDialog.dismiss();
                    }
                });
                refundDialog.showEditTextDialog(getResources().getString(R.string.input_refund_reason));
                refundDialog.setTitle(R.string.sure_to_refund);
                refundDialog.setLeftButtonText(getResources().getString(R.string.cancel));
                refundDialog.setRightButtonText(getResources().getString(R.string.confirm));
                refundDialog.setMyTitle(getResources().getString(R.string.sure_to_refund));
            }
        });
    }

    /**
     * Configures a TipDialog1 as a two-button confirm dialog titled with the tip string; it can be
     * cancelled with the back key but not by touching outside.
     */
    public void dialogSetting(TipDialog1 tipDialog) {
        tipDialog.setLeftButtonVisibility(true);
        tipDialog.setRigheButtonVisibility(true);
        tipDialog.setCenterButtonVisibility(false);
        tipDialog.setLeftButtonText(getResources().getString(R.string.cancel));
        tipDialog.setRightButtonText(getResources().getString(R.string.confirm));
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setCancelable(true);
        tipDialog.setCloseButtonVisibility(false);
        tipDialog.setMyTitle(getResources().getString(R.string.tip));
        tipDialog.setNotNoticeAgainVisibility(false);
    }

    /**
     * Opens the payment picker for one order and registers this fragment as its
     * MallOrderPayListener.
     */
    private void showPay(String order_sn) {
        paySelectFragment = paySelectFragment.newInstance(order_sn);
        paySelectFragment.show(getChildFragmentManager(), "pay");
        paySelectFragment.setListener(this);
    }

    /**
     * Presenter callback for each page request. On success it appends the page, sets the page
     * count only while it is unknown, then picks list or empty view and turns load-more on or off;
     * on failure it shows the empty view and the message.
     */
    @Override
    public void getGoodsOrderList(GoodsOrderListRes res) {
        if (res.isSuccess()) {
            if (res.getData().getList() != null) {
                List<FitupOrderBean> list = res.getData().getList();
                orderlist.addAll(list);
                adapter.setData(orderlist);
            }
            // Computed once per reset, so later pages cannot change the count mid-scroll;
            // refreshList sets totalPage to 0 again.
            if (totalPage <= 0)
                totalPage = CommonUtils.getTotalPage(res.getData().getCount());
            // Views are null after onDestroyView unbinds them, so a late response stops before
            // touching the views and paging flags.
            if (xrefreshview == null)
                return;
            if (orderlist.size() > 0)
                showListView();
            else
                hideListView();
            // Example: with totalPage 3 and currentPage 1 load-more is turned on; after page 3
            // arrives, currentPage equals totalPage and it is turned off. A count of zero pages
            // also disables it.
            if (currentPage >= totalPage) {
                xrefreshview.setPullLoadEnable(false);
                xrefreshview.setAutoLoadMore(false);
            } else {
                xrefreshview.setPullLoadEnable(true);
                xrefreshview.setAutoLoadMore(true);
            }
        } else {
            if (xrefreshview == null)
                return;
            hideListView();
            toastShow(res.getMsg());
        }
        // Both indicators are stopped whichever gesture started the request, since this callback
        // does not track which one it was.
        xrefreshview.stopLoadMore();
        xrefreshview.stopRefresh();

        // The listener reads orderlist when clicked, so it opens the order at that position in the
        // current list, including rows from later pages.
        adapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                intent.putExtra("order_sn", orderlist.get(position).getOrder_sn());
                startActivity(intent);
            }
        });
    }

    /**
     * Empty state: the list is hidden and true is passed to forbidAppBarScroll; showListView does
     * the reverse.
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

    @Override
    public void cancelOrder(BaseRes res) {

    }

    @Override
    public void returnOrder(BaseRes res) {

    }

    @Override
    public void cancelreturnOrder(BaseRes res) {

    }

    @Override
    public void comfirmOrder(BaseRes res) {

    }

    /**
     * The views may already be unbound when a failure arrives late, so only the refresh indicators
     * are guarded; the progress dialog and toast go through the base fragment.
     */
    @Override
    public void getDataFail(String msg) {
        if (xrefreshview != null) {
            xrefreshview.stopLoadMore();
            xrefreshview.stopRefresh();
        }
        dismissProgress();
        toastShow(msg);
    }


    @Override
    public void deliverGoodsCallbacks(BaseRes res) {

    }

    @Override
    public void refreshData() {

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
    public void hidePay() {
    }

    /**
     * Assumes the refund dialog from onRefundClick still exists; it closes it and reloads from
     * page one so the order's new state is fetched.
     */
    @Override
    public void applyRefundFitupOrderSuccess() {
        refundDialog.dismiss();
        refreshList();
    }

    /**
     * Assumes the review dialog from onExamineClick exists; after closing it the list reloads from
     * page one.
     */
    @Override
    public void fitUpOrderRefundExamineSuccess() {
        fitUpOrderRefundExamineDialog.dismiss();
        refreshList();
    }

    /**
     * Delivered on the main thread; reloads from page 1 with the current filter and key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(PayEvent event) {
        // Any payment event resets paging and reloads, so a paid order moves to its new status
        // under the current filter.
        refreshList();
    }

    @Override
    protected GoodsOrderPresenter createPresenter() {
        return new GoodsOrderPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("frag", "onDestroy");
        // Unbinding sets the bound views to null, which is what the null checks on xrefreshview in
        // the callbacks rely on.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("frag", "onDestroy");
        // Unregistering here rather than in onDestroyView keeps PayEvent delivery for the whole
        // life of the fragment, matching the guarded register in onViewCreated.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Can be called after the views are unbound, so it returns when the refresh view is gone.
        if (xrefreshview == null)
            return;
        // Pull-to-refresh works only while the app bar is fully expanded (offset 0), so a downward
        // drag first expands the bar and only then refreshes.
        if (verticalOffset == 0)
            xrefreshview.setPullRefreshEnable(true);
        else
            xrefreshview.setPullRefreshEnable(false);
    }
}
