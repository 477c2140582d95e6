/*
 * Shows sales-task progress as horizontally snapping pages, one per store, brand or staff member
 * as chosen by role_type and taskType, plus an editor for a warning time and percentage. initial()
 * picks which lists to fetch. Each presenter callback sets its own *LoadEnd flag and hides loading
 * once all four are set. The list callbacks then request progress for the current shop_id,
 * brand_no and user_id. Pickers, brand selection and page turns change selectedPosition and those
 * filters, changePage or a list callback refetches progress, and setDataByRoleType places the
 * result at selectedPosition among blank pages.
 */
package com.braleren.xhm.views.data.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.picker.DoublePicker;
import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.adapter.BrandTaskPageAdapter;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.CircleClickEvent;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.TaskBrandListRes;
import com.braleren.xhm.bean.TaskProcessRes;
import com.braleren.xhm.bean.TaskStaffListRes;
import com.braleren.xhm.bean.WarnInfoRes;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.SingleRolePresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.data.ISingleRoleView;
import com.braleren.xhm.views.login.impl.LoginActivity;
import com.braleren.xhm.widget.MyLinearLayoutManager;
import com.braleren.xhm.widget.WarnDialog;
import com.braleren.xhm.widget.statistics.ArrowProgress;
import com.braleren.xhm.widget.statistics.HProgress;
import com.braleren.xhm.widget.statistics.Histogram;
import com.braleren.xhm.widget.statistics.TaskRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.DbManager;
import org.xutils.x;

public class SingleRoleFragment extends MvpFragment<SingleRolePresenter> implements ISingleRoleView, BrandTaskPageAdapter.OnPageChangedListener {
    /**
     * Picker kinds. The literals 1 and 3 that callers pass as showStore's type match
     * TYPE_POP_STORE and TYPE_POP_PERSONE.
     */
    private static final int TYPE_POP_STORE = 1;
    private static final int TYPE_POP_BRAND = 2;
    private static final int TYPE_POP_PERSONE = 3;
    private DbManager db;
    private Unbinder unbinder;
    private BrandTaskPageAdapter adapter;
    /**
     * Pages handed to the adapter. It is rebuilt as one blank entity per entry of the active list,
     * and only the page at selectedPosition carries titles or fetched data.
     */
    private List<TaskProcessRes.DataEntity> dataList = new ArrayList<>();

    /**
     * Argument keys written by newInstance and read back in onCreate into taskType and role_type.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "role_type";

    /**
     * Together with role_type, decides whether pages run over stores (1), brands (2) or staff (3)
     * for role types 0 and 1. Role type 2 handles only 2 and 3.
     */
    private int taskType;
    /**
     * Selects the branch in initial, clickTitle, generateParams and setDataByRoleType. The handled
     * values are 0 to 4 and 6; any other value falls to the empty default branches.
     */
    private int role_type;

    @BindView(R.id.circle_progress_view)
    ArrowProgress circleProgress;
    @BindView(R.id.year_data)
    HProgress yearProgress;
    @BindView(R.id.person_line)
    View person_line;
    @BindView(R.id.month_data)
    HProgress monthProgress;
    @BindView(R.id.latest_data)
    Histogram barChart;
    @BindView(R.id.activity_task)
    LinearLayout container;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.person_name)
    TextView person_name;
    @BindView(R.id.subtitle)
    TextView subtitleTv;
    @BindView(R.id.today_target)
    TextView todayTarget;
    @BindView(R.id.current_sale_amount)
    TextView currentSaleAmount;
    @BindView(R.id.task_flag)
    ImageView taskFlag;
    @BindView(R.id.ic_down)
    ImageView ic_down;

    @BindView(R.id.brand_name_layout)
    RelativeLayout brandNameLayout;
    @BindView(R.id.person_name_layout)
    RelativeLayout personNameLayout;
    @BindView(R.id.store_name_sel)
    TextView storeNameSel;
    @BindView(R.id.person_name_sel)
    TextView personNameSel;
    @BindView(R.id.brand_name_sel)
    TextView brandNameSel;
    @BindView(R.id.index_app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.recyclerview)
    TaskRecyclerView recyclerview;
    private String title;
    private String subTitle;
    private String thirdTitle;

    private LoginRes.UserBean userBean;
    private List<StoreListRes.StoreBean> storeList;
    private List<TaskStaffListRes.StaffData> staffList;
    private List<TaskBrandListRes.BrandData> brandList;
    /**
     * Picker labels built from storeList, brandList and staffList in the same order, so a picker
     * index is also an index into the matching list. Index 0 is the inserted all-entry once a list
     * callback has run.
     */
    private List<String> storeStrList;
    private List<String> brandStrList;
    private List<String> personStrList;
    private int popType = TYPE_POP_STORE;
    /**
     * Current filters sent with every progress request. A filter's key is only added to the
     * request when StringUtils reports its value as non-empty, so an empty string means no filter.
     */
    private String shop_id;
    private String user_id;
    private String brand_no;
    private String brandName;
    private String personName;

    /**
     * True means that request has finished or is not needed. A callback hides loading only when it
     * finds the other three set. initial, the store picker and changePage reset the flags before
     * each round of requests.
     */
    private boolean saleProcessLoadEnd = false;
    private boolean brandListLoadEnd = false;
    private boolean storeListLoadEnd = false;
    private boolean staffListLoadEnd = false;

    /**
     * Last progress payload. setDataByRoleType inserts it at selectedPosition and creates an empty
     * entity when the response carried none.
     */
    private TaskProcessRes.DataEntity data;
    private TaskProcessRes.DataEntity.HistoryEntity.YearEntity yearData;
    private TaskProcessRes.DataEntity.HistoryEntity.MonthEntity monthData;
    private List<TaskProcessRes.DataEntity.HistoryEntity.DayEntity> dayData;
    private TaskProcessRes.DataEntity.NowEntity currentData;
    /**
     * Store row loaded by getStore from the local database. Its werks value serves as the shop id
     * for role-specific list requests and for warn settings.
     */
    private StoreListRes.StoreBean currentStoreBean;
    private String storeName;
    /**
     * Index of the shown page, shared by dataList and by whichever of storeList, brandList or
     * staffList backs the pages.
     */
    private int selectedPosition = 0;
    /**
     * Set from outside through setForground. It gates toasts and the warn dialog opened from
     * events.
     */
    private boolean isForground = false;
    private int brandIndex = 0;
    private int storeIndex = 0;
    private int staffIndex = 0;

    /**
     * Static, so the cached warn settings are shared by every instance of this fragment.
     * getWarnInfoCallback fills it, and setWarnInfoCallback updates it locally after a successful
     * save.
     */
    public static WarnInfoRes.DataEntity warnInfo;
    WarnDialog warnDialog;
    /**
     * 时间控件
     */
    private DoublePicker timePicker;
    /**
     * Hour labels "06" to "23" (18 entries) and minute labels "00" to "55" in steps of 5 (12
     * entries), both built in onCreate. selectHourIndex and selectMinuteIndex point into these
     * lists.
     */
    public ArrayList<String> firstList;
    public ArrayList<String> secondList;
    private int selectHourIndex;
    private int selectMinuteIndex;

    /**
     * Warning percentage. The rate picker offers 5 to 100 in steps of 5, and the default is 60.
     */
    private int selectedRate;
    private NumberPicker ratePicker;


    public SingleRoleFragment() {
        // Required empty public constructor
    }

    /**
     * param1 becomes taskType and param2 becomes role_type. Values passed through arguments
     * survive fragment re-creation, unlike constructor parameters.
     */
    public static SingleRoleFragment newInstance(int param1, int param2) {
        SingleRoleFragment fragment = new SingleRoleFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes to warn and circle click events that are posted elsewhere.
        EventBus.getDefault().register(this);
        XhmApplication mApplication = (XhmApplication) getActivity().getApplicationContext();
        // Database handle taken from the application's xUtils DAO config. getStore reads the saved
        // store from it.
        db = x.getDb(mApplication.getDaoConfig());
        if (getArguments() != null) {
            taskType = getArguments().getInt(ARG_PARAM1);
            role_type = getArguments().getInt(ARG_PARAM2);
        }
        // The time labels must exist before getWarnInfoCallback runs setSelectedWarn, which looks
        // values up in them.
        initHourList();
        initMinuteList();
    }

    /**
     * Resolves the store saved under the preference key storeId to its local row. It then requests
     * warn settings with that row's werks as shopId, or with no shopId when no row matched. Any
     * lookup error is printed and leaves currentStoreBean as it was.
     */
    private void getStore() {
        try {
            String storeId = (String) SPUtils.get(getActivity(), "storeId", "");
            currentStoreBean = db.selector(StoreListRes.StoreBean.class).where("id", "=", storeId).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        if (currentStoreBean != null) {
            params.put("shopId", currentStoreBean.getWerks());
        }
        mvpPresenter.getWarnInfo(params);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registered in onCreate; a fragment left registered keeps answering warn clicks.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_single_role, container, false);
        unbinder = ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    /**
     * The title starts disabled; initial enables it for the roles whose title opens a selector.
     */
    private void initUI() {
        initRecyclerView();
        enableTitle(false);
    }

    private void initRecyclerView() {
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        // Snaps the list one page at a time. Both overrides delegate straight to the base class.
        PagerSnapHelper snapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            }

            @Nullable
            @Override
            public View findSnapView(RecyclerView.LayoutManager layoutManager) {
                return super.findSnapView(layoutManager);
            }
        };
        recyclerview.setLayoutManager(new MyLinearLayoutManager(getContext()));
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LogUtil.log("state = " + newState);
                // When a scroll settles, changePage reloads the page at selectedPosition.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    changePage();
                }
            }
        });
        snapHelper.attachToRecyclerView(recyclerview);
        // The adapter is created once, after the first layout pass, and the listener then removes
        // itself. adapter stays null until that pass, and generateParams and setDataByRoleType
        // dereference it.
        recyclerview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // API levels below 16 only offer the older removeGlobalOnLayoutListener name.
                if (Build.VERSION.SDK_INT < 16) {
                    recyclerview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    recyclerview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                adapter = new BrandTaskPageAdapter(getContext(), dataList, role_type, taskType);
                adapter.setListener(SingleRoleFragment.this);
                recyclerview.setAdapter(adapter);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getStore reads the database synchronously, so currentStoreBean is already set when
        // initial reads it.
        getStore();
        initial();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code toLogin uses. After a login the store, the placeholders and all
        // requests are rebuilt.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            getStore();
            initView();
            initial();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2 && data != null) {
            String brand_name = data.getStringExtra("brand_name");
            String brand_no = data.getStringExtra("brand_no");
            boolean isSelect = data.getBooleanExtra("isSelect", false);
            boolean isAll = data.getBooleanExtra("isAll", false);
            // Choosing all brands clears the brand filter and returns to page 0, which holds the
            // all-brands entry.
            if (isAll) {
                this.brandName = brand_name;
                this.brand_no = "";
                selectedPosition = 0;
            } else {
                // If either extra is empty, the previous brand is kept. The page index is then
                // looked up from whatever brand_no is current.
                if (StringUtils.stringIsNotEmpty(brand_no) && StringUtils.stringIsNotEmpty(brand_name)) {
                    this.brand_no = brand_no;
                    this.brandName = brand_name;
                }
                selectedPosition = getSeletedBrandIndex(this.brand_no);
            }
            // When isSelect is set, the name goes to the brand filter row; otherwise it becomes
            // the page title.
            if (isSelect) {
                this.subTitle = this.brandName;
                brandNameSel.setText(subTitle);
            } else {
                this.title = this.brandName;
                titleTv.setText(title);
            }
            // Jumps without animation to the new page, then loads its progress.
            scorll();
            changePage();
        }
    }

    /**
     * Returns the position of brands_no in brandList, or 0 when the list is null, the number is
     * empty or nothing matches. Position 0 is the all-brands entry after the list callback.
     * Example: with the list [all, X, Y] and Y's number given, the result is 2.
     */
    private int getSeletedBrandIndex(String brands_no) {
        if (brandList == null || !StringUtils.stringIsNotEmpty(brands_no)) {
            return 0;
        }
        for (int i = 0; i < brandList.size(); i++) {
            if (brands_no.equals(brandList.get(i).getBrand_no())) {
                return i;
            }
        }
        return 0;
    }

    public void setForground(boolean forground) {
        isForground = forground;
    }

    @OnClick({R.id.person_name_layout, R.id.title_ll, R.id.brand_name_layout, R.id.store_name_layout})
    public void onViewClicked(View view) {
        // The filter rows in the app bar pass isSelect true, so the chosen value updates the
        // filter labels instead of the title.
        switch (view.getId()) {
            case R.id.person_name_layout:
                showStore(personStrList, 3, "请选择人员", true);
                break;
            case R.id.brand_name_layout:
                toSelectBrand(true);
                break;
            case R.id.store_name_layout:
                showStore(storeStrList, 1, "请选择门店", true);
                break;
            case R.id.title_ll:
                clickTitle();
                break;
        }
    }

    /**
     * Role 6, role 3, and role 2 with taskType 2 open brand selection. Role 2 with taskType 3
     * opens the staff picker, and roles 0 and 1 with taskType 1 open the store picker. Every other
     * combination ignores the click.
     */
    private void clickTitle() {
        if (!isSupplier() && !(role_type == 3) && !(role_type == 2 && taskType == 2)) {
            if (role_type == 2 && taskType == 3) {
                showStore(personStrList, 3, "请选择人员", false);
            } else {
                if (!((role_type == 0 || role_type == 1) && taskType == 1)) {
                    return;
                }
                showStore(storeStrList, 1, "请选择门店", false);
            }
        } else {
            toSelectBrand(false);
        }
    }

    private void toSelectBrand(boolean isSelect) {
        // Opens brand selection with request code 2 and passes shop_id and isSelect as extras.
        // onActivityResult reads an isSelect extra back from the result.
        startActivityForResult(new Intent(getActivity(), BrandSelectActivity
                .class).putExtra("shop_id", shop_id).putExtra("isSelect", isSelect), 2);
    }

    /**
     * @return 角色类型是否为 0 或 1
     */
    private boolean isSuperManager() {
        return role_type == 0 || role_type == 1;
    }

    /**
     * 是否是供应商
     */
    private boolean isSupplier() {
        return role_type == 6;
    }

    /**
     * Entry point for loading. Without a cached user it opens login and stops. Otherwise it sets,
     * per role_type and taskType, the lists that are not needed as loaded, sets default titles and
     * filters, and starts the needed list requests; the list callbacks then request progress.
     * Example: role 2 with taskType 3 needs only staff, so staffListLoadEnd and saleProcessLoadEnd
     * are the only flags left false.
     */
    private void initial() {
        userBean = ConstantXhm.getUserBean();
        if (userBean == null) {
            toLogin();
            return;
        }
        showLoading();
        switch (role_type) {
            case 0:
            case 1:
                switch (taskType) {
                    case 1:
                        // Store pages: only the store list is fetched, and the shop filter is
                        // cleared.
                        brandListLoadEnd = true;
                        storeListLoadEnd = false;
                        staffListLoadEnd = true;
                        saleProcessLoadEnd = false;
                        enableTitle(true);
                        title = "所有门店";
                        getStoreList();
                        shop_id = "";
                        break;
                    case 2:
                        // Brand pages inside the saved store, or inside all stores when none is
                        // saved. The title is fixed to that store and the brand filter row stays
                        // visible; both the store list and the brand list are requested.
                        brandListLoadEnd = false;
                        storeListLoadEnd = false;
                        staffListLoadEnd = true;
                        saleProcessLoadEnd = false;
                        person_line.setVisibility(View.GONE);
                        personNameLayout.setVisibility(View.GONE);
                        subtitleTv.setVisibility(View.VISIBLE);
                        enableTitle(false);
                        if (currentStoreBean != null) {
                            storeName = currentStoreBean.getName1();
                            shop_id = currentStoreBean.getWerks();
                        } else {
                            storeName = "所有门店";
                            shop_id = "";
                        }
                        title = storeName;
                        subTitle = "所有品牌";
                        brand_no = "";
                        storeNameSel.setText(title);
                        titleTv.setText(title);
                        showAppbar();
                        initView();
                        getStoreList();
                        // With an empty shop_id, this no-argument form sends no request and moves
                        // straight on to progress once the other lists are done.
                        getBrandList();
                        break;
                    case 3:
                        // Staff pages inside the saved store. The brand row is hidden, and the
                        // store list and staff list are fetched, with staff filtered by shop_id
                        // and brand_no when these are set.
                        brandListLoadEnd = true;
                        storeListLoadEnd = false;
                        staffListLoadEnd = false;
                        saleProcessLoadEnd = false;
                        enableTitle(false);
                        subtitleTv.setVisibility(View.GONE);
                        person_line.setVisibility(View.GONE);
                        brandNameLayout.setVisibility(View.GONE);
                        person_name.setVisibility(View.VISIBLE);
                        if (currentStoreBean != null) {
                            storeName = currentStoreBean.getName1();
                            shop_id = currentStoreBean.getWerks();
                        } else {
                            storeName = "所有门店";
                            shop_id = "";
                        }
                        title = storeName;
                        thirdTitle = "所有人";
                        user_id = "";
                        storeNameSel.setText(title);
                        titleTv.setText(title);
                        subtitleTv.setText(subTitle);
                        person_name.setText(thirdTitle);
                        initView();
                        showAppbar();
                        getStoreList();
                        getStaffList();
                        break;
                }
                break;
            case 2:
                switch (taskType) {
                    case 2:
                        // Role 2 pages over the brands or staff of the saved store. The enabled
                        // title opens the matching selector.
                        brandListLoadEnd = false;
                        storeListLoadEnd = true;
                        staffListLoadEnd = true;
                        saleProcessLoadEnd = false;
                        enableTitle(true);
                        title = "所有品牌";
                        // This form requests even without a store; it just leaves out the shop_id
                        // key.
                        getBrandList(currentStoreBean != null ? currentStoreBean.getWerks() : "");
                        break;
                    case 3:
                        brandListLoadEnd = true;
                        storeListLoadEnd = true;
                        staffListLoadEnd = false;
                        saleProcessLoadEnd = false;
                        enableTitle(true);
                        title = "所有人";
                        personName = title;
                        getStaffList(currentStoreBean != null ? currentStoreBean.getWerks() : "");
                        break;
                }
                break;
            case 3:
                // Brand pages whose third title is the user's own real name.
                brandListLoadEnd = false;
                storeListLoadEnd = true;
                staffListLoadEnd = true;
                saleProcessLoadEnd = false;
                person_name.setVisibility(View.VISIBLE);
                enableTitle(true);
                title = "所有品牌";
                thirdTitle = userBean.getReal_name();
                getBrandList(currentStoreBean != null ? currentStoreBean.getWerks() : "");
                break;
            case 4:
                // A single page with no lists: progress is requested at once, titled with the
                // user's brand and group name.
                brandListLoadEnd = true;
                storeListLoadEnd = true;
                staffListLoadEnd = true;
                subtitleTv.setVisibility(View.VISIBLE);
                enableTitle(false);
                title = userBean.getBrand();
                subTitle = userBean.getGroup_name();
                shop_id = "";
                getSaleProcess();
                break;
            case 6:
                // Brand pages for role 6, subtitled with the supplier name. shop_id is only
                // replaced when a store is saved.
                brandListLoadEnd = false;
                storeListLoadEnd = true;
                staffListLoadEnd = true;
                saleProcessLoadEnd = false;
                subtitleTv.setVisibility(View.VISIBLE);
                enableTitle(true);
                title = "所有品牌";
                subTitle = userBean.getSupplier_name();
                if (currentStoreBean != null) {
                    shop_id = currentStoreBean.getWerks();
                }
                getBrandList();
                break;
            default:
                break;
        }
    }

    private void showAppbar() {
        appBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The down arrow is visible exactly when the title is enabled.
     */
    private void enableTitle(boolean isEnable) {
        if (isEnable) {
            titleTv.setEnabled(true);
            ic_down.setVisibility(View.VISIBLE);
        } else {
            titleTv.setEnabled(false);
            ic_down.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a single-column picker over data. type 1 means stores and 3 means staff, and map is
     * only the title text. An empty list shows nothing, with a toast for staff only. The current
     * name is preselected, and the chosen index maps back into storeList or staffList, which share
     * their order with the labels.
     */
    private void showStore(List<String> data, int type, String map, boolean isSelect) {
        if (data == null || data.size() == 0) {
            if (type == 3) {
                toastShow("暂无人员");
            }
            return;
        }
        OptionPicker picker = new OptionPicker(getActivity(), data);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(false);
        picker.setTitleText(map);
        if (type == 1 && StringUtils.stringIsNotEmpty(storeName)) {
            picker.setSelectedItem(storeName);
        } else if (type == 2 && StringUtils.stringIsNotEmpty(brandName)) {
            picker.setSelectedItem(brandName);
        } else if (type == 3 && StringUtils.stringIsNotEmpty(personName)) {
            picker.setSelectedItem(personName);
        }
        picker.setCancelTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(getActivity(), R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_text));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                if (type == 1) {
                    // Index 0 is the inserted all-stores entry and means no shop filter.
                    if (index == 0) {
                        storeName = item;
                        shop_id = "";
                    } else {
                        StoreListRes.StoreBean storeBean = storeList.get(index);
                        if (storeBean != null) {
                            // Falls back to short_name when name1 is empty.
                            if (StringUtils.stringIsNotEmpty(storeBean.getName1())) {
                                storeName = storeBean.getName1();
                            } else {
                                storeName = storeBean.getShort_name();
                            }
                            shop_id = storeBean.getWerks();
                        }
                    }
                    title = storeName;
                    // From the filter row, a store change resets the filter that depends on it and
                    // reloads that filter's list. The list callback then requests progress,
                    // because saleProcessLoadEnd is false.
                    if (isSelect) {
                        storeNameSel.setText(storeName);
                        selectedPosition = 0;
                        // Only roles 0 and 1 have dependent filters; other roles stop after
                        // updating the label.
                        if (!(role_type == 0 || role_type == 1)) {
                            return;
                        }
                        if (taskType == 3) {
                            brand_no = "";
                            user_id = "";
                            brandName = "所有品牌";
                            personName = "所有人";
                            brandNameSel.setText("请选择品牌");
                            personNameSel.setText("请选择人员");
                            // For all stores, the staff options are emptied and nothing is
                            // requested.
                            if (StringUtils.stringIsEmpty(shop_id)) {
                                if (personStrList != null) {
                                    personStrList.clear();
                                }
                                if (staffList != null) {
                                    staffList.clear();
                                }
                            } else {
                                saleProcessLoadEnd = false;
                                storeListLoadEnd = true;
                                staffListLoadEnd = false;
                                brandListLoadEnd = true;
                                getStaffList(shop_id);
                            }
                        } else {
                            brand_no = "";
                            brandName = "所有品牌";
                            brandNameSel.setText("请选择品牌");
                            // For all stores, the brand options are emptied and nothing is
                            // requested.
                            if (StringUtils.stringIsEmpty(shop_id)) {
                                if (brandStrList != null) {
                                    brandStrList.clear();
                                }
                                if (brandList != null) {
                                    brandList.clear();
                                }
                            } else {
                                brandListLoadEnd = false;
                                storeListLoadEnd = true;
                                staffListLoadEnd = true;
                                saleProcessLoadEnd = false;
                                getBrandList(shop_id);
                            }
                        }

                    } else {
                        // From the title, the picked store is itself a page, because dataList
                        // holds one page per storeList entry; its index therefore becomes
                        // selectedPosition.
                        selectedPosition = index;
                        titleTv.setText(title);
                        scorll();
                        changePage();
                    }
                } else if (type == 3) {
                    // Staff pages line up with staffList, so the picker index is also the page
                    // index. user_id is the staff id as text, and empty for the all-entry.
                    selectedPosition = index;
                    if (index == 0) {
                        personName = item;
                        user_id = "";
                    } else {
                        TaskStaffListRes.StaffData staffData = staffList.get(index);
                        if (staffData != null) {
                            personName = staffData.getReal_name();
                            user_id = "" + staffData.getId();
                        }
                    }
                    if (isSelect) {
                        thirdTitle = personName;
                        personNameSel.setText(personName);
                    } else {
                        title = personName;
                        titleTv.setText(title);
                    }
                    scorll();
                    changePage();
                }
            }
        });
        picker.show();
    }

    /**
     * Clears the old brand options, then requests brands for shop_id. With no shop it requests
     * nothing and marks the brand list done. If the store and staff lists are done and progress
     * has not loaded yet, it then requests progress directly.
     */
    private void getBrandList() {
        if (!isShowing()) {
            showLoading();
        }
        if (brandStrList != null) {
            brandStrList.clear();
        }
        if (brandList != null) {
            brandList.clear();
        }
        Map<String, String> params = new HashMap<>();
        if (StringUtils.stringIsNotEmpty(shop_id)) {
            params.put("shop_id", shop_id);
            mvpPresenter.getBrandList(params);
        } else {
            brandListLoadEnd = true;
            if (storeListLoadEnd && staffListLoadEnd && !saleProcessLoadEnd) {
                getSaleProcess();
            }
        }
    }

    /**
     * Unlike the no-argument form, this one always sends a request; shopId is added only when it
     * is non-empty.
     */
    private void getBrandList(String shopId) {
        if (!isShowing()) {
            showLoading();
        }
        if (brandStrList != null) {
            brandStrList.clear();
        }
        if (brandList != null) {
            brandList.clear();
        }
        Map<String, String> params = new HashMap<>();
        if (StringUtils.stringIsNotEmpty(shopId)) {
            params.put("shop_id", shopId);
        }
        mvpPresenter.getBrandList(params);
    }

    @Override
    public void getBrandListCallback(TaskBrandListRes res) {
        brandListLoadEnd = true;
        if (storeListLoadEnd && saleProcessLoadEnd && staffListLoadEnd) {
            hideLoading();
        }
        if (res.isSuccess()) {
            brandList = res.getData();
            if (brandList != null && brandList.size() > 0) {
                TaskBrandListRes.BrandData all = new TaskBrandListRes.BrandData();
                all.setBrand_cname("所有品牌");
                brandList.add(0, all);
                setBrand();
                if (!saleProcessLoadEnd) {
                    getSaleProcess();
                }
            } else {
                hideLoading();
                setDataByRoleType();
                if (isForground) {
                    toastShow("未获取到品牌列表");
                }
            }

        } else {
            hideLoading();
            if (isForground) {
                toastShow(res.getMsg());
            }
            if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
                ConstantXhm.setUserBeanNull(null);
                toLogin();
            }
        }
    }

    /**
     * Each label is the name plus the number in brackets, so name A with number 12 gives "A[12]".
     * The all-entry has no number and shows its name alone.
     */
    private void setBrand() {
        if (brandStrList == null) {
            brandStrList = new ArrayList<>();
        } else {
            brandStrList.clear();
        }
        for (TaskBrandListRes.BrandData brand : brandList) {
            if (StringUtils.stringIsNotEmpty(brand.getBrand_no())) {
                brandStrList.add(brand.getBrand_cname() + "[" + brand.getBrand_no() + "]");
            } else {
                brandStrList.add(brand.getBrand_cname());
            }
        }
    }

    @Override
    public void toLogin() {
        // Request code 1000 is handled in onActivityResult, which reloads everything.
        startActivityForResult(new Intent(getContext(), LoginActivity.class), 1000);
    }

    /**
     * Clears the old staff options, then requests staff filtered by shop_id and by brand_no when
     * each is set.
     */
    private void getStaffList() {
        if (!isShowing()) {
            showLoading();
        }
        if (personStrList != null) {
            personStrList.clear();
        }
        if (staffList != null) {
            staffList.clear();
        }
        Map<String, String> params = new HashMap<>();
        if (StringUtils.stringIsNotEmpty(shop_id)) {
            params.put("shop_id", shop_id);
        }
        if (StringUtils.stringIsNotEmpty(brand_no)) {
            params.put("brand_no", brand_no);
        }
        mvpPresenter.getStaffList(params);
    }

    /**
     * Filters only by the given shop, not by brand.
     */
    private void getStaffList(String shopId) {
        if (!isShowing()) {
            showLoading();
        }
        if (personStrList != null) {
            personStrList.clear();
        }
        if (staffList != null) {
            staffList.clear();
        }
        Map<String, String> params = new HashMap<>();
        if (StringUtils.stringIsNotEmpty(shopId)) {
            params.put("shop_id", shopId);
        }
        mvpPresenter.getStaffList(params);
    }

    @Override
    public void getStaffListCallback(TaskStaffListRes res) {
        staffListLoadEnd = true;
        if (storeListLoadEnd && saleProcessLoadEnd && brandListLoadEnd) {
            hideLoading();
        }
        if (res.isSuccess()) {
            staffList = res.getData();
            if (staffList != null && staffList.size() > 0) {
                TaskStaffListRes.StaffData all = new TaskStaffListRes.StaffData();
                all.setUsername("所有人");
                all.setReal_name("所有人");
                staffList.add(0, all);
                setStaff();
            }
            if (!saleProcessLoadEnd) {
                getSaleProcess();
            }
        } else {
            hideLoading();
            if (isForground) {
                toastShow(res.getMsg());
            }
            if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
                ConstantXhm.setUserBeanNull(null);
                toLogin();
            }
        }
    }

    private void setStaff() {
        if (personStrList == null) {
            personStrList = new ArrayList<>();
        } else {
            personStrList.clear();
        }
        for (TaskStaffListRes.StaffData staff : staffList) {
            personStrList.add(staff.getReal_name());
        }
    }


    /**
     * Builds the request from the three current filters, adding each key only when its value is
     * non-empty, and passes true as the presenter's second argument.
     */
    private void getSaleProcess() {
        if (!isShowing()) {
            showLoading();
        }
        Map<String, String> params = new HashMap<>();
        if (StringUtils.stringIsNotEmpty(shop_id)) {
            params.put("shop_id", shop_id);
        }
        if (StringUtils.stringIsNotEmpty(brand_no)) {
            params.put("brand_no", brand_no);
        }
        if (StringUtils.stringIsNotEmpty(user_id)) {
            params.put("user_id", user_id);
        }
        mvpPresenter.getSaleProcess(params, true);
    }

    /**
     * Sends the same parameters as getSaleProcess, without showing loading and with false as the
     * second argument.
     */
    private void getSaleProcessWithoutAnim() {
        Map<String, String> params = new HashMap<>();
        if (StringUtils.stringIsNotEmpty(shop_id)) {
            params.put("shop_id", shop_id);
        }
        if (StringUtils.stringIsNotEmpty(brand_no)) {
            params.put("brand_no", brand_no);
        }
        if (StringUtils.stringIsNotEmpty(user_id)) {
            params.put("user_id", user_id);
        }
        mvpPresenter.getSaleProcess(params, false);
    }

    @Override
    public void getSaleProcessCallback(TaskProcessRes res) {
        saleProcessLoadEnd = true;
        if (storeListLoadEnd && brandListLoadEnd && staffListLoadEnd) {
            hideLoading();
        }
        data = res.getData();
        setDataByRoleType();
        if (res.isSuccess()) {
            if (data == null && isForground) {
                toastShow("暂无数据");
            }
        } else {
            if (isForground && StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
                ConstantXhm.setUserBeanNull(null);
                toLogin();
            }
        }
    }

    /**
     * Resets every widget to placeholders. A max value of 1 with progress 0 leaves the ring and
     * both bars empty.
     */
    private void initView() {
        todayTarget.setVisibility(View.VISIBLE);
        taskFlag.setVisibility(View.GONE);
        todayTarget.setText("今日目标：--");
        currentSaleAmount.setText("¥--");
        circleProgress.setMaxValue(1);
        circleProgress.setProgress(0);
        yearProgress.setDate("--");
        yearProgress.setMaxValue(1);
        yearProgress.setProgress(0);
        monthProgress.setDate("--");
        monthProgress.setMaxValue(1);
        monthProgress.setProgress(0f);
        barChart.setDatas(null);
    }

    /**
     * Besides returning the label, copies the selected store's werks and name1 into shop_id and
     * storeName, so the next progress request follows the page. Returns "" when selectedPosition
     * lies past the list.
     */
    private String getSelectedStoreName() {
        if (storeList != null && storeList.size() > selectedPosition) {
            StoreListRes.StoreBean storeBean = storeList.get(selectedPosition);
            if (storeBean != null) {
                shop_id = storeBean.getWerks();
                storeName = storeBean.getName1();
                if (StringUtils.stringIsNotEmpty(storeBean.getName1())) {
                    return storeBean.getName1();
                } else {
                    return storeBean.getShort_name();
                }
            }
        }
        return "";
    }

    /**
     * Also sets user_id and personName from the staff entry at selectedPosition. Returns "" when
     * that position is out of range.
     */
    private String getSelectedPersonalName() {
        if (staffList != null && staffList.size() > selectedPosition) {
            TaskStaffListRes.StaffData staffData = staffList.get(selectedPosition);
            if (staffData != null) {
                user_id = "" + staffData.getId();
                personName = staffData.getReal_name();
                return staffData.getReal_name();
            }
        }
        return "";
    }

    /**
     * Also sets brand_no and brandName from the brand entry at selectedPosition. Returns "" when
     * that position is out of range.
     */
    private String getSelectedBrandName() {
        if (brandList != null && brandList.size() > selectedPosition) {
            TaskBrandListRes.BrandData brandData = brandList.get(selectedPosition);
            if (brandData != null) {
                brand_no = brandData.getBrand_no();
                brandName = brandData.getBrand_cname();
                return brandData.getBrand_cname();
            }
        }
        return "";
    }

    /**
     * Adds one blank page per store, including the all-entry, or a single blank page when there is
     * no list, so a page 0 always exists.
     */
    private void createDataForStore() {
        if (storeList == null || storeList.size() == 0) {
            dataList.add(new TaskProcessRes.DataEntity());
        } else {
            for (int i = 0; i < storeList.size(); i++) {
                dataList.add(new TaskProcessRes.DataEntity());
            }
        }
    }

    private void createDataForBrand() {
        if (brandList == null || brandList.size() == 0) {
            dataList.add(new TaskProcessRes.DataEntity());
        } else {
            for (int i = 0; i < brandList.size(); i++) {
                dataList.add(new TaskProcessRes.DataEntity());
            }
        }
    }

    private void createDataForPerson() {
        if (staffList == null || staffList.size() == 0) {
            dataList.add(new TaskProcessRes.DataEntity());
        } else {
            for (int i = 0; i < staffList.size(); i++) {
                dataList.add(new TaskProcessRes.DataEntity());
            }
        }
    }

    /**
     * Requests stores for the user's type_id with owner_shop set to "true". userBean must be set,
     * as initial ensures before calling this.
     */
    private void getStoreList() {
        if (!isShowing()) {
            showLoading();
        }
        Map<String, String> params = new HashMap<>();
        params.put("type_id", userBean.getType_id() + "");
        params.put("owner_shop", "true");
        mvpPresenter.getStoreList(params);
    }

    @Override
    public void getStoreListCallback(StoreListRes res) {
        storeListLoadEnd = true;
        if (saleProcessLoadEnd && brandListLoadEnd && staffListLoadEnd) {
            hideLoading();
        }
        if (res.isSuccess()) {
            storeList = res.getData();
            if (storeList != null && storeList.size() > 0) {
                StoreListRes.StoreBean all = new StoreListRes.StoreBean();
                all.setShort_name("所有门店");
                all.setName1("所有门店");
                storeList.add(0, all);
                setStore();
            }
            if (!saleProcessLoadEnd) {
                getSaleProcess();
            }
        } else {
            hideLoading();
            if (isForground) {
                toastShow(res.getMsg());
            }
            if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
                ConstantXhm.setUserBeanNull(null);
                toLogin();
            }
        }
    }

    @Override
    public void getWarnInfoCallback(WarnInfoRes res) {
        if (res.isSuccess()) {
            warnInfo = res.getData();
        } else {
            if (isForground) {
                toastShow(res.getMsg());
            }
            if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
                ConstantXhm.setUserBeanNull(null);
                toLogin();
            }
        }
        setSelectedWarn();
    }

    /**
     * Turns the cached "HH:MM" time into indices in the hour and minute lists; "08:30" gives hour
     * 2 and minute 6. A time not on the lists, such as "05:30" or "08:07", resets both indices to
     * the default. A ratio of 0 or less becomes 60.
     */
    private void setSelectedWarn() {
        if (warnInfo != null) {
            String time = warnInfo.getWarning_time();
            if (StringUtils.stringIsNotEmpty(time) && time.contains(":")) {
                selectHourIndex = firstList.indexOf(time.split(":")[0]);
                selectMinuteIndex = secondList.indexOf(time.split(":")[1]);
                if (selectHourIndex == -1 || selectMinuteIndex == -1) {
                    setDefaultSelectedTime();
                }
            } else {
                setDefaultSelectedTime();
            }
            int rate = warnInfo.getWarning_ratio();
            if (rate > 0) {
                selectedRate = rate;
            } else {
                selectedRate = 60;
            }
        } else {
            selectedRate = 60;
            setDefaultSelectedTime();
        }
    }

    /**
     * The default is 15:00, which gives hour index 9 ("15" minus the first hour, 6) and minute
     * index 0. A missing label falls back to index 0.
     */
    private void setDefaultSelectedTime() {
        selectHourIndex = firstList.indexOf("15");
        selectHourIndex = selectHourIndex == -1 ? 0 : selectHourIndex;
        selectMinuteIndex = secondList.indexOf("00");
        selectMinuteIndex = selectMinuteIndex == -1 ? 0 : selectMinuteIndex;
    }

    @Override
    public void setWarnInfoCallback(BaseBeanRes<List> res) {
        if (res.isSuccess()) {
            toastShow("设置成功");
            if (warnInfo == null) {
                warnInfo = new WarnInfoRes.DataEntity();
            }
            warnInfo.setWarning_ratio(selectedRate);
            warnInfo.setWarning_time(firstList.get(selectHourIndex) + ":" + secondList.get(selectMinuteIndex));
        } else {
            toastShow(res.getMsg());
        }
    }

    /**
     * Labels use name1 only. The entry whose werks equals shop_id also refreshes storeName, so the
     * picker preselects it; shop_id must be non-null here.
     */
    private void setStore() {
        if (storeStrList == null) {
            storeStrList = new ArrayList<>();
        } else {
            storeStrList.clear();
        }
        for (int i = 0; i < storeList.size(); i++) {
            StoreListRes.StoreBean storeBean = storeList.get(i);
            storeStrList.add(storeBean.getName1());
            if (shop_id.equals(storeBean.getWerks())) {
                storeName = storeBean.getName1();
            }
        }
    }

    @Override
    protected SingleRolePresenter createPresenter() {
        return new SingleRolePresenter(this);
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
        if (isForground) {
            toastShow(msg);
        }
    }


    @Override
    public void onSettingClicked(int index) {
        showWarnDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWarnClickEvent(WarnClickEvent warnClickEvent) {
        if (warnClickEvent == null) {
            return;
        }
        if (isForground) {
            showWarnDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCircleClickEvent(CircleClickEvent circleClickEvent) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getContext()).inflate(R.layout.task_tip, null);
        TextView content = (TextView) v.findViewById(R.id.tooltip_1);
        content.setText(circleClickEvent.getMsg());
        // Measuring with unspecified specs (0) gives the content's natural size, which is used
        // below as the window size.
        v.measure(0, 0);
        builder.setView(v);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int screenWith = CommonUtils.getWidth(getContext());
        int screenHeight = CommonUtils.getHeight(getContext());
        int viewHeight = v.getMeasuredHeight();
        layoutParams.width = v.getMeasuredWidth();
        layoutParams.height = viewHeight;
        layoutParams.x = circleClickEvent.getX() - screenWith / 2;
        layoutParams.y = circleClickEvent.getY() - screenHeight / 2 - viewHeight;
        // No dimming behind the tooltip.
        layoutParams.dimAmount = 0.0f;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    /**
     * Kept so that showDialog ignores new calls while a tooltip is already showing.
     */
    TipDialog dialog;

    private void showDialog(String msg, int x, int y) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new TipDialog(getActivity(), msg, x, y);
        dialog.show();
    }

    @Override
    public void onTitleClicked(int index) {
        clickTitle();
    }

    @Override
    public void onNextPage(int position) {
        // Page turns from the adapter set the index first, then smooth-scroll. When the scroll
        // settles, the idle listener reloads the page through changePage.
        selectedPosition = position;
        recyclerview.getLayoutManager().
                smoothScrollToPosition(recyclerview, new RecyclerView.State(), selectedPosition);
    }

    /**
     * Jumps straight to selectedPosition without animation; callers follow it with changePage
     * themselves.
     */
    private void scorll() {
        recyclerview.scrollToPosition(selectedPosition);
    }

    @Override
    public void onPrePage(int position) {
        // Same as onNextPage, for the previous page.
        selectedPosition = position;
        recyclerview.getLayoutManager().
                smoothScrollToPosition(recyclerview, new RecyclerView.State(), selectedPosition);
    }

    /**
     * After a page change only progress is outstanding. The three list flags are therefore set,
     * and loading ends when the progress callback arrives.
     */
    private void changePage() {
        //        切换到其他页面
        generateParams();
        brandListLoadEnd = true;
        storeListLoadEnd = true;
        staffListLoadEnd = true;
        saleProcessLoadEnd = false;
        getSaleProcess();
    }

    /**
     * Same tooltip as in onCircleClickEvent, but built in onCreate and shifted 5dp lower. setText
     * requires onCreate to have run, because textView is null before that.
     */
    class TipDialog extends Dialog {
        private Window window = null;
        private String msg;
        private int x;
        private int y;
        private TextView textView;


        public TipDialog(Context context, String msg, int x, int y) {
            super(context);
            this.msg = msg;
            this.x = x;
            this.y = y;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initDialog();

        }

        private void initDialog() {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.task_tip, null);
            textView = (TextView) v.findViewById(R.id.tooltip_1);
            textView.setText(msg);
            v.measure(0, 0);
            setContentView(v);
            window = getWindow();
            window.setWindowAnimations(R.style.dialogWindowAnim);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            int screenWith = CommonUtils.getWidth(getContext());
            int screenHeight = CommonUtils.getHeight(getContext());
            int viewHeight = v.getMeasuredHeight();
            layoutParams.width = v.getMeasuredWidth();
            layoutParams.height = viewHeight;
            layoutParams.x = x - screenWith / 2;
            layoutParams.y = y - screenHeight / 2 - viewHeight + DensityUtil.dip2px(getContext(), 5);
            layoutParams.dimAmount = 0.0f;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
            setCanceledOnTouchOutside(true);
        }

        public void setText(String s) {
            textView.setText(s);
        }
    }

    class MyDialog extends AlertDialog {

        protected MyDialog(Context context) {
            super(context);
        }

        protected MyDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
        }
    }

    /**
     * Prepares a page change. It rebuilds blank pages for the active list and resolves the page at
     * selectedPosition into the matching filter through the getSelected…Name methods. It then
     * labels that page and hands the list to the adapter. Example: brand pages with brandList
     * [all, X, Y] and selectedPosition 2 give three blanks, Y's brand_no, and Y's name on page 2.
     */
    private void generateParams() {
        // Local copy, so roles 0 and 1 can show the brand or person name as the page subtitle;
        // other roles keep the field's value.
        String subTitle = this.subTitle;
        dataList.clear();
        switch (role_type) {
            case 0:
            case 1:
                switch (taskType) {
                    case 1:
                        createDataForStore();
                        title = getSelectedStoreName();
                        break;
                    case 2:
                        createDataForBrand();
                        this.subTitle = getSelectedBrandName();
                        subTitle = this.subTitle;
                        brandNameSel.setText(subTitle);
                        break;
                    case 3:
                        createDataForPerson();
                        thirdTitle = getSelectedPersonalName();
                        subTitle = thirdTitle;
                        personNameSel.setText(subTitle);
                        break;
                }
                break;
            case 2:
                switch (taskType) {
                    case 2:
                        createDataForBrand();
                        title = getSelectedBrandName();
                        break;
                    case 3:
                        createDataForPerson();
                        title = getSelectedPersonalName();
                        break;
                }
                break;
            case 3:
                createDataForBrand();
                title = getSelectedBrandName();
                break;
            case 4:
                dataList.add(new TaskProcessRes.DataEntity());
                break;
            case 6:
                createDataForBrand();
                title = getSelectedBrandName();
                break;
            default:
                break;
        }
        // Skipped when selectedPosition lies beyond the pages, which leaves every page blank.
        if (dataList != null && dataList.size() > selectedPosition) {
            dataList.get(selectedPosition).setTitle(title);
            dataList.get(selectedPosition).setShoppe(subTitle);
        }
        adapter.setTaskData(dataList);
    }

    /**
     * Runs with fresh progress. It rebuilds the blank pages and swaps the payload in at
     * selectedPosition with the current title and subtitle. Roles 0 and 1 with taskType 2 also
     * re-resolve the brand filter through getSelectedBrandName.
     */
    private void setDataByRoleType() {
        String subTitle = this.subTitle;
        dataList.clear();
        adapter.notifyDataSetChanged();
        switch (role_type) {
            case 0:
            case 1:
                switch (taskType) {
                    case 1:
                        createDataForStore();
                        break;
                    case 2:
                        createDataForBrand();
                        subTitle = getSelectedBrandName();
                        break;
                    case 3:
                        createDataForPerson();
                        subTitle = thirdTitle;
                        break;
                }
                break;
            case 2:
                switch (taskType) {
                    case 2:
                        createDataForBrand();
                        break;
                    case 3:
                        createDataForPerson();
                        break;
                }
                break;
            case 3:
                createDataForBrand();
                subTitle = thirdTitle;
                break;
            case 4:
                dataList.add(new TaskProcessRes.DataEntity());
                break;
            case 6:
                createDataForBrand();
                break;
            default:
                break;
        }
        if (dataList != null && dataList.size() > selectedPosition) {
            // The blank at this position is removed and the fetched entity inserted, so the
            // payload object itself becomes the page.
            dataList.remove(selectedPosition);
            if (data == null) {
                data = new TaskProcessRes.DataEntity();
            }
            data.setTitle(title);
            data.setShoppe(subTitle);
            dataList.add(selectedPosition, data);
        }
        adapter.setTaskData(dataList);
    }

    /**
     * 告警设置弹窗
     */
    private void showWarnDialog() {

        warnDialog = new WarnDialog(this.getContext(), false, new WarnDialog.WarnDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                warnDialog.dismiss();
            }

            @Override
            public void onRightBtnClicked() {
                Map<String, String> params = new HashMap<>();
                // Labels are joined as "HH:MM"; indices 9 and 6 give "15:30".
                String warnTime = firstList.get(selectHourIndex) + ":" + secondList.get(selectMinuteIndex);
                // A time and ratio identical to the cached setting are rejected before any request
                // is sent.
                if (warnInfo != null
                        && StringUtils.stringIsNotEmpty(warnInfo.getWarning_time())
                        && warnInfo.getWarning_time().equals(warnTime)
                        && warnInfo.getWarning_ratio() == selectedRate
                        ) {
                    toastShow("告警时间和目标不能重复");
                    return;
                }
                // shopId is sent only when a store is saved; warningTime and warningRatio are
                // always sent.
                if (currentStoreBean != null) {
                    params.put("shopId", currentStoreBean.getWerks());
                }
                params.put("warningTime", warnTime);
                params.put("warningRatio", "" + selectedRate);
                mvpPresenter.setWarnInfo(params);
                warnDialog.dismiss();
            }

            @Override
            public void onCenterBtnClicked() {
            }

            @Override
            public void onTimeChecked(boolean isChecked) {
                if (isChecked) {
                    showTimePicker();
                }

            }

            @Override
            public void onTargetChecked(boolean isChecked) {
                if (isChecked) {
                    showRatePicker();
                }
            }
        });
        warnDialog.show();
        warnDialog.setLeftButtonVisibility(true);
        warnDialog.setRigheButtonVisibility(true);
        warnDialog.setLeftButtonText("取消");
        warnDialog.setRightButtonText("确认");
        warnDialog.setCanceledOnTouchOutside(false);
        warnDialog.setCancelable(true);
        warnDialog.setCloseButtonVisibility(false);
        String msg;
        if (warnInfo != null) {
            msg = getWarnContent(warnInfo.getWarning_time(), warnInfo.getWarning_ratio() + "%");
        } else {
            // With nothing cached, the selection is reset to 15:00 and 60 before the labels are
            // read.
            selectedRate = 60;
            selectHourIndex = firstList.indexOf("15");
            selectMinuteIndex = secondList.indexOf("00");
            msg = getWarnContent("15:00", "60%");
        }
        warnDialog.updateRate(selectedRate + "");
        warnDialog.updateTime(firstList.get(selectHourIndex), secondList.get(selectMinuteIndex));
        warnDialog.setMsg(msg);
    }

    private String getWarnContent(String time, String rate) {
        // Fills the notice string with the time, the rate, the time again and the fixed end
        // "23:59", in that order.
        return String.format(getContext().getResources().getString(R.string.task_warn_notice), time, rate, time, "23:59");
    }


    /**
     * 告警目标选择
     */
    private void showRatePicker() {
        ratePicker = new NumberPicker(getActivity());
        ratePicker.setRange(5, 100, 5);//数字范围
        ratePicker.setCycleDisable(true);

        ratePicker.setSelectedItem(selectedRate);
        ratePicker.setLabel("%");
        ratePicker.setTitleText("请选择告警目标");
        ratePicker.setCancelTextColor(ContextCompat.getColor(getContext(), R.color.red_button));
        ratePicker.setSubmitTextColor(ContextCompat.getColor(getContext(), R.color.red_button));
        // 分隔线颜色 和字体颜色
        ratePicker.setDividerColor(ContextCompat.getColor(getContext(), R.color.color_picker_line));
        ratePicker.setTextColor(ContextCompat.getColor(getContext(), R.color.black_text));
        ratePicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
            @Override
            public void onNumberPicked(int index, Number item) {
                selectedRate = item.intValue();
                if (warnDialog != null) {
                    warnDialog.updateRate(selectedRate + "");
                    String msg = getWarnContent(firstList.get(selectHourIndex) + ":" + secondList.get(selectMinuteIndex), selectedRate + "%");
                    warnDialog.setMsg(msg);
                }
            }
        });
        // Any close, whether picked or cancelled, clears the warn dialog's target toggle.
        ratePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (warnDialog != null && warnDialog.isTargetChecked()) {
                    warnDialog.setTargetChecked(false);
                }
            }
        });
        ratePicker.show();
    }

    /**
     * Two columns built from firstList and secondList, starting at the current indices. A pick
     * stores both indices and refreshes the warn dialog once they are checked to be in range.
     */
    public void showTimePicker() {
        timePicker = new DoublePicker(getActivity(), firstList, secondList);
        timePicker.setCycleDisable(true);
        timePicker.setTitleText("请选择告警时间");
        timePicker.setFirstLabel("", "时");
        timePicker.setSecondLabel("", "分");
        timePicker.setSelectedIndex(selectHourIndex, selectMinuteIndex);
        timePicker.setCancelTextColor(ContextCompat.getColor(getContext(), R.color.red_button));
        timePicker.setSubmitTextColor(ContextCompat.getColor(getContext(), R.color.red_button));
        // 分隔线颜色 和字体颜色
        timePicker.setDividerColor(ContextCompat.getColor(getContext(), R.color.color_picker_line));
        timePicker.setTextColor(ContextCompat.getColor(getContext(), R.color.black_text));
        timePicker.setOnPickListener(new DoublePicker.OnPickListener() {
            @Override
            public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                selectHourIndex = selectedFirstIndex;
                selectMinuteIndex = selectedSecondIndex;
                if (warnDialog != null && firstList.size() > selectHourIndex && secondList.size() > selectMinuteIndex) {
                    warnDialog.updateTime(firstList.get(selectHourIndex), secondList.get(selectMinuteIndex));
                    String msg = getWarnContent(firstList.get(selectHourIndex) + ":" + secondList.get(selectMinuteIndex), selectedRate + "%");
                    warnDialog.setMsg(msg);
                }
            }
        });
        // Any close, whether picked or cancelled, clears the warn dialog's time toggle.
        timePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (warnDialog != null && warnDialog.isTimeChecked()) {
                    warnDialog.setTimeChecked(false);
                }
            }
        });
        timePicker.show();
    }

    /**
     * Hours 6 to 23, padded to two digits: "06" at index 0 up to "23" at index 17.
     */
    private void initHourList() {
        firstList = new ArrayList<>();
        for (int i = 6; i < 24; i++) {
            if (i < 10) {
                firstList.add("0" + i);
            } else {
                firstList.add("" + i);
            }

        }
    }

    /**
     * Minutes 0 to 55 in steps of 5: i equal to 1 gives "05", and i equal to 11 gives "55".
     */
    private void initMinuteList() {
        secondList = new ArrayList<>();
        for (int i = 0; i <= 11; i++) {
            int j = i * 5;
            if (j < 10) {
                secondList.add("0" + j);
            } else {
                secondList.add("" + j);
            }
        }
    }
}
