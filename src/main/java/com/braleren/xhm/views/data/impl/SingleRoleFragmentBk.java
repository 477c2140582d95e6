/*
 * Shows one user's sales-task progress as swipeable pages, with the store, brand and person
 * filters that fit the role_type and taskType passed in. initial picks the lists to load and sends
 * them and the sale-process query through the presenter. Each callback sets its own load-end flag
 * and dismisses the loading only when the other three flags are already true, so callers preset
 * the flags for requests they do not send. Filter choices are first staged in the tmp fields and
 * then copied into shop_id, brand_no and user_id, either by search() or at once in the title flow.
 * The next getSaleProcess answer rebuilds the pages and puts the fetched data on the selected one.
 */
package com.braleren.xhm.views.data.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.picker.OptionPicker;

import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.adapter.BrandTaskPageAdapter;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.TaskBrandListRes;
import com.braleren.xhm.bean.TaskProcessRes;
import com.braleren.xhm.bean.TaskStaffListRes;
import com.braleren.xhm.bean.WarnInfoRes;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.SingleRolePresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.NumberUtils;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.data.ISingleRoleView;
import com.braleren.xhm.views.login.impl.LoginActivity;
import com.braleren.xhm.widget.MyLinearLayoutManager;
import com.braleren.xhm.widget.statistics.CircleProgress;
import com.braleren.xhm.widget.statistics.HProgress;
import com.braleren.xhm.widget.statistics.Histogram;
import com.braleren.xhm.widget.statistics.TaskRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * Serves as the view for SingleRolePresenter, which calls back into the get...Callback methods,
 * and as the page listener for BrandTaskPageAdapter, whose next and previous page events move
 * selectedPosition and send a new query.
 */
public class SingleRoleFragmentBk extends MvpFragment<SingleRolePresenter> implements ISingleRoleView,
        BrandTaskPageAdapter.OnPageChangedListener{
    // 表头标题
    @BindView(R.id.title)
    TextView            titleTv;
    /**
     * Drop-down arrow beside the title; enableTitle shows it when the title acts as a selector and
     * hides it otherwise.
     */
    @BindView(R.id.ic_down)
    ImageView ic_down;
    @BindView(R.id.subtitle)
    TextView            subtitleTv;
    // 今日目标
    @BindView(R.id.today_target)
    TextView            todayTarget;
    // 任务标志
    @BindView(R.id.task_flag)
    ImageView           taskFlag;

    // 圆形进度
    @BindView(R.id.circle_progress_view)
    CircleProgress      circleProgress;

    // 年度数据
    @BindView(R.id.year_data)
    HProgress           yearProgress;
    // 月度数据
    @BindView(R.id.month_data)
    HProgress           monthProgress;
    // 最新数据
    @BindView(R.id.latest_data)
    Histogram           barChart;
    // 门店选择
    @BindView(R.id.store_name_sel)
    TextView            storeNameSel;
    // 人员选择
    @BindView(R.id.person_name_sel)
    TextView            personNameSel;
    // 品牌选择
    @BindView(R.id.brand_name_sel)
    TextView            brandNameSel;

    // 当前累计销售
    @BindView(R.id.current_sale_amount)
    TextView            currentSaleAmount;

    /**
     * Hidden by initial when role 0 or 1 uses taskType 3, where the panel filters by store and
     * person only.
     */
    @BindView(R.id.brand_name_layout)
    RelativeLayout      brandNameLayout;
    @BindView(R.id.person_name_layout)
    RelativeLayout      personNameLayout;
    /**
     * Shows thirdTitle, which holds the applied person name, under the title in the person-based
     * layouts.
     */
    @BindView(R.id.person_name)
    TextView            person_name;
    @BindView(R.id.person_line)
    View                person_line;

    /**
     * Made visible by showAppbar in the role 0 and 1 layouts for taskType 2 and 3.
     */
    @BindView(R.id.index_app_bar)
    AppBarLayout        appBarLayout;

    @BindView(R.id.task_recycler_view)
    TaskRecyclerView    recyclerview;

    @BindView(R.id.view_pager)
    ViewPager           viewPager;

    /**
     * Local database that getStore reads to turn the saved store id into a StoreBean.
     */
    private DbManager  db;
    private Unbinder   unbinder;

    /**
     * Argument key for taskType. The comments in initial give its values: 1 groups by store, 2 by
     * brand, 3 by person.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Read once in onCreate from ARG_PARAM1 and never changed afterwards.
     */
    private int           taskType;
    private String        brand_no;
    private String        shop_id;
    private String        user_id;

    private String        title;           // 标题名称
    private String        subTitle;        // 副标题
    private String        thirdTitle;      // 第三标题

    /**
     * initial and setDataByRoleType handle the values 0 and 1 (treated alike by isSuperManager),
     * 2, 3, 4 and 6 (isSupplier). Any other value sends no query.
     */
    private int           role_type;
    private static final String ARG_PARAM2 = "role_type"; // 角色类型

    /**
     * Picker kinds passed to showStore. They decide which staged fields onOptionPicked writes and
     * which applied name is preselected.
     */
    private static final int TYPE_POP_STORE = 1;
    private static final int TYPE_POP_BRAND = 2;
    private static final int TYPE_POP_PERSONE = 3;
    private int popType = TYPE_POP_STORE;

    /**
     * Payload of the latest sale-process answer. setDataByRoleType stamps it with the titles and
     * puts it on the page at selectedPosition.
     */
    private TaskProcessRes.DataEntity data;
    private int                       brandIndex       = 0;
    private int                       storeIndex     = 0;
    private int                       staffIndex       = 0;

    /**
     * After a successful load, index 0 holds the synthetic "所有门店" entry added by
     * getStoreListCallback. Picker index i therefore maps straight to storeList.get(i).
     */
    private List<StoreListRes.StoreBean>      storeList;         // 门店列表
    /**
     * Labels parallel to storeList, built by setStore and handed to the picker.
     */
    private List<String>                      storeStrList;      // 门店列表
    private StoreListRes.StoreBean            currentStoreBean; //当前门店

    /**
     * Like storeList, index 0 is the synthetic "所有人" entry, so picker indexes match list indexes.
     */
    private List<TaskStaffListRes.StaffData>  staffList;         // 人名列表
    private List<String>                      personStrList;              // 人名列表

    /**
     * Index 0 is the synthetic "所有品牌" entry. onNextPage and onPrePage also use this list to map a
     * page position to a brand.
     */
    private List<TaskBrandListRes.BrandData>  brandList;          // 品牌列表
    private List<String>                      brandStrList;

    private TaskProcessRes.DataEntity.NowEntity currentData;

    private TaskProcessRes.DataEntity.HistoryEntity.YearEntity  yearData;
    private TaskProcessRes.DataEntity.HistoryEntity.MonthEntity monthData;
    private List<TaskProcessRes.DataEntity.HistoryEntity.DayEntity> dayData;

    /**
     * One flag per request kind. A request the screen waits for starts false, and its callback
     * sets it true. The loading is hidden when a callback finds the other three flags true. A flag
     * preset to true means that request is not expected.
     */
    private boolean                           saleProcessLoadEnd = false;
    private boolean                           brandListLoadEnd   = false;
    private boolean                           storeListLoadEnd   = false;
    private boolean                           staffListLoadEnd   = false;

    private LoginRes.UserBean                 userBean;
    private BrandTaskPageAdapter adapter;
    /**
     * One entry per page. The adapter gets this same list and it is refilled on every sale-process
     * answer.
     */
    private List<TaskProcessRes.DataEntity> dataList = new ArrayList<>();
    /**
     * Page whose entry receives the fetched data. The page events set it, and setDataByRoleType
     * places data there.
     */
    private int selectedPosition = 0;

    /**
     * Toasts and the foreground token-expiry check in getSaleProcessCallback depend on this flag.
     */
    private boolean isForground   = false;
    /**
     * Staged filter values written by the pickers and the brand screen. An empty id stands for
     * "all", and the name holds the text to display. search() or the direct title flow copies them
     * into the applied fields.
     */
    String  tmpBrandNo    = "";
    String  tmpUserId     = "";
    String  tmpUserName   = "所有人";
    String  tmpBrandName  = "所有品牌";
    String  tmpShopId     = "";
    String  tmpShopName = "所有门店";

    /**
     * Applied display names. showStore uses them to preselect the current choice in the picker.
     */
    private String  storeName;
    private String  personName;
    private String  brandName;

    private String  brandCompany;


    /**
     * Packs taskType and role_type into the arguments so that onCreate can read them back after
     * the fragment is recreated.
     */
    public static SingleRoleFragmentBk newInstance(int typeFrom, int role_type) {

        SingleRoleFragmentBk fragment = new SingleRoleFragmentBk();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, typeFrom);
        args.putInt(ARG_PARAM2, role_type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the application context to XhmApplication, so the fragment must run inside that
        // application. With no arguments, taskType and role_type keep the default 0. initial then
        // matches role 0 but no taskType case and sends no query.
        db = x.getDb(((XhmApplication)getActivity().getApplicationContext()).getDaoConfig());
        if (getArguments() != null) {
            taskType = getArguments().getInt(ARG_PARAM1);                   // 跳转类型
            role_type = getArguments().getInt(ARG_PARAM2);                   // 角色类型
        }
    }

    /**
     * Reads the "storeId" preference (default "") and loads the first StoreBean whose id matches
     * it. If the lookup throws, the trace is printed and currentStoreBean keeps its earlier value.
     * Later code treats a null currentStoreBean as "all stores".
     */
    private void getStore(){
        try{
            String storeId = (String) SPUtils.get(getActivity(), "storeId", "");
            currentStoreBean = db.selector(StoreListRes.StoreBean.class).where("id", "=", storeId).findFirst();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Binding has to come before initUI because initUI and initRecyclerView use the bound
        // views. The Unbinder is kept in unbinder.
        View view = inflater.inflate(R.layout.fragment_single_role, container, false);
        unbinder = ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    private void initUI() {
        initRecyclerView();
        // Starts with the title not selectable. initial enables it for the roles whose title opens
        // a selector.
        enableTitle(false);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            }
        });
    }

    private void initRecyclerView(){
        // Nested scrolling is off so the list does not scroll with the app bar. The snap helper
        // below makes each fling settle on a single page.
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper(){

            // Both overrides only delegate to PagerSnapHelper, so snapping works as in the base
            // class.
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager lm, int velocityX, int velocityY) {
                return super.findTargetSnapPosition(lm, velocityX, velocityY);
            }

            @Override
            @Nullable
            public View findSnapView(RecyclerView.LayoutManager lm) {
                return super.findSnapView(lm);
            }
        };
        recyclerview.setLayoutManager(new MyLinearLayoutManager(getContext()));
        pagerSnapHelper.attachToRecyclerView(recyclerview);
        // The adapter is built on the first layout pass, and the listener removes itself so this
        // happens once. Before API 16 only the older removal method exists.
        recyclerview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < 16) {
                    recyclerview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    recyclerview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // The adapter gets the same dataList that setDataByRoleType refills and also
                // receives through setTaskData.
                adapter = new BrandTaskPageAdapter(getContext(), dataList, role_type, taskType);
                adapter.setListener(SingleRoleFragmentBk.this);
                recyclerview.setAdapter(adapter);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getStore runs first because initial reads currentStoreBean to choose the shop id and
        // titles.
        getStore();
        initial();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 comes from toLogin. After a successful login, getStore re-reads the store,
        // initView clears the widgets to placeholders and initial starts the queries again.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            getStore();
            initView();
            initial();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2 && data != null) {
            // 选择品牌返回
            String tmpBrandName = data.getStringExtra("brand_name");
            String tmpBrandNo = data.getStringExtra("brand_no");
            boolean isSelect = data.getBooleanExtra("isSelect", false);
            boolean isAll = data.getBooleanExtra("isAll", false);

            // For "all", the returned name is kept and the number cleared, so no brand_no is sent
            // later. Otherwise both values must be non-empty. If either is missing, the staged
            // brand stays as it was.
            if(isAll){
                this.tmpBrandName = tmpBrandName;
                this.tmpBrandNo = "";
            } else if (StringUtils.stringIsNotEmpty(tmpBrandNo) && StringUtils.stringIsNotEmpty(tmpBrandName)) {
                this.tmpBrandNo = tmpBrandNo;
                this.tmpBrandName = tmpBrandName;
            }

            // isSelect true means the filter panel: the brand is staged and shown, and search()
            // applies it where the query takes a brand (not the grouping by person). false means
            // the title flow: it is applied and queried at once.
            if(isSelect){
                // 是选择品牌
                if(isSuperManager() && taskType == 3){
                    // 是总经理或总监， 要选择人员列表
                    brandListLoadEnd = true;
                    storeListLoadEnd = true;
                    saleProcessLoadEnd = true;
                    user_id = "";
                    personName = "所有人";
                    thirdTitle = personName;
                    personNameSel.setText("请选择人员");
                    person_name.setText(personName);
                    if(!isAll){
                        getStaffList();
                    }
                } else {
                    // search() applies the staged store together with the brand or the person,
                    // depending on the branch, and then queries.
                    search();
                }
                brandNameSel.setText(this.tmpBrandName);
            } else {
                // 直接查询
                brandListLoadEnd = true;
                storeListLoadEnd = true;
                staffListLoadEnd = true;
                brand_no = this.tmpBrandNo;
                brandName = this.tmpBrandName;
                title = brandName;
                getSaleProcess();
                titleTv.setText(title);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs visibility changes only; it triggers no loading.
        LogUtil.log("isVisibleToUser = " + isVisibleToUser + ",   taskType" + taskType);
    }

    /**
     * 当前界面 前台/ 后台  控制Toast是否显示,
     * @param isForground
     */
    public void setForground(boolean isForground){
        // Set by the host while the screen is in front. While it is false, the callbacks skip
        // their toasts.
        this.isForground = isForground;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void refreshList(){

        // With no logged-in user, the login screen opens and no query is sent; onActivityResult
        // request 1000 resumes from there.
        userBean = ConstantXhm.getUserBean();
        if (userBean == null) {
            toLogin();
            return;
        }
        LogUtil.log("---------refreshList----------");
        LogUtil.log("shop_id = " + shop_id);
        LogUtil.log("brand_no = " + brand_no);
        LogUtil.log("user_id = " + user_id);

        if(isSuperManager()){
        }

        // All lists count as loaded, so the sale-process answer alone dismisses the loading.
        brandListLoadEnd = true;
        storeListLoadEnd = true;
        staffListLoadEnd = true;

        getSaleProcess();
    }

    /**
     * The store, person and brand rows belong to the filter panel: a choice is staged and then
     * applied by search(). The title applies its choice at once.
     */
    @OnClick({R.id.store_name_layout, R.id.person_name_layout, R.id.brand_name_layout, R.id.title_ll})
    public void onViewClicked(View view) {
        // Store and person open the in-place picker with the list that was loaded last. Brand
        // opens BrandSelectActivity. The title opens whichever selector fits the role.
        switch (view.getId()) {
            case R.id.store_name_layout: {

                showStore(storeStrList, TYPE_POP_STORE, "请选择门店", true);
                break;
            }
            case R.id.person_name_layout: {

                showStore(personStrList, TYPE_POP_PERSONE, "请选择人员", true);
                break;
            }
            case R.id.brand_name_layout: {
                // 跳转品牌选择界面

                toSelectBrand(true);
                break;
            }
            case R.id.title_ll: {

                // Truth table: a supplier, role 3, or role 2 with taskType 2 gets the brand
                // screen. Role 2 with taskType 3 gets the person picker, and role 0 or 1 with
                // taskType 1 gets the store picker. Every other combination, such as role 4, does
                // nothing on a title click.
                if (!isSupplier() && role_type != 3 &&
                        !(role_type == 2 && taskType == 2)) {
                    if (role_type == 2 && taskType == 3) {
                        // 大区项目经理 人员选择
                        showStore(personStrList, TYPE_POP_PERSONE, "请选择人员", false);
                    } else if((role_type == 0 || role_type == 1) && taskType == 1){
                        // 品牌总经理或品牌总监选择门店
                        showStore(storeStrList, TYPE_POP_STORE, "请选择门店", false);
                    }
                } else {
                    toSelectBrand(false);
                }
                break;
            }
        }
    }

    private void toSelectBrand(boolean isSelect) {
        // Passes the current store's werks (or "" without a store) as shop_id, along with
        // isSelect. The answer comes back to onActivityResult with request code 2.
        startActivityForResult(
                new Intent(getActivity(), BrandSelectActivity.class)
                        .putExtra("shop_id", currentStoreBean != null ? currentStoreBean.getWerks() : "")
                        .putExtra("isSelect", isSelect), 2);
    }


    /**
     * Moves the staged filters into the applied fields and keeps the previous applied values in
     * the t fields. Role 0 or 1 with taskType 2 applies store and brand and shows them as title
     * and subtitle. Every other case applies store and person, with the person shown under the
     * title. refreshList then sends the query.
     */
    private void search(){
        // 重置Title 显示内容
        if(isSuperManager() && taskType == 2){
            tShopId = shop_id;
            shop_id = tmpShopId;

            tShopName = storeName;
            storeName = tmpShopName;

            tBrandName = brandName;
            brandName = tmpBrandName;

            tBrandNo = brand_no;
            brand_no = tmpBrandNo;

            title = storeName;
            subTitle = brandName;
            titleTv.setText(title);
            subtitleTv.setText(subTitle);
        } else {
            tShopId = shop_id;
            shop_id = tmpShopId;
            tShopName = storeName;
            storeName = tmpShopName;
            tUserId = user_id;
            user_id = tmpUserId;
            tUserName = personName;
            personName = tmpUserName;

            title = storeName;
            thirdTitle = personName;
            titleTv.setText(title);
            person_name.setText(thirdTitle);
        }
        refreshList();
    }

    /**
     * Applied values that were in effect before the last search() call.
     */
    String tBrandNo = "";
    String tUserId = "";
    String tUserName = "";
    String tBrandName = "";
    String tShopId = "";
    String tShopName = "";
    /**
     * Role 0 and role 1 are the ones the comments in initial call 总经理 and 总监.
     */
    private boolean isSuperManager(){
        return role_type == 0 || role_type == 1;
    }

    /**
     * 是否是供应商
     * @return
     */
    private boolean isSupplier(){
        return role_type == 6;
    }

    /**
     * Per role and taskType, initial sets the titles, decides which lists to request, presets the
     * load flags for requests it does not send and starts the sale-process query. Without a
     * logged-in user it opens login instead. The loading is shown first so that the callbacks have
     * something to dismiss.
     */
    private void initial(){
        userBean = ConstantXhm.getUserBean();
        if (userBean == null) {
            toLogin();
            return;
        }

        showLoading();
        // 总经理， 总监， 项目经理， 店长， 供应商
        if(role_type == 0 || role_type == 1){
            // 总经理 总监
            switch (taskType){
                // Store grouping waits only for the store list; getStoreList does not depend on
                // shop_id. shop_id is cleared so that the first query covers all stores.
                case 1:
                    // 按门店排列
                    brandListLoadEnd = true;
                    storeListLoadEnd = false;
                    staffListLoadEnd = true;
                    enableTitle(true);
                    title = "所有门店";
                    getStoreList();
                    shop_id = "";
                    getSaleProcess();
                    break;
                // Brand grouping hides the person row and shows the subtitle. It waits for the
                // store list, the brand list and the sale-process answer.
                case 2:
                    // 按品牌排列
                    brandListLoadEnd = false;
                    storeListLoadEnd = false;
                    staffListLoadEnd = true;
                    saleProcessLoadEnd = false;

                    person_line.setVisibility(View.GONE);
                    personNameLayout.setVisibility(View.GONE);
                    subtitleTv.setVisibility(View.VISIBLE);
                    enableTitle(false);

                    // The saved store becomes the starting filter, and its werks is used as
                    // shop_id. Without a saved store, every store is queried.
                    if(currentStoreBean != null){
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
                    getSaleProcess();
                    getStoreList();
                    // getBrandList() needs the shop_id set above. When it is empty, no brand
                    // request goes out and the brand flag is set at once.
                    getBrandList();
                    break;
                // Person grouping hides the brand row and the subtitle. It waits for the store
                // list, the staff list and the sale-process answer.
                case 3:
                    // 按人排列
                    brandListLoadEnd = true;
                    storeListLoadEnd = false;
                    staffListLoadEnd = false;
                    saleProcessLoadEnd = false;

                    enableTitle(false);
                    subtitleTv.setVisibility(View.GONE);
                    person_line.setVisibility(View.GONE);
                    brandNameLayout.setVisibility(View.GONE);
                    person_name.setVisibility(View.VISIBLE);

                    if(currentStoreBean != null){
                        storeName = currentStoreBean.getName1();
                        shop_id = currentStoreBean.getWerks();

                    } else {
                        storeName = "所有门店";
                        shop_id = "";
                    }
                    title = storeName;
                    thirdTitle = "所有人";
                    // An empty user_id leaves user_id out of the query, so the first pages cover
                    // everyone.
                    user_id = "";
                    storeNameSel.setText(title);
                    titleTv.setText(title);
                    subtitleTv.setText(subTitle);
                    person_name.setText(thirdTitle);

                    initView();
                    showAppbar();
                    getSaleProcess();
                    getStoreList();
                    getStaffList();
                    break;
            }
        } else if (role_type == 2){
            // 项目经理
            switch (taskType){
                case 2: {
                    // 按品牌排列
                    brandListLoadEnd = false;
                    storeListLoadEnd = true;
                    staffListLoadEnd = true;
                    enableTitle(true);
                    title = "所有品牌";

                    // shop_id itself is not set here, so the sale query goes out without a store.
                    // The brand request still carries the saved store's werks when one exists.
                    String shopId = currentStoreBean != null ? currentStoreBean.getWerks() : "";
                    getSaleProcess();
                    getBrandList(shopId);
                    break;
                }
                case 3: {
                    // 按人排列
                    brandListLoadEnd = true;
                    storeListLoadEnd = true;
                    staffListLoadEnd = false;
                    enableTitle(true);
                    title = "所有人";
                    personName = title;

                    // The staff list is limited to the saved store when one exists; otherwise the
                    // request carries no shop_id.
                    String shopId = currentStoreBean != null ? currentStoreBean.getWerks() : "";
                    getSaleProcess();
                    getStaffList(shopId);
                    break;
                }
            }
        } else if (role_type == 3){
            // 店长
            brandListLoadEnd = false;
            storeListLoadEnd = true;
            staffListLoadEnd = true;
            person_name.setVisibility(View.VISIBLE);
            enableTitle(true);
            title = "所有品牌";
            // The manager's own username becomes thirdTitle, which setDataByRoleType uses as the
            // page subtitle for role 3.
            thirdTitle = userBean.getUsername();

            String shopId = currentStoreBean != null ? currentStoreBean.getWerks() : "";
            getSaleProcess();
            getBrandList(shopId);
        } else if (role_type == 4){
            // Role 4 loads no lists, so all three list flags are preset and only the sale-process
            // answer counts.
            brandListLoadEnd = true;
            storeListLoadEnd = true;
            staffListLoadEnd = true;
            // 导购
            subtitleTv.setVisibility(View.VISIBLE);
            enableTitle(false);
            // Title and subtitle come from the user's brand and group name. shop_id is cleared so
            // that no store is sent.
            title = userBean.getBrand();
            subTitle = userBean.getGroup_name();
            shop_id = "";
            getSaleProcess();
        } else if (role_type == 6){
            // 供应商
            brandListLoadEnd = false;
            storeListLoadEnd = true;
            staffListLoadEnd = true;
            subtitleTv.setVisibility(View.VISIBLE);
            enableTitle(true);
            title = "所有品牌";
            subTitle = userBean.getSupplier_name();
            // Without a saved store, shop_id keeps its current value. getBrandList() then sends no
            // request if that value is empty.
            if(currentStoreBean != null){
                shop_id = currentStoreBean.getWerks();
            }
            getSaleProcess();
            getBrandList();
        }
        // Seeds the staged store with the store actually shown, as search() applies it.
        tmpShopName = storeName;
        tmpShopId = shop_id;

    }

    /**
     * Only ever makes the app bar visible; nothing here hides it again.
     */
    private void showAppbar(){
        appBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Turns the title into a selector, with the arrow shown, or into plain text.
     */
    private void enableTitle(boolean isEnable){
        if(isEnable){
            titleTv.setEnabled(true);
            ic_down.setVisibility(View.VISIBLE);
        } else {
            titleTv.setEnabled(false);
            ic_down.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a single-choice picker over list. type says which staged filter the pick updates.
     * isSelect true stages it for the panel (a store or person is then applied by search()); false
     * applies it and queries. Nothing is shown for a null or empty list.
     */
    private void showStore(final List<String> list, final int type, String pickerTitle, final boolean isSelect) {
        if (list == null || list.size() == 0) {
            return;
        }
        OptionPicker picker = new OptionPicker(getActivity(), list);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(false);
        picker.setTitleText(pickerTitle);

        // Preselects the applied name. The picker needs that name to match one of its labels
        // exactly to select it.
        if(type == TYPE_POP_STORE && StringUtils.stringIsNotEmpty(storeName)){
            picker.setSelectedItem(storeName);
        } else if(type == TYPE_POP_BRAND && StringUtils.stringIsNotEmpty(brandName)){
            picker.setSelectedItem(brandName);
        } else if(type == TYPE_POP_PERSONE && StringUtils.stringIsNotEmpty(personName)){
            picker.setSelectedItem(personName);
        }

        picker.setCancelTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(getActivity(), R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_text));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {

                if (type == TYPE_POP_STORE) {
                    // Index 0 is the synthetic "all" entry. Its label becomes the name and the id
                    // is cleared. For index 2, storeList.get(2) is the second real store, because
                    // the list was shifted by one.
                    if (index == 0) {
                        tmpShopName = item;
                        tmpShopId = "";
                    } else {
                        StoreListRes.StoreBean selectStore = storeList.get(index);
                        if (selectStore != null) {
                            // Stores with no name1 are shown by their short name.
                            if (StringUtils.stringIsNotEmpty(selectStore.getName1())) {
                                tmpShopName = selectStore.getName1();
                            } else {
                                tmpShopName = selectStore.getShort_name();
                            }
                            tmpShopId = selectStore.getWerks();
                        }
                    }
                    // storeName changes in both flows so that the next picker opens on this
                    // choice.
                    storeName = tmpShopName;
                    if (isSelect) {
                        storeNameSel.setText(tmpShopName);
                        // For role 0 or 1 a new store clears the staged brand and person, since
                        // those lists depend on the store.
                        if (role_type == 0 || role_type == 1) {
                            // 品牌总经理或品牌总监，选择门店后， 品牌选择重置
                            if (taskType == 3) {
                                tmpBrandNo = "";
                                tmpUserId = "";
                                tmpBrandName = "所有品牌";
                                tmpUserName = "所有人";
                                brandNameSel.setText("请选择品牌");
                                personNameSel.setText("请选择人员");

                                // With no store chosen, the person lists are emptied, so the
                                // person picker shows nothing (showStore returns on an empty list)
                                // until a store is picked.
                                if (StringUtils.stringIsEmpty(tmpShopId)) {
                                    if (personStrList != null) {
                                        personStrList.clear();
                                    }
                                    if (staffList != null) {
                                        staffList.clear();
                                    }
                                } else {
                                    // The store's staff load alongside search()'s query below;
                                    // the first of the two answers hides the loading.
                                    saleProcessLoadEnd = true;
                                    storeListLoadEnd = true;
                                    staffListLoadEnd = false;
                                    brandListLoadEnd = true;
                                    getStaffList(tmpShopId);
                                }
                            } else {
                                tmpBrandNo = "";
                                tmpBrandName = "所有品牌";
                                brandNameSel.setText("请选择品牌");
                                // Same rule for brands: no store means an empty brand picker, and
                                // a real store reloads its brands.
                                if (StringUtils.stringIsEmpty(tmpShopId)) {
                                    if (brandStrList != null) {
                                        brandStrList.clear();
                                    }
                                    if (brandList != null) {
                                        brandList.clear();
                                    }
                                } else {
                                    // The store's brands load alongside search()'s query below;
                                    // the first of the two answers hides the loading.
                                    brandListLoadEnd = false;
                                    storeListLoadEnd = true;
                                    staffListLoadEnd = true;
                                    saleProcessLoadEnd = true;
                                    getBrandList(tmpShopId);
                                }
                            }
                        }
                        search();
                    } else {
                        // Title flow: the store is applied at once, and only the sale-process
                        // answer is awaited.
                        brandListLoadEnd = true;
                        storeListLoadEnd = true;
                        staffListLoadEnd = true;
                        shop_id = tmpShopId;
                        storeName = tmpShopName;
                        title = tmpShopName;
                        titleTv.setText(title);
                        getSaleProcess();
                    }
                } else if (type == TYPE_POP_BRAND) {
                    // Index 0 clears brand_no to mean all brands. Other indexes read the matching
                    // entry, since setBrand builds its labels in brandList order.
                    if (index == 0) {
                        tmpBrandName = item;
                        tmpBrandNo = "";
                    } else {
                        TaskBrandListRes.BrandData selectBrand = brandList.get(index);
                        if (selectBrand != null) {
                            tmpBrandNo = selectBrand.getBrand_no();
                            tmpBrandName = selectBrand.getBrand_cname();
                        }
                    }
                    if (isSelect) {

                        // Only role 0 or 1 with taskType 3 has to drop the person when the brand
                        // changes. The staff list is reloaded only when a real brand is picked.
                        if (role_type == 0 || role_type == 1) {
                            // 品牌总经理或品牌总监，选择品牌后， 人员选择重置
                            if (taskType == 3) {
                                brandListLoadEnd = true;
                                storeListLoadEnd = true;
                                saleProcessLoadEnd = true;
                                user_id = "";
                                personName = "所有人";
                                thirdTitle = personName;
                                personNameSel.setText("请选择人员");
                                person_name.setText(personName);
                                if (index != 0)
                                    getStaffList();
                            }
                        }
                        brandNameSel.setText(tmpBrandName);
                    } else {
                        // Title flow: the brand is applied and queried at once, and its name
                        // becomes the title.
                        brandListLoadEnd = true;
                        storeListLoadEnd = true;
                        staffListLoadEnd = true;
                        brand_no = tmpBrandNo;
                        brandName = tmpBrandName;
                        title = brandName;
                        getSaleProcess();
                        titleTv.setText(title);
                    }
                } else if (type == TYPE_POP_PERSONE) {
                    // Index 0 is the synthetic "所有人" entry, so the user id is cleared. The label
                    // is kept as the name.
                    if (index == 0) {
                        tmpUserName = item;
                        tmpUserId = "";
                    } else {
                        TaskStaffListRes.StaffData selectPerson = staffList.get(index);
                        if (selectPerson != null) {
                            tmpUserName = selectPerson.getUsername();
                            // The staff id becomes a string so it can go into the query map.
                            tmpUserId = selectPerson.getId() + "";
                        }
                    }
                    // The panel shows the staged person, and search() applies it.
                    if (isSelect) {
                        personNameSel.setText(tmpUserName);
                        search();
                    } else {
                        // Title flow: the person is applied and queried, and the person's name
                        // becomes the title.
                        brandListLoadEnd = true;
                        storeListLoadEnd = true;
                        staffListLoadEnd = true;
                        personName = tmpUserName;
                        user_id = tmpUserId;
                        title = personName;
                        titleTv.setText(title);
                        getSaleProcess();
                    }
                }
            }
        });
        picker.show();
    }


    /*获取品牌列表*/
    private void getBrandList() {
        // The old brand lists are emptied before the request, so no stale brands show while it
        // runs. With no shop_id nothing is requested; the flag is set here instead, and the
        // loading is dismissed if everything else has finished.
        if (!isShowing()) {
            showLoading();
        }

        if (brandStrList != null) {
            brandStrList.clear();
        }

        if (brandList != null) {
            brandList.clear();
        }
        Map<String, String> map = new HashMap<>();
        if (StringUtils.stringIsNotEmpty(shop_id)) {
            map.put("shop_id", shop_id);
            mvpPresenter.getBrandList(map);
        } else {
            brandListLoadEnd = true;
            if (storeListLoadEnd && saleProcessLoadEnd && staffListLoadEnd) {
                hideLoading();
            }
        }
    }

    /*按门店获取品牌列表*/
    private void getBrandList(String shopId) {
        // Unlike the version without arguments, this one always sends the request. An empty shopId
        // just leaves out the shop_id key.
        if (!isShowing()) {
            showLoading();
        }
        if (brandStrList != null) {
            brandStrList.clear();
        }

        if (brandList != null) {
            brandList.clear();
        }

        Map<String, String> map = new HashMap<>();
        if (StringUtils.stringIsNotEmpty(shopId)) {
            map.put("shop_id", shopId);
        }
        mvpPresenter.getBrandList(map);
    }

    @Override
    public void getBrandListCallback(TaskBrandListRes res) {
        // The flag and the loading check run before the result is inspected, so a failed answer
        // still counts as finished.
        brandListLoadEnd = true;
        if (storeListLoadEnd && saleProcessLoadEnd && staffListLoadEnd) {
            hideLoading();
        }
        if (res.isSuccess()) {
            brandList = res.getData();
            if (brandList != null && brandList.size() > 0) {
                // The placeholder's brand_no is never set, so setBrand lists it as "所有品牌" with no
                // bracketed number. It is added only when real brands came back.
                TaskBrandListRes.BrandData inserTmp = new TaskBrandListRes.BrandData();

                inserTmp.setBrand_cname("所有品牌");
                brandList.add(0, inserTmp);
                setBrand();
            } else {
                if(isForground) {
                    toastShow("未获取到品牌列表");
                }
            }
        } else {
            if(isForground) {
                toastShow(res.getMsg());
            }
            // Code "4000" means the token expired, as the comment below says. The stored user is
            // cleared and login opens with request 1000.
            if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
                //token过期, 重新登录
                ConstantXhm.setUserBeanNull(null);
                toLogin();
            }
        }
    }

    /**
     * Builds picker labels in brandList order. A brand named "A" with number "01" is shown as
     * "A[01]"; a brand without a number is shown by name only.
     */
    private void setBrand() {
        if (brandStrList == null) {
            brandStrList = new ArrayList<>();
        } else {
            brandStrList.clear();
        }
        for (TaskBrandListRes.BrandData data : brandList) {
            if (StringUtils.stringIsNotEmpty(data.getBrand_no())) {
                brandStrList.add(data.getBrand_cname() + "[" + data.getBrand_no() + "]");
            } else {
                brandStrList.add(data.getBrand_cname());
            }
        }
    }

    @Override
    public void toLogin() {
        // Request code 1000 makes onActivityResult re-run getStore and initial after a successful
        // login.
        startActivityForResult(new Intent(getContext(), LoginActivity.class), 1000);
    }

    /**
     * Uses the applied shop_id and brand_no, and leaves out either one when it is empty. The old
     * staff lists are emptied first.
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

        Map<String, String> map = new HashMap<>();
        if (StringUtils.stringIsNotEmpty(shop_id)) {
            map.put("shop_id", shop_id);
        }

        if (StringUtils.stringIsNotEmpty(brand_no)) {
            map.put("brand_no", brand_no);
        }

        mvpPresenter.getStaffList(map);
    }

    /**
     * Filters by the given store only and ignores brand_no.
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

        Map<String, String> map = new HashMap<>();

        if (StringUtils.stringIsNotEmpty(shopId)) {
            map.put("shop_id", shopId);
        }

        mvpPresenter.getStaffList(map);
    }

    @Override
    public void getStaffListCallback(TaskStaffListRes res) {
        // If the answer is empty or fails, staffList is left as it is and personStrList stays
        // emptied by the request. The person picker then shows nothing.
        staffListLoadEnd = true;
        if (storeListLoadEnd && saleProcessLoadEnd && brandListLoadEnd) {
            hideLoading();
        }
        if (res.isSuccess()) {
            staffList = res.getData();
            if (staffList != null && staffList.size() > 0) {
                TaskStaffListRes.StaffData inserTmp = new TaskStaffListRes.StaffData();
                inserTmp.setUsername("所有人");
                inserTmp.setReal_name("所有人");
                // 第一项为所有人，与选择器的 index == 0 对应
                staffList.add(0, inserTmp);
                setStaff();
            }
        } else {
            if(isForground) {
                toastShow(res.getMsg());
            }
            if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
                // token过期, 重新登录
                ConstantXhm.setUserBeanNull(null);
                toLogin();
            }
        }
    }

    /**
     * One label per staff entry, in list order, so picker indexes map back into staffList.
     */
    private void setStaff() {
        if (personStrList == null) {
            personStrList = new ArrayList<>();
        } else {
            personStrList.clear();
        }
        for (TaskStaffListRes.StaffData data : staffList) {
            personStrList.add(data.getUsername());
        }
    }

    /**
     * Sends only the non-empty applied filters; a missing key means "all" for that dimension.
     */
    private void getSaleProcess() {
        if (!isShowing()) {
            showLoading();
        }
        Map<String, String> map = new HashMap<>();
        if (StringUtils.stringIsNotEmpty(shop_id)) {
            map.put("shop_id", shop_id);
        }
        if (StringUtils.stringIsNotEmpty(brand_no)) {
            map.put("brand_no", brand_no);
        }
        if (StringUtils.stringIsNotEmpty(user_id)) {
            map.put("user_id", user_id);
        }
        mvpPresenter.getSaleProcess(map, true);
    }

    @Override
    public void getSaleProcessCallback(TaskProcessRes res) {
        // data is taken and the pages are rebuilt before success is checked, so a failed answer
        // still redraws them.
        saleProcessLoadEnd = true;

        if (storeListLoadEnd && brandListLoadEnd && staffListLoadEnd) {
            hideLoading();
        }

        data = res.getData();

        setDataByRoleType();

        if (res.isSuccess()) {
            if (data == null) {
                if(isForground) {
                    toastShow("暂无数据");
                }
            }
        } else {
            // A "4000" code leads to login only while the screen is in the foreground.
            if(isForground) {
                if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
                    //token过期, 重新登录
                    ConstantXhm.setUserBeanNull(null);
                    toLogin();
                }
            }
        }
    }

    /**
     * Puts "--" placeholders on the targets and the amount, sets the progress widgets to max 1.0
     * and progress 0.0, and empties the bar chart.
     */
    private void initView() {
        todayTarget.setVisibility(View.VISIBLE);
        taskFlag.setVisibility(View.GONE);
        todayTarget.setText("今日目标：--");


        currentSaleAmount.setText("¥--");
        circleProgress.setMaxValue(1.0);
        circleProgress.setProgress(0.0);

        yearProgress.setDate("--");
        yearProgress.setMaxValue(1.0);
        yearProgress.setProgress(0.0);

        monthProgress.setDate("--");
        monthProgress.setMaxValue(1.0);
        monthProgress.setProgress(0.0);

        barChart.setDatas(null);
    }

    private void reset(){
        if(currentStoreBean != null){
            tmpShopName = currentStoreBean.getName1();
            tmpShopId = currentStoreBean.getWerks();
            storeName = tmpShopName;
        }

        if(role_type == 0 || role_type == 1){
            if(taskType == 3){
                tmpUserId = "";
                tmpBrandNo = "";
                tmpBrandName= "所有品牌";
                tmpUserName = "所有人";
                brandNameSel.setText("请选择品牌");
                personNameSel.setText("请选择人员");

                brandListLoadEnd = true;
                storeListLoadEnd = true;
                staffListLoadEnd = false;
                saleProcessLoadEnd = true;
                getStaffList(tmpShopId);
            } else {
                tmpBrandNo = "";
                tmpBrandName = "所有品牌";
                brandNameSel.setText("请选择品牌");
                brandListLoadEnd = false;
                storeListLoadEnd = true;
                staffListLoadEnd = true;
                saleProcessLoadEnd = true;
                getBrandList(tmpShopId);
            }
        }
        storeNameSel.setText(storeName);
    }

    @Override
    public void onSettingClicked(int position) {

    }

    @Override
    public void onTitleClicked(int position) {

    }

    /**
     * 设置为每个page对应的数据
     */
    private void setDataByRoleType(){
        String subTitle = this.subTitle;
        dataList.clear();
        // The adapter shares dataList, so it is told about the clear before the list is refilled.
        adapter.notifyDataSetChanged();
        if(role_type == 0 || role_type == 1){
            switch (taskType) {
                case 1:
                    createDataForStore();

                    break;
                case 3:
                    createDataForPerson();
                    subTitle = thirdTitle;
                    break;
                case 2:
                    createDataForBrand();
                    break;
            }
        } else if (role_type == 2){
            switch (taskType) {
                case 3:
                    createDataForPerson();
                    break;
                case 2:
                    createDataForBrand();
                    break;
            }
        } else if (role_type == 3){
           createDataForBrand();
            subTitle = thirdTitle;
        } else if (role_type == 4){
             //导购
            dataList.add(new TaskProcessRes.DataEntity());
        } else if(role_type == 6){
            createDataForBrand();
            subTitle = thirdTitle;
        }
        // A selectedPosition past the end puts data on no page. A null payload becomes an empty
        // DataEntity, so the selected page still gets its titles.
        if(dataList != null && dataList.size() > selectedPosition){

            dataList.remove(selectedPosition);
            if(data == null){
                data = new TaskProcessRes.DataEntity();
            }
            data.setTitle(title);
            data.setShoppe(subTitle);
            dataList.add(selectedPosition, data);
        }
        adapter.setTaskData(dataList);
    }

    /**
     * One page per store entry including "所有门店", or a single page before the store list has
     * loaded. createDataForBrand and createDataForPerson below work the same way on their lists.
     */
    private void createDataForStore(){
        if(storeList != null && storeList.size() != 0){
            for(int i = 0; i < storeList.size(); i++){
                dataList.add(new TaskProcessRes.DataEntity());
            }
        } else {
            dataList.add(new TaskProcessRes.DataEntity());
        }
    }

    private void createDataForBrand(){
        if(brandList != null && brandList.size() != 0){
            for(int i = 0; i < brandList.size(); i++){
                dataList.add(new TaskProcessRes.DataEntity());
            }
        } else {
            dataList.add(new TaskProcessRes.DataEntity());
        }
    }
    private void createDataForPerson(){
        if(staffList != null && staffList.size() != 0){
            for(int i = 0; i < staffList.size(); i++){
                dataList.add(new TaskProcessRes.DataEntity());
            }
        } else {
            dataList.add(new TaskProcessRes.DataEntity());
        }
    }


    private void setData(){
        currentData = data.getNow();
        yearData = data.getHistory().getYear();
        monthData = data.getHistory().getMonth();
        dayData = data.getHistory().getDay();

        if(currentData != null){
            double maxValue = Double.parseDouble(currentData.getSales_task_android());
            double rectValue = Double.parseDouble(currentData.getSaleAmount());

            todayTarget.setVisibility(View.VISIBLE);
            todayTarget.setText("今日目标：" + (StringUtils.stringIsEmpty(currentData.getSales_task()) ? "--":currentData.getSales_task()) );
            String currentStr = "¥" + (!StringUtils.stringIsEmpty(currentData.getSaleAmount()) ? NumberUtils.addComma(Double.parseDouble(currentData.getSaleAmount())) : "--" );
            currentSaleAmount.setText(currentStr);

            TextPaint mPaint = new TextPaint();
            mPaint.setTextSize(27 * getResources().getDisplayMetrics().scaledDensity);
            float paintWidth = mPaint.measureText(currentStr);


            // 完成进度
            taskFlag.setVisibility(View.VISIBLE);
            taskFlag.setPadding((int)paintWidth, 0, 0, 0);

            if(rectValue > maxValue){
                taskFlag.setImageResource(R.mipmap.task_ext_complete);
            } else if(rectValue == maxValue){
                taskFlag.setImageResource(R.mipmap.task_complete);
            } else {
                taskFlag.setImageResource(R.mipmap.task_goon);
            }
            LogUtil.log("newPaintWidth = " + paintWidth);


            circleProgress.setMaxValue(maxValue);
            circleProgress.setProgress((float)rectValue);
        }

        if(yearData != null){
            yearProgress.setDate(yearData.getTime());
            yearProgress.setMaxValue(Double.parseDouble(yearData.getSales_task()));
            yearProgress.setProgress(Double.parseDouble(yearData.getSaleAmount()));
        }

        if(monthData != null){
            monthProgress.setDate(monthData.getTime());
            monthProgress.setMaxValue(Double.parseDouble(monthData.getSales_task()));
            monthProgress.setProgress(Double.parseDouble(monthData.getSaleAmount()));
        }

        if(dayData != null && dayData.size() > 0){
            barChart.setDatas(dayData);
        }
    }


    /*获取门店列表*/
    private void getStoreList() {
        if (!isShowing()) {
            showLoading();
        }
        Map<String, String> map = new HashMap<>();
        map.put("type_id", userBean.getType_id() + "");
        map.put("owner_shop", "true");
        mvpPresenter.getStoreList(map);
    }

    @Override
    public void getStoreListCallback(StoreListRes res) {
        // As in the other callbacks, this request counts as finished before success is checked.
        storeListLoadEnd = true;
        if (saleProcessLoadEnd && brandListLoadEnd && staffListLoadEnd) {
            hideLoading();
        }
        if (res.isSuccess()) {
            this.storeList = res.getData();


            if (storeList != null && storeList.size() > 0) {
                // 加入一门店。 为所有门店
                StoreListRes.StoreBean allStore = new StoreListRes.StoreBean();
                allStore.setShort_name("所有门店");
                allStore.setName1("所有门店");
                // The "所有门店" entry goes first, so index 0 of the picker means all stores.
                this.storeList.add(0, allStore);
                setStore();
            }
        } else {
            if(isForground) {
                toastShow(res.getMsg());
            }
            if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
                //token过期, 重新登录
                ConstantXhm.setUserBeanNull(null);
                toLogin();
            }
        }
    }

    /**
     * Rebuilds the store labels and, while scanning, takes the name of the store whose werks
     * equals shop_id as storeName. shop_id must be non-null here.
     */
    private void setStore() {
        if (storeStrList == null) {
            storeStrList = new ArrayList<>();
        } else {
            storeStrList.clear();
        }
        for (int i = 0; i < storeList.size(); i++) {
            StoreListRes.StoreBean data = storeList.get(i);
            storeStrList.add(data.getName1());

            if (shop_id.equals(data.getWerks())) {
                storeName = data.getName1();
            }
        }
    }


    @Override
    protected SingleRolePresenter createPresenter() {
        // The presenter gets this fragment as its view, so its answers arrive in the callbacks
        // above.
        return new SingleRolePresenter(this);
    }

    @Override
    public void showLoading() {
        // Maps the view's loading calls onto the base fragment's progress dialog.
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void getDataFail(String result) {
        // Failure messages are toasted only while the screen is in the foreground.
        if(isForground) {
            toastShow(result);
        }
    }

    @Override
    public void getWarnInfoCallback(WarnInfoRes res) {

    }

    @Override
    public void setWarnInfoCallback(BaseBeanRes<List> res) {

    }

    @Override
    public void onNextPage(int position) {
        // Moves to the given page. When brandList covers that position, brand_no becomes that
        // entry's number. For example, position 1 gives the first real brand. The list then
        // scrolls there and the sale process is queried for that page.
        selectedPosition = position;
        if(brandList != null && brandList.size() > position){
            brand_no = brandList.get(position).getBrand_no();
        }
        recyclerview.getLayoutManager().smoothScrollToPosition(recyclerview, new RecyclerView.State(), position);
        getSaleProcess();
    }

    @Override
    public void onPrePage(int position) {
        // Same steps as onNextPage for the previous page.
        selectedPosition = position;
        if(brandList != null && brandList.size() > position){
            brand_no = brandList.get(position).getBrand_no();
        }
        recyclerview.getLayoutManager().smoothScrollToPosition(recyclerview, new RecyclerView.State(), position);
        getSaleProcess();
    }

    class MyPageAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return false;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            return super.instantiateItem(container, position);
        }
    }
}
