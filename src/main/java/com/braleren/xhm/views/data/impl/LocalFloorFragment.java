/*
 * Shows a shop floor's day, week and month figures in three grids. When the server reports that
 * the floor has no subscription, it switches to a panel for buying a subscription service and
 * paying for it. Requests go through LocalFloorPresenter, which answers through the
 * ILocalFloorView callbacks, and the floor, shop and brand filters are read from
 * StatisticFragment's companion values on each request. The purchase runs submit,
 * submitSubscribeOrderCallback, toPay and toPayCallback, then either the Alipay SDK on a worker
 * thread or a WeChat pay request, and then polls the order status through queryPayStatus. The
 * orderNum, pay_type and repeatQueryNum fields carry state between these steps, and ConstantXhm's
 * WXPAY flags bring the WeChat outcome back into onResume.
 */
package com.braleren.xhm.views.data.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.picker.OptionPicker;

import com.alipay.sdk.app.PayTask;
import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.adapter.LocalFloorDataAdapter;
import com.braleren.xhm.adapter.ServiceSubscribeAdapter;
import com.braleren.xhm.bean.AlipayResult;
import com.braleren.xhm.bean.DataShopRes;
import com.braleren.xhm.bean.LocalFloorRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.PayDataRes;
import com.braleren.xhm.bean.SubscribeOrderDetailRes;
import com.braleren.xhm.bean.SubscribeOrderRes;
import com.braleren.xhm.bean.SubscribeServiceRes;
import com.braleren.xhm.bean.WxpayDataRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.presenter.LocalFloorPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.DataLoadFragment;
import com.braleren.xhm.views.data.ILocalFloorView;
import com.braleren.xhm.views.fastpay.impl.StatisticFragment;
import com.braleren.xhm.views.person.impl.DataServiceOrderActivity;
import com.braleren.xhm.views.person.impl.DataServiceOrderDetailActivity;
import com.braleren.xhm.widget.DividerItemDecoration;
import com.braleren.xhm.widget.HomeGrideSpaceItemDecoration;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.wxapi.WXUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.x;

/*
本地-楼层 fragment
 */
public class LocalFloorFragment extends DataLoadFragment<LocalFloorPresenter> implements ILocalFloorView, DataSubscribeFragment.OnFloorPayStatusChangeListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    /**
     * Message.what value that the Alipay worker thread posts with; alipayHandler acts only on this
     * code.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.today_rv)
    RecyclerView todayRv;

    @BindView(R.id.month_rv)
    RecyclerView monthRv;
    @BindView(R.id.week_rv)
    RecyclerView weekRv;
    @BindView(R.id.week_title)
    TextView weekTitle;
    @BindView(R.id.month_title)
    TextView monthTitle;

    @BindView(R.id.today_title)
    TextView todayTitle;
    @BindView(R.id.title_img)
    ImageView titleImg;

    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.data_panel)
    LinearLayout dataPanel;
    @BindView(R.id.local_floor_content)
    FrameLayout content;
    @BindView(R.id.submit_layout)
    RelativeLayout submitPannel;
    @BindView(R.id.xrefreshView)
    XRefreshView xrefreshview;
    @BindView(R.id.pay_method_rg)
    RadioGroup payMethodRg;
    @BindView(R.id.notice_layout)
    RelativeLayout noticeLayout;
    @BindView(R.id.notice_content)
    TextView noticeContent;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; after release
     * the bound view fields are null, which is why enableRefresh and getLocalFloorDataCallback
     * test for null.
     */
    private Unbinder unbind;
    private DbManager db; //本地数据库
    private IWXAPI wxapi;

    /**
     * Last successful floor response; showDataView splits it into todayData, weekData and
     * monthData and hands each to its adapter.
     */
    private LocalFloorRes.DataBean dataEntity; //本地楼层数据
    private LocalFloorRes.DataBean.DataEntity todayData;
    private LocalFloorRes.DataBean.DataEntity weekData;
    private LocalFloorRes.DataBean.DataEntity monthData;
    /**
     * Floor entry currently chosen, set by processFloorData or by the picker; it is not cleared
     * before processFloorData runs, so an earlier choice survives a reload of the list.
     */
    private DataShopRes.FloorEntity defaultFloor;
    private LoginRes.UserBean userBean;

    //RecyclerView
    private LocalFloorDataAdapter todayDataAdapter;
    private LocalFloorDataAdapter weekDataAdapter;
    private LocalFloorDataAdapter monthDataAdapter;
    private DataLoadFragment currentFragment;
    private int currentPage; //1:表示加载数据显示页面 2：表示订阅页面

    /**
     * Kept in the same order as storeStrList, so a picker index selects the matching entry here.
     */
    private List<DataShopRes.FloorEntity> floorList;
    private ArrayList<String> storeStrList;

    /**
     * Floor, shop name and shop number of the current selection; processFloorData and the picker
     * always set all three together, and showStore rebuilds its preselected label from the first
     * two.
     */
    private String selectedFloor;
    private String selectedStoreName;
    private String selectedShopNo; //选中的shopNo

    //订阅相关
    private int subscribe_type = -1; //楼层数据订阅1，头条数据订阅2
    public static final int TYPE_SUBSCRIBE_LOCAL_FLOOR = 1;//1-本地数据订阅
    public static final int TYPE_SUBSCRIBE_TOP_LIST = 2;//头条榜信息订阅
    @BindView(R.id.pay_alipay)
    RadioButton aliPay;
    @BindView(R.id.pay_weixin)
    RadioButton weiXinPay;
    @BindView(R.id.pay_alipay_icon)
    ImageView aliPayIcon;
    @BindView(R.id.pay_weixin_icon)
    ImageView weiXinPayIcon;

    @BindView(R.id.servicepay_alipay_ll)
    LinearLayout servicepayAlipayLl;
    @BindView(R.id.servicepay_wxpay_ll)
    LinearLayout servicepayWxpayLl;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.order_subscribe_pannel)
    LinearLayout subscribePannel;
    @BindView(R.id.order_xRefreshView)
    XRefreshView order_xRefreshView;
    @BindView(R.id.servicepay_alipay_dot)
    ImageView servicepayAlipayDot;
    @BindView(R.id.servicepay_wxpay_dot)
    ImageView servicepayWxpayDot;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * Services offered for subscription, replaced on each successful getSubscribeServicesCallback
     * and shared by the adapter and submit.
     */
    private List<SubscribeServiceRes.DataEntity.ListEntity> dataList;
    private ArrayList<ImageView> imageviews; //    支付图片

    private ServiceSubscribeAdapter adapter;
    /**
     * Also sent as the pay_type request field and used by setPayType as a 1-based index into
     * imageviews.
     */
    private int pay_type = 1; //1--alipay,2--wxpay
    /**
     * Last order response; only its order number is used to start payment, and queryPayStatus logs
     * the whole object.
     */
    private SubscribeOrderRes.DataEntity payInfo;
    /**
     * Index into dataList of the service picked in the grid; it stays 0 until an item is clicked,
     * so submit orders the first service by default.
     */
    private int selectedPosition = 0;
    /**
     * Shop number that processFloorData looks for among the floors; it is cleared once a preferred
     * match is found, so later entries with that shop number no longer replace the choice.
     */
    private String globalShopNo;

    /**
     * Reset by toPay and onViewCreated; getPayStatusCallbacks allows one delayed retry before it
     * gives up and shows the dialog.
     */
    private int repeatQueryNum = 0; //重复查询支付状态的次数
    private boolean isLazyLoad = true;
    private Map<String, List<DataShopRes.FloorEntity.BrandListEntity>> brandMap = new HashMap<>();


    /**
     * Passing false makes onViewCreated load data at once; passing true leaves loading to a later
     * loadData call.
     */
    public static LocalFloorFragment newInstance(boolean isLazyLoad) {
        LocalFloorFragment fragment = new LocalFloorFragment();
        Bundle args = new Bundle();
        args.putBoolean("isLazyLoad", isLazyLoad);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void enableRefresh(boolean enable) {
        // The bound views are null before onCreateView and after onDestroyView unbinds them, so
        // the call is skipped then.
        if (xrefreshview != null) {
            xrefreshview.setPullRefreshEnable(enable);
        }
    }

    public LocalFloorFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getBoolean returns false for a missing key, so an arguments bundle without
            // this key turns lazy loading off.
            isLazyLoad = getArguments().getBoolean("isLazyLoad");
        }
        userBean = ConstantXhm.getUserBean();
        // The xUtils database is built from the application's DaoConfig, so the application
        // context must be an XhmApplication or the cast fails.
        db = x.getDb(((XhmApplication) getActivity().getApplicationContext()).getDaoConfig());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_local_floor, container, false);
        unbind = ButterKnife.bind(this, view);
        initUI();
        // Set only after binding and UI setup, so setUserVisibleHint never treats the fragment as
        // ready before its views exist.
        isInit = true;
        return view;
    }

    private void initUI() {
        userBean = ConstantXhm.getUserBean();
        // The notice bar starts hidden; showDataView shows it only when a response carries a
        // warning text.
        noticeLayout.setVisibility(View.GONE);
        noticeContent.setText("");
        initDataView();
        initXrefreshview();
        initRecyclerView();
        initTips();
        initPayMethod();
    }

    private void initDataView() {
        // Each of the three grids has three columns and the same divider; each adapter starts with
        // the period data already held, which is null until a response has arrived.
        GridLayoutManager todayLayoutMgr = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        todayRv.addItemDecoration(new DividerItemDecoration(getContext(), 2, getResources().getDimensionPixelSize(R.dimen.x2), getResources().getColor(R.color.data_center_item)));
        todayRv.setLayoutManager(todayLayoutMgr);
        todayDataAdapter = new LocalFloorDataAdapter(getContext(), todayData);
        todayDataAdapter.setUserBean(userBean);
        todayRv.setAdapter(todayDataAdapter);
        GridLayoutManager weekLayoutMgr = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        weekRv.addItemDecoration(new DividerItemDecoration(getContext(), 2, getResources().getDimensionPixelSize(R.dimen.x2), getResources().getColor(R.color.data_center_item)));
        weekRv.setLayoutManager(weekLayoutMgr);
        weekDataAdapter = new LocalFloorDataAdapter(getContext(), weekData);
        weekDataAdapter.setUserBean(userBean);
        weekRv.setAdapter(weekDataAdapter);
        GridLayoutManager monthLayoutMgr = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        monthRv.addItemDecoration(new DividerItemDecoration(getContext(), 2, getResources().getDimensionPixelSize(R.dimen.x2), getResources().getColor(R.color.data_center_item)));
        monthRv.setLayoutManager(monthLayoutMgr);
        monthDataAdapter = new LocalFloorDataAdapter(getContext(), monthData);
        monthDataAdapter.setUserBean(userBean);
        monthRv.setAdapter(monthDataAdapter);
        todayListener();
        weekListener();
        monthListener();
        // Pull-down refresh reloads the floor data; load-more is turned off, and onLoadMore only
        // closes the footer if it ever fires.
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPinnedTime(1000);
        xrefreshview.setPullLoadEnable(false);
        xrefreshview.setPullRefreshEnable(true);
        xrefreshview.setAutoLoadMore(false);
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                showLoading();
                getData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                xrefreshview.stopLoadMore();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clearing the WeChat flags here keeps a result left over from an earlier payment from
        // starting a status query in onResume.
        repeatQueryNum = 0;
        ConstantXhm.WXPAY_ING = false;
        ConstantXhm.WXPAY_SUCCESS = false;
        if (!isLazyLoad) {
            initData();
        }
    }


    private void initData() {
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions are needed because the visibility hint can arrive before onCreateView
        // has built the views.
        if (isVisibleToUser && isInit) {
            LogUtil.log("LocalFloorFragment isVisibleToUser = " + isVisibleToUser); //展示到可视区域时
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that a later visibility change on this instance is not treated as a ready
        // fragment.
        isInit = false;
    }

    @OnClick({R.id.servicepay_alipay_ll, R.id.servicepay_wxpay_ll, R.id.submit, R.id.notice_close,R.id.store_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.servicepay_alipay_ll:
                setPayType(1);
                break;
            case R.id.servicepay_wxpay_ll:
                setPayType(2);
                break;
            case R.id.submit:
                submit();
                break;
            case R.id.notice_close:
                hideNotice();
                break;
            case R.id.store_layout:
                showStore(storeStrList);
                break;
        }
    }

    private void hideNotice() {
        noticeLayout.setVisibility(View.GONE);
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
    public void getDataFail(String msg) {
        // Failures are toasted only while the fragment is in the foreground; otherwise they are
        // dropped silently.
        if (isForground) {
            toastShow(msg);
        }
    }

    /**
     * 创建P层的实类
     */
    @Override
    protected LocalFloorPresenter createPresenter() {
        return new LocalFloorPresenter(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isForground) {
            // Polling starts only when a WeChat payment was in progress and reported success; both
            // flags are reset first, so each result triggers a single query.
            if (ConstantXhm.WXPAY_ING && ConstantXhm.WXPAY_SUCCESS) {
                ConstantXhm.WXPAY_ING = false;
                ConstantXhm.WXPAY_SUCCESS = false;
                queryPayStatus();
            }
        }
    }

    /**
     * 在这里实现Fragment数据的缓加载
     */
    @Override
    public void loadData() {
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // Each filter is added only when it is non-empty, so an unset floor, shop or brand is left
        // out of the request rather than sent blank.
        if (StringUtils.stringIsNotEmpty(StatisticFragment.Companion.getFloor())) {
            map.put("floor", StatisticFragment.Companion.getFloor());
        }
        if (StringUtils.stringIsNotEmpty(StatisticFragment.Companion.getShop_no())) {
            map.put("shop_no", StatisticFragment.Companion.getShop_no());
        }
        if (StringUtils.stringIsNotEmpty(StatisticFragment.Companion.getBrandNo())) {
            map.put("brand_no", StatisticFragment.Companion.getBrandNo());
        }
        // The request is sent before the spinner is shown, and the spinner is skipped entirely
        // while the fragment is in the background.
        mvpPresenter.getLocalFloorData(map);
        if (isForground) {
            showLoading();
        }
    }

    private void getFloors() {
        // Requests the full floor list with no parameters; the answer arrives in
        // getLocalFloorsCallback.
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        mvpPresenter.getLocalFloors(map);
    }

    //获取楼层信息
    @Override
    public void getLocalFloorsCallback(DataShopRes res) {
        if (res.isSuccess()) {
            floorList = res.getData();
            // A null or empty list is reported with a toast and stops the spinner, and the current
            // selection is left unchanged.
            if (floorList != null && floorList.size() != 0) {
                processFloorData(floorList);
            } else {
                toastShow("未获取到楼层信息");
                hideLoading();
            }
        } else {
            hideLoading();
            if (isForground) {
                toastShow(res.getMsg());
            }

            // A 4000 code clears the stored user and opens login; any other failure code only
            // shows the message.
            if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) { //未登录
                ConstantXhm.setUserBeanNull(null);
                toLogin();
            }
        }
    }

    /**
     * Builds the picker labels and picks the floor to show. Each label is the floor followed by
     * the shop name in parentheses, so floor F2 of shop A gives F2(A). An entry whose shop_no
     * equals globalShopNo becomes defaultFloor. If it also matches selectedFloor, or if no floor
     * was selected and the entry can show data, globalShopNo is cleared and matching stops.
     * Otherwise a later entry with the same shop_no replaces it.
     */
    private void processFloorData(List<DataShopRes.FloorEntity> list) {
        storeStrList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DataShopRes.FloorEntity floorEntity = list.get(i);
            storeStrList.add(floorEntity.getFloor() + "(" + floorEntity.getShop_name() + ")");
            if (StringUtils.stringIsNotEmpty(globalShopNo) && globalShopNo.equals(floorEntity.getShop_no())) { //存在指定的店铺
                if (StringUtils.stringIsNotEmpty(selectedFloor)) { //选择过楼层
                    if (selectedFloor.equals(floorEntity.getFloor())) {
                        defaultFloor = floorEntity;
                        globalShopNo = "";
                    } else { //目前不做其他处理
                        defaultFloor = floorEntity;
                    }
                } else { //未选择过楼层 优先选择可查看数据的楼层
                    if (floorEntity.isCan_show_data()) {
                        defaultFloor = floorEntity;
                        globalShopNo = "";
                    } else {
                        defaultFloor = floorEntity;
                    }
                }
            }
        }
        // The first floor becomes the default only when no earlier choice exists and no entry
        // matched globalShopNo.
        if (defaultFloor == null) { //默认选择数据中的一个
            defaultFloor = list.get(0);
        }
        selectedStoreName = defaultFloor.getShop_name();
        selectedFloor = defaultFloor.getFloor();
        selectedShopNo = defaultFloor.getShop_no();
        // Reloads the floor data once the three selection fields are settled.
        getData();
    }

    @Override
    public void getLocalFloorDataCallback(LocalFloorRes res) {
        // The response can arrive after onDestroyView has unbound the views.
        if (xrefreshview == null) {
            hideLoading();
            return;
        }
        // Ends the pull-down state on both the success and the failure path.
        xrefreshview.stopRefresh();
        if (res.isSuccess()) {
            hideLoading();
            dataEntity = res.getData();
            if (dataEntity != null) {
                showDataView();
            } else {
                if (isForground) {
                    toastShow("加载本楼层数据失败");
                }
            }

        } else { //加载本楼层数据失败 -2表示未订阅  获取数据失败
            if (StringUtils.stringIsNotEmpty(res.getCode()) && "-2".equals(res.getCode())) { //需要重新订阅
                if (isForground) {
                    toastShow(res.getMsg());
                }
                // The service list is requested and the subscribe panel is shown at the same time;
                // getSubscribeServicesCallback later fills the grid or shows the empty text.
                getServices();
                showSubscribeView();
            } else {
                if (isForground) {
                    toastShow(res.getMsg());
                }
                // Failure codes other than -2 are passed to checkLogin after the message is shown.
                checkLogin(res.getCode());
            }
        }
    }


    /**
     * currentPage 2 marks the subscribe page; the data panel and the subscribe content are shown
     * one at a time.
     */
    private void showSubscribeView() {
        currentPage = 2;
        dataPanel.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    private void hideSubscribeView() {
        dataPanel.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
    }

    /**
     * Hides both panels; used after a payment, while an order screen is opened.
     */
    private void hideAllView() {
        dataPanel.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
    }

    /**
     * Sets currentPage to 1, shows the data panel, hands each period's data to its adapter, and
     * fills the notice bar and the period titles.
     */
    private void showDataView() {
        currentPage = 1;
        dataPanel.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
        if (dataEntity != null) {
            todayData = dataEntity.getDay();
            weekData = dataEntity.getWeek();
            monthData = dataEntity.getMonth();
            todayDataAdapter.setData(todayData);
            weekDataAdapter.setData(weekData);
            monthDataAdapter.setData(monthData);
            if (StringUtils.stringIsNotEmpty(dataEntity.getWarn())) { //显示警告消息
                noticeLayout.setVisibility(View.VISIBLE);
                noticeContent.setText(dataEntity.getWarn());
            } else {
                noticeLayout.setVisibility(View.GONE);
                noticeContent.setText("");
            }
            String week_date = dataEntity.getWeek_date();
            String week_tips = "";
            String month_tips = "";

            // A week_date of W gives the title (W), and a missing one gives the fixed no-data
            // text; the month title adds a leading space, so a month_date of M gives " (M)".
            if (StringUtils.stringIsNotEmpty(week_date)) {
                week_tips = "(" + week_date + ")";
            } else {
                week_tips = "(周一暂无数据)";
            }

            String month_date = dataEntity.getMonth_date();
            if (StringUtils.stringIsNotEmpty(month_date)) {
                month_tips = " (" + month_date + ")";
            } else {
                month_tips = "(每月1号暂无数据)";
            }

            weekTitle.setText(week_tips);
            monthTitle.setText(month_tips);
        } else {
            noticeLayout.setVisibility(View.GONE);
            noticeContent.setText("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1001 reloads through loadData; any other successful result shows the
            // spinner and calls getData directly, which also covers the 1003 launches of the order
            // screens.
            if (requestCode == 1001) {
                loadData();
            } else {
                showLoading();
                getData();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; afterwards the bound fields are null, so callbacks
        // that arrive later must check them first.
        if (unbind != null) {
            unbind.unbind();
        }
    }

    //选择楼层信息
    private void showStore(List<String> list) {
        // Nothing is shown until processFloorData has built the labels.
        if (list == null || list.size() == 0) {
            return;
        }

        OptionPicker picker = new OptionPicker(getActivity(), list);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(false);
        // Preselection rebuilds the same floor(shop) label format as processFloorData, so the
        // current floor is highlighted only when the strings match exactly.
        if (StringUtils.stringIsNotEmpty(selectedFloor) && StringUtils.stringIsNotEmpty(selectedStoreName)) {
            String defaultSelectedStr = selectedFloor + "(" + selectedStoreName + ")";
            picker.setSelectedItem(defaultSelectedStr);
        }

        picker.setCancelTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(getActivity(), R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_text));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The picked index is used directly on floorList, which relies on storeStrList
                // having been built from it in the same order.
                if (floorList != null && floorList.size() > 0) {
                    defaultFloor = floorList.get(index);
                    if (defaultFloor == null) {
                        return;
                    }
                    selectedFloor = defaultFloor.getFloor();
                    selectedStoreName = defaultFloor.getShop_name();
                    selectedShopNo = defaultFloor.getShop_no();
                    LogUtil.log("selectedFloor = " + selectedFloor);
                    LogUtil.log("selectedStoreName = " + selectedStoreName);
                    LogUtil.log("selected shop id  = " + selectedShopNo);
                    // The selection fields are updated before the reload; getData itself builds
                    // its query from the StatisticFragment values.
                    showLoading();
                    getData();
                }
            }
        });
        picker.show();
    }

    @Override
    public void onPaySuccess(String floor, String shopId, String orderNum) {
        // Hides both panels, then opens the order detail screen when an order number is known;
        // with an empty number the panels stay hidden and no screen is launched.
        showEmptyView();
        if (StringUtils.stringIsNotEmpty(orderNum)) {
            Intent intent = new Intent(getContext(), DataServiceOrderDetailActivity.class);
            intent.putExtra("order_no", orderNum);
            intent.putExtra("floor", floor);
            intent.putExtra("shop_no", shopId);
            intent.putExtra("isFromPay", true); //用于判断是否是支付成功后跳转
            startActivityForResult(intent, 1003);
            getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        }
    }

    @Override
    public void onPayFailed(String floor, String orderNum) {
        // The second argument is used as the toast text.
        toastShow(orderNum);
    }

    @Override
    public void onPaying(String orderNum) {
        // Hides both panels and opens the order list screen, passing only the isFromPay flag.
        showEmptyView();
        Intent intent = new Intent(getContext(), DataServiceOrderActivity.class);
        intent.putExtra("isFromPay", true); //用于判断是否是支付成功后跳转
        startActivityForResult(intent, 1003);
    }

    private void showEmptyView() {
        hideAllView();
    }


    /**
     * The subscribe panel's refresh view has pull-down and load-more turned off; if either fires
     * anyway, the listener just stops it.
     */
    private void initXrefreshview() {
        order_xRefreshView.setPinnedTime(500);
        order_xRefreshView.setPullLoadEnable(false);
        order_xRefreshView.setPullRefreshEnable(false);
        order_xRefreshView.setAutoLoadMore(false);
        order_xRefreshView.enableReleaseToLoadMore(true);
        order_xRefreshView.enableRecyclerViewPullUp(true);
        order_xRefreshView.enablePullUpWhenLoadCompleted(true);
        order_xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                order_xRefreshView.stopRefresh();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                order_xRefreshView.stopLoadMore();
            }
        });
    }

    /**
     * The order of this list matters: index 0 is the Alipay dot and index 1 is the WeChat dot,
     * matching pay_type 1 and 2.
     */
    private void initPayMethod() {
        imageviews = new ArrayList<>();
        imageviews.add(servicepayAlipayDot);
        imageviews.add(servicepayWxpayDot);
        setPayType(pay_type);
    }

    /**
     * Three-column service grid; a click only records selectedPosition, and the order is placed
     * later by submit.
     */
    private void initRecyclerView() {
        recyclerview.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        recyclerview.addItemDecoration(new HomeGrideSpaceItemDecoration(3, DensityUtil.dip2px(getContext(), 8), false, 0));
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false); // 防止局部刷新时“闪烁”问题。
        recyclerview.setLayoutManager(gridLayoutManager);
        adapter = new ServiceSubscribeAdapter(getContext(), dataList);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                selectedPosition = position;
            }
        });
    }

    /**
     * Picks the title image from subscribe_type; any other value, including the initial -1, leaves
     * the image unchanged.
     */
    private void initTips() {
        switch (subscribe_type) {
            case TYPE_SUBSCRIBE_LOCAL_FLOOR: //本地楼层数据
                titleImg.setImageResource(R.mipmap.floor_wenzi);
                break;
            case TYPE_SUBSCRIBE_TOP_LIST: //头条榜单数据
                titleImg.setImageResource(R.mipmap.top_shu_ju);
                break;
        }
    }

    /**
     * Resets every dot to unselected, then marks the one for padyType; padyType must be 1 or 2,
     * because it is used as a 1-based index into imageviews.
     */
    private void setPayType(int padyType) {
        pay_type = padyType;
        for (ImageView img : imageviews) {
            img.setImageResource(R.mipmap.unselected);
        }
        imageviews.get(padyType - 1).setImageResource(R.mipmap.selected);
    }

    /**
     * Does nothing until the service list has loaded. Otherwise it orders
     * dataList[selectedPosition] with the current pay type, adding floor and shop from
     * StatisticFragment when they are non-empty; the order number comes back in
     * submitSubscribeOrderCallback.
     */
    private void submit() {
        if (!(dataList != null && dataList.size() > 0)) {
            return;
        }
        SubscribeServiceRes.DataEntity.ListEntity servicesEntity = dataList.get(selectedPosition);
        if (servicesEntity == null) {
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("pay_type", pay_type + "");
        map.put("service_no", servicesEntity.getService_no());
        if (StringUtils.stringIsNotEmpty(StatisticFragment.Companion.getFloor())) {
            map.put("floor", StatisticFragment.Companion.getFloor());
        }
        if (StringUtils.stringIsNotEmpty(StatisticFragment.Companion.getShop_no())) {
            map.put("shop_no", StatisticFragment.Companion.getShop_no());
        }
        mvpPresenter.submitSubscribeOrder(map);
    }

    private void showPayPannel() {
        empty.setVisibility(View.GONE);
        subscribePannel.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        empty.setVisibility(View.VISIBLE);
        subscribePannel.setVisibility(View.GONE);
    }

    private void getServices() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1"); //type=1本地数据
        mvpPresenter.getSubscribeServices(map);
    }

    @Override
    public void getSubscribeServicesCallback(SubscribeServiceRes res) {
        // The spinner is cleared first, whatever the outcome; a null data object, a null list and
        // an empty list all show the empty text.
        hideLoading();
        if (res.isSuccess()) {
            if (res.getData() != null) {
                res.getData().getList();
                dataList = res.getData().getList();
                if (dataList != null && dataList.size() > 0) {
                    adapter.setData(dataList);
                    showPayPannel();
                } else {
                    showEmpty();
                }
            } else {
                showEmpty();
            }
        } else {
            toastShow(res.getMsg());
            showEmpty();
            if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) { //未登录
                ConstantXhm.setUserBeanNull(null);
                toLogin();
            }
        }
    }

    @Override
    public void submitSubscribeOrderCallback(SubscribeOrderRes res) {
        if (res.isSuccess()) {
            payInfo = res.getData();
            // Payment goes ahead only with a non-empty order number, and the spinner stays up
            // through toPay until toPayCallback.
            if (payInfo != null && StringUtils.stringIsNotEmpty(payInfo.getOrder_no())) {
                toPay(payInfo.getOrder_no());
            } else {
                toastShow("返回订单号为空");
                hideLoading();
            }
        } else {
            toastShow(res.getMsg());
            hideLoading();
            if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) { //未登录
                ConstantXhm.setUserBeanNull(null);
                toLogin();
            }
        }
    }

    /**
     * Resets the retry count and stores the order number in the field, because the later status
     * queries and onPaySuccess read it from there and not from a parameter.
     */
    private void toPay(String orderNum) {

        repeatQueryNum = 0;
        Map<String, String> map = new HashMap<>();
        this.orderNum = orderNum;
        map.put("order_no", orderNum);
        mvpPresenter.toPay(map);
    }

    @Override
    public void toPayCallback(PayDataRes res) {
        hideLoading();
        if (res.isSuccess()) {
            if (StringUtils.stringIsNotEmpty(res.getData())) {
                // Branches on pay_type as it stands when the callback arrives; any value other
                // than 1 or 2 does nothing with the payload.
                if (pay_type == 1) {
                    getAlipayStrCallbacks(res);
                } else if (pay_type == 2) {
                    getWxpayDataCallbacks(res);
                }
            } else {
                toastShow("预付单信息获取失败");
            }
        } else {
            toastShow(res.getMsg());
            if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) { //未登录
                ConstantXhm.setUserBeanNull(null);
                toLogin();
            }
        }
    }


    @Override
    public void getAlipayStrCallbacks(PayDataRes res) {
        if (res.isSuccess()) {
            LogUtil.log("getData", res.getData());
            payByAli(res.getData());
        } else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void getWxpayDataCallbacks(PayDataRes res) {
        if (res.isSuccess()) {
            LogUtil.log("getData", res.getData());
            payByWx(res.getData());
        } else {
            toastShow(res.getMsg());
        }
    }

    /**
     * The data string is JSON that Gson maps onto WxpayDataRes, whose fields fill the PayReq one
     * to one, with the numeric timestamp turned into a string. A true result from sendReq only
     * means the request was sent; the outcome comes back through the ConstantXhm flags that
     * onResume checks.
     */
    private void payByWx(String data) {
        Gson gson = new Gson();
        WxpayDataRes res = gson.fromJson(data, WxpayDataRes.class);
        wxapi = WXUtil.InitWXAPI(getContext(), res.getAppid());
        if (!wxapi.isWXAppInstalled()) {//检查是否安装微信
            toastShow("您的手机未安装微信客户端");
            return;
        }
        PayReq request = new PayReq();
        request.appId = res.getAppid();
        request.partnerId = res.getPartnerid();
        request.prepayId = res.getPrepayid();
        request.packageValue = res.getPackageX();
        request.nonceStr = res.getNoncestr();
        request.timeStamp = String.valueOf(res.getTimestamp());
        request.sign = res.getSign();
        boolean b = wxapi.sendReq(request);
        if (b) {
            Log.e("paylog", "调用微信支付成功");
        } else {
            toastShow("支付失败");
        }
    }


    /**
     * Order being paid; set by toPay and read by queryPayStatus, getPayStatusCallbacks and the
     * dialog's center button.
     */
    private String orderNum;
    /**
     * Created with the no-argument constructor, so it runs on the Looper of the thread that builds
     * the fragment; it receives the result that the Alipay worker thread posts, so the toasts and
     * status queries run on that Looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler alipayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw result string returned by PayTask.pay.
                    AlipayResult payResult = new AlipayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        toastShow("支付成功");
                        queryPayStatus(); //开始查询支付状态
                    } else if (TextUtils.equals(resultStatus, "8000")) { //支付结果确认中，也就是支付状态，需要重新刷新订单状态。
                        toastShow("支付结果确认中");
                        queryPayStatus(); //开始查询支付状态
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        toastShow("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and passes its
     * result to alipayHandler under SDK_PAY_FLAG.
     */
    private void payByAli(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                alipayHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Status 1 means paid, and any other status counts as unconfirmed. With repeatQueryNum
     * starting at 0, the first unconfirmed answer raises it to 1 and schedules one more query. A
     * second unconfirmed answer raises it to 2, which stops polling and shows a dialog whose
     * center button opens the order list.
     */
    @Override
    public void getPayStatusCallbacks(SubscribeOrderDetailRes res) {
        if (res.isSuccess() && res.getData() != null) {
            if (res.getData().getStatus() == 1) { //已支付的情况 比较好处理
                dismissProgress();
                onPaySuccess(StatisticFragment.Companion.getFloor(), StatisticFragment.Companion.getShop_no(), orderNum);
            } else { //支付结果确认中
                repeatQueryNum++;
                if (repeatQueryNum < 2) {
                    repeatQuery();
                } else { //查询次数超过最大限制，直接展示查看订单详情界面
                    dismissProgress();
                    // The left and right buttons do nothing; after show, outside touches and the
                    // close button are disabled.
                    TipDialog tipDialog = new TipDialog(getContext(), true, new TipDialog.TipDialogButtonListener() {
                        @Override
                        public void onLeftBtnClicked() {

                        }

                        @Override
                        public void onRightBtnClicked() {

                        }

                        @Override
                        public void onCenterBtnClicked() {
                            onPaying(orderNum);
                        }
                    });
                    tipDialog.show();
                    tipDialog.setMsg("支付结果确认中，请稍后查询订单详情");
                    tipDialog.setCanceledOnTouchOutside(false);
                    tipDialog.setCloseButtonVisibility(false);
                }
            }
        } else {
            dismissProgress();
            toastShow(res.getMsg());
        }
    }

    /**
     * Waits 2000 ms on a Handler bound to the calling thread's Looper, then queries the status
     * again.
     */
    private void repeatQuery() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                queryPayStatus(); //开始查询支付状态
            }
        }, 2000);
    }

    /**
     * Shows the spinner and asks for the status of orderNum, which toPay must already have set;
     * the answer arrives in getPayStatusCallbacks.
     */
    private void queryPayStatus() {
        showProgress();
        Map<String, String> map = new HashMap<>();
        LogUtil.log("payInfo : " + payInfo);
        map.put("order_no", orderNum); //查询支付状态
        mvpPresenter.getPayStatus(map);
    }

    private void monthListener() {
    }

    private void todayListener() {
    }

    private void weekListener() {
    }

}
