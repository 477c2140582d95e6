/*
 * Drives a store-specific home dashboard: a banner pager, a row of menu shortcuts, frequently used
 * items, a latest-message ticker, goods categories, hot goods, service sections and two embedded
 * panel fragments. initData hides the sections, reads the current store from the local database
 * and starts requests through XhmPresenter. Results come back through the IXhmView callbacks, and
 * several callbacks start the next request, forming two chains (menu, common data, newest message,
 * unread count; and goods categories, hot goods, hot services, service list) beside the
 * independent banner and unmatched-payment requests. The chosen store id is shared with other
 * screens through SPUtils under "storeId", and its database row supplies the werks code most
 * requests send. EventBus delivers reload and panel events between onCreate and onDestroy, and
 * isUserAuthed stops type_id 5 users at most click handlers.
 */
package com.braleren.xhm.views.xhm.impl;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.app.hubert.guide.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.adapter.HomeBannerAdapter;
import com.braleren.xhm.adapter.HomeGoodsItemAdapter;
import com.braleren.xhm.adapter.HomeHotServiceAdapter;
import com.braleren.xhm.adapter.HomeServiceAdapter;
import com.braleren.xhm.adapter.HomeSortAdapter;
import com.braleren.xhm.adapter.XhmOftenServiceAdapter;
import com.braleren.xhm.bean.BasePageResponse;
import com.braleren.xhm.bean.BaseResponse;
import com.braleren.xhm.bean.BillPaymentRes;
import com.braleren.xhm.bean.CommonlyDataRes;
import com.braleren.xhm.bean.DataSynEvent;
import com.braleren.xhm.bean.HomeBannerRes;
import com.braleren.xhm.bean.HomeHotServiceRes;
import com.braleren.xhm.bean.HomeServiceListRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.MallGoodsBean;
import com.braleren.xhm.bean.MallRecommendTypeBean;
import com.braleren.xhm.bean.MenuDataRes;
import com.braleren.xhm.bean.MotionEvent;
import com.braleren.xhm.bean.NewMsgRes;
import com.braleren.xhm.bean.SettleUnMatchRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.UnreadNumRes;
import com.braleren.xhm.bean.XhmServiceListRes;
import com.braleren.xhm.bean.event.PanelItemClickEvent;
import com.braleren.xhm.interfaces.OnDispatchTouchEvent;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.XhmPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.PermissionsActivity;
import com.braleren.xhm.utils.PermissionsChecker;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.DataLoadFragment;
import com.braleren.xhm.views.buy.impl.BuyInfoActivity;
import com.braleren.xhm.views.data.impl.PaymentListActivity;
import com.braleren.xhm.views.data.impl.SettlePayListDetailActivity;
import com.braleren.xhm.views.data.impl.SettlePayRecordDetailActivity;
import com.braleren.xhm.views.data.impl.SettlePaymentActivity;
import com.braleren.xhm.views.data.impl.TaskDataActivity;
import com.braleren.xhm.views.fastpay.impl.FastShoppingCartActivity;
import com.braleren.xhm.views.login.impl.RoleSelectActivity;
import com.braleren.xhm.views.login.impl.StoreListActivity;
import com.braleren.xhm.views.mall.impl.GoodsDetailActivity;
import com.braleren.xhm.views.mmall.impl.MallGoodsTypeSearchResultActivity;
import com.braleren.xhm.views.mmall.impl.MallHomeActivity;
import com.braleren.xhm.views.person.impl.MyNewsActivity;
import com.braleren.xhm.views.person.impl.MyNewsDetailActivity;
import com.braleren.xhm.views.person.impl.MyNewsListActivity;
import com.braleren.xhm.views.xhm.IXhmView;
import com.braleren.xhm.widget.AutoScrollViewPager;
import com.braleren.xhm.widget.CustomStatusBar;
import com.braleren.xhm.widget.DividerItemDecoration;
import com.braleren.xhm.widget.MarqueeTextView;
import com.braleren.xhm.widget.PaymentDialog;
import com.braleren.xhm.widget.RTextView;
import com.braleren.xhm.widget.RecyclerViewDivider;
import com.tencent.mm.opensdk.utils.Log;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.xutils.DbManager;
import org.xutils.x;

/**
 * Implements IXhmView so XhmPresenter can hand results back, View.OnClickListener for the shop
 * name and message ticker, XScrollView.OnScrollListener for the empty-state scroll handling, and
 * OnDispatchTouchEvent so the embedded panel fragments can stop the pull-to-refresh view from
 * taking their touches. ButterKnife fills the annotated view fields in onCreateView and clears
 * them in onDestroyView, so code that runs after onDestroyView has to check a bound field before
 * writing to views.
 */
public class XhmFragment extends MvpFragment<XhmPresenter> implements IXhmView
        , View.OnClickListener, XScrollView.OnScrollListener, OnDispatchTouchEvent {
    @BindView(R.id.shopname_tv)
    TextView shopnameTv;
    @BindView(R.id.autoScrollViewPager)
    AutoScrollViewPager autoScrollViewPager;
    @BindView(R.id.llImageCount)
    LinearLayout llImageCount;
    @BindView(R.id.xrefreshView)
    XRefreshView xrefreshView;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.xhm_search)
    LinearLayout xhmSearch;
    @BindView(R.id.iv_qr_code)
    ImageView qrCode;
    @BindView(R.id.servicename_xhm_rv)
    TextView servicenameXhmRv;
    @BindView(R.id.service_ofen_recycler)
    RecyclerView serviceOfenRecycler;
    @BindView(R.id.light_layout_xhm)
    LinearLayout lightLayoutXhm;
    @BindView(R.id.service_ofen_ll)
    LinearLayout serviceOfenLl;
    @BindView(R.id.newmsg_tv)
    MarqueeTextView newmsgTv;
    @BindView(R.id.newmsg_ll)
    LinearLayout newmsgLl;
    @BindView(R.id.service_sj_more)
    RelativeLayout serviceSjMore;
    @BindView(R.id.service_sj_rv)
    RecyclerView serviceSjRv;
    @BindView(R.id.service_sj_ll)
    LinearLayout serviceSjLl;
    @BindView(R.id.service_gq_more)
    RelativeLayout serviceGqMore;
    @BindView(R.id.service_gq_rv)
    RecyclerView serviceGqRv;
    @BindView(R.id.service_gq_title)
    TextView serviceGqTitle;
    @BindView(R.id.service_gq_ll)
    LinearLayout serviceGqLl;
    @BindView(R.id.service_xz_title)
    TextView serviceXzTitle;
    @BindView(R.id.service_xz_more)
    RelativeLayout serviceXzMore;
    @BindView(R.id.service_xz_rv)
    RecyclerView serviceXzRv;
    @BindView(R.id.service_xz_ll)
    LinearLayout serviceXzLl;
    @BindView(R.id.xz_ll)
    LinearLayout xz_ll;
    @BindView(R.id.other_ll)
    LinearLayout other_ll;
    @BindView(R.id.service_other_more)
    RelativeLayout serviceOtherMore;
    @BindView(R.id.service_other_rv)
    RecyclerView serviceOtherRv;
    @BindView(R.id.service_other_title)
    TextView serviceOtherTitle;
    @BindView(R.id.service_other_ll)
    LinearLayout serviceOtherLl;
    @BindView(R.id.service_aq_more)
    RelativeLayout serviceAqMore;
    @BindView(R.id.service_aq_rv)
    RecyclerView serviceAqRv;
    @BindView(R.id.service_aq_title)
    TextView serviceAqTitle;
    @BindView(R.id.service_aq_ll)
    LinearLayout serviceAqLl;
    @BindView(R.id.aq_ll)
    LinearLayout aq_ll;
    @BindView(R.id.gq_ll)
    LinearLayout gq_ll;
    @BindView(R.id.sj_ll)
    LinearLayout sj_ll;
    @BindView(R.id.service_wz_rv)
    RecyclerView serviceWzRv;
    @BindView(R.id.service_wz_ll)
    LinearLayout serviceWzLl;
    @BindView(R.id.xscrollView)
    XScrollView xScrollView;
    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.wz_ll)
    ConstraintLayout wz_ll;
    @BindView(R.id.xhm_toplayout)
    LinearLayout xhmToplayout;
    @BindView(R.id.goods_category_layout)
    LinearLayout goodsCategoryLayout;
    @BindView(R.id.fl_banner)
    FrameLayout flBanner;
    @BindView(R.id.home_sort_recyclerview)
    RecyclerView homeSortRecyclerview;
    @BindView(R.id.home_sort_card)
    LinearLayout homeSortCard;
    @BindView(R.id.tv_wz_goods_title)
    TextView tvWzGoodsTitle;
    @BindView(R.id.tv_see_more_goods)
    TextView tvSeeMoreGoods;
    @BindView(R.id.tv_see_more_type)
    TextView tvSeeMoreType;
    @BindView(R.id.tv_wz_text_title)
    TextView tvWzTextTitle;

    /**
     * Spacer created in onCreateView and inserted as the first child of xhmToplayout;
     * changeTitleBarBackground recolours it together with the title layout so the two read as one
     * bar.
     */
    private CustomStatusBar statusBar;
    /**
     * Set to the host activity in onCreateView before initUI runs, because the banner adapter,
     * page dots, grids and category cards are all built with it.
     */
    Context mContext;

    /**
     * Child fragments shown in store_panel and person_panel. They are kept after the first
     * creation so later reloads call loadData on the existing instance instead of adding another
     * fragment.
     */
    private PersonPanelFragment storePanelFragment;
    private PersonPanelFragment personFragment;
    /**
     * Holds whatever list the banner adapter last received: getHomeBannersCallbacks swaps in the
     * server list, initBanners refills it with two local entries.
     */
    List<HomeBannerRes.BannerBean> bannersBeanList = new ArrayList<>(); //banner图
    /**
     * Store list from the last successful getAllGroupSuccess response; null until one arrives.
     */
    List<StoreListRes.StoreBean> storeList;            //门店列表
    HomeBannerAdapter xhmBannerAdapter;

    /**
     * Reassigned for each grid in initRv, so afterwards it refers to the last grid's manager. A
     * LayoutManager instance can belong to only one RecyclerView, which is why a fresh one is
     * built for every grid.
     */
    GridLayoutManager layoutManager;
    /**
     * Refreshed from ConstantXhm in onResume and isUserAuthed; toAuth reads its phone number, so
     * it has to be non-null when that runs.
     */
    LoginRes.UserBean userBean;

    /**
     * Text the user typed into the bill dialog's right button; checkBillSnCallbacks forwards it to
     * the bill detail page.
     */
    private String bill_no;

    /**
     * Adapter most recently created by initListView; each matched service section gets its own
     * instance and this field keeps only the last.
     */
    HomeServiceAdapter sjAdapter;
    HomeHotServiceAdapter hotServiceAdapter;
    /**
     * Hot services from the last successful response, handed to the adapter by initHotService.
     */
    private List<HomeHotServiceRes.HotService> hotServices;
    /**
     * Frequently used items; read both when the list is built and at click time, so a reload that
     * replaces the list also changes what a tap opens.
     */
    List<CommonlyDataRes.CommonBean> commonData = new ArrayList<>();
    /**
     * xUtils database opened in onViewCreated. setShopName and toPaymentPage look up StoreBean
     * rows in it by id, so it must be set before the first initData.
     */
    DbManager db;
    /**
     * Certification notice dialog, kept so showNoticeDialog can decline to open a second copy
     * while one is showing.
     */
    private AlertDialog dialog;
    /**
     * Selected store id as a string, mirrored in SPUtils under "storeId". onViewCreated
     * substitutes a fixed default when nothing usable is stored; onResume and onActivityResult
     * replace it when the stored value or the store picker's result differs. It is sent as
     * group_id in the service and common-data requests.
     */
    String storeId; //门店id
    /**
     * Database row for storeId loaded by setShopName. Its werks code is sent as werks, shop_no or
     * shopId; requests fall back to a fixed code when this is null or its werks is blank, and the
     * panels are hidden while it is null.
     */
    StoreListRes.StoreBean currentStoreBean;
    Unbinder unbinder;
    private ImageView icHmNews;
    /**
     * Dialog for unmatched payment requests; while it is showing a new callback only changes its
     * title, so reloads do not stack dialogs.
     */
    PaymentDialog unMatchDialog;
    /**
     * Bill-number dialog opened by the JF002 menu entry; hidePaymentDialog closes it after the
     * bill check returns.
     */
    PaymentDialog paymentDialog;
    /**
     * Permissions requested before the scanner opens; startPermissionsActivity passes them with
     * request code 1005, the same code used for the scanner itself.
     */
    static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * Latest responses for the menu row, the service sections and hot goods. Each callback
     * replaces the reference with the list from the response instead of adding into the existing
     * one.
     */
    List<MenuDataRes.MenuBean> menuBeanList = new ArrayList<>();
    List<HomeServiceListRes.FirstLevelService> serviceBeanList = new ArrayList<>();
    List<MallGoodsBean> hotGoodsList = new ArrayList<>();
    /**
     * Spacing decoration for the menu row. initSortRv removes the previous one before adding a
     * recalculated one; without that every reload would add another gap between items.
     */
    private RecyclerViewDivider itemDecoration;

    /**
     * Rebuilt by initSortRv; getUnread calls notifyDataSetChanged on it when the message chain
     * finishes.
     */
    HomeSortAdapter homeSortAdapter;

    /**
     * Popup for PanelItemClickEvent. A second event while it is showing closes it instead of
     * opening another, so repeated taps toggle it.
     */
    private AlertDialog panelDialog;

    /**
     * Emptiness flags for the four content sources; getNewServiceListCallbacks shows the empty
     * view only when all four are true. initData resets only isGoodsEmpty, and
     * getNewServiceListCallbacks also clears isGoodsEmpty when service sections arrive, so that
     * flag reflects services as well as goods.
     */
    boolean isGoodsEmpty = true;
    boolean isCategoryEmpty = true;
    boolean isHotServiceEmpty = true;
    boolean isServiceListEmpty = true;

    /**
     * Maps a section key ("sj", "gq", "xz", "aq", "other") to the level-one id passed as
     * level_one_id by the "more" links. A key appears only after its section has been filled, so
     * before that ids.get returns null and the extra is sent as null.
     */
    private Map<String, Integer> ids = new HashMap<>();

    /**
     * Page currently highlighted in the frequently used indicator; the scroll listener compares
     * against it so the dots are redrawn only when the page actually changes.
     */
    private int currentindex_hotview = 0;


    /**
     * Set to true when the hot-service callback returns, whatever the outcome; initData does not
     * clear it.
     */
    boolean isHotServiceLoadEnd = false;

    /**
     * Set when the category callback returns, successful or not; not cleared by initData.
     */
    boolean isGoodsCategoryLoadEnd = false;
    /**
     * Set when the hot-goods callback returns, successful or not; not cleared by initData.
     */
    boolean isGoodsLoadEnd = false;
    boolean isMunuLoadEnd = false;

    boolean isBannerLoadEnd = false;


    /**
     * Mirrors the last value passed to setUnReadImg; fixTitle and normalTitle read it to choose
     * the message icon when they recolour the title bar.
     */
    private boolean hasUnreadMsg = false;
    /**
     * Icon chosen by fixTitle or normalTitle from hasUnreadMsg just before
     * changeTitleBarBackground applies it.
     */
    private int newMsgIcon = R.mipmap.ic_hm_news_down;

    /**
     * Registers with EventBus here and unregisters in onDestroy, so events can still arrive
     * between onDestroyView and onDestroy while the views are unbound; the event handlers that
     * touch views have to allow for that.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPermissionsChecker = new PermissionsChecker(getContext());

        EventBus.getDefault().register(this);
        LogUtil.log(TAG, "物理尺寸：" + CommonUtils.getPhysicsScreenSize(getContext()));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Binds views, prepends the status-bar spacer and configures listeners and adapters in initUI.
     * Loading waits for onViewCreated, which first needs the database and the store id.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xhm, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Added at index 0 so the spacer sits above the title content inside the same top layout,
        // taking the system status bar's height and sharing the bar's background colour.
        statusBar = addStatusBar();
        xhmToplayout.addView(statusBar, 0);

        // Must come before initUI, which creates the banner adapter and other views with mContext.
        mContext = getActivity();

        initUI();
        return view;
    }

    /**
     * Shows a certification prompt with a button that dismisses and calls toAuth and a cancel
     * button. If the dialog is already on screen nothing happens, so repeated calls do not stack
     * prompts.
     */
    private void showNoticeDialog() {
        if (dialog != null && dialog.isShowing()){
            return;
        }
        dialog = new AlertDialog.Builder(getContext(), R.style.dialogStyleDim).create();
        // show() comes before setContentView because an AlertDialog installs its own layout when
        // first shown, which would replace content set earlier; the findViewById lookups below
        // therefore also have to follow show().
        dialog.show();
        dialog.setContentView(R.layout.dialog_notice);
        TextView btnLeft = (TextView) dialog.findViewById(R.id.btnLeft);
        TextView btnRight = (TextView) dialog.findViewById(R.id.btnRight);
        TextView tvTip = (TextView) dialog.findViewById(R.id.tvTip);
        RelativeLayout not_notice_again_ll = (RelativeLayout) dialog.findViewById(R.id.not_notice_again_ll);
        not_notice_again_ll.setVisibility(View.VISIBLE);
        btnLeft.setText("前往认证");
        btnRight.setText("取消");
        tvTip.setText(getResources().getString(R.string.auth_notice));


        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                toAuth();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens role selection in non-registration mode with the user's phone; userBean must be
     * non-null here. Request code 10001 has no branch in onActivityResult, so coming back from
     * this screen does not reload the page.
     */
    private void toAuth() {
        Intent intent = new Intent(getActivity(), RoleSelectActivity.class);
        intent.putExtra("isRegister", false);
        intent.putExtra("phone", userBean.getPhone());
        startActivityForResult(intent, 10001);
    }

    /**
     * Hides the top bar while the refresh header is pulled down. The null check covers calls after
     * ButterKnife has unbound the views, and the visibility check skips the call when the bar is
     * already gone.
     */
    private void hideTitleBar() {
        if (xhmToplayout != null && xhmToplayout.getVisibility() != View.GONE) {
            xhmToplayout.setVisibility(View.GONE);
        }
    }

    /**
     * Counterpart of hideTitleBar, with the same null and visibility checks.
     */
    private void showTitleBar() {
        if (xhmToplayout != null && xhmToplayout.getVisibility() != View.VISIBLE) {
            xhmToplayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a non-clickable spacer as wide as its parent and as tall as getStatusBarHeight
     * reports, so the title content starts below the system status bar and the spacer itself does
     * not consume taps.
     */
    private CustomStatusBar addStatusBar() {
        CustomStatusBar statusBar = new CustomStatusBar(getContext());
        statusBar.setClickable(false);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getStatusBarHeight());
        statusBar.setLayoutParams(params);
        return statusBar;
    }

    /**
     * Opens the database and resolves the store id before the first initData, because setShopName
     * needs both to find currentStoreBean.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.log("lxlog", "onViewCreated");
        db = x.getDb(((XhmApplication) getActivity().getApplicationContext()).getDaoConfig());
        storeId = (String) SPUtils.get(getActivity(), "storeId", "");
        // An empty value and "0" both count as no store: a fixed default id is used and written
        // back, so onResume later reads the same value from SPUtils and sees no change.
        if (StringUtils.stringIsEmpty(storeId) || storeId.equals("0")) {       //若没有则使用默认门店
            storeId = "514";
            SPUtils.put(getActivity(), "storeId", storeId);

        }
        initData();
    }

    /**
     * Reloads when the id stored in SPUtils differs from the one this fragment last used, which
     * happens when another screen writes "storeId". It also reloads when the host activity was
     * started with "from" equal to "login"; that extra is checked on every resume, so such an
     * activity reloads each time it comes back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        userBean = ConstantXhm.getUserBean();
        String currentStoreId = (String) SPUtils.get(getActivity(), "storeId", "");

        // Example: storeId "514" here and "620" stored. A type_id 5 user is put back on the
        // default store and the default is written back to SPUtils; anyone else switches to "620".
        // Either way initData reloads the page.
        if(StringUtils.stringIsNotEmpty(storeId) && StringUtils.stringIsNotEmpty(currentStoreId) && !storeId.equals(currentStoreId)){
            if (userBean != null && userBean.getType_id() == 5) {
                storeId = "514";
                SPUtils.put(getActivity(), "storeId", storeId);
            } else {
                storeId = currentStoreId;
            }
            initData();
        }
        if ("login".equals(getActivity().getIntent().getStringExtra("from"))) {
            initData();
        }

        // The scan button is shown only to a logged-in user whose type_id is below 4; guests and
        // higher types do not see it.
        if (userBean == null || userBean.getType_id() >= 4) {
            qrCode.setVisibility(View.GONE);
        }else{
            qrCode.setVisibility(View.VISIBLE);
        }
    }

    //登陆事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DataSynEvent event) {
        LogUtil.log("登陆事件：" + event);
        // Only type_id -1 triggers a reload; other event types are logged and ignored.
        switch (event.getType_id()) {
            case -1:
                // A null shopnameTv means ButterKnife has unbound the views after onDestroyView,
                // so initData, which writes to them, is skipped.
                if (shopnameTv == null) {
                    break;
                }
                initData();
                break;
        }
    }


    /**
     * Resets the page and starts the loads. setShopName must run first because it refreshes
     * currentStoreBean from the database before the banner, category and panel code read its
     * werks. The menu and category requests each start a chain of follow-up requests in their
     * callbacks, while the banner and unmatched-payment requests stand alone.
     */
    private void initData() {
        // Only the goods flag is reset; the other emptiness flags keep their old values until
        // their callbacks overwrite them.
        isGoodsEmpty = true;
        // Sections are hidden up front and shown again by the callbacks that fill them, so a
        // section with no data for a newly chosen store stays hidden instead of showing the
        // previous store's content.
        serviceSjLl.setVisibility(View.GONE);
        serviceGqLl.setVisibility(View.GONE);
        serviceXzLl.setVisibility(View.GONE);
        serviceAqLl.setVisibility(View.GONE);
        serviceWzLl.setVisibility(View.GONE);
        newmsgLl.setVisibility(View.GONE);
        serviceOtherLl.setVisibility(View.GONE);
        setShopName();
        Map<String, String> params = new HashMap<>();
        params.put("service_type", "1");
        homeSortCard.setVisibility(View.GONE);
        mvpPresenter.getMenuData(params); //首页菜单
        Map<String, String> params2 = new HashMap<>();
        // Banners use the store's werks, or a fixed code when no store row is loaded or its werks
        // is blank; the category and goods requests apply the same rule.
        if (currentStoreBean != null && StringUtils.stringIsNotEmpty(currentStoreBean.getWerks())){
            params2.put("werks", currentStoreBean.getWerks());
        }else{
            params2.put("werks", "1001");
        }
        params2.put("type", "2");

        mvpPresenter.getBanners(params2);

        // Closed by getNewServiceListCallbacks, by getNewMsg for guests, by getUnread, by
        // hideLoading or by getDataFail, whichever of them runs.
        showProgress();

        getGoodsCategory(); //商品分类列表
        mvpPresenter.getUnMatchInfo();
        // A local userBean shadows the field here. Both panels are hidden for guests, for type_id
        // 5 users and when no store row was found; type_id 4 and 6 users get the person panel
        // only, everyone else gets both.
        LoginRes.UserBean userBean = ConstantXhm.getUserBean();
        if (userBean == null || userBean.getType_id() == 5 || currentStoreBean == null) {
            person_panel.setVisibility(View.GONE);
            store_panel.setVisibility(View.GONE);
        } else {
            initPersonPanel();
            if (userBean.getType_id() != 4 && userBean.getType_id() != 6)
                initStorePanel();
        }

    }

    /**
     * Last request of the goods chain, keyed by the store id; its callback decides whether the
     * empty view appears and closes the progress indicator.
     */
    private void getNewServiceList() {
        Map<String, String> map = new HashMap<>();
        map.put("group_id", storeId);
        mvpPresenter.getNewServiceList(map);

    }

    /**
     * Wires listeners, the pull-to-refresh view, the banner pager and the grid layouts. It runs
     * from onCreateView, so it repeats whenever the fragment's view is recreated.
     */
    private void initUI() {
        // Found inside the top layout; changeTitleBarBackground sets its image on every title-bar
        // change.
        icHmNews = (ImageView) xhmToplayout.findViewById(R.id.iv_news);


        shopnameTv.setOnClickListener(this);
        newmsgLl.setOnClickListener(this);
        newmsgTv.setMarqueeEnable(true); //开启跑马灯
        // Refreshing happens only by pulling down: auto refresh and load-more are off, and the
        // header stays visible for at least 500 ms. setMoveForHorizontal(true) is set because the
        // page contains horizontally scrolling children such as the banner pager and the
        // frequently used list.
        xrefreshView.setAutoRefresh(false);  //取消自动刷新
        xrefreshView.setPullLoadEnable(false); //禁止加载更多
        xrefreshView.setPinnedTime(500);  //设置header至少显示的时间
        xrefreshView.setAutoLoadMore(false);
        xrefreshView.setMoveForHorizontal(true);

        xrefreshView.setOnRecyclerViewScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        xrefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            // Load-more is disabled above; this handler only stops the footer after 2 s, and the
            // null check covers the view being unbound in the meantime.
            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (xrefreshView != null)
                            xrefreshView.stopLoadMore();
                    }
                }, 2000);
            }

            // Pull-to-refresh reloads through initData but stops the header on a fixed 2 s timer
            // rather than when the requests return; the null check covers the view being unbound
            // within those 2 s.
            @Override
            public void onRefresh(boolean isPullDown) {
                initData();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (xrefreshView != null)
                            xrefreshView.stopRefresh();
                    }
                }, 2000);
            }

            // A positive offset means the header is being pulled down, so the title bar is hidden
            // while the header shows; at zero or below the bar is shown again.
            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
                super.onHeaderMove(headerMovePercent, offsetY);
                if (offsetY > 0){
                    hideTitleBar();
                }else{
                    showTitleBar();
                }
            }

            // At the very top the title bar is transparent over the banner; any other scroll
            // position switches it to the gray background with dark icons.
            @Override
            public void onContentScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == 0) {
                    normalTitle();
                } else {
                    fixTitle();
                }
            }
        });

        // The banner advances every 3000 ms and pauses while the user touches it.
        autoScrollViewPager.setOffscreenPageLimit(0);
        autoScrollViewPager.setStopScrollWhenTouch(true);
        autoScrollViewPager.startAutoScroll();
        autoScrollViewPager.setInterval(3000); //设置自动滚动间隔时长（单位为毫秒）
        autoScrollViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires for each frame of a swipe, and setupCurrentPage highlights
                // the dot for position, the page at the left edge during the swipe. The adapter
                // check matters because this listener is attached before setAdapter is called
                // below.
                if (autoScrollViewPager.getAdapter() != null) {
                    setupCurrentPage(position);
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        xhmBannerAdapter = new HomeBannerAdapter(mContext);
        autoScrollViewPager.setAdapter(xhmBannerAdapter);
        autoScrollViewPager.setPageMargin(0);

        // Layout managers and decorations are set once here; the adapters are attached later by
        // the data callbacks.
        initRv();

        // Below API 23 (M) the card views get the low-version shadow backgrounds; setBackground
        // keeps their margins and padding while swapping them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setBackground(homeSortCard, R.drawable.shape_shadow_bg_gradient_low_version);
            setBackground(person_panel, R.drawable.shape_shadow_bg_low_version);
            setBackground(store_panel, R.drawable.shape_shadow_bg_low_version);
            setBackground(sj_ll, R.drawable.shape_shadow_bg_low_version);
            setBackground(xz_ll, R.drawable.shape_shadow_bg_low_version);
            setBackground(gq_ll, R.drawable.shape_shadow_bg_low_version);
            setBackground(aq_ll, R.drawable.shape_shadow_bg_low_version);
            setBackground(other_ll, R.drawable.shape_shadow_bg_low_version);
        }

    }

    /**
     * Swapping a background can reset a view's padding to the new drawable's padding, so padding
     * is read first and restored afterwards, and the margins are written back too. The view's
     * layout params must be LinearLayout.LayoutParams or the cast throws ClassCastException.
     */
    private void setBackground(View view, int bgId) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        int marginLeft = params.leftMargin;
        int marginRight = params.rightMargin;
        int marginTop = params.topMargin;
        int marginBottom = params.bottomMargin;
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        int paddingTop = view.getPaddingTop();
        int paddingBottom = view.getPaddingBottom();

        view.setBackground(getResources().getDrawable(bgId));

        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        view.setLayoutParams(params);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }


    /**
     * Containers for the panel child fragments; initData hides both when no panel applies to the
     * current user or store.
     */
    @BindView(R.id.person_panel)
    LinearLayout person_panel;
    @BindView(R.id.store_panel)
    LinearLayout store_panel;

    /**
     * Shows the person panel for the current store. The first call creates a PersonPanelFragment
     * with second argument 1 and attaches it; later calls reuse that instance and reload it with
     * shopId set to the store's werks. currentStoreBean must be non-null, which initData checks
     * before calling this.
     */
    private void initPersonPanel() {

        person_panel.setVisibility(View.VISIBLE);

        if (personFragment != null) {
            Map<String, String> map = new HashMap<>();
            map.put("shopId", currentStoreBean.getWerks());
            personFragment.loadData(map);
        } else {
            personFragment = PersonPanelFragment.newInstance(currentStoreBean.getWerks(), 1);
            personFragment.setOnDispatchTouchEvent(this);
            addPanel(R.id.person_panel, personFragment);
        }

    }

    /**
     * Same pattern as initPersonPanel for the store panel, created with second argument 2;
     * initData skips it for type_id 4 and 6 users.
     */
    private void initStorePanel() {

        store_panel.setVisibility(View.VISIBLE);

        if (storePanelFragment != null) {
            Map<String, String> map = new HashMap<>();
            map.put("shopId", currentStoreBean.getWerks());
            storePanelFragment.loadData(map);
        } else {
            storePanelFragment = PersonPanelFragment.newInstance(currentStoreBean.getWerks(), 2);
            storePanelFragment.setOnDispatchTouchEvent(this);
            addPanel(R.id.store_panel, storePanelFragment);
        }

    }

    /**
     * replace drops whatever fragment the container held. commitAllowingStateLoss lets the
     * transaction run even after the activity has saved its state, which can happen because
     * initData is reached from network callbacks and EventBus events; a plain commit would throw
     * IllegalStateException then, at the price that the change may be lost on restore.
     */
    private void addPanel(int viewId, DataLoadFragment fragment) {
        getChildFragmentManager().beginTransaction().replace(viewId, fragment).commitAllowingStateLoss();
    }

    /**
     * Scrolled appearance: gray background, dark scan icon, and the message icon with or without
     * the unread mark depending on hasUnreadMsg.
     */
    private void fixTitle() {
        if (hasUnreadMsg) {
            newMsgIcon = R.mipmap.ic_home_new_down_remind;
        } else {
            newMsgIcon = R.mipmap.ic_hm_news_down;
        }
        qrCode.setImageResource(R.mipmap.scan_it_black);

        changeTitleBarBackground(getResources().getColor(R.color.gray_background), newMsgIcon);
    }

    /**
     * Top-of-page appearance: transparent background, light scan icon, message icon chosen the
     * same way as in fixTitle.
     */
    private void normalTitle() {
        if (hasUnreadMsg) {
            newMsgIcon = R.mipmap.ic_home_new_down_remind;
        } else {
            newMsgIcon = R.mipmap.ic_hm_news_down;
        }
        qrCode.setImageResource(R.mipmap.scan);
        changeTitleBarBackground(getResources().getColor(android.R.color.transparent), newMsgIcon);
    }


    /**
     * The status-bar spacer and the title layout get the same colour so they read as one
     * continuous bar.
     */
    private void changeTitleBarBackground(int bgColor, int imgResId) {
        statusBar.setBackgroundColor(bgColor);
        xhmToplayout.setBackgroundColor(bgColor);
        icHmNews.setImageResource(imgResId);
    }

    private void initBanners() {
        bannersBeanList.clear();
        HomeBannerRes.BannerBean bannerBean = new HomeBannerRes.BannerBean();
        bannerBean.setImage_url("res://com.braleren.xhm/2131623965");
        bannersBeanList.add(bannerBean);

        HomeBannerRes.BannerBean bannerBean2 = new HomeBannerRes.BannerBean();
        bannerBean2.setImage_url("res://com.braleren.xhm/2131623957");
        bannersBeanList.add(bannerBean2);

        xhmBannerAdapter.setData(bannersBeanList);
        initPageControl(bannersBeanList.size());
    }

    /**
     * Rebuilds the page dots. With a count of 0 or 1 the row stays empty; otherwise count gray
     * dots are added, the first with default params and the rest with a 20 px left gap. Example:
     * count 3 gives dot, gap, dot, gap, dot.
     */
    private void initPageControl(int count) {
        try {
            llImageCount.removeAllViews();
        } catch (Exception e) {

        }
        if (count <= 1){
            return;
        }
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(R.drawable.e6e6e6_point);
            if (i > 0) {
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                mParams.setMargins(20, 0, 0, 0);
                imageView.setLayoutParams(mParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            llImageCount.addView(imageView);
        }
    }

    /**
     * 滚动banner，计算小白点
     *
     * @param position 当前banner位置
     */
    private void setupCurrentPage(int position) {
        // Resets each dot to gray and marks only the one at position white, giving every dot, the
        // first included, a 20 px left margin. A position at or beyond the child count leaves all
        // dots gray.
        for (int i = 0; i < llImageCount.getChildCount(); i++) {
            ImageView page = (ImageView) llImageCount.getChildAt(i);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            mParams.setMargins(20, 0, 0, 0);
            page.setLayoutParams(mParams);
            page.setScaleType(ImageView.ScaleType.FIT_XY);
            page.setImageResource(R.drawable.e6e6e6_point);
            if (i == position) {
                page.setImageResource(R.drawable.white_point);
            }
        }
    }


    /**
     * Lays the menu shortcuts out in one horizontal row that fills the screen width. At most five
     * slots count for spacing; each slot is as wide as the larger of a fixed sample label measured
     * at 12 sp and the iteme_width dimension, and the width left over is divided into equal gaps
     * between slots.
     */
    private void initSortRv() {
        // A null or empty menu leaves the row as it was and returns before any adapter or
        // decoration is set.
        if (menuBeanList == null || menuBeanList.size() == 0) {
            return;
        }

        homeSortRecyclerview.setHasFixedSize(true);
        int itemCount = menuBeanList.size();
        if (itemCount > 5) {
            itemCount = 5;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        homeSortRecyclerview.setLayoutManager(layoutManager);
        LogUtil.log("屏幕 宽度：" + CommonUtils.getWidth(mContext));
        int leftPadding = DensityUtil.dpToPx(mContext, 8);
        float itemWidth = mContext.getResources().getDimension(R.dimen.iteme_width);
        LogUtil.log("密度1 宽度：" + mContext.getResources().getDisplayMetrics().density);
        LogUtil.log("密度2 宽度：" + mContext.getResources().getDisplayMetrics().densityDpi);
        LogUtil.log("密度3 宽度：" + mContext.getResources().getDisplayMetrics().scaledDensity);
        LogUtil.log("iteme_width 宽度：" + itemWidth);
        LogUtil.log("8dp 宽度：" + leftPadding);

        TextView view = new TextView(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setText("我要缴费");
        view.setLayoutParams(params);
        LogUtil.log("宽度 型号：" + android.os.Build.MODEL);

        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        float textWidth = view.getPaint().measureText("我要缴费");
        LogUtil.log("字体 宽度：" + textWidth);
        textWidth = textWidth < itemWidth ? itemWidth : textWidth;
        LogUtil.log("最终 宽度：" + textWidth);

        // The usable width is the screen width minus four 8 dp paddings.
        float rvWidth = CommonUtils.getWidth(mContext)  - DensityUtil.dpToPx(mContext, 8) * 4;
        LogUtil.log("rvWidth 宽度：" + rvWidth);

        // Example: a 1080 px screen at density 3 gives rvWidth 1080 − 4×24 = 984; with five slots
        // of 150 px the gap is (984 − 750) / 4 = 58.5, cut to 58 px by the int cast below. More
        // than five items use the same gap, so the extra ones sit past the right edge and are
        // reached by scrolling.
        float spacingInPixels = (rvWidth - itemCount * textWidth) / (itemCount - 1);
        LogUtil.log("spacingInPixels 宽度：" + spacingInPixels);
        // The old decoration is removed first so reloads do not add gaps on top of each other.
        if (itemDecoration != null) {
            homeSortRecyclerview.removeItemDecoration(itemDecoration);
        }
        itemDecoration = new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, (int) spacingInPixels, 0);
        homeSortRecyclerview.addItemDecoration(itemDecoration);

        homeSortAdapter = new HomeSortAdapter(mContext, menuBeanList);
        // The adapter gets the same slot width used in the spacing sum, so items and gaps add up
        // to the row width.
        homeSortAdapter.setItemWidth(textWidth);
        homeSortRecyclerview.setAdapter(homeSortAdapter);

        homeSortAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Type_id 5 users are stopped before any menu action runs.
                if (!isUserAuthed()){
                    return;
                }

                // A negative position is dropped before it is used as an index into menuBeanList.
                if (position < 0) {
                    return;
                }
                intentAc(menuBeanList.get(position));
            }
        });
    }

    /**
     * Shows a small tip with the event's name, rate and ranking just above the tapped point. If
     * the tip is already showing, the event only closes it, so taps alternate between opening and
     * closing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPanelItemClickEvent(PanelItemClickEvent event) {
        if (panelDialog != null && panelDialog.isShowing()) {
            panelDialog.dismiss();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.panel_tip, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView rate = (TextView) view.findViewById(R.id.rate);
        TextView ranking = (TextView) view.findViewById(R.id.ranking);
        title.setText(event.getName());
        rate.setText(event.getRate());
        ranking.setText(event.getRanking());
        // measure(0, 0) measures with UNSPECIFIED constraints, giving the view's natural width and
        // height before the dialog is laid out; the width sizes the window and the height lifts it
        // above the tap.
        view.measure(0, 0);

        builder.setView(view);
        panelDialog = builder.create();
        panelDialog.setCanceledOnTouchOutside(true);
        panelDialog.show();

        Window dialogWindow = panelDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        int w = CommonUtils.getWidth(getContext());
        int h = CommonUtils.getHeight(getContext());
        int viewHeight = view.getMeasuredHeight();

        // 将弹窗定位到被点击的位置上方
        lp.width = view.getMeasuredWidth();
        // With CENTER gravity, x and y are offsets from the screen centre. Example: a 1080×1920
        // screen, a tap at (540, 1000) and a 200 px tall view give x = 0 and y = 1000 − 960 − 200
        // = −160, so the tip's centre sits 200 px above the tap.
        lp.x = event.getX() - w / 2;
        lp.y = event.getY() - h / 2 - viewHeight;
        // A zero dim amount leaves the rest of the screen undarkened behind the tip.
        lp.dimAmount = 0.0f;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

    }

    /**
     * Routes a menu shortcut by its app_sign. Empty and unrecognised signs only show an
     * in-development toast. The payment, task and quick-pay entries first require
     * CommonUtils.checkToLogin to pass; the service entries open HotServiceListActivity scoped to
     * the current store, with the menu name as title.
     */
    public void intentAc(MenuDataRes.MenuBean menuBean) {
        String app_sign = menuBean.getApp_sign();
        if (StringUtils.stringIsEmpty(app_sign)) {
            toastShow("模块正在开发中……");
            return;
        }
        // JF002 opens the bill-number dialog instead of a screen.
        if (app_sign.equals("JF002")) { //我要缴费
            if (CommonUtils.checkToLogin(getActivity())) {
                showPayentDialog();
            }
        } else if (app_sign.equals("ZZ001")) {
            startActivity(new Intent(getActivity(), BuyInfoActivity.class));
        } else if (app_sign.equals("WZ001")) {//我要买货
            MobclickAgent.onEvent(mContext, "home_buy_goods");
            startActivity(new Intent(getActivity(), MallActivity.class));
        } else if (app_sign.equals("WZ002")) {//商城
            startActivity(new Intent(getActivity(), MallHomeActivity.class));
        } else if (app_sign.equals("CY001")) {
            toastShow("模块正在开发中……");
        } else if (app_sign.equals("AQ001")) {
            // AQ001, XZ001 and FW001 send type "2", GQ001, SJ001 and WX001 send type "1"; the
            // group_id, app_sign, title and isAutoScroll extras are the same for all six.
            Intent intent = new Intent(getActivity(), HotServiceListActivity.class);
            intent.putExtra("type", "2");
            intent.putExtra("group_id", storeId);
            intent.putExtra("app_sign", app_sign);
            intent.putExtra("title", menuBean.getName());
            intent.putExtra("isAutoScroll", false);
            startActivity(intent);
        } else if (app_sign.equals("XZ001")) {
            Intent intent = new Intent(getActivity(), HotServiceListActivity.class);
            intent.putExtra("type", "2");
            intent.putExtra("group_id", storeId);
            intent.putExtra("app_sign", app_sign);
            intent.putExtra("title", menuBean.getName());
            intent.putExtra("isAutoScroll", false);
            startActivity(intent);
        } else if (app_sign.equals("GQ001")) {
            Intent intent = new Intent(getActivity(), HotServiceListActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("group_id", storeId);
            intent.putExtra("app_sign", app_sign);
            intent.putExtra("title", menuBean.getName());
            intent.putExtra("isAutoScroll", false);
            startActivity(intent);
        } else if (app_sign.equals("SJ001")) {
            Intent intent = new Intent(getActivity(), HotServiceListActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("group_id", storeId);
            intent.putExtra("app_sign", app_sign);
            intent.putExtra("title", menuBean.getName());
            intent.putExtra("isAutoScroll", false);
            startActivity(intent);
        } else if (app_sign.equals("FW001")) {
            MobclickAgent.onEvent(mContext, "home_service");
            Intent intent = new Intent(getActivity(), HotServiceListActivity.class);
            intent.putExtra("type", "2");
            intent.putExtra("group_id", storeId);
            intent.putExtra("app_sign", app_sign);
            intent.putExtra("title", menuBean.getName());
            intent.putExtra("isAutoScroll", false);
            startActivity(intent);
        } else if (app_sign.equals("WX001")) {
            MobclickAgent.onEvent(mContext, "home_wx");
            Intent intent = new Intent(getActivity(), HotServiceListActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("group_id", storeId);
            intent.putExtra("app_sign", app_sign);
            intent.putExtra("title", menuBean.getName());
            intent.putExtra("isAutoScroll", false);
            startActivity(intent);
        } else if (app_sign.equals("GG001")) {
            toastShow("功能正在开发中……");
        } else if (app_sign.equals("JF001")) {
            if (CommonUtils.checkToLogin(getActivity())) {
                startActivity(new Intent(getActivity(), PaymentListActivity.class));
            }
        } else if (app_sign.equals("JD002")) {//任务
            if (CommonUtils.checkToLogin(getActivity())) {
                MobclickAgent.onEvent(getContext()," home_rwd");
                startActivity(new Intent(getActivity(), TaskDataActivity.class));
            }
        }else if ("KF001".equals(app_sign)) {//快付
            if (CommonUtils.checkToLogin(getActivity())) {
                MobclickAgent.onEvent(getContext()," home_fpay");
                startActivity(new Intent(getActivity(), FastShoppingCartActivity.class).putExtra("from","home"));
            }
        } else {
            toastShow("功能正在开发中……");
        }
    }

    /**
     * Routes by app_sign like intentAc but passes the section id recorded in ids as level_one_id
     * instead of group_id and app_sign; such an id is null until the matching section has loaded.
     */
    public void intentAcOld(MenuDataRes.MenuBean menuBean) {
        String app_sign = menuBean.getApp_sign();
        if (StringUtils.stringIsEmpty(app_sign)) {
            toastShow("模块正在开发中……");
            return;
        }
        if (app_sign.equals("JF002")) { //我要缴费
            showPayentDialog();
        } else if (app_sign.equals("WZ001")) {//我要买货
            MobclickAgent.onEvent(mContext, "home_buy_goods");
            startActivity(new Intent(getActivity(), MallActivity.class));
        } else if (app_sign.equals("CY001")) {
            toastShow("模块正在开发中……");
        } else if (app_sign.equals("AQ001")) {
            Intent intent = new Intent(getActivity(), HotServiceListActivity.class);
            intent.putExtra("type", "2");
            intent.putExtra("level_one_id", ids.get("aq"));
            intent.putExtra("isAutoScroll", false);
            startActivity(intent);
        } else if (app_sign.equals("XZ001")) {
            Intent intent = new Intent(getActivity(), HotServiceListActivity.class);
            intent.putExtra("type", "2");
            intent.putExtra("level_one_id", ids.get("xz"));
            intent.putExtra("isAutoScroll", false);
            startActivity(intent);
        } else if (app_sign.equals("GQ001")) {
            Intent intent = new Intent(getActivity(), HotServiceListActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("level_one_id", ids.get("gq"));
            intent.putExtra("isAutoScroll", false);
            startActivity(intent);
        } else if (app_sign.equals("SJ001")) {
            Intent intent = new Intent(getActivity(), HotServiceListActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("level_one_id", ids.get("sj"));
            intent.putExtra("isAutoScroll", false);
            startActivity(intent);
        } else if (app_sign.equals("FW001")) {
            MobclickAgent.onEvent(mContext, "home_service");
            Intent intent = new Intent(getActivity(), HotServiceListActivity.class);
            intent.putExtra("type", "2");
            intent.putExtra("level_one_id", ids.get("fw"));
            intent.putExtra("isAutoScroll", false);
            startActivity(intent);
        } else if (app_sign.equals("WX001")) {
            MobclickAgent.onEvent(mContext, "home_wx");
            Intent intent = new Intent(getActivity(), HotServiceListActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("level_one_id", ids.get("wx"));
            intent.putExtra("isAutoScroll", false);
            startActivity(intent);
        } else if (app_sign.equals("GG001")) {
            toastShow("功能正在开发中……");
        } else if (app_sign.equals("JF001")) {
            if (CommonUtils.checkToLogin(getActivity())) {
                startActivity(new Intent(getActivity(), PaymentListActivity.class));
            }
        } else {
            toastShow("功能正在开发中……");
        }
    }


    @Override
    public void getUnMatchedInfoCallback(SettleUnMatchRes settleUnMatchRes) {
        // A failed call is only logged; a successful one with a count of zero shows nothing.
        if (settleUnMatchRes.isSuccess() && settleUnMatchRes.getData() != null) {
            int num = settleUnMatchRes.getData().getNum();
            if (num > 0) {
                // The message embeds the count, and the returned orderId is kept by the dialog for
                // its detail button.
                showUnMatchDialog("您有" + num + "个未识别的缴费申请！", settleUnMatchRes.getData().getOrderId());
            }
        } else {
            LogUtil.log("getUnMatchedInfoCallback " + settleUnMatchRes.getMsg());
        }
    }

    private void showUnMatchDialog(String title, int id) {
        // If the dialog is already up only its title changes, so repeated reloads update one
        // dialog instead of stacking new ones.
        if (unMatchDialog != null && unMatchDialog.isShowing()) {
            unMatchDialog.setMyTitle(title);
            return;
        }

        // Left button and tip both just dismiss; the right button opens
        // SettlePayRecordDetailActivity for the record, passing id as a string extra.
        unMatchDialog = new PaymentDialog(getContext(), false, new PaymentDialog.PaymentDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                unMatchDialog.dismiss();
            }

            @Override
            public void onRightBtnClicked(String currentContent) {
                unMatchDialog.dismiss();
                startActivity(new Intent(getActivity(), SettlePayRecordDetailActivity.class).putExtra("id", id + ""));

            }

            @Override
            public void onTipClicked() {
                unMatchDialog.dismiss();
            }
        });

        unMatchDialog.show();

        unMatchDialog.setCloseButtonVisibility(false);
        unMatchDialog.setLeftButtonVisibility(true);
        unMatchDialog.setMsgVisibility(false);
        unMatchDialog.setRigheButtonVisibility(true);
        unMatchDialog.setCanceledOnTouchOutside(true);
        unMatchDialog.setCancelable(true);
        unMatchDialog.setLeftButtonText("取消");
        unMatchDialog.setRightButtonText("查看识别码");
        unMatchDialog.setMsg("请尽快汇款并确保备注“识别码”信息正确");
        unMatchDialog.setMyTitle(title);

    }


    /**
     * Asks for a settlement or payment bill number; a dialog already showing is left as it is. The
     * left button skips straight to the payment page, the right one keeps the typed text in
     * bill_no and opens the settlement page.
     */
    private void showPayentDialog() {
        if (paymentDialog != null && paymentDialog.isShowing()) {
            return;
        }

        paymentDialog = new PaymentDialog(getContext(), false, new PaymentDialog.PaymentDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                paymentDialog.dismiss();
                toPaymentPage();
            }

            @Override
            public void onRightBtnClicked(String currentContent) {
                paymentDialog.dismiss();
                bill_no = currentContent;
                toSettlementPage();
            }

            @Override
            public void onTipClicked() {
                paymentDialog.dismiss();
            }
        });

        paymentDialog.show();

        paymentDialog.setToast("请输入缴费单号");
        paymentDialog.setCloseButtonVisibility(false);
        paymentDialog.setLeftButtonVisibility(true);
        paymentDialog.setRigheButtonVisibility(true);
        paymentDialog.setCanceledOnTouchOutside(true);
        paymentDialog.setCancelable(true);
        paymentDialog.setLeftButtonText("跳过直接缴费");
        paymentDialog.setRightButtonText("确定");
        paymentDialog.setMyTitle("查看结算/缴费单");

    }

    /**
     * Records an analytics event before opening the settlement page.
     */
    private void toSettlementPage() {
        MobclickAgent.onEvent(getContext(),"home_jsjf");
        startActivity(new Intent(getActivity(), SettlePaymentActivity.class));
    }

    /**
     * Sends the store's werks code to the payment page. Without a loaded currentStoreBean it reads
     * the id from SPUtils and queries the database; if no row matches or the query throws, werks
     * is left out and the page opens anyway.
     */
    private void toPaymentPage() {
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        if (currentStoreBean != null) {
            intent.putExtra("werks", currentStoreBean.getWerks());
        } else {
            // This local storeId shadows the field and is read from SPUtils rather than from the
            // fragment's state.
            String storeId = (String) SPUtils.get(getActivity(), "storeId", "");
            try {
                StoreListRes.StoreBean storeBean = db.selector(StoreListRes.StoreBean.class)
                        .where("id", "=", storeId).findFirst();
                if (storeBean != null) {
                    intent.putExtra("werks", storeBean.getWerks());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        startActivity(intent);
    }

    /**
     * Shows frequently used items in a horizontal list with an indicator of four items per page.
     * Taps are routed by item type: 2 opens the service detail, 1 the goods detail, and other
     * types do nothing.
     */
    private void initOfenServiceView() {
        serviceOfenLl.setVisibility(View.VISIBLE);
        XhmOftenServiceAdapter oftenServiceAdapter = new XhmOftenServiceAdapter(mContext);
        serviceOfenRecycler.setAdapter(oftenServiceAdapter);
        oftenServiceAdapter.setData(commonData);
        CommonUtils.initPageControl(mContext, lightLayoutXhm, commonData.size(), 4);

        // Old scroll listeners are cleared first, so reloading does not attach a second listener
        // that updates the dots twice.
        serviceOfenRecycler.clearOnScrollListeners();
        serviceOfenRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 每页4个，向上取整得到当前页
                    int firstVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition() + 1 + 3;
                    int changePosition = firstVisibleItem / 4 - 1;
                    if (currentindex_hotview != changePosition) {
                        currentindex_hotview = changePosition;
                        CommonUtils.setupCurrentPage(lightLayoutXhm, currentindex_hotview, getContext());

                    }
                }
            }
        });
        oftenServiceAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (commonData.get(position).getType() == 2) {
                    Intent intent = new Intent(mContext, ServiceDetailActivity.class);
                    intent.putExtra("id", String.valueOf(commonData.get(position).getId()));
                    mContext.startActivity(intent);
                } else if (commonData.get(position).getType() == 1) {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", String.valueOf(commonData.get(position).getId()));
                    mContext.startActivity(intent);
                }
            }
        });
    }


    /**
     * Handles the shop name and message ticker, both blocked for type_id 5 users. The ticker also
     * needs a login and a loaded newMsgBean; it clears the persisted unread flag and then routes
     * by message type.
     */
    @Override
    public void onClick(View v) {
        if (!isUserAuthed()){
            return;
        }

        switch (v.getId()) {
            case R.id.newmsg_ll:
                if(CommonUtils.checkToLogin(getActivity()) && newMsgBean != null){
                    SPUtils.put(getActivity(), "unRead", false);
                    Intent intent;
                    // Types 0, 1 and 3 open the detail page with the message; 2, 4 and 7 open
                    // lists with newsType 2, 4 and 5; 8 and 9 open a settlement detail; other
                    // types open the message centre.
                    switch (newMsgBean.getType()){
                        case 0:
                        case 1:
                            intent = new Intent(mContext, MyNewsDetailActivity.class);
                            intent.putExtra("newsType", newMsgBean.getType());
                            intent.putExtra("newMsgBean", newMsgBean);
                            startActivity(intent);
                            break;
                        case 2:
                            intent = new Intent(getActivity(), MyNewsListActivity.class);
                            intent.putExtra("newsType", 2);
                            startActivity(intent);
                            break;
                        case 3:
                            intent = new Intent(mContext, MyNewsDetailActivity.class);
                            intent.putExtra("newsType", 3);
                            intent.putExtra("newMsgBean", newMsgBean);
                            startActivity(intent);
                            break;
                        case 4:
                            intent = new Intent(mContext, MyNewsListActivity.class);
                            intent.putExtra("newsType", 4);
                            startActivity(intent);
                            break;
                        case 7:
                            intent = new Intent(mContext, MyNewsListActivity.class);
                            intent.putExtra("newsType", 5);
                            startActivity(intent);
                            break;
                        case 8:
                        case 9:
                            if(StringUtils.stringIsNotEmpty(newMsgBean.getOrder_sn())){
                                intent = new Intent(mContext, SettlePayListDetailActivity.class);
                                // Type 8 becomes 1 and type 9 becomes 2. order_sn must hold a
                                // decimal integer, since Integer.parseInt throws
                                // NumberFormatException for anything else; an empty order_sn opens
                                // nothing.
                                intent.putExtra("type", newMsgBean.getType() == 8 ? 1 : 2);
                                intent.putExtra("id", Integer.parseInt(newMsgBean.getOrder_sn()));
                                startActivity(intent);
                            }
                            break;
                        default:
                            startActivity(new Intent(getActivity(), MyNewsActivity.class));
                            break;
                    }
                }
                break;
            // Opens the store picker with request 100; onActivityResult applies the picked store
            // and reloads.
            case R.id.shopname_tv:
                Intent intent = new Intent(mContext, StoreListActivity.class);
                intent.putExtra("from", "home");
                startActivityForResult(intent, 100);
                break;
        }
    }

    /**
     * Keeps the store list on success and toasts the server's message otherwise.
     */
    @Override
    public void getAllGroupSuccess(final StoreListRes model) {
        if (model.isSuccess()) {
            storeList = model.getData();
            if (storeList != null){
                LogUtil.log("model.getData().getStoreList().size()", storeList.size());
            }
        } else {
            toastShow(model.getMsg());
        }
    }


    @Override
    public void getServiceListCallbacks(XhmServiceListRes res) {
        res.isSuccess();
    }

    /**
     * Third step of the goods chain. A non-empty list fills serviceSjLl through initHotService; an
     * empty list or a failed call marks hot services empty. getNewServiceList follows in every
     * case, so the chain reaches its last step whatever this result was.
     */
    @Override
    public void getHotServiceCallbacks(HomeHotServiceRes res) {
        if (res.isSuccess()) {
            hotServices = res.getData();
            if (hotServices != null && hotServices.size() > 0) {
                isHotServiceEmpty = false;
                initHotService();
            } else {
                isHotServiceEmpty = true;
            }
        } else {
            isHotServiceEmpty = true;
        }
        isHotServiceLoadEnd = true;
        getNewServiceList();
    }

    //获取首页商品分类
    private void getGoodsCategory() {
        // First step of the goods chain, scoped to the store's werks as shop_no or to a fixed code
        // when no store row is loaded, with class "index".
        Map<String, String> params = new HashMap<>();
        if (currentStoreBean != null && StringUtils.stringIsNotEmpty(currentStoreBean.getWerks())){
            params.put("shop_no", currentStoreBean.getWerks());
        }else{
            params.put("shop_no", "1001");
        }
        params.put("class", "index");
        mvpPresenter.getGoodsCategory(params);
    }

    //获取首页热门商品
    private void getGoodsList() {
        // Second step of the goods chain; same shop_no rule and class marker as the category
        // request, asking for the first page only.
        Map<String, String> params = new HashMap<>();
        if (currentStoreBean != null && StringUtils.stringIsNotEmpty(currentStoreBean.getWerks())){
            params.put("shop_no", currentStoreBean.getWerks());
        }else{
            params.put("shop_no", "1001");
        }
        params.put("class", "index");  //首页标识
        params.put("page", "1");
        mvpPresenter.getGoodsHot(params);

    }

    //获取热门服务
    private void getHotService() {
        // Hot services are keyed by store id rather than werks.
        Map<String, String> params = new HashMap<>();
        params.put("group_id", storeId);
        mvpPresenter.getHotSJService(params);


    }

    /**
     * Categories from the last successful response; generateGoodsCategoryViewNew reads this list.
     */
    private List<MallRecommendTypeBean> typeList;

    /**
     * Shows the category strip and the shared goods container when categories exist; otherwise
     * hides only the category parts and leaves serviceWzLl to the hot-goods callback. getGoodsList
     * runs next whatever the outcome, so the goods request waits for this response.
     */
    @Override
    public void getGoodsCategoryCallbacks(BaseResponse<List<MallRecommendTypeBean>> res) {

        if (res.isSucceed()) {
            typeList = res.getData();
            if (typeList != null && typeList.size() > 0) {
                isCategoryEmpty = false;
                serviceWzLl.setVisibility(View.VISIBLE);
                tvSeeMoreType.setVisibility(View.VISIBLE);
                tvWzTextTitle.setVisibility(View.VISIBLE);
                goodsCategoryLayout.setVisibility(View.VISIBLE);
                generateGoodsCategoryViewNew();

            } else {
                tvSeeMoreType.setVisibility(View.GONE);
                tvWzTextTitle.setVisibility(View.GONE);
                goodsCategoryLayout.setVisibility(View.GONE);
                isCategoryEmpty = true;
            }

        } else {
            tvSeeMoreType.setVisibility(View.GONE);
            tvWzTextTitle.setVisibility(View.GONE);
            goodsCategoryLayout.setVisibility(View.GONE);
            isCategoryEmpty = true;
        }
        isGoodsCategoryLoadEnd = true;
        getGoodsList();
        }

    //最多显示4个分类卡片
    private void generateGoodsCategoryViewNew() {
        // Rebuilds the strip as equal-width cards: zero width with weight 1, 85 dp tall, 5 dp
        // between neighbours and none after the last. Each card stacks a background image, a bold
        // one-line name and a 68 dp icon. index picks the background and text colour, which is why
        // itemNum may not exceed the four entries in those arrays.
        int itemMargin = DensityUtil.dip2px(getContext(), 5.0f);
        int textMarginLeft = DensityUtil.dip2px(mContext, 5.0f);
        int textMarginTop = DensityUtil.dip2px(mContext, 4.0f);
        int itemNum = 4;
        int[] bgResIds = {R.drawable.iv_home_hot_type1, R.drawable.iv_home_hot_type2, R.drawable.iv_home_hot_type3,
                R.drawable.iv_home_hot_type4};
        int[] textColorIds = {R.color.color_home_hot_type1, R.color.color_home_hot_type2, R.color.color_home_hot_type3,
                R.color.color_home_hot_type4};
        goodsCategoryLayout.removeAllViews();
        int itemPadding = DensityUtil.dip2px(getContext(), 1.0f);
        // Example: 3 categories give 3 cards and 4 give 4, while 7 keep the default of 4.
        if (typeList.size() < 5) {
            itemNum = typeList.size();
        }
        for (int index = 0; index < itemNum; index++) {
            final MallRecommendTypeBean typeBean = typeList.get(index);
            FrameLayout itemLayout = new FrameLayout(mContext);
            ImageView bgView = new ImageView(getContext());
            FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            bgView.setScaleType(ImageView.ScaleType.FIT_XY);
            bgView.setLayoutParams(bgParams);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0,
                    ScreenUtils.dip2px(getContext(), 85.0f));
            itemParams.weight = 1.0f;
            if (index != itemNum - 1) {
                itemParams.rightMargin = itemMargin;
            }
            itemLayout.setLayoutParams(itemParams);
            bgView.setImageResource(bgResIds[index]);
            itemLayout.addView(bgView);

            TextView nameView = new TextView(mContext);
            FrameLayout.LayoutParams nameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            nameParams.leftMargin = textMarginLeft;
            nameParams.topMargin = textMarginTop;
            nameView.setTextSize(14.0f);
            nameView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            nameView.setTextColor(mContext.getResources().getColor(textColorIds[index]));
            nameView.setText(typeList.get(index).getName());
            nameView.setMaxLines(1);
            nameView.setEllipsize(TextUtils.TruncateAt.END);
            nameView.setLayoutParams(nameParams);
            itemLayout.addView(nameView);

            ImageView iconView = new ImageView(getContext());
            int iconMarginTop = ScreenUtils.dip2px(getContext(), 18.0f);
            int iconMarginLeft = ScreenUtils.dip2px(getContext(), 22.0f);
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(ScreenUtils.dip2px(getContext(), 68.0f),
                    ScreenUtils.dip2px(getContext(), 68.0f));
            iconParams.setMargins(iconMarginLeft, iconMarginTop, 0, 0);
            iconView.setScaleType(ImageView.ScaleType.FIT_XY);
            iconView.setLayoutParams(iconParams);
            // Glide shows ic_defual when the picture fails to load and keeps both the source and
            // resized images in its disk cache.
            Glide.with(getActivity()).load(typeList.get(index).getPicture()).centerCrop().error(R.mipmap.ic_defual)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(iconView);
            itemLayout.addView(iconView);

            // Type_id 5 users are stopped first; others open the category search with its name and
            // cat_small_id, taken from the typeBean captured for this card.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isUserAuthed()) {
                        return;
                    }
                    Intent intent = new Intent(mContext, MallGoodsTypeSearchResultActivity.class);
                    intent.putExtra("searchTypeName", typeBean.getName());
                    intent.putExtra("searchTypeId", typeBean.getCat_small_id());
                    mContext.startActivity(intent);
                }
            });
            itemLayout.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
            goodsCategoryLayout.addView(itemLayout);
        }
    }

    /**
     * Looks up a mipmap by name in this app's package; getIdentifier returns 0 when no such
     * resource exists.
     */
    private int getImageResId(String drawablename) {
        return mContext.getResources().getIdentifier(drawablename, "mipmap", mContext.getApplicationContext().getPackageName());
    }


    /**
     * Last step of the goods chain. Service data clears isServiceListEmpty and isGoodsEmpty alike.
     * The empty view appears only when categories, goods, hot services and service list are all
     * empty, and then this fragment also becomes the scroll view's listener; otherwise the
     * listener is removed. The progress indicator is closed here.
     */
    @Override
    public void getNewServiceListCallbacks(HomeServiceListRes res) {
        if (res.isSuccess()) {
            serviceBeanList = res.getData();
            if (serviceBeanList != null && serviceBeanList.size() > 0) {
                isGoodsEmpty = false;
                isServiceListEmpty = false;
                initListView();
            } else {
                isServiceListEmpty = true;
            }
        } else {
            isServiceListEmpty = true;
        }
        if (isCategoryEmpty && isGoodsEmpty && isHotServiceEmpty && isServiceListEmpty) {
            empty.setVisibility(View.VISIBLE);
            xScrollView.setOnScrollListener(this);
        } else {
            empty.setVisibility(View.GONE);
            xScrollView.removeOnScrollListener();
        }
        dismissProgress();
    }

    /**
     * Code "0000" counts as success, and res.getData() must then be non-null. A non-empty list
     * gets a new HomeGoodsItemAdapter; an empty list or another code hides the goods title, link
     * and grid. getHotService runs next in every case.
     */
    @Override
    public void getGoodsHotCallbacks(BasePageResponse<MallGoodsBean> res) {
        if (!"0000".equals(res.getCode())){
            tvSeeMoreGoods.setVisibility(View.GONE);
            tvWzGoodsTitle.setVisibility(View.GONE);
            serviceWzRv.setVisibility(View.GONE);
            isGoodsEmpty = true;
        }else{
            hotGoodsList = res.getData().getList();
            if (hotGoodsList != null && hotGoodsList.size() > 0) {
                serviceWzLl.setVisibility(View.VISIBLE);
                tvSeeMoreGoods.setVisibility(View.VISIBLE);
                tvWzGoodsTitle.setVisibility(View.VISIBLE);
                serviceWzRv.setVisibility(View.VISIBLE);
                HomeGoodsItemAdapter itemAdapter = new HomeGoodsItemAdapter(getContext());
                serviceWzRv.setAdapter(itemAdapter);
                itemAdapter.setData(hotGoodsList);
                isGoodsEmpty = false;
            } else{
                tvSeeMoreGoods.setVisibility(View.GONE);
                tvWzGoodsTitle.setVisibility(View.GONE);
                serviceWzRv.setVisibility(View.GONE);
                isGoodsEmpty = true;
            }
        }
        isGoodsLoadEnd = true;
        getHotService();
    }

    /**
     * Sets spacing and layout managers once per view. The frequently used list scrolls
     * horizontally with white dividers of grid_layout_margin; the grids have 3 columns, except aq
     * with 2 and xz on a 6-span grid.
     */
    private void initRv() {
        int divider = getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(mContext);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecycleViewDivider decoration = new RecycleViewDivider(mContext,
                LinearLayoutManager.HORIZONTAL, divider,
                CommonUtils.getColor(mContext, R.color.white));
        serviceOfenRecycler.addItemDecoration(decoration);
        serviceOfenRecycler.setLayoutManager(horizontalLayoutManager);

        layoutManager = new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false);
        serviceSjRv.setHasFixedSize(true);
        serviceSjRv.setLayoutManager(layoutManager);
        serviceSjRv.addItemDecoration(new DividerItemDecoration(getContext(), 2, divider, 0));

        layoutManager = new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false);
        serviceGqRv.setHasFixedSize(true);
        serviceGqRv.setLayoutManager(layoutManager);
        serviceGqRv.addItemDecoration(new DividerItemDecoration(getContext(), 2, divider, 0));

        layoutManager = new GridLayoutManager(mContext, 6, LinearLayoutManager.VERTICAL, false);
        // Six spans let rows mix halves and thirds. Example: seven items fall into rows of 2, 3
        // and 2.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 前两项各占半行，其余每行三项
                switch (position) {
                    case 0:
                    case 1:
                        return 3;
                    default:
                        return 2;
                }
            }
        });
        serviceXzRv.setHasFixedSize(true);
        serviceXzRv.setLayoutManager(layoutManager);
        serviceXzRv.addItemDecoration(new DividerItemDecoration(getContext(), 2, divider, 0, true));

        layoutManager = new GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false);
        serviceAqRv.setHasFixedSize(true);
        serviceAqRv.setLayoutManager(layoutManager);
        serviceAqRv.addItemDecoration(new DividerItemDecoration(getContext(), 2, divider, 0));


        layoutManager = new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false);
        serviceWzRv.setHasFixedSize(true);
        serviceWzRv.setLayoutManager(layoutManager);
        serviceWzRv.addItemDecoration(new DividerItemDecoration(getContext(), 2, divider, 0));


        layoutManager = new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false);
        serviceOtherRv.setHasFixedSize(true);
        serviceOtherRv.setLayoutManager(layoutManager);
        serviceOtherRv.addItemDecoration(new DividerItemDecoration(getContext(), 2, divider, 0));

    }

    /**
     * Fills serviceSjLl with the hot services using adapter type 1 and records id 1 under "sj" for
     * the more link and the repair banner.
     */
    private void initHotService() {
        serviceSjLl.setVisibility(View.VISIBLE);
        hotServiceAdapter = new HomeHotServiceAdapter(getContext());
        serviceSjRv.setAdapter(hotServiceAdapter);
        ids.put("sj", 1);
        hotServiceAdapter.setType(1);
        hotServiceAdapter.setData(hotServices);

    }


    /**
     * Matches each first-level service by id to a fixed section: 2, 3, 4 and 100 go to gq, xz, aq
     * and other, each with its own adapter and the server's title, and ids gets the matching key.
     * Other ids create an adapter that is never attached. A repeated id replaces the earlier
     * adapter in that section.
     */
    private void initListView() {
        if (serviceBeanList != null) {
            for (int index = 0; index < serviceBeanList.size(); index++) {
                sjAdapter = new HomeServiceAdapter(getContext());
                if (serviceBeanList.get(index).getId() == 2) {
                    serviceGqLl.setVisibility(View.VISIBLE);
                    serviceGqRv.setAdapter(sjAdapter);
                    ids.put("gq", 2);
                    sjAdapter.setData(serviceBeanList.get(index).getSecond());
                    serviceGqTitle.setText(serviceBeanList.get(index).getName());
                    sjAdapter.setType(2);
                } else if (serviceBeanList.get(index).getId() == 3) {
                    serviceXzLl.setVisibility(View.VISIBLE);
                    serviceXzRv.setAdapter(sjAdapter);
                    ids.put("xz", 3);
                    sjAdapter.setType(3);
                    serviceXzTitle.setText(serviceBeanList.get(index).getName());
                    sjAdapter.setData(serviceBeanList.get(index).getSecond());
                } else if (serviceBeanList.get(index).getId() == 4) {
                    serviceAqLl.setVisibility(View.VISIBLE);
                    serviceAqRv.setAdapter(sjAdapter);
                    ids.put("aq", 4);
                    sjAdapter.setType(4);
                    serviceAqTitle.setText(serviceBeanList.get(index).getName());
                    sjAdapter.setData(serviceBeanList.get(index).getSecond());
                } else if (serviceBeanList.get(index).getId() == 100) {
                    serviceOtherLl.setVisibility(View.VISIBLE);
                    serviceOtherRv.setAdapter(sjAdapter);
                    ids.put("other", 100);
                    sjAdapter.setType(100);
                    serviceOtherTitle.setText(serviceBeanList.get(index).getName());
                    sjAdapter.setData(serviceBeanList.get(index).getSecond());
                }
            }
        }
    }


    /**
     * First step of the message chain. On success menuBeanList is replaced and the row shown or
     * hidden by size before initSortRv rebuilds it. Code "4000" clears the stored user whether or
     * not the call succeeded. Common data for 12 items is requested next in every case.
     */
    @Override
    public void getMenuDataCallbacks(MenuDataRes res) {

        if (res.isSuccess()) {
            menuBeanList = res.getData();
            Log.e("menu" ,"=======================>menuBeanList : "+new Gson().toJson(menuBeanList));
            if (menuBeanList.size() == 0){
                homeSortCard.setVisibility(View.GONE);
            }else{
                homeSortCard.setVisibility(View.VISIBLE);
            }
            initSortRv();
        } else {
            homeSortCard.setVisibility(View.GONE);
        }
        if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
        }

        Map<String, String> params = new HashMap<>();
        params.put("group_id", storeId);
        params.put("number", "12");
        mvpPresenter.getCommonData(params);
    }

    /**
     * Loads currentStoreBean for storeId and shows its short name, or name1 when that is blank;
     * with no matching row it shows a fixed default label and currentStoreBean becomes null. If
     * the query throws, the stack trace is printed and currentStoreBean keeps its previous value.
     */
    private void setShopName() {
        try {

            currentStoreBean = db.selector(StoreListRes.StoreBean.class)
                    .where("id", "=", storeId).findFirst();
            if (currentStoreBean != null) {
                if (StringUtils.stringIsNotEmpty(currentStoreBean.getShort_name())){
                    shopnameTv.setText(currentStoreBean.getShort_name());
                }else{
                    shopnameTv.setText(currentStoreBean.getName1());
                }
            } else {
                shopnameTv.setText("东门店");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Third step of the message chain. Logged-in users ask for the newest message; for guests the
     * chain stops here with the progress indicator closed, so getUnread is not reached.
     */
    private void getNewMsg() {
        if (ConstantXhm.getUserBean() != null) {
            Map<String, String> params = new HashMap<>();
            mvpPresenter.getNewMsg(params);
        } else {
            dismissProgress();
        }

    }

    /**
     * Uses the server's banners when there are any, otherwise the local fallback. When the call
     * fails with code "4000", the stored user is cleared and initData runs again, which also
     * requests the banners again.
     */
    @Override
    public void getHomeBannersCallbacks(HomeBannerRes res) {
        if (res != null && res.isSuccess()) {
            if (res.getData() != null && res.getData().size() > 0){
                bannersBeanList.clear();
                bannersBeanList = res.getData();
                xhmBannerAdapter.setData(bannersBeanList);
                initPageControl(bannersBeanList.size());
            }else{
                initBanners();
            }

        } else if (res != null && StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
            initData();
        } else {
            initBanners();
        }
    }

    /**
     * On success closes the bill dialog and opens BillPaymentDetailActivity with bill_no and, when
     * known, the store's werks. On failure the server's message is toasted, and code "4000"
     * additionally closes the dialog and clears the stored user.
     */
    @Override
    public void checkBillSnCallbacks(BillPaymentRes res) {
        if (res.isSuccess()) {
            hidePaymentDialog();
            BillPaymentRes.BillPayment billPayment = res.getData();
            Log.e("paydebug","缴费单校验结果："+new Gson().toJson(billPayment));
            Intent intent = new Intent(getActivity(), BillPaymentDetailActivity.class);
            if (currentStoreBean != null && StringUtils.stringIsNotEmpty(currentStoreBean.getWerks())){
                intent.putExtra("werks", currentStoreBean.getWerks());
            }
            intent.putExtra("bill_no", bill_no);
            startActivity(intent);

        } else {
            Toast.makeText(getContext(), res.getMsg(), Toast.LENGTH_SHORT).show();
            if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
                hidePaymentDialog();
                ConstantXhm.setUserBeanNull(null);
            }
        }
    }

    private void hidePaymentDialog() {
        if (paymentDialog != null && paymentDialog.isShowing()) {
            paymentDialog.dismiss();
        }
    }

    /**
     * Latest message from getNewMsgCallbacks; while it is null a tap on the ticker does nothing.
     */
    NewMsgRes.NewMsgBean newMsgBean;

    /**
     * Shows the ticker with a coloured type label and the message title, or hides it when there is
     * no message or the call fails; a "4000" code also clears the stored user. getUnread follows
     * in every case.
     */
    @Override
    public void getNewMsgCallbacks(NewMsgRes res) {
        if (res.isSuccess()) {
            newMsgBean = res.getData();
            if (newMsgBean != null) {
                newmsgLl.setVisibility(View.VISIBLE);
                msgTypeTv.setText(CommonUtils.getMsgType(newMsgBean.getType()));
                msgTypeTv.setBackgroundColorNormal(CommonUtils.getMsgColorByType(newMsgBean.getType()));
                msgTypeTv.setTextColor(Color.parseColor("#ffffff"));
                newmsgTv.setText(newMsgBean.getTitle());
            } else {
                newmsgLl.setVisibility(View.GONE);
            }
        } else {
            newmsgLl.setVisibility(View.GONE);
            if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
                ConstantXhm.setUserBeanNull(null);
            }
        }
        getUnread();
    }

    @BindView(R.id.msg_type)
    RTextView msgTypeTv;

    /**
     * Second step of the message chain: fills the frequently used section or hides it when the
     * list is empty or the call fails. getNewMsg follows in every case.
     */
    @Override
    public void getCommonlyDataCallbacks(CommonlyDataRes res) {  //获取常用数据
        if (res.isSuccess()) {

            commonData = res.getData();
            if (commonData == null || commonData.size() <= 0) {
                serviceOfenLl.setVisibility(View.GONE);
            } else {
                initOfenServiceView();
            }

        } else {
            serviceOfenLl.setVisibility(View.GONE);
        }

        // This callback clears the stored user on code "1001", while the other callbacks here use
        // "4000".
        if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("1001")) {
            ConstantXhm.setUserBeanNull(null);
        }
        getNewMsg();
    }


    /**
     * Last step of the message chain. If the persisted unRead flag is already true the mark is
     * shown without asking the server; otherwise the unread count is requested. The menu adapter
     * is refreshed at the end.
     */
    private void getUnread() {
        this.dismissProgress();
        Boolean unRead = (Boolean) SPUtils.get(getActivity(), "unRead", false);
        if (!unRead) {
            Map<String, String> params = new HashMap<>();
            this.mvpPresenter.getUnreadNum(params);
        } else {
            setUnReadImg(true);
        }

        if (homeSortAdapter != null) {
            homeSortAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Persists the flag, keeps hasUnreadMsg in step for later title-bar changes, and swaps the
     * message icon at once.
     */
    private void setUnReadImg(boolean unRead) {
        SPUtils.put(getActivity(), "unRead", unRead);
        hasUnreadMsg = unRead;
        if (unRead) {
            ivNews.setImageResource(R.mipmap.ic_home_new_down_remind);
        } else {
            ivNews.setImageResource(R.mipmap.ic_hm_news_down);
        }
    }

    /**
     * A count above 0 marks unread; zero or a failed call clears the mark.
     */
    @Override
    public void getUnreadNumCallbacks(UnreadNumRes res) {
        if (res.isSuccess()) {
            if (res.getData() > 0) {
                SPUtils.put(getActivity(), "unRead", true);
                setUnReadImg(true);
            } else {
                setUnReadImg(false);
            }
        } else {
            setUnReadImg(false);
        }
    }

    /**
     * Failure path from the presenter: closes the progress indicator and toasts the message.
     * Nothing here starts the next request, so a chain that ends up here goes no further.
     */
    @Override
    public void getDataFail(String msg) {
        dismissProgress();
        toastShow(msg);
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
    protected XhmPresenter createPresenter() {
        return new XhmPresenter(this);
    }


    /**
     * Releases the ButterKnife bindings; the fragment and its EventBus registration live on until
     * onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1005, used for the scanner and the permission screen, is ignored here.
        if (requestCode != 1005) {
            if (requestCode == 100 && data != null) {
                shopnameTv.setText(data.getStringExtra("storeName"));
                // The store picker returns an int id; a missing extra becomes "-1", which is then
                // stored and used to reload.
                storeId = data.getIntExtra("storeId", -1) + "";
                SPUtils.put(getActivity(), "storeId", storeId);
                LogUtil.log("storeId", storeId);
                initData();
            } else if (requestCode == 4000){
                // Request 4000 only reloads the page.
                initData();
            }
        }
    }

    /**
     * Returns false and posts MotionEvent(0) for a type_id 5 user, true for everyone else, guests
     * included. It also refreshes the userBean field from ConstantXhm as a side effect.
     */
    private boolean isUserAuthed() {
        userBean = ConstantXhm.getUserBean();
        if (userBean != null && userBean.getType_id() == 5) {
            EventBus.getDefault().post(new MotionEvent(0));
            return false;
        }
        return true;
    }

    /**
     * 打开扫码页面
     */
    public void toCameraCaptureActivity() {
        // Uses request code 1005, the code onActivityResult skips.
        startActivityForResult(new Intent(mContext, CameraCaptureActivity.class), 1005);
    }

    /**
     * 打开权限申请页面
     */
    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(getActivity(), 1005, PERMISSIONS);
    }


    /**
     * ButterKnife click handler for the search, message, scan, mall and section "more" views, with
     * type_id 5 users stopped first. The more links pass the section ids recorded while loading,
     * so a tap before its section has loaded sends a null level_one_id.
     */
    @OnClick({R.id.ic_search
            ,R.id.iv_news
            ,R.id.service_sj_more
            ,R.id.repair_banner
            ,R.id.xhm_search
            ,R.id.service_gq_more
            ,R.id.service_aq_more
            ,R.id.service_xz_more
            ,R.id.iv_qr_code
            ,R.id.iv_wz_advert
            ,R.id.tv_see_more_type
            ,R.id.tv_see_more_goods
    })
    public void onViewClicked(View view) {
        if (!isUserAuthed()) {
            return;
        }
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ic_search:
            case R.id.xhm_search:
                //统计
                MobclickAgent.onEvent(mContext, "home_search");
                startActivity(new Intent(getActivity(), ServiceSearchActivity.class));
                break;
            case R.id.tv_see_more_goods:
            case R.id.iv_wz_advert:
                startActivity(new Intent(getActivity(), MallHomeActivity.class));
                break;
            // goToIndex 1 opens the mall screen on its second tab, while the goods link and advert
            // open it with no index.
            case R.id.tv_see_more_type:
                intent = new Intent(getActivity(), MallHomeActivity.class);
                intent.putExtra("goToIndex", 1);
                startActivity(intent);
                break;

            case R.id.iv_news:
                if (CommonUtils.checkToLogin(getActivity())) {

                    startActivity(new Intent(getActivity(), MyNewsActivity.class));
                }

                break;
            // The scanner needs a login; CommonUtils.checkToLogin decides this from the context.
            case R.id.iv_qr_code:
                if (CommonUtils.checkToLogin(getContext())) {
                    intentToQrCode();
                }
                break;
            // The repair banner and the sj more link open the same list with the same extras.
            case R.id.repair_banner:
                intent = new Intent(getActivity(), HotServiceListActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("level_one_id", ids.get("sj"));
                intent.putExtra("isAutoScroll", false);
                startActivity(intent);
                break;
            case R.id.service_aq_more:
                intent = new Intent(getActivity(), HotServiceListActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("level_one_id", ids.get("aq"));
                intent.putExtra("isAutoScroll", false);
                startActivity(intent);
                break;

            case R.id.service_gq_more:
                intent = new Intent(getActivity(), HotServiceListActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("level_one_id", ids.get("gq"));
                intent.putExtra("isAutoScroll", false);
                startActivity(intent);
                break;
            case R.id.service_sj_more:
                intent = new Intent(getActivity(), HotServiceListActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("level_one_id", ids.get("sj"));
                intent.putExtra("isAutoScroll", false);
                startActivity(intent);
                break;

            case R.id.service_xz_more:
                intent = new Intent(getActivity(), HotServiceListActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("level_one_id", ids.get("xz"));
                intent.putExtra("isAutoScroll", false);
                startActivity(intent);
                break;


            default:
                break;
        }

    }

    private void intentToQrCode() {
        toCameraCaptureActivity();
    }


    /**
     * 滚动监听
     */
    @Override
    public void onScrollStateChanged(ScrollView view, int i, boolean b) {
        // Only active while the empty view is shown; resets the title bar when isGoodsEmpty and
        // the flag b are both true.
        if (isGoodsEmpty && b) {
            normalTitle();
        }
    }

    /**
     * A y of 0 or more gives the transparent title, a negative y the gray one.
     */
    @Override
    public void onScroll(int x, int y, int oldx, int oldy) {
        if (y >= 0) {
            normalTitle();
        } else if (y < 0) {
            fixTitle();
        }

    }

    /**
     * Called by the panel fragments: true stops XRefreshView from intercepting their touch stream,
     * false lets it intercept again.
     */
    @Override
    public void onDispatchTouchEvent(int action, @NotNull boolean disallow) {
        xrefreshView.disallowInterceptTouchEvent(disallow);
    }

    private void generateGoodsCategoryView() {
    }


}
