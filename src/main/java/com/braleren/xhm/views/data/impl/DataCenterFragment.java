/*
 * Shows a data-center screen with today, week and month figure grids for one store, gated behind a
 * per-store viewing password. Setup runs in lifecycle order: onCreate reads the user bean and
 * database, onCreateView binds views and wires listeners, and onViewCreated either starts loading
 * at once or first shows the password panel. Every network call goes through DataCenterPresenter
 * and comes back through the ISaleDetailView callbacks, which chain onward: menu data, then the
 * store list, then a chosen store index, then the three period requests. The current store lives
 * in shared fields (lastIndex, werks, brand_no, recnnr, storeNameStr, brandName) that the refresh
 * handler, pickers and item click handlers all reuse. Each type branch sends user type ids 4 and 6
 * down a brand-and-shop path and every other id down a staff-store path.
 */
package com.braleren.xhm.views.data.impl;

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
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.DataCenterPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.SpanUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.utils.Utils;
import com.braleren.xhm.views.data.ISaleDetailView;
import com.braleren.xhm.views.person.impl.DataPwSettingActivity;
import com.braleren.xhm.widget.DividerItemDecoration;
import com.braleren.xhm.widget.PswInputView;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.TopNaviBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * Presenter results arrive only through the overridden ISaleDetailView methods below, so each
 * callback must itself decide whether to hide the progress dialog and whether to start the next
 * request.
 */
public class DataCenterFragment extends MvpFragment<DataCenterPresenter> implements ISaleDetailView {

    @BindView(R.id.xefreshView)
    XRefreshView xrefreshview;
    @BindView(R.id.xscrollView)
    XScrollView xscrollView;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.img_data_shop_down)
    ImageView showDownImg;
    @BindView(R.id.today_title)
    TextView todayTitle;
    @BindView(R.id.today_rv)
    RecyclerView todayRv;
    @BindView(R.id.today_ll)
    LinearLayout todayLl;
    @BindView(R.id.week_title)
    TextView weekTitle;
    @BindView(R.id.week_rv)
    RecyclerView weekRv;
    @BindView(R.id.week_ll)
    LinearLayout weekLl;
    @BindView(R.id.month_title)
    TextView monthTitle;
    @BindView(R.id.month_rv)
    RecyclerView monthRv;
    @BindView(R.id.month_ll)
    LinearLayout monthLl;
    @BindView(R.id.pw_ll)
    RelativeLayout pwLl;
    @BindView(R.id.pw_myt_ll)
    LinearLayout pwMytLl;
    @BindView(R.id.pop_editText)
    PswInputView popEditText;
    @BindView(R.id.pop_forget_pw)
    TextView popForgetPw;
    @BindView(R.id.pop_err_tip)
    TextView popErrTip;
    @BindView(R.id.store_name_pwd_ll)
    LinearLayout storeNamePwdLl;
    @BindView(R.id.store_name_pwd_tv)
    TextView storeNamePwdTv;
    @BindView(R.id.pwd_store_icon)
    ImageView pwdStoreIcon;
    @BindView(R.id.error_layout)
    LinearLayout error_layout;
    @BindView(R.id.error_retry)
    TextView error_retry;
    @BindView(R.id.jsd_ll)
    LinearLayout jsdLl;
    @BindView(R.id.jfd_ll)
    LinearLayout jfdLl;
    @BindView(R.id.jfd_tv)
    TextView jfdTv;
    @BindView(R.id.jsd_tv)
    TextView jsdTv;
    @BindView(R.id.data_item_ll)
    LinearLayout dataItemLl;

    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are not valid
     * outside that window.
     */
    Unbinder unbinder;
    private StaffStoreRes.StaffStoreBean pwdStaffStoreBean;//查阅密码对应的门店
    /**
     * The brand-and-shop entry picked on the password panel; it supplies werks for the password
     * check and is also the preferred start index in getBusinessStoreCallbacks. It stays null
     * until a saved store matches or the user picks one.
     */
    private BusinessStoreBrandRes.BusinessStoreBrand businessStoreBrand;
    LoginRes.UserBean userBean;
    /**
     * Lists used only on the password panel (pwd lists) are kept apart from the lists used for
     * loading data, so picking a store for the password does not change the data store list or
     * lastIndex.
     */
    private ArrayList<StaffStoreRes.StaffStoreBean> staffStorePwdBeanList;
    private ArrayList<BusinessStoreBrandRes.BusinessStoreBrand> businessStorePwdBrandList;
    /**
     * Data-stage store lists; whichever one is non-null is passed to the detail activities, and
     * each is null until its store callback succeeds.
     */
    private ArrayList<StaffStoreRes.StaffStoreBean> staffStoreBeanList;
    private ArrayList<BusinessStoreBrandRes.BusinessStoreBrand> businessStoreBrandList;
    /**
     * Id of the locally saved store, reread from SPUtils key "storeId" before each database lookup
     * by id.
     */
    private String storeId;
    /**
     * Display name of the current store, built in getDataByStaff or getDataByBusiness and reused
     * for titles, picker preselection and intent extras.
     */
    String storeNameStr;
    //记录切换门店时的brand
    String brandName;
    //记录切换门店时的brandNo
    String brand_no;
    /**
     * Only assigned on the brand-and-shop path; the staff path leaves it at its previous value,
     * which is null until a business store has been chosen.
     */
    String recnnr;
    /**
     * Holds whichever tip dialog was opened last, so the button listener can dismiss it;
     * showDialog and showForgetPwDialog both overwrite it.
     */
    TipDialog tipDialog;
    /**
     * Last successful period payloads, forwarded to DataShareActivity when a section title is
     * tapped; each stays null until its callback succeeds.
     */
    TodayDataRes.TodayBean todayBean;
    TodayDataRes.TodayBean weekBean;
    TodayDataRes.TodayBean monthBean;
    //今日
    TodayDataAdapter todayDataAdapter;
    //本周
    TodayDataAdapter weekDataAdapter;
    //本月
    TodayDataAdapter monthDataAdapter;
    /**
     * Labels shown on the password store row; they also serve as the preselected item when the
     * password store picker opens, and an empty value skips preselection.
     */
    String pwdStoreNameStr = "";
    String pwdBusinessStoreNameStr = "";
    int lastSelectIndex = 0;

    private GridLayoutManager gridLayoutManagerToday;
    private GridLayoutManager gridLayoutManagerWeek;
    private GridLayoutManager gridLayoutManagerMonth;
    //当前选择的门店
    String werks = "";
    /**
     * xUtils database handle from onCreate, used to look up the saved store record by its id.
     */
    private DbManager db;
    /**
     * Starts as an empty list so isCanSee returns false for every code before the menu response
     * arrives.
     */
    List<MenuDataRes.MenuBean> menuBeanList = new ArrayList<>();
    @BindView(R.id.topbar)
    TopNaviBar topbar;

    /**
     * Index into the current data store list; the pull-down refresh reloads this index rather than
     * choosing again.
     */
    int lastIndex = 0;
    /**
     * Counts how many of the JS001 and JF001 entries are visible; reset at the start of each menu
     * response.
     */
    int itemCount = 0;

    /**
     * Type id 5 gets no branch here, so for that user neither the password panel setup nor any
     * data request starts.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (userBean.getType_id() != 5) {
            // A stored password pass or type id 0 or 1 skips the password step; every other type
            // first fetches the stores whose password must be checked, and pwLl is left as
            // inflated.
            if (isCheckedPw() || userBean.getType_id() == 0 || userBean.getType_id() == 1) {
                pwMytLl.setVisibility(View.GONE);
                pwLl.setVisibility(View.GONE);
                startGetData();
            } else {
                pwMytLl.setVisibility(View.GONE);
                initPwdStore();
            }
        }

    }

    /**
     * Brand-and-shop users fetch their store list with an empty map, while staff users send their
     * type_id; the reply arrives in the matching ForPwd callback.
     */
    private void initPwdStore() {
        if (userBean.getType_id() == 6 || userBean.getType_id() == 4) {
            Map<String, String> map = new HashMap<>();
            ((DataCenterPresenter) mvpPresenter).getBusinessStorePwd(map);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("type_id", userBean.getType_id() + "");
            ((DataCenterPresenter) mvpPresenter).getStoreListForPwd(map);
        }
    }

    //获取可显示的菜单
    private void startGetData() {
        // The menu reply in getMenuDataCallbacks decides which sections are shown and then
        // triggers the store list request, so this call starts the whole data chain.
        Map<String, String> map = new HashMap<>();
        map.put("service_type", "2");
        ((DataCenterPresenter) mvpPresenter).getMenuData(map);

    }

    /**
     * The flag is written true on a matching password and false on a failed one in
     * matchDataPasswordCallbacks, and read through SPUtils with a default of false.
     */
    private boolean isCheckedPw() {
        return (boolean) SPUtils.get(getContext(), "isCheckedPw", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sale_detail, container, false);
        // The view returned by createStatusBar is the one that gets bound and returned, so binding
        // must run on it and before initUI, which touches the bound fields.
        v = createStatusBar(v, getResources().getColor(R.color.grey_statusbar));
        unbinder = ButterKnife.bind(this, v);
        initUI();
        return v;
    }

    private void initUI() {
        initTopNaviBar();
        getResources().getDimensionPixelSize(R.dimen.layout_margin_1);

        // Each section uses its own three-column grid, decoration and adapter instance, so the
        // three periods can hold different data at the same time.
        gridLayoutManagerToday = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        todayRv.addItemDecoration(new DividerItemDecoration(getContext(), 2, getResources().getDimensionPixelSize(R.dimen.x2),
                getResources().getColor(R.color.data_center_item)));
        todayRv.setLayoutManager(gridLayoutManagerToday);
        todayDataAdapter = new TodayDataAdapter(getContext());
        todayDataAdapter.setUserBean(userBean);
        todayRv.setAdapter(todayDataAdapter);
        // An empty bean gives the grid its cells before any data arrives; the store picker resets
        // the adapters the same way.
        todayDataAdapter.setData(new TodayDataRes.TodayBean());//加载空数据

        gridLayoutManagerWeek = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        weekRv.addItemDecoration(new DividerItemDecoration(getContext(), 2, getResources().getDimensionPixelSize(R.dimen.x2),
                getResources().getColor(R.color.data_center_item)));
        weekRv.setLayoutManager(gridLayoutManagerWeek);
        weekDataAdapter = new TodayDataAdapter(getContext());
        weekDataAdapter.setUserBean(userBean);
        weekRv.setAdapter(weekDataAdapter);
        weekDataAdapter.setData(new TodayDataRes.TodayBean());//加载空数据

        gridLayoutManagerMonth = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        monthRv.addItemDecoration(new DividerItemDecoration(getContext(), 2, getResources().getDimensionPixelSize(R.dimen.x2),
                getResources().getColor(R.color.data_center_item)));
        monthRv.setLayoutManager(gridLayoutManagerMonth);
        monthDataAdapter = new TodayDataAdapter(getContext());
        monthDataAdapter.setUserBean(userBean);
        monthRv.setAdapter(monthDataAdapter);
        monthDataAdapter.setData(new TodayDataRes.TodayBean());//加载空数据


        // The click listeners need the adapters created above, so these calls must come after the
        // adapter setup.
        todayListener();
        weekListener();
        monthListener();


        // Only pull-down refresh is enabled; pull-up loading is switched off, and onLoadMore just
        // closes any load-more state.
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
                // The pull indicator is closed at once and the progress dialog takes over; the
                // adapters are cleared before the reload so old figures do not remain shown.
                xrefreshview.stopRefresh();
                todayDataAdapter.setData(null);
                weekDataAdapter.setData(null);
                monthDataAdapter.setData(null);
                showLoading();

                // Reloads the store at lastIndex on the same type branch as first load; with no
                // store list yet there is nothing to reload, so the dialog is hidden straight
                // away.
                if (userBean.getType_id() == 4 || userBean.getType_id() == 6) {
                    if (businessStoreBrandList != null && businessStoreBrandList.size() > 0) {
                        getDataByBusiness(lastIndex);
                    } else {
                        hideLoading();
                    }
                } else {
                    if (staffStoreBeanList != null && staffStoreBeanList.size() > 0) {
                        getDataByStaff(lastIndex);
                    } else {
                        hideLoading();
                    }
                }


            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                xrefreshview.stopLoadMore();
            }
        });

        // Tapping the password store row builds picker labels from the pwd list for the user's
        // type; brand users see "brand(shop)" and staff see name1, and the picker opens only when
        // there are at least two entries.
        storeNamePwdLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> stringArrayList = new ArrayList<>();
                if (userBean.getType_id() == 6 || userBean.getType_id() == 4) {
                    if (businessStorePwdBrandList == null || businessStorePwdBrandList.size() == 0)
                        return;
                    for (int i = 0; i < businessStorePwdBrandList.size(); i++) {
                        stringArrayList.add(businessStorePwdBrandList.get(i).getBrand_cname() + "(" +
                                businessStorePwdBrandList.get(i).getShop_name() + ")");
                    }
                } else {
                    if (staffStorePwdBeanList == null || staffStorePwdBeanList.size() == 0)
                        return;
                    for (int i = 0; i < staffStorePwdBeanList.size(); i++) {
                        stringArrayList.add(staffStorePwdBeanList.get(i).getName1());
                    }
                }
                if (stringArrayList.size() > 1) {
                    popEditText.hideKeyBoard();
                    showPwdStore(stringArrayList);
                }
            }
        });

        // Returning true consumes every touch on this layer, so taps do not reach the views
        // underneath it.
        pwMytLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        popEditText.clearResult();
        // Runs when the password view reports a finished entry; the error tip is cleared first so
        // an old message does not stay next to the new attempt.
        popEditText.setInputCallBack(new PswInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                hideKeyBoard();
                popErrTip.setVisibility(View.INVISIBLE);
                popErrTip.setText("");
                Map<String, String> map = new HashMap<>();
                // The type value sent ("1" for types 4 and 6, "2" otherwise) follows the same
                // split as hasSetDataPwd; werks is added only when a password store has been
                // chosen, so with none chosen the request goes without it.
                if (userBean.getType_id() == 6 || userBean.getType_id() == 4) {
                    map.put("type", "1");
                    if (StringUtils.stringIsNotEmpty(userBean.getSupplier_no()))
                        map.put("supplier_no", userBean.getSupplier_no());
                    if (businessStoreBrand != null) {
                        map.put("werks", businessStoreBrand.getShop_id());
                    }
                } else {
                    map.put("type", "2");
                    if (pwdStaffStoreBean != null) {
                        map.put("werks", pwdStaffStoreBean.getWerks());
                    }

                }

                // The trimmed entry is hashed with HttpUtil.getMD5 before it is sent; the typed
                // text itself is not put in the request.
                map.put("password", HttpUtil.getMD5(result.trim().getBytes()));
                ((DataCenterPresenter) mvpPresenter).matchDataPassword(map);

            }
        });

        // The month title shows first-of-month to the end date from generatePreDateString; when
        // the two strings are equal it shows one date, otherwise "start - end".
        String startDateTime = DateTimeUtils.getFirstOfThisMonth("yyyy/MM/dd");
        String endDateTime = DateTimeUtils.generatePreDateString("yyyy/MM/dd");
        String monthRange;
        if (startDateTime.equals(endDateTime)) {
            monthRange = endDateTime;
        } else {
            monthRange = startDateTime + " - " + endDateTime;
        }
        // The slashes are replaced so the two dates are passed to Date1CompareToDate2
        // dash-separated; a positive result (start after end) swaps the range for a fixed no-data
        // note.
        if (DateTimeUtils.Date1CompareToDate2(startDateTime.replace("/", "-"), endDateTime.replace("/", "-")) > 0) {
            monthRange = "每月1号暂无数据";
        }
        monthTitle.setText(new SpanUtils().append("本月数据").append(" (" + monthRange + ")").setForegroundColor(ContextCompat.getColor(XhmApplication.getContext(), R.color.grey_text)).setFontSize(12, true).create());


        // The week title uses the same rule as the month title, starting from Monday of the
        // current week instead of the first of the month.
        String dayOfWeek = DateTimeUtils.getMondayOfThisWeek("yyyy/MM/dd");
        String dayOfWeekEnd = DateTimeUtils.generatePreDateString("yyyy/MM/dd");
        String weekRange;
        if (dayOfWeek.equals(dayOfWeekEnd)) {
            weekRange = dayOfWeekEnd;
        } else {
            weekRange = dayOfWeek + " - " + dayOfWeekEnd;
        }

        if (DateTimeUtils.Date1CompareToDate2(dayOfWeek.replace("/", "-"), dayOfWeekEnd.replace("/", "-")) > 0) {
            weekRange = "周一暂无数据";
        }
        weekTitle.setText(new SpanUtils().append("本周数据").append(" (" + weekRange + ")").setForegroundColor(ContextCompat.getColor(XhmApplication.getContext(), R.color.grey_text)).setFontSize(12, true).create());

        // The retry link restarts from the password store request, the step whose failure made the
        // error layout visible.
        error_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPwdStore();
            }
        });
    }

    //隐藏软键盘
    private void hideKeyBoard() {
        // The token comes from the activity's decor view, so the keyboard is hidden whichever view
        // holds focus; a null input manager is skipped.
        InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null)
            im.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 本周部分点击事件
     */
    private void weekListener() {
        // Positions 0, 1, 2 and one extra cell open PeriodFlowActivity; the extra is 5 for types 4
        // and 6 and 7 for others. Example: type 4 tapping 5 goes to the flow screen, while type 2
        // tapping 5 goes to the sales screen.
        weekDataAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                MobclickAgent.onEvent(getContext(), "data_week");
                if (position == 0 || position == 1 || position == 2
                        || position == (isSupplyOrDaogou() ? 5 : 7)) {
                    Intent intent = new Intent(getActivity(), PeriodFlowActivity.class);
                    // If both store lists are non-null, the staff extras run second, so storeName
                    // ends up as the plain store name without the brand prefix.
                    if (businessStoreBrandList != null) {
                        intent.putExtra("businessStoreBrandList", businessStoreBrandList);
                        intent.putExtra("storeName", brandName + "(" + storeNameStr + ")");
                    }
                    if (staffStoreBeanList != null) {
                        intent.putExtra("staffStoreBeanList", staffStoreBeanList);
                        intent.putExtra("storeName", storeNameStr);
                    }
                    intent.putExtra("type", "week");
                    intent.putExtra("werks", werks);
                    intent.putExtra("brand_no", brand_no);
                    startActivity(intent);
                } else {
                    // Types 0 to 3 open PeriodSalesStaffActivity and every other type
                    // PeriodSalesActivity; both receive the same extras plus brand_name.
                    Intent intent;
                    if (userBean.getType_id() == 0 || userBean.getType_id() == 1
                            || userBean.getType_id() == 2 || userBean.getType_id() == 3) {
                        intent = new Intent(getActivity(), PeriodSalesStaffActivity.class);
                    } else {
                        intent = new Intent(getActivity(), PeriodSalesActivity.class);
                    }
                    if (businessStoreBrandList != null) {
                        intent.putExtra("businessStoreBrandList", businessStoreBrandList);
                        intent.putExtra("storeName", brandName + "(" + storeNameStr + ")");
                    }
                    if (staffStoreBeanList != null) {
                        intent.putExtra("staffStoreBeanList", staffStoreBeanList);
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
     * Same routing and extras as weekListener, with type "month" so the detail screens load the
     * month period.
     */
    private void monthListener() {
        monthDataAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                MobclickAgent.onEvent(getContext(), "data_month");
                if (position == 0 || position == 1 || position == 2
                        || position == (isSupplyOrDaogou() ? 5 : 7)) {
                    Intent intent = new Intent(getActivity(), PeriodFlowActivity.class);
                    if (businessStoreBrandList != null) {
                        intent.putExtra("businessStoreBrandList", businessStoreBrandList);
                        intent.putExtra("storeName", brandName + "(" + storeNameStr + ")");
                    }
                    if (staffStoreBeanList != null) {
                        intent.putExtra("staffStoreBeanList", staffStoreBeanList);
                        intent.putExtra("storeName", storeNameStr);
                    }
                    intent.putExtra("type", "month");
                    intent.putExtra("werks", werks);
                    intent.putExtra("brand_no", brand_no);
                    startActivity(intent);
                } else {
                    Intent intent;
                    if (userBean.getType_id() == 0 || userBean.getType_id() == 1
                            || userBean.getType_id() == 2 || userBean.getType_id() == 3) {
                        intent = new Intent(getActivity(), PeriodSalesStaffActivity.class);
                    } else {
                        intent = new Intent(getActivity(), PeriodSalesActivity.class);
                    }
                    if (businessStoreBrandList != null) {
                        intent.putExtra("businessStoreBrandList", businessStoreBrandList);
                        intent.putExtra("storeName", brandName + "(" + storeNameStr + ")");
                    }
                    if (staffStoreBeanList != null) {
                        intent.putExtra("staffStoreBeanList", staffStoreBeanList);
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
     * 今日部分点击事件
     */
    private void todayListener() {
        // Uses the same position test as the week and month handlers, but the flow branch opens
        // PassengerFlowActivity and both branches add recnnr.
        todayDataAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                MobclickAgent.onEvent(getContext(), "data_today");
                if (position == 0 || position == 1 || position == 2
                        || position == (isSupplyOrDaogou() ? 5 : 7)) {
                    Intent intent = new Intent(getActivity(), PassengerFlowActivity.class);
                    if (businessStoreBrandList != null) {
                        intent.putExtra("businessStoreBrandList", businessStoreBrandList);
                        intent.putExtra("storeName", brandName + "(" + storeNameStr + ")");
                    }
                    if (staffStoreBeanList != null) {
                        intent.putExtra("staffStoreBeanList", staffStoreBeanList);
                        intent.putExtra("storeName", storeNameStr);
                    }
                    intent.putExtra("werks", werks);
                    intent.putExtra("brand_no", brand_no);
                    intent.putExtra("recnnr", recnnr);
                    startActivity(intent);

                } else {
                    Intent intent;
                    if (userBean.getType_id() == 0 || userBean.getType_id() == 1
                            || userBean.getType_id() == 2 || userBean.getType_id() == 3) {
                        intent = new Intent(getActivity(), RealTimeSalesStaffActivity.class);
                    } else {
                        intent = new Intent(getActivity(), RealtimeSalesActivity.class);
                    }
                    // In the sales branch storeName is always the plain store name, whichever list
                    // is present.
                    if (businessStoreBrandList != null) {
                        intent.putExtra("businessStoreBrandList", businessStoreBrandList);
                    }
                    if (staffStoreBeanList != null) {
                        intent.putExtra("staffStoreBeanList", staffStoreBeanList);
                    }
                    intent.putExtra("werks", werks);
                    intent.putExtra("storeName", storeNameStr);
                    intent.putExtra("brand_no", brand_no);
                    intent.putExtra("recnnr", recnnr);
                    intent.putExtra("brand_name", brandName);
                    startActivity(intent);
                }
            }
        });
    }

    //判断是否为供货或者导购账号
    private boolean isSupplyOrDaogou() {
        // True only for type ids 6 and 4; a null user bean gives false.
        if (userBean != null && userBean.getType_id() == 6) {
            return true;
        } else if (userBean != null && userBean.getType_id() == 4) {
            return true;
        }
        return false;
    }

    //初始化topbar
    private void initTopNaviBar() {
        // Both navigation button callbacks are empty, so the bar acts only as a title.
        topbar.setNaviTitle("数据中心");
        topbar.setMyBackground(R.color.titlebar_bg);
        topbar.setLineVisibility(true);
        topbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {

            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }

    @Override
    public void getTodayDataCallbacks(TodayDataRes todayDataRes) {
        if (todayDataRes.isSuccess()) {
            todayBean = todayDataRes.getData();
            todayDataAdapter.setData(todayDataRes.getData());
        } else {
            hideLoading();
        }
        if (StringUtils.stringIsNotEmpty(todayDataRes.getCode()) && todayDataRes.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
        }
        hideLoading();
    }

    @Override
    public void getWeekDataCallbacks(TodayDataRes todayDataRes) {
        hideLoading();

        if (todayDataRes.isSuccess()) {
            weekBean = todayDataRes.getData();
            weekDataAdapter.setData(todayDataRes.getData());
        } else {
            hideLoading();
        }
        if (StringUtils.stringIsNotEmpty(todayDataRes.getCode()) && todayDataRes.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
        }
    }

    /**
     * Sends one request per section the menu allows and hides the others. Today reuses the
     * caller's map, while week and month build their own from werks, type_id and, for types 4 and
     * 6, the brand_no field.
     */
    public void getAllData(Map<String, String> map) {
        //三项都不可见时没有请求，需要关闭加载框
        boolean noRequest = true;

        //今日
        if (isCanSee("JR001", menuBeanList)) {
            // Both the header layout and the grid are toggled, so a hidden section leaves no gap.
            todayLl.setVisibility(View.VISIBLE);
            todayRv.setVisibility(View.VISIBLE);
            ((DataCenterPresenter) mvpPresenter).getTodayData(map);
            noRequest = false;
        } else {
            todayLl.setVisibility(View.GONE);
            todayRv.setVisibility(View.GONE);
        }

        //本周
        if (isCanSee("BZ001", menuBeanList)) {
            weekLl.setVisibility(View.VISIBLE);
            weekRv.setVisibility(View.VISIBLE);
            Map<String, String> mMap = new HashMap<>();
            mMap.put("werks", werks);
            mMap.put("type_id", userBean.getType_id() + "");
            if (userBean.getType_id() == 4 || userBean.getType_id() == 6)
                mMap.put("brand_no", brand_no);
            ((DataCenterPresenter) mvpPresenter).getWeekData(mMap);
            noRequest = false;
        } else {
            weekLl.setVisibility(View.GONE);
            weekRv.setVisibility(View.GONE);
        }


        //本月
        if (isCanSee("BY001", menuBeanList)) {
            monthLl.setVisibility(View.VISIBLE);
            monthRv.setVisibility(View.VISIBLE);
            Map<String, String> mMap = new HashMap<>();
            mMap.put("werks", werks);
            mMap.put("type_id", userBean.getType_id() + "");
            if (userBean.getType_id() == 4 || userBean.getType_id() == 6)
                mMap.put("brand_no", brand_no);
            ((DataCenterPresenter) mvpPresenter).getMonthData(mMap);
            noRequest = false;
        } else {
            monthLl.setVisibility(View.GONE);
            monthRv.setVisibility(View.GONE);
        }

        // No visible section means no callback will arrive to close the dialog, so it is closed
        // here.
        if (noRequest) {
            hideLoading();
        }


    }

    @Override
    public void getMonthDataCallbacks(TodayDataRes todayDataRes) {
        hideLoading();
        if (todayDataRes.isSuccess()) {
            monthBean = todayDataRes.getData();
            monthDataAdapter.setData(todayDataRes.getData());
        }

    }

    @Override
    public void getStaffStoreCallbacks(List<StaffStoreRes.StaffStoreBean> staffStoreBeans) {
        this.staffStoreBeanList = (ArrayList<StaffStoreRes.StaffStoreBean>) staffStoreBeans;

        if (staffStoreBeanList == null || staffStoreBeanList.size() <= 0) {
            hideLoading();
        }
    }

    @Override
    public void getStaffStoreCallbacks(List<StaffStoreRes.StaffStoreBean> staffStoreBeans, String code) {
        if (code != null && "0000".equals(code)) {
            this.staffStoreBeanList = (ArrayList<StaffStoreRes.StaffStoreBean>) staffStoreBeans;
            if (staffStoreBeanList != null && staffStoreBeanList.size() > 0) {
                //默认第一个门店，优先定位到查阅密码对应的门店，否则定位到本地保存的门店
                int index = 0;
                if (pwdStaffStoreBean != null) {
                    for (int i = 0; i < staffStoreBeanList.size(); i++) {
                        // Calls equals on the password store's werks, so that value must be
                        // non-null when pwdStaffStoreBean is set.
                        if (pwdStaffStoreBean.getWerks().equals(staffStoreBeanList.get(i).getWerks())) {
                            index = i;
                            break;
                        }
                    }
                } else {
                    try {
                        storeId = (String) SPUtils.get(getActivity(), "storeId", "");
                        StoreListRes.StoreBean storeBean = db.selector(StoreListRes.StoreBean.class).where("id", "=", storeId).findFirst();
                        if (storeBean != null) {
                            for (int i = 0; i < staffStoreBeanList.size(); i++) {
                                if (storeBean.getWerks().equals(staffStoreBeanList.get(i).getWerks())) {
                                    index = i;
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // getDataByStaff sets lastIndex, store name fields and werks before requesting the
                // three periods.
                getDataByStaff(index);
            } else {
                hideLoading();
            }
        } else {
            hideLoading();
        }
        if (StringUtils.stringIsNotEmpty(code) && "4000".equals(code)) {
            ConstantXhm.setUserBeanNull(null);
        }

    }

    @Override
    public void getBusinessStoreCallbacks(BusinessStoreBrandRes businessStoreBrandRes) {
        if (businessStoreBrandRes.isSuccess()) {
            this.businessStoreBrandList = businessStoreBrandRes.getData();
            if (businessStoreBrandList != null && businessStoreBrandList.size() > 0) {
                //默认第一个门店，优先定位到查阅密码对应的门店，否则定位到本地保存的门店
                int index = 0;
                if (businessStoreBrand != null) {
                    for (int i = 0; i < businessStoreBrandList.size(); i++) {
                        if (businessStoreBrand.getShop_id().equals(businessStoreBrandList.get(i).getShop_id())) {
                            index = i;
                            break;
                        }
                    }
                } else {
                    try {
                        storeId = (String) SPUtils.get(getActivity(), "storeId", "");
                        StoreListRes.StoreBean storeBean = db.selector(StoreListRes.StoreBean.class).where("id", "=", storeId).findFirst();
                        if (storeBean != null) {
                            for (int i = 0; i < businessStoreBrandList.size(); i++) {
                                if (storeBean.getWerks().equals(businessStoreBrandList.get(i).getShop_id())) {
                                    index = i;
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                getDataByBusiness(index);
            } else {
                hideLoading();
            }
        } else {
            hideLoading();
        }
        if (StringUtils.stringIsNotEmpty(businessStoreBrandRes.getCode()) && businessStoreBrandRes.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
        }
    }

    @Override
    public void getBusinessStoreForPwdCallbacks(BusinessStoreBrandRes businessStoreBrandRes) {
        if (businessStoreBrandRes.isSuccess()) {
            error_layout.setVisibility(View.GONE);
            this.businessStorePwdBrandList = businessStoreBrandRes.getData();
            if (businessStorePwdBrandList != null && businessStorePwdBrandList.size() > 0) {
                try {
                    // Any failure in the lookup is printed and skipped, leaving businessStoreBrand
                    // unchanged, so the status check then runs without werks.
                    storeId = (String) SPUtils.get(getActivity(), "storeId", "");
                    StoreListRes.StoreBean storeBean = db.selector(StoreListRes.StoreBean.class).where("id", "=", storeId).findFirst();
                    if (storeBean != null) {
                        for (int i = 0; i < businessStorePwdBrandList.size(); i++) {
                            if (storeBean.getWerks().equals(businessStorePwdBrandList.get(i).getShop_id())) {
                                storeNamePwdLl.setVisibility(View.VISIBLE);
                                businessStoreBrand = businessStorePwdBrandList.get(i);
                                pwdBusinessStoreNameStr = businessStoreBrand.getBrand_cname() + "(" + businessStoreBrand.getShop_name() + ")";
                                storeNamePwdTv.setText(pwdBusinessStoreNameStr);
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

            }
            //判断是否已设置了查阅密码
            hasSetDataPwd();
        } else {
            // On failure the error layout is shown and the retry link calls initPwdStore again;
            // the status check is not sent.
            toastShow(businessStoreBrandRes.getMsg());
            error_layout.setVisibility(View.VISIBLE);
            error_retry.setText("供应商列表加载失败，点击页面重试");
        }
        if (StringUtils.stringIsNotEmpty(businessStoreBrandRes.getCode()) && businessStoreBrandRes.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
        }
    }

    /**
     * Asks the presenter, through isSetPw, whether a viewing password exists, using the same type
     * and werks rules as the password submit.
     */
    private void hasSetDataPwd() {
        Map<String, String> map = new HashMap<>();
        if (userBean.getType_id() == 6 || userBean.getType_id() == 4) {
            map.put("type", "1");
            if (businessStoreBrand != null) {
                map.put("werks", businessStoreBrand.getShop_id());
            }
        } else {
            map.put("type", "2");
            if (pwdStaffStoreBean != null) {
                map.put("werks", pwdStaffStoreBean.getWerks());
            }
        }
        ((DataCenterPresenter) mvpPresenter).isSetPw(map);
    }

    @Override
    public void getStaffStoreForPwdCallbacks(List<StaffStoreRes.StaffStoreBean> staffStoreBeans, String code) {
        hideLoading();
        if (code != null && "0000".equals(code)) {
            error_layout.setVisibility(View.GONE);
            this.staffStorePwdBeanList = (ArrayList<StaffStoreRes.StaffStoreBean>) staffStoreBeans;
            if (staffStorePwdBeanList != null && staffStorePwdBeanList.size() > 0) {
                try {
                    storeId = (String) SPUtils.get(getActivity(), "storeId", "");
                    StoreListRes.StoreBean storeBean = db.selector(StoreListRes.StoreBean.class).where("id", "=", storeId).findFirst();
                    if (storeBean != null) {
                        for (int i = 0; i < staffStorePwdBeanList.size(); i++) {
                            if (storeBean.getWerks().equals(staffStorePwdBeanList.get(i).getWerks())) {
                                pwdStaffStoreBean = staffStorePwdBeanList.get(i);
                                storeNamePwdLl.setVisibility(View.VISIBLE);
                                if (StringUtils.stringIsNotEmpty(storeBean.getName1())) {
                                    pwdStoreNameStr = storeBean.getName1();
                                } else {
                                    pwdStoreNameStr = storeBean.getShort_name();
                                }
                                storeNamePwdTv.setText(pwdStoreNameStr);
                                // With one store there is nothing to switch to, so the arrow is
                                // hidden and the row ignores taps.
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
            } else {
                hideLoading();
            }
            //判断是否已设置了查阅密码
            hasSetDataPwd();
        } else {
            // On a non-"0000" code the error layout and retry text appear, and the password status
            // check is skipped.
            hideLoading();
            error_layout.setVisibility(View.VISIBLE);
            error_retry.setText("门店列表加载失败，点击页面重试");
        }
        if (StringUtils.stringIsNotEmpty(code) && "4000".equals(code)) {
            ConstantXhm.setUserBeanNull(null);
        }
    }

    @Override
    public void getStaffStoreCallbacks(StaffStoreRes staffStoreRes) {
        if (staffStoreRes.isSuccess()) {
            this.staffStoreBeanList = staffStoreRes.getData();
            if (staffStoreBeanList == null || staffStoreBeanList.size() <= 0) {
                hideLoading();
            }
        } else {
            hideLoading();
        }
        if (StringUtils.stringIsNotEmpty(staffStoreRes.getCode()) && staffStoreRes.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
        }
    }

    private void setShopName() {
        try {
            storeId = (String) SPUtils.get(getActivity(), "storeId", "");
            StoreListRes.StoreBean storeBean = db.selector(StoreListRes.StoreBean.class).where("id", "=", storeId).findFirst();
            Utils.generateStaffStore(storeBean);
            if (storeBean != null) {
                if (StringUtils.stringIsNotEmpty(storeBean.getName1())) {
                    storeName.setText(storeBean.getName1());
                } else {
                    storeName.setText(storeBean.getShort_name());
                }
            } else
                storeName.setText("示例商场");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //员工
    public void getDataByStaff(int lastIndex) {
        // An index of -1 is clamped to 0; the list must be non-empty here, because get is called
        // without a check.
        if (lastIndex == -1) {
            lastIndex = 0;
        }
        this.lastIndex = lastIndex;
        brandName = "";
        StaffStoreRes.StaffStoreBean staffStoreBean = staffStoreBeanList.get(lastIndex);
        // Name falls back from name1 to name2 to the fixed literal below, so the title is never
        // left empty.
        storeNameStr = staffStoreBean.getName1();
        String storeName2 = staffStoreBean.getName2();
        if (StringUtils.stringIsEmpty(storeNameStr)) {
            if (StringUtils.stringIsNotEmpty(storeName2))
                storeNameStr = storeName2;
            else {
                storeNameStr = "示例商场";
            }
        }
        storeName.setText(storeNameStr);
        // The store name acts as the picker trigger only when there is more than one store; with
        // one store the arrow is hidden and taps are disabled.
        if (staffStoreBeanList.size() > 1) {
            showDownImg.setVisibility(View.VISIBLE);
            storeName.setEnabled(true);
        } else {
            showDownImg.setVisibility(View.GONE);
            storeName.setEnabled(false);
        }
        werks = staffStoreBeanList.get(lastIndex).getWerks();
        Map<String, String> map = new HashMap<>();
        map.put("werks", werks);
        map.put("type_id", userBean.getType_id() + "");
        getAllData(map);
    }

    //供货或导购账号
    public void getDataByBusiness(int lastIndex) {
        // Copies brand, shop, brand_no and recnnr from the chosen entry into shared fields, which
        // the week and month requests and the click handlers read later. The index is used as
        // given, with no bounds check.
        this.lastIndex = lastIndex;
        brandName = businessStoreBrandList.get(lastIndex).getBrand_cname();
        storeNameStr = businessStoreBrandList.get(lastIndex).getShop_name();
        brand_no = businessStoreBrandList.get(lastIndex).getBrand_no();
        recnnr = businessStoreBrandList.get(lastIndex).getRecnnr();
        // The label "brand(shop)" is the exact string showStore uses to preselect the current
        // entry.
        storeName.setText(brandName + "(" + storeNameStr + ")");
        if (businessStoreBrandList.size() > 1) {
            showDownImg.setVisibility(View.VISIBLE);
            storeName.setEnabled(true);
        } else {
            showDownImg.setVisibility(View.GONE);
            storeName.setEnabled(false);
        }
        werks = businessStoreBrandList.get(lastIndex).getShop_id();
        Map<String, String> map = new HashMap<>();
        map.put("werks", werks);
        map.put("type_id", userBean.getType_id() + "");
        map.put("brand_no", businessStoreBrandList.get(lastIndex).getBrand_no());
        getAllData(map);
    }

    //判断是否返回该类型
    private boolean isCanSee(String app_sign, List<MenuDataRes.MenuBean> menuBeanList) {
        // A null or empty menu means nothing is visible.
        if (menuBeanList == null || menuBeanList.size() == 0) {
            return false;
        }
        // Returns on the first entry whose non-empty app_sign equals the code; duplicates make no
        // difference.
        for (int i = 0; i < menuBeanList.size(); i++) {
            String sign = menuBeanList.get(i).getApp_sign();
            if (StringUtils.stringIsNotEmpty(sign) && app_sign.equals(sign)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unless the code is "4000", the section toggles and the store request run even after a failed
     * reply, using whatever menuBeanList already held (at first the empty list, so everything is
     * hidden).
     */
    @Override
    public void getMenuDataCallbacks(MenuDataRes menuDataRes) {
        itemCount = 0;
        if (menuDataRes.isSuccess()) {
            menuBeanList = menuDataRes.getData();
        } else {
            // A failed reply shows its message and closes the dialog, because no period request
            // may follow to close it.
            toastShow(menuDataRes.getMsg());
            hideLoading();
        }
        if (StringUtils.stringIsNotEmpty(menuDataRes.getCode()) && menuDataRes.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
        } else {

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
            // Hides the container when neither the JS001 nor the JF001 entry is allowed.
            if (itemCount == 0) {
                dataItemLl.setVisibility(View.GONE);
            } else {
                dataItemLl.setVisibility(View.VISIBLE);
            }
            // Types 4 and 6 request brand-and-shop entries with an empty map, and others request
            // staff stores with their type_id; the replies arrive in the store callbacks above.
            if (userBean.getType_id() == 4 || userBean.getType_id() == 6) {
                Map<String, String> map = new HashMap<>();
                ((DataCenterPresenter) mvpPresenter).getBusinessStore(map);
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("type_id", userBean.getType_id() + "");
                ((DataCenterPresenter) mvpPresenter).getStoreList(map);
            }
        }

    }

    @Override
    public void hasBeenAuthorizedCallbacks(BaseBeanRes<String> baseRes) {

    }


    /**
     * Code "4000" clears the user bean and returns before the input is cleared or the flag
     * written.
     */
    @Override
    public void matchDataPasswordCallbacks(BaseRes baseRes) {
        if (StringUtils.stringIsNotEmpty(baseRes.getCode()) && baseRes.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
            return;
        }
        // The entry is cleared on both outcomes, so a failed attempt starts from an empty field.
        popEditText.clearResult();
        if (baseRes.isSuccess()) {
            // Storing true lets onViewCreated skip the password panel on later visits until a
            // failed attempt writes false.
            SPUtils.put(getContext(), "isCheckedPw", true);
            pwLl.setVisibility(View.GONE);
            startGetData();
        } else {
            toastShow(baseRes.getMsg());
            SPUtils.put(getContext(), "isCheckedPw", false);
        }
    }


    /**
     * Any other failed reply opens the set-password or contact prompt from showDialog; a success
     * does nothing.
     */
    @Override
    public void getDataPasswordCallbacks(BaseRes baseRes) {
        if (StringUtils.stringIsNotEmpty(baseRes.getCode()) && baseRes.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
            return;
        }
        if (!baseRes.isSuccess()) {
            showDialog();
        }
    }

    /**
     * The int type is passed on to DataPwSettingActivity: 1 for type 6 suppliers and 2 for type 2
     * users.
     */
    private void toSetPwd(int type) {
        Intent intent = new Intent(getActivity(), DataPwSettingActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);

    }

    /**
     * Any presenter failure closes the dialog and shows the message; no section layout is reset.
     */
    @Override
    public void getDataFail(String msg) {
        hideLoading();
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
    protected DataCenterPresenter createPresenter() {
        return new DataCenterPresenter(this);
    }

    /**
     * userBean and db must exist before onCreateView and onViewCreated, which both read them
     * without null checks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userBean = ConstantXhm.getUserBean();
        db = x.getDb(((XhmApplication) getActivity().getApplicationContext()).getDaoConfig());
    }

    /**
     * Unbinding after super leaves the bound fields unusable, so callbacks that arrive after the
     * view is gone cannot touch them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Opens the store picker for the data stage; a null list returns at once, and an empty one
     * builds no labels, so no picker opens.
     */
    @OnClick({R.id.store_name})
    public void onViewClicked() {
        ArrayList<String> stringArrayList = new ArrayList<>();
        if (userBean.getType_id() == 4 || userBean.getType_id() == 6) {
            if (businessStoreBrandList == null)
                return;
            for (int i = 0; i < businessStoreBrandList.size(); i++) {
                stringArrayList.add(businessStoreBrandList.get(i).getBrand_cname() + "(" + businessStoreBrandList.get(i).getShop_name() + ")");
            }
        } else {
            if (staffStoreBeanList == null)
                return;
            for (int i = 0; i < staffStoreBeanList.size(); i++) {
                stringArrayList.add(staffStoreBeanList.get(i).getName1());
            }
        }
        if (stringArrayList.size() != 0)
            showStore(stringArrayList);
    }

    /**
     * Preselects the current store so the wheel opens on it; brand users match on the
     * "brand(shop)" label built in getDataByBusiness.
     */
    private void showStore(List<String> stringArrayList) {
        OptionPicker picker = new OptionPicker(getActivity(), stringArrayList);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        if (userBean.getType_id() == 4 || userBean.getType_id() == 6) {
            picker.setSelectedItem(brandName + "(" + storeNameStr + ")");
        } else {
            if (StringUtils.stringIsNotEmpty(storeNameStr))
                picker.setSelectedItem(storeNameStr);
        }
        picker.setShadowVisible(false);
        picker.setCancelTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(getActivity(), R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_text));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Choosing a store resets the three grids to empty beans, then reloads through the
                // type's path; the picked index is used directly as the list index.
                todayDataAdapter.setData(new TodayDataRes.TodayBean());
                weekDataAdapter.setData(new TodayDataRes.TodayBean());
                monthDataAdapter.setData(new TodayDataRes.TodayBean());
                lastSelectIndex = index;
                if (userBean.getType_id() == 4 || userBean.getType_id() == 6) {
                    getDataByBusiness(index);
                } else {
                    getDataByStaff(index);
                }
            }
        });
        picker.show();
    }

    /**
     * Picker for the password stage; preselection uses the last label shown on the password row.
     */
    private void showPwdStore(List<String> stringArrayList) {
        OptionPicker picker = new OptionPicker(getActivity(), stringArrayList);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        if (userBean.getType_id() == 4 || userBean.getType_id() == 6) {
            if (StringUtils.stringIsNotEmpty(pwdBusinessStoreNameStr))
                picker.setSelectedItem(pwdBusinessStoreNameStr);
        } else {
            if (StringUtils.stringIsNotEmpty(pwdStoreNameStr))
                picker.setSelectedItem(pwdStoreNameStr);
        }

        picker.setShadowVisible(false);
        picker.setCancelTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(getActivity(), R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_text));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The staff list is checked first; since each type fills only one of the pwd
                // lists, the branch follows the user's type. Any partly typed password is cleared
                // after the pick.
                if (staffStorePwdBeanList != null && staffStorePwdBeanList.size() > 0) {
                    pwdStaffStoreBean = staffStorePwdBeanList.get(index);
                    pwdStoreNameStr = pwdStaffStoreBean.getName1();
                    storeNamePwdTv.setText(pwdStoreNameStr);
                } else if (businessStorePwdBrandList != null && businessStorePwdBrandList.size() > 0) {
                    businessStoreBrand = businessStorePwdBrandList.get(index);
                    pwdBusinessStoreNameStr = businessStoreBrand.getBrand_cname() + "(" + businessStoreBrand.getShop_name() + ")";
                    storeNamePwdTv.setText(pwdBusinessStoreNameStr);
                }
                popEditText.clearResult();


            }
        });
        picker.show();
    }


    @OnClick({R.id.today_title, R.id.week_title, R.id.month_title, R.id.pop_forget_pw,
            R.id.jfd_ll, R.id.jsd_ll, 2131363452})
    public void onViewClicked(View view) {
        Intent intent = new Intent(getActivity(), DataShareActivity.class);
        switch (view.getId()) {
            // The title cases forward the stored bean, which is null until that period's request
            // has succeeded.
            case R.id.today_title:
                intent.putExtra("data", todayBean);
                intent.putExtra("type", "day");
                intent.putExtra("brandName", brandName);
                intent.putExtra("storeName", storeNameStr);
                startActivity(intent);
                break;
            case R.id.week_title:
                intent.putExtra("data", weekBean);
                intent.putExtra("type", "week");
                intent.putExtra("brandName", brandName);
                intent.putExtra("storeName", storeNameStr);
                startActivity(intent);
                break;
            case R.id.month_title:
                intent.putExtra("data", monthBean);
                intent.putExtra("type", "month");
                intent.putExtra("brandName", brandName);
                intent.putExtra("storeName", storeNameStr);
                startActivity(intent);
                break;
            // The saved store is read first because type 2 users may reset only when the password
            // store matches it by werks; otherwise they are told to contact the store manager.
            case R.id.pop_forget_pw:
                StoreListRes.StoreBean storeBean = null;
                try {
                    storeId = (String) SPUtils.get(getActivity(), "storeId", "");
                    storeBean = db.selector(StoreListRes.StoreBean.class).where("id", "=", storeId).findFirst();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Type 6 with supplier_type 1 or 2 goes to the set-password screen with type 1;
                // type 3 and every other type get a contact message instead.
                if (userBean != null && userBean.getType_id() == 6 && userBean.getSupplier_type() == 1) {
                    toSetPwd(1);
                } else if (userBean != null && userBean.getType_id() == 6 && userBean.getSupplier_type() == 2) {
                    toSetPwd(1);
                } else if (userBean != null && userBean.getType_id() == 2) {
                    if (storeBean != null && pwdStaffStoreBean != null && storeBean.getWerks().equals(pwdStaffStoreBean.getWerks()))
                        toSetPwd(2);
                    else {
                        showForgetPwDialog("请联系门店管理员获取数据查阅密码。");
                    }
                } else if (userBean != null && userBean.getType_id() == 3) {
                    showForgetPwDialog("请联系门店管理员获取数据查阅密码。");
                } else {
                    showForgetPwDialog("请联系供应商获取数据查阅密码。");
                }
                break;
            // The menu permission is checked again on tap, and a message is shown when JS001 is
            // not allowed.
            case R.id.jsd_ll:
                if (isCanSee("JS001", menuBeanList)) {
                    MobclickAgent.onEvent(getContext(), "data_bill");
                    Intent billIntent = new Intent(getActivity(), BillActivity.class);
                    if (businessStoreBrandList != null) {
                        billIntent.putExtra("businessStoreBrandList", businessStoreBrandList);
                    }
                    if (staffStoreBeanList != null) {
                        billIntent.putExtra("staffStoreBeanList", staffStoreBeanList);
                    }
                    startActivity(billIntent);
                } else {
                    toastShow("您的帐号无权限查看");
                }
                break;
            case R.id.jfd_ll:
                if (isCanSee("JF001", menuBeanList)) {
                    // The payment list opens only when CommonUtils.checkToLogin returns true.
                    if (CommonUtils.checkToLogin(getActivity())) {
                        MobclickAgent.onEvent(getContext(), "data_jfd");
                        startActivity(new Intent(getActivity(), PaymentListActivity.class));
                    }
                } else {
                    toastShow("您的帐号无权限查看");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Only type 6 with supplier_type 1 or 2 and type 2 get the set-password button text and a
     * visible close button; for other types the center button only dismisses.
     */
    private void showDialog() {
        tipDialog = new TipDialog(getContext(), true, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {

            }

            @Override
            public void onCenterBtnClicked() {
                tipDialog.dismiss();
                if (userBean != null && userBean.getType_id() == 6 && userBean.getSupplier_type() == 1) {
                    toSetPwd(1);
                } else if (userBean != null && userBean.getType_id() == 6 && userBean.getSupplier_type() == 2) {
                    toSetPwd(1);
                } else if (userBean != null && userBean.getType_id() == 2) {
                    toSetPwd(2);
                }

            }

            @Override
            public void onRightBtnClicked() {

            }
        });
        // The dialog is shown before its text and close button are set, and every branch below
        // changes only that shown instance.
        tipDialog.show();
        tipDialog.setCloseButtonVisibility(false);
        // The two type 6 branches set the same text; type 2 gets its own text, and types 3 and
        // others only get a contact message.
        if (userBean != null && userBean.getType_id() == 6 && userBean.getSupplier_type() == 1) {
            tipDialog.setCloseButtonVisibility(true);
            tipDialog.setCenterButtonText("去设置");
            tipDialog.setMsg("为保证数据安全，请先设置6位数字密码，您的账号、子供应商账号及导购凭此密码查阅数据信息。");
        } else if (userBean != null && userBean.getType_id() == 6 && userBean.getSupplier_type() == 2) {
            tipDialog.setCloseButtonVisibility(true);
            tipDialog.setCenterButtonText("去设置");
            tipDialog.setMsg("为保证数据安全，请先设置6位数字密码，您的账号、子供应商账号及导购凭此密码查阅数据信息。");
        } else if (userBean != null && userBean.getType_id() == 2) {
            tipDialog.setCloseButtonVisibility(true);
            tipDialog.setCenterButtonText("去设置");
            tipDialog.setMsg("为保证数据安全，请先设置6位数字密码，您的账号、员工账号凭此密码查阅数据信息。");
        } else if (userBean != null && userBean.getType_id() == 3) {
            tipDialog.setMsg("请联系门店管理员获取数据查阅密码。");
        } else {
            tipDialog.setMsg("请联系供应商获取数据查阅密码。");
        }
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.setCancelable(true);
    }

    /**
     * Plain notice with one action: the center button dismisses it, and the close button is
     * hidden.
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

}
