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
import com.braleren.xhm.utils.Utils;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * Fragment that acts as the ISaleDetailView for a SaleDetailPresenter; the presenter sends
 * requests and reports results back through the callback methods below, which update views and
 * fields on this fragment.
 */
public class MyDataFragment extends DataLoadFragment<SaleDetailPresenter>
        implements ISaleDetailView {

    @BindView(R.id.week_ll)
    LinearLayout weekLl;
    Unbinder unbinder;
    @BindView(R.id.today_ll)
    LinearLayout todayLl;
    @BindView(R.id.title_bar)
    TopNaviBar topbar;
    @BindView(R.id.notice)
    TextView notice;
    /**
     * Store chosen in the password panel for staff accounts; its werks goes into the password
     * check and the isSetPw request, and it is also matched first when picking the data store.
     */
    private StaffStoreRes.StaffStoreBean pwdStaffStoreBean;
    /**
     * Brand-store chosen in the password panel for business accounts (type 6 or 4); its shop_id is
     * sent as werks with the password check, and it is matched first in getBusinessStoreCallbacks.
     */
    private BusinessStoreBrandRes.BusinessStoreBrand businessStoreBrand;
    /**
     * Brand-store list used by the store picker and by getDataByBusiness(int); the index chosen in
     * the picker is used to read this list, so both must keep the same order.
     */
    private ArrayList<BusinessStoreBrandRes.BusinessStoreBrand> businessStoreBrandList;
    @BindView(R.id.xscrollView)
    XScrollView xscrollView;
    @BindView(R.id.month_ll)
    LinearLayout monthLl;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.jsjfd_ll)
    LinearLayout jsjfdLl;
    @BindView(R.id.jsd_ll)
    LinearLayout jsdLl;
    @BindView(R.id.jfd_ll)
    LinearLayout jfdLl;
    @BindView(R.id.task_ll)
    LinearLayout taskLl;

    @BindView(R.id.img_data_shop_down)
    ImageView showDownImg;
    /**
     * Staff store list used by the store picker and getDataByStaff; it is filled only by the
     * getStaffStoreCallbacks overloads.
     */
    private ArrayList<StaffStoreRes.StaffStoreBean> staffStoreBeanList;
    /**
     * Brand-store list offered in the password panel picker for business accounts.
     */
    private ArrayList<BusinessStoreBrandRes.BusinessStoreBrand> businessStorePwdBrandList;

    /**
     * Store list offered in the password panel picker for staff accounts; when it is non-empty,
     * showPwdStore reads from it before the business list.
     */
    private ArrayList<StaffStoreRes.StaffStoreBean> staffStorePwdBeanList;

    @BindView(R.id.pop_forget_pw)
    TextView popForgetPw;
    @BindView(R.id.pop_editText)
    PswInputView popEditText;
    @BindView(R.id.pop_err_tip)
    TextView popErrTip;
    @BindView(R.id.pw_ll)
    RelativeLayout pwLl;
    @BindView(R.id.pw_myt_ll)
    LinearLayout pwMytLl;
    @BindView(R.id.store_name_pwd_ll)
    LinearLayout storeNamePwdLl;
    @BindView(R.id.error_layout)
    LinearLayout error_layout;
    @BindView(R.id.error_retry)
    TextView error_retry;
    @BindView(R.id.store_name_pwd_tv)
    TextView storeNamePwdTv;
    @BindView(R.id.pwd_store_icon)
    ImageView pwdStoreIcon;


    /**
     * Store name of the current selection, used in the store label, in intent extras and to
     * preselect the picker item.
     */
    String storeNameStr;
    /**
     * Label of the staff store chosen in the password panel; showPwdStore uses it to preselect the
     * current item.
     */
    String pwdStoreNameStr = "";
    /**
     * Label of the brand-store chosen in the password panel, in the form brand(shop).
     */
    String pwdBusinessStoreNameStr = "";
    /**
     * Brand of the current selection; getDataByStaff sets it to "", so staff labels built as
     * brand(store) read "(store)".
     */
    String brandName;

    private String storeId;

    /**
     * Last index picked in the store picker.
     */
    int lastSelectIndex = 0;

    /**
     * Local xUtils database; the store lookups read StoreListRes.StoreBean rows from it by the id
     * stored under the "storeId" preference.
     */
    private DbManager db;

    private GridLayoutManager gridLayoutManagerToday;
    private GridLayoutManager gridLayoutManagerWeek;
    private GridLayoutManager gridLayoutManagerMonth;
    /**
     * One adapter per grid; each takes a TodayDataRes.TodayBean and is given an empty bean
     * whenever the figures are cleared.
     */
    TodayDataAdapter todayDataAdapter;
    TodayDataAdapter weekDataAdapter;
    TodayDataAdapter monthDataAdapter;

    @BindView(R.id.today_rv)
    RecyclerView todayRv;
    @BindView(R.id.week_rv)
    RecyclerView weekRv;
    @BindView(R.id.month_rv)
    RecyclerView monthRv;
    @BindView(R.id.xefreshView)
    XRefreshView xrefreshview;
    /**
     * Last period data that loaded successfully; the title clicks pass these to the share screen,
     * and each stays null until its first successful load.
     */
    TodayDataRes.TodayBean todayBean;
    TodayDataRes.TodayBean weekBean;
    TodayDataRes.TodayBean monthBean;
    /**
     * User read once in onCreate; its type_id picks the request parameters, the detail screens and
     * the dialog texts throughout the fragment.
     */
    LoginRes.UserBean userBean;
    @BindView(R.id.today_title)
    TextView todayTitle;
    @BindView(R.id.week_title)
    TextView weekTitle;
    @BindView(R.id.month_title)
    TextView monthTitle;
    /**
     * Store code sent with every data request and detail intent; it starts empty and is set by
     * getDataByBusiness or getDataByStaff.
     */
    String werks = "";
    String brand_no;
    String recnnr;
    TipDialog tipDialog;


    @BindView(R.id.data_item_ll)
    LinearLayout dataItemLl;

    @BindView(R.id.task_tv)
    TextView taskTv;

    @BindView(R.id.jsjfd_tv)
    TextView jsjfdTv;
    @BindView(R.id.jsd_tv)
    TextView jsdTv;
    @BindView(R.id.jfd_tv)
    TextView jfdTv;


    /**
     * Menu entries that grant permissions, as returned by getMenuData; isCanSee searches it by
     * app_sign, and while it is empty every section is hidden.
     */
    List<MenuDataRes.MenuBean> menuBeanList = new ArrayList<>();

    /**
     * Index of the store last loaded by position; it is also written to
     * DataCenterFragment.position.
     */
    int lastIndex = 0;

    /**
     * Number of entry rows that getMenuDataCallbacks made visible; it is reset to zero at the
     * start of each menu response.
     */
    int itemCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the user and the database handle are fetched before any view exists, because initUI
        // hands userBean to the adapters.
        userBean = ConstantXhm.getUserBean();
        // The database comes from the application's DaoConfig, so the cast needs the application
        // context to be an XhmApplication.
        db = x.getDb(((XhmApplication) getActivity().getApplicationContext()).getDaoConfig());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_data, container, false);
        // Only accounts for which ConstantXhm.isSupplyOrDaogou() is false get the grey status bar
        // wrapped around the layout.
        if (!ConstantXhm.isSupplyOrDaogou()) {
            view = createStatusBar(view, getResources()
                    .getColor(R.color.grey_statusbar));
        }
        // Binding has to come before initUI, which uses the bound views, and isInit is set only
        // once those views exist.
        unbinder = ButterKnife.bind(this, view);
        initUI();
        isInit = true;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both password panels start hidden, and data loading goes straight through the brand
        // selected in DataCenterFragment.
        pwMytLl.setVisibility(View.GONE);
        pwLl.setVisibility(View.GONE);
        getDataByBusiness();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs, and only after onCreateView has set isInit, so that visibility changes before
        // the views exist are ignored.
        if (isVisibleToUser && isInit) {
            LogUtil.log("MyDataFragment isVisibleToUser = " + isVisibleToUser);

        }
    }

    /**
     * Requests the store list shown in the password panel: business accounts (type 6 or 4) ask for
     * brand-stores under their supplier_no, and all others ask for their staff stores. The results
     * arrive in getBusinessStoreForPwdCallbacks or getStaffStoreForPwdCallbacks.
     */
    private void initPwdStore() {
        if (userBean.getType_id() == 6 || userBean.getType_id() == 4) {
            Map<String, String> map = new HashMap<>();
            map.put("type_id", "" + userBean.getType_id());
            map.put("supplier_no", "" + userBean.getSupplier_no());
            mvpPresenter.getBusinessStorePwd(map);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("type_id", "" + userBean.getType_id());
            mvpPresenter.getStoreListForPwd(map);
        }
    }

    /**
     * Asks the presenter for the menu permissions with service_type "2"; getMenuDataCallbacks
     * stores them and then reloads the data sections.
     */
    private void startGetData() {
        Map<String, String> map = new HashMap<>();
        map.put("service_type", "2");
        mvpPresenter.getMenuData(map);
    }

    /**
     * 是否已经校验过
     */
    private boolean isCheckedPw() {
        // Reads the "isCheckedPw" preference, which the password callbacks set to true or false.
        return (boolean) SPUtils.get(getContext(), "isCheckedPw", false);
    }

    /**
     * Builds the three period grids, the pull-to-refresh behaviour, the password-panel handlers
     * and the week and month title texts.
     */
    private void initUI() {
        initTopNaviBar();
        int divideWidth = getResources().getDimensionPixelSize(R.dimen.layout_margin_1);
        // Each grid has three columns and the same divider; seeding every adapter with an empty
        // TodayBean gives the grid cells to draw before any response arrives.
        gridLayoutManagerToday = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
        todayRv.addItemDecoration(new DividerItemDecoration(getContext(), 2,
                getResources().getDimensionPixelSize(R.dimen.x2),
                getResources().getColor(R.color.data_center_item)));
        todayRv.setLayoutManager(gridLayoutManagerToday);
        todayDataAdapter = new TodayDataAdapter(getContext());
        todayDataAdapter.setUserBean(userBean);
        todayRv.setAdapter(todayDataAdapter);
        todayDataAdapter.setData(new TodayDataRes.TodayBean());

        gridLayoutManagerWeek = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
        weekRv.addItemDecoration(new DividerItemDecoration(getContext(), 2,
                getResources().getDimensionPixelSize(R.dimen.x2),
                getResources().getColor(R.color.data_center_item)));
        weekRv.setLayoutManager(gridLayoutManagerWeek);
        weekDataAdapter = new TodayDataAdapter(getContext());
        weekDataAdapter.setUserBean(userBean);
        weekRv.setAdapter(weekDataAdapter);
        weekDataAdapter.setData(new TodayDataRes.TodayBean());


        gridLayoutManagerMonth = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
        monthRv.addItemDecoration(new DividerItemDecoration(getContext(), 2,
                getResources().getDimensionPixelSize(R.dimen.x2),
                getResources().getColor(R.color.data_center_item)));
        monthRv.setLayoutManager(gridLayoutManagerMonth);
        monthDataAdapter = new TodayDataAdapter(getContext());
        monthDataAdapter.setUserBean(userBean);
        monthRv.setAdapter(monthDataAdapter);
        monthDataAdapter.setData(new TodayDataRes.TodayBean());

        todayListener();
        weekListener();
        monthListener();


        // Only pull-down refresh is enabled; pull-up load-more is turned off, and its callback
        // just stops the indicator.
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
                // The pull indicator stops at once, and refresh() shows its own progress dialog
                // while the requests run.
                xrefreshview.stopRefresh();
                refresh();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                xrefreshview.stopLoadMore();
            }
        });

        // Lists the password-panel stores in the same order as the backing list, so the picker
        // index maps straight back to it; with one store or fewer no picker opens.
        storeNamePwdLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> list = new ArrayList<>();
                if (userBean.getType_id() == 6 || userBean.getType_id() == 4) {
                    // A missing or empty list leaves the tap with no effect.
                    if (businessStorePwdBrandList == null || businessStorePwdBrandList.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < businessStorePwdBrandList.size(); i++) {
                        // Labels use the form brand(shop), matching pwdBusinessStoreNameStr, so
                        // the current choice can be preselected.
                        list.add(businessStorePwdBrandList.get(i).getBrand_cname() + "("
                                + businessStorePwdBrandList.get(i).getShop_name() + ")");
                    }
                } else {
                    if (staffStorePwdBeanList == null || staffStorePwdBeanList.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < staffStorePwdBeanList.size(); i++) {
                        list.add(staffStorePwdBeanList.get(i).getShop_name());
                    }
                }
                if (list.size() > 1) {
                    popEditText.hideKeyBoard();
                    showPwdStore(list);
                }
            }
        });
        // Returning true consumes every touch on the password overlay, so views beneath it get no
        // touches while it is shown.
        pwMytLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        popEditText.clearResult();

        // When input is complete, the password is sent with type "1" and the supplier_no for
        // accounts of type 6 or 4, and with type "2" for other accounts; werks comes from
        // whichever password-panel store is selected, if any.
        popEditText.setInputCallBack(new PswInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                hideKeyBoard();
                // The old error tip is cleared before the new check starts, so a message from an
                // earlier attempt is not left on screen.
                popErrTip.setVisibility(View.INVISIBLE);
                popErrTip.setText("");
                Map<String, String> map = new HashMap<>();
                if (userBean.getType_id() == 6 || userBean.getType_id() == 4) {
                    map.put("type", "1");
                    if (StringUtils.stringIsNotEmpty(userBean.getSupplier_no())) {
                        map.put("supplier_no", userBean.getSupplier_no());
                    }
                    if (businessStoreBrand != null) {
                        map.put("werks", businessStoreBrand.getShop_id());
                    }
                } else {
                    map.put("type", "2");
                    if (pwdStaffStoreBean != null) {
                        map.put("werks", pwdStaffStoreBean.getWerks());
                    }
                }
                // Only the MD5 of the trimmed input goes into the request; the answer arrives in
                // matchDataPasswordCallbacks.
                map.put("password", HttpUtil.getMD5(result.trim().getBytes()));
                mvpPresenter.matchDataPassword(map);
            }
        });

        String firstTip = "本月数据";

        // The month range runs from the first of this month to the date given by
        // generatePreDateString; when the two strings are equal a single date is shown, otherwise
        // "begin - end".
        String begin = DateTimeUtils.getFirstOfThisMonth("yyyy/MM/dd");
        String end = DateTimeUtils.generatePreDateString("yyyy/MM/dd");
        String dateString = begin.equals(end) ? end : begin + " - " + end;
        // Slashes become dashes before comparing, so the comparison gets yyyy-MM-dd strings; a
        // positive result replaces the range with the no-data tip for the first of the month.
        String lastTip = DateTimeUtils.Date1CompareToDate2(begin.replace("/", "-"), end.replace("/", "-")) > 0 ? "每月1号暂无数据" : dateString;
        // The bracketed range or tip is appended as a second span, drawn in grey at font size 12.
        monthTitle.setText(new SpanUtils().append(firstTip).append(" (" + lastTip + ")")
                .setForegroundColor(ContextCompat.getColor(XhmApplication.getContext(), R.color.grey_text))
                .setFontSize(12, true)
                .create());

        // Same rule as the month title, but the range starts on this week's Monday and the tip is
        // the one for Mondays.
        String weekStart = DateTimeUtils.getMondayOfThisWeek("yyyy/MM/dd");
        String weekEnd = DateTimeUtils.generatePreDateString("yyyy/MM/dd");
        String weekDateString = weekStart.equals(weekEnd) ? weekEnd : weekStart + " - " + weekEnd;
        String weekLastTip = DateTimeUtils.Date1CompareToDate2(weekStart.replace("/", "-"), weekEnd.replace("/", "-")) > 0 ? "周一暂无数据" : weekDateString;
        weekTitle.setText(new SpanUtils().append("本周数据").append(" (" + weekLastTip + ")")
                .setForegroundColor(ContextCompat.getColor(XhmApplication.getContext(), R.color.grey_text))
                .setFontSize(12, true)
                .create());
        error_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Clears all three grids back to empty beans before reloading, so figures from the earlier
     * selection are not left on screen while the new requests run.
     */
    private void refresh() {
        todayDataAdapter.setData(new TodayDataRes.TodayBean());
        weekDataAdapter.setData(new TodayDataRes.TodayBean());
        monthDataAdapter.setData(new TodayDataRes.TodayBean());
        showLoading();
        getDataByBusiness();
    }


    /**
     * Hides the soft keyboard through the window's decor view token; if no InputMethodManager is
     * available, nothing happens.
     */
    private void hideKeyBoard() {
        InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null)
            mInputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Opens week details from the week grid. Positions 0, 1 and 2 open the period flow screen, and
     * so does position 5 for accounts of type 6 or 4, or position 7 for all others; position 8
     * opens the cash-register list. Any other position opens period sales, in the staff version
     * for types 0 to 3. For example, a type 4 user who taps position 7 reaches the sales branch,
     * because for that user the flow position is 5.
     */
    private void weekListener() {
        weekDataAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Records an analytics event for each tap before sending the user anywhere.
                MobclickAgent.onEvent(getContext(), "data_week");
                Intent intent;
                if (position == 0 || position == 1 || position == 2 || position == (isSupplyOrDaogou() ? 5 : 7)) {
                    intent = new Intent(getActivity(), PeriodFlowActivity.class);
                    intent.putExtra("storeName", brandName + "(" + storeNameStr + ")");
                    intent.putExtra("type", "week");
                    intent.putExtra("werks", werks);
                    intent.putExtra("brand_no", brand_no);

                    startActivity(intent);
                } else if (position == 8) {
                    toOwnCashRegisterList("week");
                } else {
                    if (userBean.getType_id() == 0 || userBean.getType_id() == 1 || userBean.getType_id() == 2 || userBean.getType_id() == 3) {
                        intent = new Intent(getActivity(), PeriodSalesStaffActivity.class);
                    } else {
                        intent = new Intent(getActivity(), PeriodSalesActivity.class);
                    }
                    intent.putExtra("storeName", brandName + "(" + storeNameStr + ")");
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
     * Opens the cash-register list for one period ("today", "week" or "month"), with the plain
     * store name rather than the brand(store) label.
     */
    private void toOwnCashRegisterList(String type) {
        Intent intent = new Intent(getActivity(), OwnCashRegisterActivity.class);
        intent.putExtra("storeName", storeNameStr);
        intent.putExtra("type", type);
        intent.putExtra("werks", werks);
        startActivity(intent);

    }

    /**
     * Same position rules as the week grid, but every intent carries type "month".
     */
    private void monthListener() {
        monthDataAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                MobclickAgent.onEvent(getContext(), "data_month");
                Intent intent;
                if (position == 0 || position == 1 || position == 2 || position == (isSupplyOrDaogou() ? 5 : 7)) {
                    intent = new Intent(getActivity(), PeriodFlowActivity.class);
                    intent.putExtra("storeName", brandName + "(" + storeNameStr + ")");
                    intent.putExtra("type", "month");
                    intent.putExtra("werks", werks);
                    intent.putExtra("brand_no", brand_no);
                    startActivity(intent);
                } else if (position == 8) {
                    toOwnCashRegisterList("month");
                } else {
                    if (userBean.getType_id() == 0 || userBean.getType_id() == 1 || userBean.getType_id() == 2 || userBean.getType_id() == 3) {
                        intent = new Intent(getActivity(), PeriodSalesStaffActivity.class);
                    } else {
                        intent = new Intent(getActivity(), PeriodSalesActivity.class);
                    }

                    intent.putExtra("storeName", brandName + "(" + storeNameStr + ")");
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
     * Same position rules as the other grids, but flow positions open the passenger flow screen
     * and the rest open real-time sales, again in the staff version for types 0 to 3; both intents
     * also carry recnnr.
     */
    private void todayListener() {
        todayDataAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                MobclickAgent.onEvent(getContext(), "data_today");
                Intent intent;
                if (position == 0 || position == 1 || position == 2 || position == (isSupplyOrDaogou() ? 5 : 7)) {
                    intent = new Intent(getActivity(), PassengerFlowActivity.class);
                    intent.putExtra("storeName", brandName + "(" + storeNameStr + ")");
                    intent.putExtra("werks", werks);
                    intent.putExtra("brand_no", brand_no);
                    intent.putExtra("recnnr", recnnr);
                    startActivity(intent);
                } else if (position == 8) {
                    toOwnCashRegisterList("today");
                } else {
                    if (userBean.getType_id() == 0 || userBean.getType_id() == 1 || userBean.getType_id() == 2 || userBean.getType_id() == 3) {
                        intent = new Intent(getActivity(), RealTimeSalesStaffActivity.class);
                    } else {
                        intent = new Intent(getActivity(), RealtimeSalesActivity.class);
                    }
                    intent.putExtra("werks", werks);
                    // Unlike the other branches, the real-time sales screen gets the plain store
                    // name and the brand as a separate extra.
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
     * True for user types 6 and 4 and false for every other type, including when userBean is null;
     * the grids use it to decide which position opens the flow screen.
     */
    private boolean isSupplyOrDaogou() {
        if (userBean != null && userBean.getType_id() == 6) {
            return true;
        } else if (userBean != null && userBean.getType_id() == 4) {
            return true;
        }
        return false;
    }


    /**
     * The title bar is hidden for accounts for which ConstantXhm.isSupplyOrDaogou() is true,
     * matching the status-bar rule in onCreateView; both navigation buttons do nothing.
     */
    private void initTopNaviBar() {
        if (ConstantXhm.isSupplyOrDaogou()) {
            topbar.setVisibility(View.GONE);
        } else {
            topbar.setVisibility(View.VISIBLE);
        }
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
    public void getTodayDataCallbacks(TodayDataRes res) {
        if (res.isSuccess()) {
            todayBean = res.getData();
            todayDataAdapter.setData(res.getData());
        } else {
            hideLoading();
        }
        // Code "4000" is checked even after a failed response and goes to
        // ConstantXhm.setUserBeanNull.
        if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
        }

        hideLoading();
    }

    @Override
    public void getWeekDataCallbacks(TodayDataRes res) {
        hideLoading();
        if (res.isSuccess()) {
            weekBean = res.getData();
            weekDataAdapter.setData(res.getData());
        } else {
            hideLoading();
        }
        if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
        }
    }

    /**
     * Sends the period requests the menu permits: today uses the caller's map as given, while week
     * and month build fresh maps and add brand_no only for types 4 and 6. Each section row and
     * grid is shown or hidden to match. With an empty menuBeanList, every section is hidden and no
     * request is sent.
     */
    public void getAllData(Map<String, String> map) {
        // true only when none of the three requests is sent
        boolean error = false;
        if (isCanSee("JR001", menuBeanList)) {
            todayRv.setVisibility(View.VISIBLE);
            todayLl.setVisibility(View.VISIBLE);
            mvpPresenter.getTodayData(map);
        } else {
            todayRv.setVisibility(View.GONE);
            todayLl.setVisibility(View.GONE);
            error = true;

        }

        if (isCanSee("BZ001", menuBeanList)) {
            weekRv.setVisibility(View.VISIBLE);
            weekLl.setVisibility(View.VISIBLE);
            Map<String, String> map2 = new HashMap<>();
            map2.put("werks", werks);
            map2.put("type_id", "" + userBean.getType_id());
            if (userBean.getType_id() == 4 || userBean.getType_id() == 6) {
                map2.put("brand_no", brand_no);
            }
            mvpPresenter.getWeekData(map2);
            // Any week or month request means a response will close the progress dialog, so the
            // flag is cleared even if today's section was hidden.
            error = false;
        } else {
            weekRv.setVisibility(View.GONE);
            weekLl.setVisibility(View.GONE);

        }

        if (isCanSee("BY001", menuBeanList)) {
            monthRv.setVisibility(View.VISIBLE);
            monthLl.setVisibility(View.VISIBLE);
            Map<String, String> map3 = new HashMap<>();
            map3.put("werks", werks);
            map3.put("type_id", "" + userBean.getType_id());
            if (userBean.getType_id() == 4 || userBean.getType_id() == 6) {
                map3.put("brand_no", brand_no);
            }
            mvpPresenter.getMonthData(map3);
            error = false;
        } else {
            monthRv.setVisibility(View.GONE);
            monthLl.setVisibility(View.GONE);

        }
        // No callback will come, so progress has to be dismissed here or the dialog would stay
        // open.
        if (error) {
            hideLoading();
        }
    }

    @Override
    public void getMonthDataCallbacks(TodayDataRes res) {
        hideLoading();
        if (res.isSuccess()) {
            monthBean = res.getData();
            monthDataAdapter.setData(res.getData());
        }

    }

    @Override
    public void getStaffStoreCallbacks(List<StaffStoreRes.StaffStoreBean> res) {
        staffStoreBeanList = (ArrayList<StaffStoreRes.StaffStoreBean>) res;
        if (staffStoreBeanList == null || staffStoreBeanList.size() <= 0) {
            hideLoading();
        }
    }

    @Override
    public void getStaffStoreCallbacks(List<StaffStoreRes.StaffStoreBean> res, String code) {
        if (code != null && "0000".equals(code)) {
            staffStoreBeanList = (ArrayList<StaffStoreRes.StaffStoreBean>) res;
            if (staffStoreBeanList != null && staffStoreBeanList.size() > 0) {
                int pos = 0;
                if (pwdStaffStoreBean != null) {
                    for (int i = 0; i < staffStoreBeanList.size(); i++) {
                        if (pwdStaffStoreBean.getWerks().equals(staffStoreBeanList.get(i).getWerks())) {
                            pos = i;
                            break;
                        }
                    }
                } else {
                    // A failed lookup, such as a missing row field, is caught, and pos keeps its
                    // last value, which is 0 unless a match was already found.
                    try {
                        storeId = (String) SPUtils.get(getActivity(), "storeId", "");
                        StoreListRes.StoreBean storeBean = db.selector(StoreListRes.StoreBean.class).where("id", "=", storeId).findFirst();
                        if (storeBean != null) {
                            for (int i = 0; i < staffStoreBeanList.size(); i++) {
                                if (storeBean.getWerks().equals(staffStoreBeanList.get(i).getWerks())) {
                                    pos = i;
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                StoreManager.getInstance().setStaffStores(staffStoreBeanList);
                getDataByStaff(pos);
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
    public void getBusinessStoreCallbacks(BusinessStoreBrandRes res) {
        if (res.isSuccess()) {
            businessStoreBrandList = res.getData();
            if (businessStoreBrandList != null && businessStoreBrandList.size() > 0) {
                int pos = 0;
                if (businessStoreBrand != null) {
                    for (int i = 0; i < businessStoreBrandList.size(); i++) {
                        if (businessStoreBrand.getShop_id().equals(businessStoreBrandList.get(i).getShop_id())) {
                            pos = i;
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
                                    pos = i;
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                StoreManager.getInstance().setBusinessStores(businessStoreBrandList);
                getDataByBusiness(pos);
            } else {
                hideLoading();
            }
        } else {
            hideLoading();
        }

        if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
        }
    }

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
                                pwdBusinessStoreNameStr = businessStoreBrand.getBrand_cname() + "("
                                        + businessStoreBrand.getShop_name() + ")";
                                storeNamePwdTv.setText(pwdBusinessStoreNameStr);
                                // A single option leaves nothing to choose, so the picker is
                                // disabled.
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
            } else {
                error_layout.setVisibility(View.VISIBLE);
                error_layout.setEnabled(false);
                error_retry.setText("该帐号暂无权限查看数据");
            }
        } else {
            toastShow(res.getMsg());
            error_layout.setVisibility(View.VISIBLE);
            error_layout.setEnabled(false);
            error_retry.setText("该帐号暂无权限查看数据");
        }

        if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
        }
    }


    /**
     * Asks whether a data password is set: type "1" with the selected brand-store's shop_id for
     * types 6 and 4, type "2" with the selected staff store's werks for the rest. werks is left
     * out when nothing is selected yet.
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
        mvpPresenter.isSetPw(map);
    }

    @Override
    public void getStaffStoreForPwdCallbacks(List<StaffStoreRes.StaffStoreBean> res, String code) {
        hideLoading();
        if (code != null && "0000".equals(code)) {
            error_layout.setVisibility(View.GONE);
            staffStorePwdBeanList = (ArrayList<StaffStoreRes.StaffStoreBean>) res;
            if (staffStorePwdBeanList != null && staffStorePwdBeanList.size() > 0) {
                try {
                    storeId = (String) SPUtils.get(getActivity(), "storeId", "");
                    StoreListRes.StoreBean storeBean = db.selector(StoreListRes.StoreBean.class).where("id", "=", storeId).findFirst();
                    if (storeBean != null) {
                        for (int i = 0; i < staffStorePwdBeanList.size(); i++) {
                            if (storeBean.getWerks().equals(staffStorePwdBeanList.get(i).getWerks())) {
                                pwdStaffStoreBean = staffStorePwdBeanList.get(i);
                                storeNamePwdLl.setVisibility(View.VISIBLE);
                                pwdStoreNameStr = pwdStaffStoreBean.getShop_name();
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

            } else {
                hideLoading();
            }
            hasSetDataPwd();
        } else {
            hideLoading();
            error_layout.setVisibility(View.VISIBLE);
            error_retry.setText("门店列表加载失败，点击页面重试");
        }

        if (StringUtils.stringIsNotEmpty(code) && "4000".equals(code)) {
            ConstantXhm.setUserBeanNull(null);
        }
    }

    @Override
    public void getStaffStoreCallbacks(StaffStoreRes res) {
        if (res.isSuccess()) {
            staffStoreBeanList = res.getData();
            if (staffStoreBeanList == null || staffStoreBeanList.size() <= 0) {
                hideLoading();
            }
        } else {
            hideLoading();
        }

        if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
        }
    }


    /**
     * Labels the store from the saved "storeId" row, preferring name1 and falling back to
     * short_name; when no row is found, a fixed store name is shown instead.
     * Utils.generateStaffStore is handed the row, which may be null, before the null check.
     */
    private void setShopName() {
        StoreListRes.StoreBean storeBean;
        try {
            storeId = (String) SPUtils.get(getActivity(), "storeId", "");
            storeBean = db.selector(StoreListRes.StoreBean.class).where("id", "=", storeId).findFirst();
            Utils.generateStaffStore(storeBean);
            if (storeBean != null) {
                if (StringUtils.stringIsNotEmpty(storeBean.getName1())) {
                    storeName.setText(storeBean.getName1());
                } else {
                    storeName.setText(storeBean.getShort_name());
                }
            } else {
                storeName.setText("示例百货中心店");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the staff store at pos from staffStoreBeanList; -1 is turned into 0, and any other
     * index must lie inside the list. The store becomes StoreManager's selected staff store, the
     * picker arrow and the tappable label appear only when there is more than one store, and
     * werks, recnnr and brand_no are copied from the store before the requests go out.
     */
    public void getDataByStaff(int pos) {
        if (pos == -1) {
            pos = 0;
        }
        lastIndex = pos;
        DataCenterFragment.position = pos;
        brandName = "";
        StaffStoreRes.StaffStoreBean staffStoreBean = staffStoreBeanList.get(pos);
        StoreManager.getInstance().setSelectedStaff(staffStoreBean);
        storeNameStr = staffStoreBean.getShop_name();
        storeName.setText(storeNameStr);
        if (staffStoreBeanList.size() > 1) {
            showDownImg.setVisibility(View.VISIBLE);
            storeName.setEnabled(true);
        } else {
            showDownImg.setVisibility(View.GONE);
            storeName.setEnabled(false);
        }
        werks = staffStoreBeanList.get(pos).getWerks();
        recnnr = staffStoreBeanList.get(pos).getRecnnrs();
        brand_no = staffStoreBeanList.get(pos).getBrand_no();
        Map<String, String> map = new HashMap<>();
        map.put("werks", werks);
        map.put("type_id", "" + userBean.getType_id());

        getAllData(map);
    }

    public void getDataByBusiness() {
        // Without a selected brand there is nothing to load, so progress is dismissed and no
        // request is sent.
        if (DataCenterFragment.selectedBrand == null) {
            hideLoading();
            return;
        }

        // Copies the brand and shop of the shared selection into the fields that both the requests
        // and the detail intents read, then sends werks, type_id and brand_no.
        brandName = DataCenterFragment.selectedBrand.getBrand_cname();
        storeNameStr = DataCenterFragment.selectedBrand.getShop_name();
        brand_no = DataCenterFragment.selectedBrand.getBrand_no();
        recnnr = DataCenterFragment.selectedBrand.getRecnnrs();
        werks = DataCenterFragment.selectedBrand.getShop_id();
        String brandCode = brand_no;
        Map<String, String> map = new HashMap<>();
        map.put("werks", werks);
        map.put("type_id", "" + userBean.getType_id());
        map.put("brand_no", brandCode);
        getAllData(map);
    }

    /**
     * Loads the brand-store at pos from businessStoreBrandList and marks it as StoreManager's
     * selected store. The label is formatted as "shop | brand" by StringUtils.setStoreStyle, while
     * the picker uses brand(shop). For example, shop "S" and brand "B" show "S | B" on the label
     * and "B(S)" in the picker.
     */
    public void getDataByBusiness(int pos) {
        lastIndex = pos;
        DataCenterFragment.position = pos;
        StoreManager.getInstance().setSelectedStoreBrand(businessStoreBrandList.get(pos));
        brandName = businessStoreBrandList.get(pos).getBrand_cname();
        storeNameStr = businessStoreBrandList.get(pos).getShop_name();
        brand_no = businessStoreBrandList.get(pos).getBrand_no();
        recnnr = businessStoreBrandList.get(pos).getRecnnrs();
        storeName.setText(StringUtils.setStoreStyle(storeNameStr + " | " + brandName));
        if (businessStoreBrandList.size() > 1) {
            showDownImg.setVisibility(View.VISIBLE);
            storeName.setEnabled(true);
        } else {
            showDownImg.setVisibility(View.GONE);
            storeName.setEnabled(false);
        }
        werks = businessStoreBrandList.get(pos).getShop_id();
        String brandCode = businessStoreBrandList.get(pos).getBrand_no();
        Map<String, String> map = new HashMap<>();
        map.put("werks", werks);
        map.put("type_id", "" + userBean.getType_id());
        map.put("brand_no", brandCode);
        getAllData(map);
    }

    /**
     * Linear search for an entry whose app_sign equals the given sign exactly; entries with an
     * empty sign are skipped, and a null or empty list returns false. For example, with entries
     * "JR001" and "BY001", a search for "BZ001" returns false, so the week section stays hidden.
     */
    private boolean isCanSee(String app_sign, List<MenuDataRes.MenuBean> menuBeanList) {
        if (menuBeanList == null || menuBeanList.size() == 0) {
            return false;
        }
        for (int i = 0; i < menuBeanList.size(); i++) {
            String appSing = menuBeanList.get(i).getApp_sign();
            if (StringUtils.stringIsNotEmpty(appSing) && app_sign.equals(appSing)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getMenuDataCallbacks(MenuDataRes res) {
        itemCount = 0;
        if (res.isSuccess()) {
            menuBeanList = res.getData();
        } else {
            toastShow(res.getMsg());
            hideLoading();
        }

        // Code "4000" stops here, before any visibility change or reload.
        if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
            return;
        }

        // Each of the four entry rows is shown only when its sign is present, and itemCount counts
        // the shown rows; for example, "JS001" and "JD001" alone give a count of 2.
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

        // With no entry rows visible, the whole entry container is hidden.
        if (itemCount == 0) {
            dataItemLl.setVisibility(View.GONE);
        } else {
            dataItemLl.setVisibility(View.VISIBLE);
        }

        // Reloads the three period sections so they follow the new permissions.
        getDataByBusiness();
    }

    @Override
    public void matchDataPasswordCallbacks(BaseRes res) {
        if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
            return;
        }
        popEditText.clearResult();
        if (res.isSuccess()) {
            SPUtils.put(getContext(), "isCheckedPw", true);
            pwLl.setVisibility(View.GONE);
            startGetData();
        } else {
            toastShow(res.getMsg());
            SPUtils.put(getContext(), "isCheckedPw", false);
        }
    }

    @Override
    public void getDataPasswordCallbacks(BaseRes res) {
        if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
            return;
        }
        if (!res.isSuccess()) {
            showDialog();
        }
    }


    @Override
    public void hasBeenAuthorizedCallbacks(BaseBeanRes<String> res) {

    }

    @Override
    public void getDataFail(String res) {
        hideLoading();
        toastShow(res);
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
    protected SaleDetailPresenter createPresenter() {
        return new SaleDetailPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Builds the store picker labels in the same order as the backing list, brand(shop) for types
     * 4 and 6 and the plain shop name for other types, so the picked index can be used against
     * that list. A null or empty list means no picker opens.
     */
    @OnClick(R.id.store_name)
    public void onViewClicked() {
        List<String> list = new ArrayList<>();
        if (userBean.getType_id() == 4 || userBean.getType_id() == 6) {
            if (businessStoreBrandList == null) {
                return;
            }
            for (int i = 0; i < businessStoreBrandList.size(); i++) {
                list.add(businessStoreBrandList.get(i).getBrand_cname() + "("
                        + businessStoreBrandList.get(i).getShop_name() + ")");
            }
        } else {
            if (staffStoreBeanList == null) {
                return;
            }
            for (int i = 0; i < staffStoreBeanList.size(); i++) {
                list.add(staffStoreBeanList.get(i).getShop_name());
            }
        }

        if (list.size() == 0) {
            return;
        }

        showStore(list);
    }


    /**
     * Opens a wheel picker over the given labels, preselecting the current store. On a pick, the
     * three grids are cleared and progress is shown, and the store at that index is reloaded
     * through the business or staff path, by user type.
     */
    private void showStore(List<String> content) {
        OptionPicker picker = new OptionPicker(getActivity(), content);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        if (userBean.getType_id() == 4 || userBean.getType_id() == 6) {
            // The preselected text must equal a label built in onViewClicked, brand(store), or no
            // item matches it.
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
            public void onOptionPicked(int index, String item) {
                todayDataAdapter.setData(new TodayDataRes.TodayBean());
                weekDataAdapter.setData(new TodayDataRes.TodayBean());
                monthDataAdapter.setData(new TodayDataRes.TodayBean());
                lastSelectIndex = index;
                // The shared position is written here too, before the load routine writes it
                // again.
                DataCenterFragment.position = index;
                showLoading();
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
     * Password-panel picker. The picked store replaces the staff selection when the staff list has
     * entries, or else the business selection, and the typed digits are cleared. A nonzero
     * group_id is saved as the "storeId" preference, which the store lookups in the callbacks
     * above read as the default store. No data is reloaded here.
     */
    private void showPwdStore(List<String> content) {
        OptionPicker picker = new OptionPicker(getActivity(), content);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        if (userBean.getType_id() == 4 || userBean.getType_id() == 6) {
            if (StringUtils.stringIsNotEmpty(pwdBusinessStoreNameStr)) {
                picker.setSelectedItem(pwdBusinessStoreNameStr);
            }
        } else if (StringUtils.stringIsNotEmpty(pwdStoreNameStr)) {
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
                int groupId = 0;
                if (staffStorePwdBeanList != null && staffStorePwdBeanList.size() > 0) {
                    pwdStaffStoreBean = staffStorePwdBeanList.get(index);
                    pwdStoreNameStr = pwdStaffStoreBean.getShop_name();
                    groupId = pwdStaffStoreBean.getGroup_id();
                    storeNamePwdTv.setText(pwdStoreNameStr);
                } else if (businessStorePwdBrandList != null && businessStorePwdBrandList.size() > 0) {
                    businessStoreBrand = businessStorePwdBrandList.get(index);
                    pwdBusinessStoreNameStr = businessStoreBrand.getBrand_cname() + "("
                            + businessStoreBrand.getShop_name() + ")";
                    groupId = businessStoreBrand.getGroup_id();
                    storeNamePwdTv.setText(pwdBusinessStoreNameStr);
                }
                popEditText.clearResult();
                if (groupId != 0) {
                    SPUtils.put(getActivity(), "storeId", "" + groupId);
                }
            }
        });
        picker.show();
    }


    @OnClick({R.id.pop_forget_pw, R.id.month_title, R.id.week_title, R.id.today_title, R.id.jfd_ll, R.id
            .jsd_ll, R.id.jsjfd_ll, R.id.task_ll, R.id.notice})
    public void onViewClicked(View view) {
        // Only the three title cases use this share intent; each passes the bean from the last
        // successful load, which is null before any load.
        Intent intent = new Intent(getActivity(), DataShareActivity.class);
        switch (view.getId()) {
            case R.id.pop_forget_pw:
                // The saved store row is needed only for type 2 users, to check that the password
                // panel points at their own store.
                StoreListRes.StoreBean storeBean = null;
                try {
                    storeId = (String) SPUtils.get(getActivity(), "storeId", "");
                    storeBean = db.selector(StoreListRes.StoreBean.class).where("id", "=", storeId).findFirst();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Type 6 users with supplier_type 1 or 2 go to set the password as type 1, and
                // type 2 users as type 2, but only when the saved store matches the selected
                // password store. Type 2 users without that match, and type 3 users, are told to
                // ask the store manager; every other user is told to ask the supplier.
                if (userBean != null && userBean.getType_id() == 6 && userBean.getSupplier_type() == 1) {
                    toSetPwd(1);
                } else if (userBean != null && userBean.getType_id() == 6 && userBean.getSupplier_type() == 2) {
                    toSetPwd(1);
                } else if (userBean != null && userBean.getType_id() == 2) {
                    if (storeBean != null && pwdStaffStoreBean != null && storeBean.getWerks().equals(pwdStaffStoreBean.getWerks())) {
                        toSetPwd(2);
                    } else {
                        showForgetPwDialog("请联系门店管理员获取数据查阅密码。");
                    }
                } else {
                    if (userBean != null && userBean.getType_id() == 3) {
                        showForgetPwDialog("请联系门店管理员获取数据查阅密码。");
                    } else {
                        showForgetPwDialog("请联系供应商获取数据查阅密码。");
                    }
                }
                break;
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

            case R.id.jfd_ll:
                // Permission is checked again at click time against the current menu list; three
                // of the entries also require CommonUtils.checkToLogin to return true before the
                // screen opens.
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
                    startActivity(new Intent(getActivity(), BillActivity.class));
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
            case R.id.task_ll:
                if (isCanSee("JD001", menuBeanList)) {
                    if (CommonUtils.checkToLogin(getActivity())) {
                        MobclickAgent.onEvent(getContext(), "data_task");
                        startActivity(new Intent(getActivity(), TaskDataActivity.class));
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
     * Opens the password settings screen; the type extra is 1 for supplier accounts and 2 for
     * staff accounts, matching the type values used in the password requests.
     */
    private void toSetPwd(int type) {
        Intent intent = new Intent(getActivity(), DataPwSettingActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }


    /**
     * Set-password prompt shown when no data password exists. Only type 6 users with supplier_type
     * 1 or 2, and type 2 users, get the close button, the go-to-settings text and a center button
     * that opens the settings screen. Everyone else sees only a message telling them whom to ask,
     * and for them the center button just closes the dialog.
     */
    private void showDialog() {
        tipDialog = new TipDialog(getContext(), true, new TipDialog.TipDialogButtonListener() {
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

            @Override
            public void onLeftBtnClicked() {

            }
        });
        tipDialog.show();
        // The close button is hidden first and shown again only in the branches that can set a
        // password.
        tipDialog.setCloseButtonVisibility(false);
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
        } else {
            if (userBean != null && userBean.getType_id() == 3) {
                tipDialog.setMsg("请联系门店管理员获取数据查阅密码。");
            } else {
                tipDialog.setMsg("请联系供应商获取数据查阅密码。");
            }
        }

        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.setCancelable(true);
    }

    /**
     * Shows a plain message dialog with no close button; its center button only closes it, and
     * tapping outside also dismisses it.
     */
    private void showForgetPwDialog(String tip) {
        tipDialog = new TipDialog(getContext(), true, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onCenterBtnClicked() {
                tipDialog.dismiss();

            }

            @Override
            public void onRightBtnClicked() {

            }

            @Override
            public void onLeftBtnClicked() {

            }
        });
        tipDialog.show();
        tipDialog.setMsg(tip);
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.setCloseButtonVisibility(false);
        tipDialog.setCancelable(true);
    }

    @Override
    public void loadData() {
        refresh();
    }


}
