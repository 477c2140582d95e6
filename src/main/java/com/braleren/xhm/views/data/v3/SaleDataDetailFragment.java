/*
 * Fragment that shows a store's or brand's sales figures in three grids (today, this week, this
 * month), gated by server menu permissions and, for some accounts, a data password. Loading runs
 * as a chain: startGetData requests the menu, and getMenuDataCallbacks calls getData. getData
 * reloads the selection from StoreManager and calls getDataByStaff or getDataByBusiness, which set
 * werks, brand_no, recnnr and the name fields and then call getAllData; the three result callbacks
 * fill the adapters. Accounts with type_id 4 or 6 work per brand entry keyed by shop_id, and all
 * other accounts work per store keyed by werks. The identifiers set during loading are shared
 * state that the grid click handlers, the share titles and both store pickers read later.
 */
package com.braleren.xhm.views.data.v3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.picker.OptionPicker;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.adapter.TodayDataAdapter;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.BusinessStoreBrandRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.MenuDataRes;
import com.braleren.xhm.bean.StaffStoreRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.TodayDataRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.presenter.v3.SaleDetailPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.SpanUtils;
import com.braleren.xhm.utils.StoreManager;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.DataLoadFragment;
import com.braleren.xhm.views.data.ISaleDetailView;
import com.braleren.xhm.views.data.impl.BillActivity;
import com.braleren.xhm.views.data.impl.DataShareActivity;
import com.braleren.xhm.views.data.impl.OwnCashRegisterActivity;
import com.braleren.xhm.views.data.impl.PassengerFlowActivity;
import com.braleren.xhm.views.data.impl.PaymentListActivity;
import com.braleren.xhm.views.data.impl.PeriodFlowActivity;
import com.braleren.xhm.views.data.impl.PeriodSalesActivity;
import com.braleren.xhm.views.data.impl.PeriodSalesStaffActivity;
import com.braleren.xhm.views.data.impl.RealTimeSalesStaffActivity;
import com.braleren.xhm.views.data.impl.RealtimeSalesActivity;
import com.braleren.xhm.views.data.impl.SettlePaymentActivity;
import com.braleren.xhm.views.data.impl.TaskDataActivity;
import com.braleren.xhm.views.person.impl.DataPwSettingActivity;
import com.braleren.xhm.widget.DividerItemDecoration;
import com.braleren.xhm.widget.PswInputView;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.widget.nested.NestedChildLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * 数据中心 -> 新版数据页面
 */
public class SaleDataDetailFragment extends DataLoadFragment<SaleDetailPresenter> implements ISaleDetailView {

    @BindView(R.id.notice)
    TextView notice;
    /**
     * Full-page cover whose touch listener in initUI consumes every event, so nothing underneath
     * can be tapped while it is visible. It is hidden once a password check or the password-screen
     * store callback succeeds, and onViewCreated hides it at once for any account whose type_id is
     * not 5.
     */
    @BindView(R.id.pw_myt_ll)
    LinearLayout pwMytLl;
    @BindView(R.id.pwd_store_icon)
    ImageView pwdStoreIcon;
    @BindView(R.id.store_name_pwd_tv)
    TextView storeNamePwdTv;
    @BindView(R.id.store_name_pwd_ll)
    LinearLayout storeNamePwdLl;
    @BindView(R.id.pop_editText)
    PswInputView popEditText;
    @BindView(R.id.pop_forget_pw)
    TextView popForgetPw;
    @BindView(R.id.pop_err_tip)
    TextView popErrTip;
    /**
     * Password entry panel. Every branch that grants access hides it together with pwMytLl.
     */
    @BindView(R.id.pw_ll)
    RelativeLayout pwLl;
    @BindView(R.id.xscrollView)
    XScrollView xscrollView;
    Unbinder unbinder;
    /**
     * Label of the store picked on the password screen for store-dimension accounts. showPwdStore
     * uses it to preselect that store when the picker opens again.
     */
    String pwdStoreNameStr = "";
    /**
     * Brand-dimension counterpart of pwdStoreNameStr, in the form "brand(shop)".
     * getBusinessStoreForPwdCallbacks and the password store picker fill it.
     */
    String pwdBusinessStoreNameStr = "";
    @BindView(R.id.jsjfd_tv)
    TextView jsjfdTv;
    @BindView(R.id.jsjfd_ll)
    LinearLayout jsjfdLl;
    @BindView(R.id.jsd_tv)
    TextView jsdTv;
    @BindView(R.id.jsd_ll)
    LinearLayout jsdLl;
    @BindView(R.id.jfd_tv)
    TextView jfdTv;
    @BindView(R.id.jfd_ll)
    LinearLayout jfdLl;
    @BindView(R.id.data_item_ll)
    LinearLayout dataItemLl;
    @BindView(R.id.task_tv)
    TextView taskTv;
    @BindView(R.id.task_ll)
    LinearLayout taskLl;

    /**
     * xUtils database opened in onCreate. It is queried for the StoreBean whose id equals the
     * cached "storeId" preference, so that an earlier store choice can be restored.
     */
    private DbManager db;
    /**
     * Shared by showDialog and showForgetPwDialog. Their button listeners read this field rather
     * than a local variable, so they always act on the dialog created most recently.
     */
    TipDialog tipDialog;

    int lastSelectIndex = 0;//最后选中的门店索引
    /**
     * Together with werks, brandName, storeNameStr, brand_no and recnnr describe the current
     * selection. getDataByStaff and getDataByBusiness overwrite them, and the grid and title click
     * handlers pass them to child screens. brandName is blanked for the store dimension.
     */
    String brandName;
    String storeNameStr;
    String brand_no;
    String recnnr;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.topbar)
    TopNaviBar topbar;
    /**
     * Store code sent with every period request. It is staffStoreBean.getWerks() for store
     * accounts and businessStoreBrand.getShop_id() for type_id 4 or 6, and stays empty until one
     * of the getDataBy methods runs.
     */
    String werks = "";
    /**
     * When this is null, getDataByStaff shows the "no data" error panel instead of requesting
     * anything. It is set from StoreManager, from a cached-store match, or by the password store
     * picker.
     */
    private StaffStoreRes.StaffStoreBean staffStoreBean;//选中的门店

    private GridLayoutManager gridLayoutManagerToday;
    private GridLayoutManager gridLayoutManagerWeek;
    private GridLayoutManager gridLayoutManagerMonth;

    /**
     * Read once in onCreate. Its type_id decides nearly every branch between brand and store
     * handling, and most uses dereference it without a check, so it has to be non-null before
     * views are created.
     */
    LoginRes.UserBean userBean;
    private String storeId;

    @BindView(R.id.xefreshView)
    XRefreshView xrefreshview;
    TodayDataAdapter todayDataAdapter, weekDataAdapter, monthDataAdapter;
    @BindView(R.id.today_rv)
    RecyclerView todayRv;
    @BindView(R.id.week_rv)
    RecyclerView weekRv;
    @BindView(R.id.month_rv)
    RecyclerView monthRv;
    @BindView(R.id.layout)
    NestedChildLayout layout;
    @BindView(R.id.img_data_shop_down)
    ImageView showDownImg;
    @BindView(R.id.today_title)
    TextView todayTitle;
    @BindView(R.id.week_title)
    TextView weekTitle;
    @BindView(R.id.month_title)
    TextView monthTitle;
    @BindView(R.id.error_layout)
    LinearLayout error_layout;
    @BindView(R.id.error_retry)
    TextView error_retry;
    @BindView(R.id.error_title)
    TextView error_title;

    /**
     * Last successful response for each period, kept only to hand to the share screen. If that
     * period has not loaded successfully, the share intent carries a null "data" extra.
     */
    TodayDataRes.TodayBean todayBean, weekBean, monthBean;

    /**
     * Menu entries granted by the server; each section and shortcut is shown only if its app_sign
     * appears here. The list starts empty, so every isCanSee check fails until a menu response
     * succeeds.
     */
    List<MenuDataRes.MenuBean> menuBeanList = new ArrayList<>();

    @BindView(R.id.week_ll)
    LinearLayout weekLl;
    @BindView(R.id.month_ll)
    LinearLayout monthLl;
    @BindView(R.id.today_ll)
    LinearLayout todayLl;

    /**
     * One flag per period request. getAllData clears all three; a hidden section or a finished
     * callback sets its flag, and loading is dismissed only when all three are true.
     */
    private boolean isTodayLoadComplete = false;
    private boolean isWeekLoadComplete = false;
    private boolean isMonthLoadComplete = false;


    /**
     * Lists behind the normal store picker. initData fills them from StoreManager, or the store
     * callbacks fill them from the server.
     */
    private ArrayList<BusinessStoreBrandRes.BusinessStoreBrand> businessStoreBrandList;

    private ArrayList<StaffStoreRes.StaffStoreBean> staffStoreBeanList;

    /**
     * Separate lists used only on the password screen, filled by the ...ForPwd callbacks. If both
     * hold entries, showPwdStore maps a picked index into the staff list.
     */
    private ArrayList<BusinessStoreBrandRes.BusinessStoreBrand> businessStorePwdBrandList;
    private ArrayList<StaffStoreRes.StaffStoreBean> staffStorePwdBeanList;

    /**
     * initData runs here, before any view exists, so the selection is already known when
     * onViewCreated starts loading. The db line casts the application context to XhmApplication to
     * get its DaoConfig.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userBean = ConstantXhm.getUserBean();
        db = x.getDb(((XhmApplication) getActivity().getApplicationContext()).getDaoConfig());
        initData();
    }

    /**
     * Copies the store lists and the current selection from the StoreManager singleton. getData
     * calls this again before each load, so whatever StoreManager holds replaces this fragment's
     * own selection.
     */
    private void initData() {
        businessStoreBrandList = StoreManager.getInstance().getBusinessStores();
        staffStoreBeanList = StoreManager.getInstance().getStaffStores();
        businessStoreBrand = StoreManager.getInstance().getSelectedStoreBrand();
        staffStoreBean = StoreManager.getInstance().getSelectedStaff();
    }

    /**
     * isInit is set only after binding and initUI, so setUserVisibleHint can tell whether views
     * exist yet.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sale_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        initUI();
        isInit = true;
        return view;
    }

    /**
     * A type_id 5 account goes through hasBeenAuthorized and stays behind the overlay until a
     * callback lets it through. Every other account has the overlay removed and starts the menu
     * chain directly.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (userBean.getType_id() == 5) {
            hasBeenAuthorized();
        } else {//不是品牌帐号
            pwMytLl.setVisibility(View.GONE);
            pwLl.setVisibility(View.GONE);
            startGetData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isInit) {
            LogUtil.log("MyDataFragment isVisibleToUser = " + isVisibleToUser);
        }
    }

    /**
     * Requests the password-screen brand list, sending type_id and supplier_no as strings. The
     * error panel's retry button calls this as well.
     */
    private void hasBeenAuthorized() {
        Map<String, String> map = new HashMap<>();
        map.put("type_id", userBean.getType_id() + "");
        map.put("supplier_no", userBean.getSupplier_no() + "");
        mvpPresenter.getBusinessStorePwd(map);
    }

    /**
     * Get the menu data
     */
    private void startGetData() {
        // Nothing is requested while the fragment is detached or its activity is finishing. The
        // progress dialog appears only while isForground is true; the request is sent either way.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Map<String, String> map = new HashMap<>();
            map.put("service_type", "2");
            mvpPresenter.getMenuData(map);
            if (isForground) { // show the loading dialog only while in the foreground
                showLoading();
            }
        }
    }


    /**
     * All three grids get the same setup: 3 columns, a divider decoration, their own
     * TodayDataAdapter given the user, and an empty TodayBean so each adapter has a bean before
     * the first response.
     */
    private void initUI() {
        layout.setNestedScrollingEnabled(false);
        gridLayoutManagerToday = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        todayRv.addItemDecoration(new DividerItemDecoration(getContext(), 2, getResources().getDimensionPixelSize(R.dimen.x2), getResources().getColor(R.color.data_center_item)));
        todayRv.setLayoutManager(gridLayoutManagerToday);
        todayDataAdapter = new TodayDataAdapter(getContext());
        todayDataAdapter.setUserBean(userBean);
        todayRv.setAdapter(todayDataAdapter);
        todayDataAdapter.setData(new TodayDataRes.TodayBean());

        gridLayoutManagerWeek = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        weekRv.addItemDecoration(new DividerItemDecoration(getContext(), 2, getResources().getDimensionPixelSize(R.dimen.x2), getResources().getColor(R.color.data_center_item)));
        weekRv.setLayoutManager(gridLayoutManagerWeek);
        weekDataAdapter = new TodayDataAdapter(getContext());
        weekDataAdapter.setUserBean(userBean);
        weekRv.setAdapter(weekDataAdapter);
        weekDataAdapter.setData(new TodayDataRes.TodayBean());

        gridLayoutManagerMonth = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        monthRv.addItemDecoration(new DividerItemDecoration(getContext(), 2, getResources().getDimensionPixelSize(R.dimen.x2), getResources().getColor(R.color.data_center_item)));
        monthRv.setLayoutManager(gridLayoutManagerMonth);
        monthDataAdapter = new TodayDataAdapter(getContext());
        monthDataAdapter.setUserBean(userBean);
        monthRv.setAdapter(monthDataAdapter);
        monthDataAdapter.setData(new TodayDataRes.TodayBean());

        todayListener();
        weekListener();
        monthListener();

        // Only pull-down refresh is active: pull-up load is disabled and onLoadMore stops itself
        // at once. A refresh calls startGetData, so it refetches the menu as well as the figures.
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPinnedTime(500);
        xrefreshview.setPullLoadEnable(false);
        xrefreshview.setPullRefreshEnable(true);
        xrefreshview.setAutoLoadMore(false);
        xrefreshview.enableReleaseToLoadMore(true);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                startGetData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                xrefreshview.stopLoadMore();
            }
        });

        //店铺小锁处点击
        storeNamePwdLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Options are built in the same order as the list that showPwdStore indexes, so a
                // picked index maps back to the right entry. With no entries the click returns
                // early; with exactly one entry the picker is not shown, because options.size()
                // must exceed 1.
                List<String> options = new ArrayList<>();
                if (userBean.getType_id() == 6 || userBean.getType_id() == 4) {
                    //供应商 导购员 按品牌
                    if (businessStorePwdBrandList == null || businessStorePwdBrandList.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < businessStorePwdBrandList.size(); i++) {
                        options.add(businessStorePwdBrandList.get(i).getBrand_cname() + "(" + businessStorePwdBrandList.get(i).getShop_name() + ")");
                    }
                } else {
                    //品牌帐号、其他员工账号按门店
                    if (staffStorePwdBeanList == null || staffStorePwdBeanList.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < staffStorePwdBeanList.size(); i++) {
                        options.add(staffStorePwdBeanList.get(i).getShop_name());
                    }
                }
                if (options.size() > 1) {
                    popEditText.hideKeyBoard();
                    showPwdStore(options);
                }
            }
        });
        //禁止当前页面点击，未填密码时
        pwMytLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        popEditText.clearResult();
        // Runs when the password view reports a complete entry. Type "1" sends the brand entry's
        // shop_id as werks, plus supplier_no when it is not empty; type "2" sends the store's
        // werks. werks is left out when nothing is selected, and the trimmed input goes through
        // HttpUtil.getMD5 before it is sent.
        popEditText.setInputCallBack(new PswInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                hideKeyBoard();
                popErrTip.setVisibility(View.INVISIBLE);
                popErrTip.setText("");
                Map<String, String> map = new HashMap<>();

                if (userBean.getType_id() == 6 || userBean.getType_id() == 4) {
                    //1. 品牌维度
                    //供应商 导购员
                    map.put("type", "1");
                    if (StringUtils.stringIsNotEmpty(userBean.getSupplier_no())) {
                        map.put("supplier_no", userBean.getSupplier_no());
                    }
                    if (businessStoreBrand != null) {
                        map.put("werks", businessStoreBrand.getShop_id());
                    }
                } else {
                    //2.门店维度
                    //品牌帐号、其他员工账号
                    map.put("type", "2");
                    if (staffStoreBean != null) {
                        map.put("werks", staffStoreBean.getWerks());
                    }
                }
                map.put("password", HttpUtil.getMD5(result.trim().getBytes()));
                mvpPresenter.matchDataPassword(map);
            }
        });

        //本月时间
        String firstOfThisMonth = DateTimeUtils.getFirstOfThisMonth("yyyy/MM/dd");
        // The month range runs from the first of the month to the date from generatePreDateString.
        // If the two strings are equal, the title shows that single date; otherwise it shows
        // "first - end". Both are compared with '/' replaced by '-'; if the first compares later
        // (Date1CompareToDate2 > 0), a no-data notice replaces the range.
        String today = DateTimeUtils.generatePreDateString("yyyy/MM/dd");
        String time;
        if (firstOfThisMonth.equals(today)) {//同一天
            time = today;
        } else time = firstOfThisMonth + " - " + today;
        String monthTitleTime = DateTimeUtils.Date1CompareToDate2(
                firstOfThisMonth.replace("/", "-"),
                today.replace("/", "-")) > 0 ? "每月1号暂无数据" : time;


        monthTitle.setText(new SpanUtils().append("本月数据")
                .append(" (" + monthTitleTime + ")").setForegroundColor(ContextCompat.getColor(XhmApplication.getContext(), R.color.grey_text))
                .setFontSize(12, true)
                .create());

        //本周时间
        String mondayOfThisWeek = DateTimeUtils.getMondayOfThisWeek("yyyy/MM/dd");
        // The week title uses the same rule as the month title, starting from this week's Monday
        // instead of the first of the month.
        String today2 = DateTimeUtils.generatePreDateString("yyyy/MM/dd");
        String time2;
        if (mondayOfThisWeek.equals(today2)) {//同一天
            time2 = today2;
        } else time2 = mondayOfThisWeek + " - " + today2;
        String weekTitleTime = DateTimeUtils.Date1CompareToDate2(
                mondayOfThisWeek.replace("/", "-"),
                today2.replace("/", "-")) > 0 ? "周一暂无数据" : time2;
        weekTitle.setText(new SpanUtils().append("本周数据")
                .append(" (" + weekTitleTime + ")").setForegroundColor(ContextCompat.getColor(XhmApplication.getContext(), R.color.grey_text))
                .setFontSize(12, true)
                .create());
        // Retry always goes through hasBeenAuthorized, the type_id 5 entry path, whatever the
        // account type.
        error_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasBeenAuthorized();
            }
        });
    }

    /**
     * Reloads the figures without refetching the menu. It stops the pull indicator, clears all
     * three adapters with null, shows loading and runs getData against the current menuBeanList.
     */
    private void refreshList() {
        xrefreshview.stopRefresh();
        todayDataAdapter.setData(null);
        weekDataAdapter.setData(null);
        monthDataAdapter.setData(null);
        showLoading();
        getData();
    }

    /**
     * type_id 4 or 6 loads per brand entry and every other type loads per store. initData runs
     * first, so the latest StoreManager selection is the one used.
     */
    private void getData() {
        initData();
        //参数
        if (userBean.getType_id() == 4 || userBean.getType_id() == 6) {
            getDataByBusiness();
        } else {
            getDataByStaff();
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyBoard() {
        // Hides the soft keyboard using the activity's decor-view window token. getContext and
        // getActivity are both dereferenced, so the fragment must be attached.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Selected brand entry for type_id 4 or 6 accounts; its shop_id becomes werks. It comes from
     * StoreManager, from a cached-store match, or from the password store picker.
     */
    private BusinessStoreBrandRes.BusinessStoreBrand businessStoreBrand;

    /**
     * Positions 0, 1 and 2 open the flow screen, plus one more position: 5 for type_id 4 or 6, and
     * 7 otherwise. So for type_id 4, position 5 opens flow and position 7 opens sales; for type_id
     * 2 it is the other way round. Position 8 opens the cash-register list. Any other position
     * opens the period sales screen, the staff version when type_id is 0 to 3.
     */
    private void weekListener() {
        weekDataAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {
                MobclickAgent.onEvent(getContext(), "data_week");

                if (pos == 0 || pos == 1 || pos == 2 || pos == (isSupplyOrDaogou() ? 5 : 7)) {//跳客流
                    Intent intent = new Intent(getActivity(), PeriodFlowActivity.class);
                    // When both lists are non-null, the second putExtra overwrites the first, so
                    // the plain store name replaces "brand(store)".
                    if (businessStoreBrandList != null) {
                        intent.putExtra("storeName", brandName + "(" + storeNameStr + ")");
                    }
                    if (staffStoreBeanList != null) {
                        intent.putExtra("storeName", storeNameStr);
                    }
                    intent.putExtra("type", "week");
                    intent.putExtra("werks", werks);
                    intent.putExtra("brand_no", brand_no);
                    startActivity(intent);
                } else if (pos == 8) {
                    toOwnCashRegisterList("week");
                } else {
                    Intent intent;
                    if (userBean.getType_id() == 0 || userBean.getType_id() == 1
                            || userBean.getType_id() == 2 || userBean.getType_id() == 3) {//门店维度
                        intent = new Intent(getActivity(), PeriodSalesStaffActivity.class);
                    } else {//品牌维度
                        intent = new Intent(getActivity(), PeriodSalesActivity.class);
                    }
                    if (businessStoreBrandList != null) {
                        intent.putExtra("storeName", brandName + "(" + storeNameStr + ")");
                    }
                    if (staffStoreBeanList != null) {
                        intent.putExtra("storeName", storeNameStr);
                    }
                    intent.putExtra("type", "week");
                    intent.putExtra("werks", werks);
                    intent.putExtra("brand_no", brand_no);
                    intent.putExtra("brand_name", brandName);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sends only the store name, the period type and werks. The type is "today", "week" or
     * "month", depending on which grid was tapped.
     */
    private void toOwnCashRegisterList(String type) {
        Intent intent = new Intent(getActivity(), OwnCashRegisterActivity.class);
        intent.putExtra("storeName", storeNameStr);
        intent.putExtra("type", type);
        intent.putExtra("werks", werks);
        startActivity(intent);
    }

    /**
     * Uses the same position routing and extras as weekListener, with type "month".
     */
    private void monthListener() {
        monthDataAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {
                MobclickAgent.onEvent(getContext(), "data_month");
                if (pos == 0 || pos == 1 || pos == 2 || pos == (isSupplyOrDaogou() ? 5 : 7)) {//跳客流
                    Intent intent = new Intent(getActivity(), PeriodFlowActivity.class);
                    if (businessStoreBrandList != null) {
                        intent.putExtra("storeName", brandName + "(" + storeNameStr + ")");
                    }
                    if (staffStoreBeanList != null) {
                        intent.putExtra("storeName", storeNameStr);
                    }
                    intent.putExtra("type", "month");
                    intent.putExtra("werks", werks);
                    intent.putExtra("brand_no", brand_no);
                    startActivity(intent);
                } else if (pos == 8) {
                    toOwnCashRegisterList("month");
                } else {
                    Intent intent;
                    if (userBean.getType_id() == 0 || userBean.getType_id() == 1
                            || userBean.getType_id() == 2 || userBean.getType_id() == 3) {//门店维度
                        intent = new Intent(getActivity(), PeriodSalesStaffActivity.class);
                    } else {//品牌维度
                        intent = new Intent(getActivity(), PeriodSalesActivity.class);
                    }
                    if (businessStoreBrandList != null) {
                        intent.putExtra("storeName", brandName + "(" + storeNameStr + ")");
                    }
                    if (staffStoreBeanList != null) {
                        intent.putExtra("storeName", storeNameStr);
                    }
                    intent.putExtra("type", "month");
                    intent.putExtra("werks", werks);
                    intent.putExtra("brand_no", brand_no);
                    intent.putExtra("brand_name", brandName);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Follows the same position routing as weekListener, but opens the real-time screens instead
     * of the period ones and sends recnnr instead of a period type.
     */
    private void todayListener() {
        todayDataAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {
                MobclickAgent.onEvent(getContext(), "data_today");
                if (pos == 0 || pos == 1 || pos == 2 || pos == (isSupplyOrDaogou() ? 5 : 7)) {//跳客流
                    Intent intent = new Intent(getActivity(), PassengerFlowActivity.class);
                    if (businessStoreBrandList != null) {
                        intent.putExtra("storeName", brandName + "(" + storeNameStr + ")");
                    }
                    if (staffStoreBeanList != null) {
                        intent.putExtra("storeName", storeNameStr);
                    }
                    intent.putExtra("werks", werks);
                    intent.putExtra("brand_no", brand_no);
                    intent.putExtra("recnnr", recnnr);
                    startActivity(intent);
                } else if (pos == 8) {
                    toOwnCashRegisterList("today");
                } else {
                    Intent intent;
                    if (userBean.getType_id() == 0 || userBean.getType_id() == 1
                            || userBean.getType_id() == 2 || userBean.getType_id() == 3) {//门店维度
                        intent = new Intent(getActivity(), RealTimeSalesStaffActivity.class);
                    } else {//品牌维度
                        intent = new Intent(getActivity(), RealtimeSalesActivity.class);
                    }
                    ArrayList<BusinessStoreBrandRes.BusinessStoreBrand> businessBrands = businessStoreBrandList;
                    ArrayList<StaffStoreRes.StaffStoreBean> staffBeans = staffStoreBeanList;
                    intent.putExtra("werks", werks);
                    // Unlike the week and month handlers, storeName here is always the plain store
                    // name, even for brand-dimension accounts.
                    intent.putExtra("storeName", storeNameStr);
                    intent.putExtra("brand_no", brand_no);
                    intent.putExtra("recnnr", recnnr);
                    intent.putExtra("brand_name", brandName);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 是否为供应商或导购
     */
    private boolean isSupplyOrDaogou() {
        // Null-safe test for type_id 6 or 4. The grid listeners use it to choose the extra flow
        // position, 5 or 7.
        return userBean != null && (userBean.getType_id() == 6 || userBean.getType_id() == 4);
    }

    /**
     * The bar is hidden when ConstantXhm.isSupplyOrDaogou() returns true. Both navigation
     * callbacks are empty, so tapping the bar's buttons does nothing.
     */
    private void initTopNaviBar() {
        if (ConstantXhm.isSupplyOrDaogou()) {
            topbar.setVisibility(View.GONE);
        } else {
            topbar.setVisibility(View.VISIBLE);
        }
        topbar.setNaviTitle("数据中心");
        topbar.setMyBackground(R.color.titlebar_bg);
        topbar.setLineVisibility(true);//设置底部的线
        topbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
            }

            @Override
            public void onClickedRightBtn() {
            }
        });
    }

    /**
     * Each period is requested only if its menu sign is granted, and a hidden section marks its
     * flag done immediately. For example, with only JR001 granted, the week and month flags are
     * true at once and loading ends when today's callback arrives. With nothing granted, the final
     * call hides loading straight away. Today reuses the caller's map; week and month build their
     * own, adding brand_no for type_id 4 or 6.
     */
    public void getAllData(Map<String, String> map) {
        isTodayLoadComplete = false;
        isWeekLoadComplete = false;
        isMonthLoadComplete = false;
        //今日
        if (isCanSee("JR001", menuBeanList)) {
            todayRv.setVisibility(View.VISIBLE);
            todayLl.setVisibility(View.VISIBLE);
            mvpPresenter.getTodayData(map);
        } else {
            todayRv.setVisibility(View.GONE);
            todayLl.setVisibility(View.GONE);
            isTodayLoadComplete = true;
        }
        //本周
        if (isCanSee("BZ001", menuBeanList)) {
            weekRv.setVisibility(View.VISIBLE);
            weekLl.setVisibility(View.VISIBLE);
            Map<String, String> map2 = new HashMap<>();
            map2.put("werks", werks);
            map2.put("type_id", userBean.getType_id() + "");
            if (userBean.getType_id() == 4 || userBean.getType_id() == 6) {//品牌维度
                map2.put("brand_no", brand_no);
            }
            mvpPresenter.getWeekData(map2);
        } else {
            weekRv.setVisibility(View.GONE);
            weekLl.setVisibility(View.GONE);
            isWeekLoadComplete = true;
        }
        //本月
        if (isCanSee("BY001", menuBeanList)) {
            monthRv.setVisibility(View.VISIBLE);
            monthLl.setVisibility(View.VISIBLE);
            Map<String, String> map3 = new HashMap<>();
            map3.put("werks", werks);
            map3.put("type_id", userBean.getType_id() + "");
            if (userBean.getType_id() == 4 || userBean.getType_id() == 6) {//品牌维度
                map3.put("brand_no", brand_no);
            }
            mvpPresenter.getMonthData(map3);
        } else {
            monthRv.setVisibility(View.GONE);
            monthLl.setVisibility(View.GONE);
            isMonthLoadComplete = true;
        }
        hideLoadingWhenComplete();
    }

    /**
     * 获取今日部分数据
     */
    @Override
    public void getTodayDataCallbacks(TodayDataRes todayDataRes) {
        // On failure the adapter keeps its previous data and checkLogin handles the code. The flag
        // is set in both cases so that loading can still finish.
        if (todayDataRes.isSuccess()) {
            todayBean = todayDataRes.getData();
            todayDataAdapter.setData(todayDataRes.getData());
        } else checkLogin(todayDataRes.getCode());
        isTodayLoadComplete = true;
        hideLoadingWhenComplete();
    }

    /**
     * Ends both the progress dialog and the pull-to-refresh indicator, but only once all three
     * flags are true. It is called after each period callback and at the end of getAllData.
     */
    private void hideLoadingWhenComplete() {
        if (isTodayLoadComplete && isWeekLoadComplete && isMonthLoadComplete) {
            hideLoading();
            xrefreshview.stopRefresh();
        }
    }

    @Override
    public void getWeekDataCallbacks(TodayDataRes todayDataRes) {
        if (todayDataRes.isSuccess()) {
            weekBean = todayDataRes.getData();
            weekDataAdapter.setData(todayDataRes.getData());
        } else checkLogin(todayDataRes.getCode());
        isWeekLoadComplete = true;
        hideLoadingWhenComplete();
    }

    @Override
    public void getMonthDataCallbacks(TodayDataRes todayDataRes) {
        if (todayDataRes.isSuccess()) {
            monthBean = todayDataRes.getData();
            monthDataAdapter.setData(todayDataRes.getData());
        } else checkLogin(todayDataRes.getCode());
        isMonthLoadComplete = true;
        hideLoadingWhenComplete();
    }

    /**
     * Records the list without selecting a store or loading anything, and hides loading only when
     * the list is null or empty. The cast requires the presenter to pass an ArrayList.
     */
    @Override
    public void getStaffStoreCallbacks(List<StaffStoreRes.StaffStoreBean> list) {
        staffStoreBeanList = (ArrayList<StaffStoreRes.StaffStoreBean>) list;
        if (staffStoreBeanList == null || staffStoreBeanList.size() <= 0) {
            hideLoading();
        }
    }

    /**
     * Code "0000" counts as success. When stores are present, it keeps the current selection or,
     * if there is none, restores it from the cache. It then saves the list in StoreManager and
     * loads per store. Code "4000" clears the stored user through ConstantXhm, whatever the
     * earlier branches did.
     */
    @Override
    public void getStaffStoreCallbacks(List<StaffStoreRes.StaffStoreBean> list, String code) {
        if (code == null || !"0000".equals(code)) {
            hideLoading();
        } else {
            staffStoreBeanList = (ArrayList<StaffStoreRes.StaffStoreBean>) list;
            if (staffStoreBeanList == null || staffStoreBeanList.size() <= 0) {
                hideLoading();
            } else {
                if (staffStoreBean != null) {//已选中的门店
                    for (int i = 0; i < staffStoreBeanList.size(); i++) {
                        if (staffStoreBean.getWerks().equals(staffStoreBeanList.get(i).getWerks())) {
                            break;
                        }
                    }
                } else {//本地缓存的门店
                    // The "storeId" preference, with a default of "", is looked up as a StoreBean
                    // id, and the store with the same werks becomes selected. If nothing matches,
                    // staffStoreBean stays null and getDataByStaff shows the error panel.
                    // Exceptions are printed and ignored.
                    try {
                        storeId = (String) SPUtils.get(getActivity(), "storeId", "");
                        StoreListRes.StoreBean storeBean = db.selector(StoreListRes.StoreBean.class).where("id", "=", storeId).findFirst();
                        if (storeBean != null) {
                            for (int i = 0; i < staffStoreBeanList.size(); i++) {
                                if (storeBean.getWerks().equals(staffStoreBeanList.get(i).getWerks())) {
                                    staffStoreBean = staffStoreBeanList.get(i);
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //按门店查看数据
                StoreManager.getInstance().setStaffStores(staffStoreBeanList);
                getDataByStaff();
            }
        }
        if (StringUtils.stringIsNotEmpty(code) && "4000".equals(code)) {
            ConstantXhm.setUserBeanNull(null);
        }
    }

    /**
     * Shows the error panel with the given texts. error_retry keeps the click listener set in
     * initUI, so its new text still triggers hasBeenAuthorized.
     */
    private void showErrorLayout(String error_retry_text, String error_title_text) {
        error_layout.setVisibility(View.VISIBLE);
        error_layout.setEnabled(false);
        error_retry.setText(error_retry_text);
        error_title.setText(error_title_text);
    }

    /**
     * Brand-dimension counterpart of getStaffStoreCallbacks. On success with entries, it keeps or
     * restores businessStoreBrand by matching the cached werks against shop_id, stores the list in
     * StoreManager and loads per brand. On failure or an empty list it only hides loading.
     */
    @Override
    public void getBusinessStoreCallbacks(BusinessStoreBrandRes res) {
        if (res.isSuccess()) {
            businessStoreBrandList = res.getData();
            if (businessStoreBrandList == null || businessStoreBrandList.size() <= 0) {
                hideLoading();
            } else {
                if (businessStoreBrand != null) {//选中的品牌/门店
                    for (int i = 0; i < businessStoreBrandList.size(); i++) {
                        if (businessStoreBrand.getShop_id().equals(businessStoreBrandList.get(i).getShop_id())) {
                            break;
                        }
                    }
                } else {//本地缓存的门店
                    try {
                        storeId = (String) SPUtils.get(getActivity(), "storeId", "");
                        StoreListRes.StoreBean storeBean = db.selector(StoreListRes.StoreBean.class).where("id", "=", storeId).findFirst();
                        if (storeBean != null) {
                            for (int i = 0; i < businessStoreBrandList.size(); i++) {
                                if (storeBean.getWerks().equals(businessStoreBrandList.get(i).getShop_id())) {
                                    businessStoreBrand = businessStoreBrandList.get(i);
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                StoreManager.getInstance().setBusinessStores(businessStoreBrandList);
                getDataByBusiness();
            }
        } else {
            hideLoading();
        }
        if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
        }
    }

    /**
     * Success hides the error panel. With at least one entry, it selects the entry matching the
     * cached store and labels the password row. It then removes the overlay, saves "isCheckedPw"
     * as true and starts loading, whether or not a match was found. An empty list leaves the
     * overlay in place, and failure only shows the message.
     */
    @Override
    public void getBusinessStoreForPwdCallbacks(BusinessStoreBrandRes res) {
        if (res.isSuccess()) {
            error_layout.setVisibility(View.GONE);
            businessStorePwdBrandList = res.getData();
            if (businessStorePwdBrandList != null && businessStorePwdBrandList.size() > 0) {
                try {
                    storeId = (String) SPUtils.get(getActivity(), "storeId", "");
                    StoreListRes.StoreBean storeBean = db.selector(StoreListRes.StoreBean.class).where("id", "=", storeId).findFirst();
                    if (storeBean != null) {
                        for (int i = 0; i < businessStorePwdBrandList.size(); i++) {
                            if (storeBean.getWerks().equals(businessStorePwdBrandList.get(i).getShop_id())) {
                                storeNamePwdLl.setVisibility(View.VISIBLE);
                                businessStoreBrand = businessStorePwdBrandList.get(i);
                                pwdBusinessStoreNameStr = businessStoreBrand.getBrand_cname() + "(" + businessStoreBrand.getShop_name() + ")";
                                storeNamePwdTv.setText(pwdBusinessStoreNameStr);
                                // With a single entry there is nothing to switch to, so the arrow
                                // is hidden and the row is disabled.
                                if (businessStorePwdBrandList.size() == 1) {
                                    pwdStoreIcon.setVisibility(View.GONE);
                                    storeNamePwdLl.setEnabled(false);
                                }
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pwMytLl.setVisibility(View.GONE);
                pwLl.setVisibility(View.GONE);
                SPUtils.put(getContext(), "isCheckedPw", true);
                startGetData();
            }

        } else {
            toastShow(res.getMsg());
        }
        if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
        }
    }

    /**
     * Success starts the normal menu chain. Otherwise the error panel asks the user to request
     * authorization.
     */
    @Override
    public void hasBeenAuthorizedCallbacks(BaseBeanRes<String> pwdRes) {
        if (pwdRes.isSuccess()) {
            startGetData();
        } else {
            showErrorLayout("该帐号暂无权限查看数据", "请联系品牌供应商授权");
        }
    }

    /**
     * 判断是否设置过数据查询密码
     */
    private void hasSetDataPwd() {
        // Uses the same type and werks rules as the password submit, but sends no password or
        // supplier_no. It runs through isSetPw after the password-screen store list arrives.
        Map<String, String> map = new HashMap<>();
        if (userBean.getType_id() == 6 || userBean.getType_id() == 4) {
            //1. 品牌维度
            //供应商 导购员
            map.put("type", "1");
            if (businessStoreBrand != null) {
                map.put("werks", businessStoreBrand.getShop_id());
            }
        } else {
            //2.门店维度
            //品牌帐号、其他员工账号
            map.put("type", "2");
            if (staffStoreBean != null) {
                map.put("werks", staffStoreBean.getWerks());
            }
        }
        mvpPresenter.isSetPw(map);
    }

    /**
     * On "0000", the panel is hidden, the cached store is matched by werks and shown on the
     * password row, and hasSetDataPwd runs. It runs even when the list is empty, in which case no
     * werks is sent unless a store was already selected. Any other code shows the error panel with
     * a reload text.
     */
    @Override
    public void getStaffStoreForPwdCallbacks(List<StaffStoreRes.StaffStoreBean> list, String code) {
        hideLoading();
        if (code == null || !"0000".equals(code)) {
            hideLoading();
            error_layout.setVisibility(View.VISIBLE);
            error_retry.setText("门店列表加载失败，点击页面重试");
        } else {
            error_layout.setVisibility(View.GONE);
            staffStorePwdBeanList = (ArrayList<StaffStoreRes.StaffStoreBean>) list;
            if (staffStorePwdBeanList == null || staffStorePwdBeanList.size() <= 0) {
                hideLoading();
            } else {
                try {
                    storeId = (String) SPUtils.get(getActivity(), "storeId", "");
                    StoreListRes.StoreBean storeBean = db.selector(StoreListRes.StoreBean.class).where("id", "=", storeId).findFirst();
                    if (storeBean != null) {
                        for (int i = 0; i < staffStorePwdBeanList.size(); i++) {
                            if (storeBean.getWerks().equals(staffStorePwdBeanList.get(i).getWerks())) {
                                staffStoreBean = staffStorePwdBeanList.get(i);
                                storeNamePwdLl.setVisibility(View.VISIBLE);
                                pwdStoreNameStr = staffStoreBean.getShop_name();
                                storeNamePwdTv.setText(pwdStoreNameStr);
                                if (staffStorePwdBeanList.size() == 1) {
                                    pwdStoreIcon.setVisibility(View.GONE);
                                    storeNamePwdLl.setEnabled(false);
                                }
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            hasSetDataPwd();
        }
        if (StringUtils.stringIsNotEmpty(code) && "4000".equals(code)) {
            ConstantXhm.setUserBeanNull(null);
        }
    }

    /**
     * Records the list from a wrapped response. checkLogin receives the response code whether the
     * request succeeded or failed.
     */
    @Override
    public void getStaffStoreCallbacks(StaffStoreRes staffStoreRes) {
        if (staffStoreRes.isSuccess()) {
            staffStoreBeanList = staffStoreRes.getData();
            if (staffStoreBeanList == null || staffStoreBeanList.size() <= 0) {
                hideLoading();
            }
        } else {
            hideLoading();
        }
        checkLogin(staffStoreRes.getCode());
    }

    /**
     * staffStoreBeanList must be non-null once staffStoreBean is set, because its size is read.
     * The arrow and the tap on the store name are enabled only when there is more than one store:
     * 3 stores enable them, 1 store disables them.
     */
    public void getDataByStaff() {
        if (staffStoreBean == null) {
            showErrorLayout("暂无数据", "");
            hideLoading();
            return;
        }
        brandName = "";
        storeNameStr = staffStoreBean.getShop_name();
        storeName.setText(storeNameStr);
        if (staffStoreBeanList.size() > 1) {
            showDownImg.setVisibility(View.VISIBLE);
            storeName.setEnabled(true);
        } else {
            showDownImg.setVisibility(View.GONE);
            storeName.setEnabled(false);
        }
        werks = staffStoreBean.getWerks();
        recnnr = staffStoreBean.getRecnnrs();
        brand_no = staffStoreBean.getBrand_no();
        Map<String, String> map = new HashMap<>();
        map.put("werks", werks);
        map.put("type_id", userBean.getType_id() + "");
        getAllData(map);
    }

    /**
     * The label shows "store | brand" through StringUtils.setStoreStyle. werks comes from shop_id,
     * and the map passed on for today's request also carries brand_no.
     */
    public void getDataByBusiness() {
        if (businessStoreBrand == null) {
            showErrorLayout("暂无数据", "");
            hideLoading();
            return;
        }
        brandName = businessStoreBrand.getBrand_cname();
        storeNameStr = businessStoreBrand.getShop_name();
        brand_no = businessStoreBrand.getBrand_no();
        recnnr = businessStoreBrand.getRecnnrs();
        storeName.setText(StringUtils.setStoreStyle(storeNameStr + " | " + brandName));
        if (businessStoreBrandList.size() > 1) {
            showDownImg.setVisibility(View.VISIBLE);
            storeName.setEnabled(true);
        } else {
            showDownImg.setVisibility(View.GONE);
            storeName.setEnabled(false);
        }
        werks = businessStoreBrand.getShop_id();
        Map<String, String> map = new HashMap<>();
        map.put("werks", werks);
        map.put("type_id", userBean.getType_id() + "");
        map.put("brand_no", businessStoreBrand.getBrand_no());
        getAllData(map);
    }

    /**
     * 权限判断
     *
     * @param app_sign 菜单标识
     */
    private boolean isCanSee(String app_sign, List<MenuDataRes.MenuBean> list) {
        // Linear search for an exact app_sign match. Entries with a null or empty sign are
        // skipped, and a null or empty list grants nothing.
        if (list == null || list.size() == 0) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            String sign = list.get(i).getApp_sign();
            if (StringUtils.stringIsNotEmpty(sign) && app_sign.equals(sign)) {
                return true;
            }
        }
        return false;
    }

    /**
     * getData runs whether or not the menu request succeeded. On failure menuBeanList keeps its
     * previous contents, so a first failure leaves every section hidden. itemCount is reset here
     * so that setTopMenu counts from zero.
     */
    @Override
    public void getMenuDataCallbacks(MenuDataRes menuDataRes) {
        itemCount = 0;
        if (menuDataRes.isSuccess()) {
            menuBeanList = menuDataRes.getData();
        } else {
            toastShow(menuDataRes.getMsg());
            hideLoading();
            checkLogin(menuDataRes.getCode());
        }
        getData();
    }

    /**
     * 获取门店列表
     */
    private void getStoreList() {
        // type_id 4 or 6 fetch brand entries using supplier_no; every other type fetches stores by
        // type_id alone.
        if (userBean.getType_id() == 4 || userBean.getType_id() == 6) {
            Map<String, String> map = new HashMap<>();
            map.put("type_id", userBean.getType_id() + "");
            map.put("supplier_no", userBean.getSupplier_no() + "");
            mvpPresenter.getBusinessStore(map);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("type_id", userBean.getType_id() + "");
            mvpPresenter.getStoreList(map);
        }
    }

    /**
     * Number of shortcut entries setTopMenu made visible. It has to start at 0, or the zero test
     * there would not mean that nothing is granted.
     */
    int itemCount = 0;

    /**
     * Each of the four shortcuts is shown and counted when its sign is granted, and the whole row
     * hides when the count is 0. For example, if only JS001 and JD001 are granted, itemCount
     * becomes 2 and the row shows those two entries.
     */
    private void setTopMenu() {
        if (isCanSee("JSF01", menuBeanList)) {
            jsjfdLl.setVisibility(View.VISIBLE);
            itemCount++;
        } else {
            jsjfdLl.setVisibility(View.GONE);
        }
        if (isCanSee("JS001", menuBeanList)) {
            jsdLl.setVisibility(View.VISIBLE);
            itemCount++;
        } else {
            jsdLl.setVisibility(View.GONE);
        }
        if (isCanSee("JF001", menuBeanList)) {
            jfdLl.setVisibility(View.VISIBLE);
            itemCount++;
        } else {
            jfdLl.setVisibility(View.GONE);
        }
        if (isCanSee("JD001", menuBeanList)) {
            taskLl.setVisibility(View.VISIBLE);
            itemCount++;
        } else {
            taskLl.setVisibility(View.GONE);
        }
        if (itemCount == 0) {
            dataItemLl.setVisibility(View.GONE);
        } else {
            dataItemLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 校验密码
     */
    @Override
    public void matchDataPasswordCallbacks(BaseRes pwdRes) {
        // Code "4000" only clears the stored user. Otherwise the input is cleared: success saves
        // "isCheckedPw" as true, removes the overlay and starts loading, while failure shows the
        // message and saves false.
        if (StringUtils.stringIsNotEmpty(pwdRes.getCode()) && pwdRes.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
        } else {
            popEditText.clearResult();
            if (pwdRes.isSuccess()) {
                SPUtils.put(getContext(), "isCheckedPw", true);
                pwMytLl.setVisibility(View.GONE);
                pwLl.setVisibility(View.GONE);
                startGetData();
            } else {
                toastShow(pwdRes.getMsg());
                SPUtils.put(getContext(), "isCheckedPw", false);
            }
        }
    }

    /**
     * Any response that is neither a success nor code "4000" opens the password prompt from
     * showDialog.
     */
    @Override
    public void getDataPasswordCallbacks(BaseRes pwdRes) {
        if (StringUtils.stringIsNotEmpty(pwdRes.getCode()) && pwdRes.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
        } else if (!pwdRes.isSuccess()) {
            showDialog();
        }
    }

    /**
     * Ends the progress dialog and the pull indicator, then shows the message.
     */
    @Override
    public void getDataFail(String msg) {
        hideLoading();
        toastShow(msg);
        xrefreshview.stopRefresh();
    }

    /**
     * View-interface hooks mapped onto the base fragment's progress dialog.
     */
    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    /**
     * Builds the presenter with this fragment as its view. The presenter's results come back
     * through the ISaleDetailView callbacks above.
     */
    @Override
    protected SaleDetailPresenter createPresenter() {
        return new SaleDetailPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }


    /**
     * Labels follow list order, so the picked index lines up with the list. The handler returns
     * when the list for this account type is null or empty. Labels are "brand(shop)" for type_id 4
     * or 6 and the shop name otherwise.
     */
    @OnClick(R.id.store_name)
    public void onViewClicked() {
        List<String> options = new ArrayList<>();
        if (userBean.getType_id() == 4 || userBean.getType_id() == 6) {
            if (businessStoreBrandList == null) {
                return;
            }
            for (int i = 0; i < businessStoreBrandList.size(); i++) {
                options.add(businessStoreBrandList.get(i).getBrand_cname() + "(" + businessStoreBrandList.get(i).getShop_name() + ")");
            }
        } else {
            if (staffStoreBeanList == null) {
                return;
            }
            for (int i = 0; i < staffStoreBeanList.size(); i++) {
                options.add(staffStoreBeanList.get(i).getShop_name());
            }
        }
        if (options.size() == 0) return;
        showStore(options);
    }

    /**
     * Preselects the current entry by its label. On pick, all three grids are reset to empty
     * beans, the index is stored in lastSelectIndex and DataCenterFragment.position, and getData
     * reloads. getData takes the selection from StoreManager, not from the picked index.
     */
    private void showStore(List<String> options) {
        OptionPicker picker = new OptionPicker(getActivity(), options);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);

        if (userBean.getType_id() == 4 || userBean.getType_id() == 6) {
            picker.setSelectedItem(brandName + "(" + storeNameStr + ")");
        } else if (StringUtils.stringIsNotEmpty(storeNameStr)) {
            picker.setSelectedItem(storeNameStr);
        }
        picker.setShadowVisible(false);
        picker.setCancelTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(getActivity(), R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_text));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String s) {
                todayDataAdapter.setData(new TodayDataRes.TodayBean());
                weekDataAdapter.setData(new TodayDataRes.TodayBean());
                monthDataAdapter.setData(new TodayDataRes.TodayBean());
                lastSelectIndex = index;
                DataCenterFragment.position = index; //保存数据内容公用
                showLoading();
                getData();
            }
        });
        picker.show();
    }

    /**
     * 选择需输入密码的门店
     */
    private void showPwdStore(List<String> options) {
        // On pick, the entry at that index becomes the selection for the password check and its
        // label is shown. The partial input is cleared, and a nonzero group_id is saved as
        // "storeId", the key that later cached-store lookups read.
        OptionPicker picker = new OptionPicker(getActivity(), options);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);

        if (userBean.getType_id() == 6 || userBean.getType_id() == 4) {
            //供应商 导购员 按品牌
            if (StringUtils.stringIsNotEmpty(pwdBusinessStoreNameStr)) {
                picker.setSelectedItem(pwdBusinessStoreNameStr);
            }
        } else {
            //品牌帐号、其他员工账号按门店
            if (StringUtils.stringIsNotEmpty(pwdStoreNameStr)) {
                picker.setSelectedItem(pwdStoreNameStr);
            }
        }
        picker.setShadowVisible(false);
        picker.setCancelTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(getActivity(), R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_text));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String s) {
                //当前选中的index
                int group_id = 0;
                // The staff list wins if both lists hold entries.
                if (staffStorePwdBeanList != null && staffStorePwdBeanList.size() > 0) {   //门店维度
                    staffStoreBean = staffStorePwdBeanList.get(index);
                    pwdStoreNameStr = staffStoreBean.getShop_name();
                    group_id = staffStoreBean.getGroup_id();
                    storeNamePwdTv.setText(pwdStoreNameStr);
                } else if (businessStorePwdBrandList != null && businessStorePwdBrandList.size() > 0) { //品牌维度
                    businessStoreBrand = businessStorePwdBrandList.get(index);
                    pwdBusinessStoreNameStr = businessStoreBrand.getBrand_cname() + "(" + businessStoreBrand.getShop_name() + ")";
                    group_id = businessStoreBrand.getGroup_id();
                    storeNamePwdTv.setText(pwdBusinessStoreNameStr);
                }
                popEditText.clearResult();
                //记录选中门店id 即 存入本地缓存
                if (group_id != 0) {
                    SPUtils.put(getActivity(), "storeId", group_id + "");
                }
            }
        });
        picker.show();
    }

    /**
     * Each shortcut re-checks its menu sign before opening, so an entry without permission shows a
     * toast when tapped. Three of them also require CommonUtils.checkToLogin. The period titles
     * open the share screen with that period's saved bean.
     */
    @OnClick({R.id.notice, R.id.month_title, R.id.week_title,
            R.id.today_title, R.id.pop_forget_pw, R.id.jsjfd_ll,
            R.id.jsd_ll, R.id.jfd_ll, R.id.task_ll})
    public void onViewClicked(View view) {
        Intent shareIntent = new Intent(getActivity(), DataShareActivity.class);
        switch (view.getId()) {
            case R.id.task_ll:
                if (isCanSee("JD001", menuBeanList)) {
                    if (CommonUtils.checkToLogin(getActivity())) {
                        MobclickAgent.onEvent(getContext(), "data_rwd");
                        startActivity(new Intent(getActivity(), TaskDataActivity.class));
                    }
                } else {
                    toastShow("您的帐号无权限查看");
                }
                break;
            case R.id.jfd_ll:
                if (isCanSee("JF001", menuBeanList)) {
                    if (CommonUtils.checkToLogin(getActivity())) {
                        MobclickAgent.onEvent(getContext(), "data_jfd");
                        startActivity(new Intent(getActivity(), PaymentListActivity.class));
                    }
                } else {
                    toastShow("您的帐号无权限查看");
                }
                break;
            case R.id.jsd_ll:
                if (isCanSee("JS001", menuBeanList)) {
                    MobclickAgent.onEvent(getContext(), "data_bill");
                    Intent intent = new Intent(getActivity(), BillActivity.class);
                    ArrayList<BusinessStoreBrandRes.BusinessStoreBrand> businessBrands = businessStoreBrandList;
                    ArrayList<StaffStoreRes.StaffStoreBean> staffBeans = staffStoreBeanList;
                    startActivity(intent);
                } else {
                    toastShow("您的帐号无权限查看");
                }
                break;
            case R.id.jsjfd_ll:
                if (isCanSee("JSF01", menuBeanList)) {
                    if (CommonUtils.checkToLogin(getActivity())) {
                        MobclickAgent.onEvent(getContext(), "data_jsjf");
                        startActivity(new Intent(getActivity(), SettlePaymentActivity.class));
                    }
                } else {
                    toastShow("您的帐号无权限查看");
                }
                break;
            // type_id 6 with supplier_type 1 or 2 opens password setup with type 1. type_id 2
            // opens setup with type 2 only when the cached store's werks equals the selected
            // store's werks; otherwise it shows a contact message. type_id 3 and every other
            // account get a contact message.
            case R.id.pop_forget_pw: //忘记密码
                StoreListRes.StoreBean storeBean = null;
                try {
                    storeId = (String) SPUtils.get(getActivity(), "storeId", "");
                    storeBean = db.selector(StoreListRes.StoreBean.class).where("id", "=", storeId).findFirst();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (userBean != null && userBean.getType_id() == 6 && userBean.getSupplier_type() == 1) {//供应商
                    toSetPwd(1);

                } else if (userBean != null && userBean.getType_id() == 6 && userBean.getSupplier_type() == 2) {//子供应商
                    toSetPwd(1);

                } else if (userBean != null && userBean.getType_id() == 2) {//导购
                    if (storeBean != null && staffStoreBean != null && storeBean.getWerks().equals(staffStoreBean.getWerks())) {
                        toSetPwd(2);
                    } else showForgetPwDialog("请联系门店管理员获取数据查阅密码。");

                } else if (userBean != null && userBean.getType_id() == 3) {//店长
                    showForgetPwDialog("请联系门店管理员获取数据查阅密码。");
                } else {
                    showForgetPwDialog("请联系供应商获取数据查阅密码。");
                }
                break;
            case R.id.month_title: //本月
                shareIntent.putExtra("data", monthBean);
                shareIntent.putExtra("type", "month");
                shareIntent.putExtra("brandName", brandName);
                shareIntent.putExtra("storeName", storeNameStr);
                startActivity(shareIntent);
                break;
            case R.id.week_title: //本周
                shareIntent.putExtra("data", weekBean);
                shareIntent.putExtra("type", "week");
                shareIntent.putExtra("brandName", brandName);
                shareIntent.putExtra("storeName", storeNameStr);
                startActivity(shareIntent);
                break;
            case R.id.today_title: //日
                shareIntent.putExtra("data", todayBean);
                shareIntent.putExtra("type", "day");
                shareIntent.putExtra("brandName", brandName);
                shareIntent.putExtra("storeName", storeNameStr);
                startActivity(shareIntent);
                break;
        }

    }

    /**
     * The close button starts hidden and is shown only for accounts that get a setup button:
     * type_id 6 with supplier_type 1 or 2, and type_id 2. For those accounts the centre button
     * also opens the setup screen; for the rest it only dismisses the dialog.
     */
    private void showDialog() {
        tipDialog = new TipDialog(getContext(), true, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
            }

            @Override
            public void onCenterBtnClicked() {
                tipDialog.dismiss();
                if (userBean != null && userBean.getType_id() == 6 && userBean.getSupplier_type() == 1) {//供应商
                    toSetPwd(1);
                } else if (userBean != null && userBean.getType_id() == 6 && userBean.getSupplier_type() == 2) {//子供应商
                    toSetPwd(1);
                } else if (userBean != null && userBean.getType_id() == 2) {//导购
                    toSetPwd(2);
                }
            }

            @Override
            public void onRightBtnClicked() {

            }
        });
        tipDialog.show();
        tipDialog.setCloseButtonVisibility(false);
        if (userBean != null && userBean.getType_id() == 6 && userBean.getSupplier_type() == 1) {//供应商
            tipDialog.setCloseButtonVisibility(true);
            tipDialog.setCenterButtonText("去设置");
            tipDialog.setMsg("为保证数据安全，请先设置6位数字密码，您的账号、子供应商账号及导购凭此密码查阅数据信息。");
        } else if (userBean != null && userBean.getType_id() == 6 && userBean.getSupplier_type() == 2) {//子供应商
            tipDialog.setCloseButtonVisibility(true);
            tipDialog.setCenterButtonText("去设置");
            tipDialog.setMsg("为保证数据安全，请先设置6位数字密码，您的账号、子供应商账号及导购凭此密码查阅数据信息。");
        } else if (userBean != null && userBean.getType_id() == 2) {//导购
            tipDialog.setCloseButtonVisibility(true);
            tipDialog.setCenterButtonText("去设置");
            tipDialog.setMsg("为保证数据安全，请先设置6位数字密码，您的账号、员工账号凭此密码查阅数据信息。");
        } else if (userBean != null && userBean.getType_id() == 3) {//店长
            tipDialog.setMsg("请联系门店管理员获取数据查阅密码。");
        } else {
            tipDialog.setMsg("请联系供应商获取数据查阅密码。");
        }
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.setCancelable(true);
    }

    /**
     * Plain message dialog whose centre button only dismisses it; tapping outside or pressing back
     * also cancels it.
     */
    private void showForgetPwDialog(String msg) {
        tipDialog = new TipDialog(getContext(), true, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
            }

            @Override
            public void onCenterBtnClicked() {
                tipDialog.dismiss();
            }

            @Override
            public void onRightBtnClicked() {

            }
        });
        tipDialog.show();
        tipDialog.setMsg(msg);
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.setCloseButtonVisibility(false);
        tipDialog.setCancelable(true);
    }

    /**
     * Passes type 1 for the supplier branches and type 2 for type_id 2 accounts through to
     * DataPwSettingActivity.
     */
    private void toSetPwd(int type) {
        Intent intent = new Intent(getActivity(), DataPwSettingActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Overridden entry point that restarts loading at the menu request.
     */
    @Override
    public void loadData() {
        startGetData();
    }
}
