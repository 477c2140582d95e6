/*
 * Shows a store's sales for the current week or month on three pages (by category, by floor,
 * subscription) and lets the user change the store and the start and end dates. getIntentData
 * reads the intent, sets a default date range and the picker's upper bound, and then initUI builds
 * the tabs, the fragments and the pager. Store, date and period type live in public static fields,
 * so every instance of this activity shares them and other classes can read them. Each change of
 * page, store or date calls refreshData, which asks only the visible page to reload. The picker
 * bounds startY to endD must be set through initPickerStartDate and initPickerEndDate before
 * onYearMonthDayPicker opens a picker.
 */
package com.braleren.xhm.views.data.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.braleren.xhm.R;
import com.braleren.xhm.adapter.ServiceOrderViewpagerAd;
import com.braleren.xhm.bean.BusinessStoreBrandRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.PeriodSalesRes;
import com.braleren.xhm.bean.StaffStoreRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.PeriodSalesPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StoreManager;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.data.IPeriodSalesView;
import com.braleren.xhm.views.person.impl.SubscriptionActivity;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.widget.ViewPagerFixed;
import com.braleren.xhm.widget.mytabview.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*按周按月销售总览*/
public class PeriodSalesStaffActivity extends MvpActivity<PeriodSalesPresenter> implements IPeriodSalesView, TabLayout.OnTabSelectedListener {


    /**
     * Static, so each onCreate overwrites it from the intent, and showStore replaces it with the
     * store the user picks.
     */
    public static String werks;                 //门店编号
    public static String storeName;             //门店名称
    /**
     * Takes the old werks in showStore just before werks is replaced by the picked store.
     */
    public static String lastWerks;          //上一次门店编号


    /**
     * Taken from the chosen business store in showStore, or set to an empty string when a staff
     * store is chosen.
     */
    private String brand_no;
    private String recnnr;
    /**
     * Read by index in showStore only when the user's type id is 4 or 6; for other users
     * staffStoreBeanList is read instead.
     */
    private ArrayList<BusinessStoreBrandRes.BusinessStoreBrand> businessStoreBrandList;


    /**
     * Set to an empty string when the default range is inverted; the pickers and the date
     * callbacks then treat the date as not chosen.
     */
    public static String startDate;   //统计的起始日期 yyyy-MM-dd
    public static String endDate; //统计的截止日期 yyyy-MM-dd


    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.store_name)
    TextView storeNameTv;        //门店选择
    @BindView(R.id.startDate)    //开始日期选择
    TextView startDateTv;
    @BindView(R.id.endDate)       //截止日期选择
    TextView endDateTv;

    /**
     * Cached in initUI; its type id decides which store list showStore reads from.
     */
    LoginRes.UserBean userBean;




    //统计类型：week 或 month
    public static String type;

    /**
     * Copied from endDate in getIntentData; it caps the end-date picker and is the day preselected
     * when a date is empty.
     */
    String rangeEndDate;                //日期控件截止日期
    /**
     * Picker bounds. The start fields hold the fixed earliest day until initPickerStartDate
     * changes them, and the end fields stay 0 until initPickerEndDate first runs from
     * getIntentData.
     */
    int startY=2017,startM=9,startD=13,endY,endM,endD;//日期选项的时间选择

    @BindView(R.id.tablayout)          //tab控件
    TabLayout tablayout;
    @BindView(R.id.viewpager)          //viewpager
    ViewPagerFixed viewpager;

    /**
     * Order matters: index 0 is category, 1 is floor and 2 is subscription, matching the fragments
     * list and the index checks in refreshData.
     */
    private String[] titles;                                                  //标题数组
    private ArrayList<Fragment> fragments = new ArrayList<>();      //fragments数组
    private ServiceOrderViewpagerAd viewPagerAdapter;                           //fragment适配器


    @BindView(R.id.fab_change_subscribe)
    FloatingActionButton fbChangeSubscribe;//打开订阅设置

    private List<PeriodSalesRes.DataBeanX.PeriodSalesBean> flowBeanList;

    private   HashMap<Integer,Integer> indexAndColor=new HashMap<>();
    //声明mTableDatas
    ArrayList<ArrayList<String>> mTableDatas;

    //声明mFixHeaders
    ArrayList<String> mfristData;

    /**
     * Option labels for the store picker; initUI clears the list.
     */
    List<String> storelist = new ArrayList<>();
    int storelastSelectIndex = 0;

    /**
     * Updated on every page selection, but refreshData asks viewpager.getCurrentItem() instead of
     * reading this.
     */
    public int currentPosition;     //当前viewPager选中的位置

    /**
     * The same objects that are added to fragments, kept here so refreshData can call each page
     * directly.
     */
    PeriodSubscribeFragment periodSubscribeFragment;
    PeriodCategoryFragment  periodCategoryFragment ;
    PeriodFloorFragment     periodFloorFragment ;

    /**
     * Passed to SubscriptionActivity as an extra only when it is not null.
     */
    public static ArrayList<StaffStoreRes.StaffStoreBean> staffStoreBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_period_sales_staff);
        // Binding must come before getIntentData, which writes to storeNameTv and both date
        // TextViews.
        ButterKnife.bind(this);
        getIntentData();                //获取intent数据
        // Runs after getIntentData because the fragments are created with the werks value it
        // reads.
        initUI();                       //初始化界面
    }

    /*获取intent数据-werks、storeName、type(月 or 周)、recnnr*/
    private void getIntentData() {
        werks = getIntent().getStringExtra("werks");
        storeName = getIntent().getStringExtra("storeName");
        type = getIntent().getStringExtra("type");
        recnnr = getIntent().getStringExtra("recnnr");
        // Any type other than week or month leaves the title and the static dates as they already
        // were.
        if (type.equals("week")){
            if (StringUtils.stringIsNotEmpty(storeName)) {
                storeNameTv.setText(storeName + " | " + "本周销售");
            }
            startDate = DateTimeUtils.getMondayOfThisWeek("yyyy-MM-dd");
            endDate = DateTimeUtils.generateYesterdayString();

        } else if (type.equals("month")){
            if (StringUtils.stringIsNotEmpty(storeName)) {
                storeNameTv.setText(storeName + " | " + "本月销售");
            }
            startDate = DateTimeUtils.getFirstOfThisMonth("yyyy-MM-dd");
            endDate = DateTimeUtils.generateYesterdayString();
        }
        // Must be set before initPickerEndDate, which uses rangeEndDate in place of an empty
        // argument.
        rangeEndDate = endDate;//最大截止日期为昨天

        // Sets endY, endM and endD so the first picker the user opens cannot go past this date.
        initPickerEndDate(rangeEndDate);

        /*判断起始日期大于结束日期则清空值才能切换*/
        if (DateTimeUtils.Date1CompareToDate2(startDate, endDate) > 0) {
            startDate = "";
            endDate = "";
            if (type.equals("week"))
                toastShow("暂无本周数据");
            else if (type.equals("month"))
                toastShow("暂无本月数据");
        } else {
            startDateTv.setHint("");
            endDateTv.setHint("");
            startDateTv.setText(startDate);
            endDateTv.setText(endDate);
        }
    }

    @Override
    protected PeriodSalesPresenter createPresenter() {
        return new PeriodSalesPresenter(this);
    }

    /*初始化视图*/
    private void initUI() {
        userBean = ConstantXhm.getUserBean();
        initTopNaviBar();           //初始化topnavi
        // Fills DisplayUtil's static screen measures before the tabs and pages are set up.
        initDisplayOpinion();      //获取手机分辨率

        mTableDatas = new ArrayList<>();
        mfristData = new ArrayList<>();

        storelist.clear();
        // Both lists come from the StoreManager singleton; which one is used depends on the user's
        // type id in showStore.
        businessStoreBrandList = StoreManager.getInstance().getBusinessStores();
        staffStoreBeanList = StoreManager.getInstance().getStaffStores();


        disabledStoreName(storeNameTv);

        titles = new String[]{"按品类", "按楼层", "订阅"};

        tablayout.setTabMode(TabLayout.MODE_FIXED);
        for (String str : titles) {                                                     //添加tab控件
            tablayout.addTab(tablayout.newTab().setText(str));
        }
        // The category and floor pages get true as the second argument and the subscription page
        // gets false.
        periodCategoryFragment = PeriodCategoryFragment.newInstance(werks,true);
        periodFloorFragment = PeriodFloorFragment.newInstance(werks,true);
        periodSubscribeFragment = PeriodSubscribeFragment.newInstance(werks,false);
        fragments.add(periodCategoryFragment);
        fragments.add(periodFloorFragment);
        fragments.add(periodSubscribeFragment);

        // Tab clicks go to onTabSelected, which moves the pager; setupWithViewPager below also
        // ties tab and page selection together.
        tablayout.setOnTabSelectedListener(this);
        viewPagerAdapter = new ServiceOrderViewpagerAd(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(viewPagerAdapter);//viewPager加载适配器
        tablayout.setupWithViewPager(viewpager);//TabLayout加载viewPager

        CommonUtils.setTabIndicatorWidth(this, tablayout, 0);
        // A limit of 3 with three pages keeps every fragment alive, so refreshData can call any of
        // the three fields.
        viewpager.setOffscreenPageLimit(titles.length);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page change reloads the newly visible page with the current store and
                // dates.
                currentPosition = position;
                Log.e("pager","position = " + position);
                refreshData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.e("pager","state = " + state);
            }
        });

        fbChangeSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens subscription settings for the current store; the staff store list is
                // attached only when it is not null.
                Intent intent = new Intent(PeriodSalesStaffActivity.this, SubscriptionActivity.class);
                intent.putExtra("werks",werks);
                intent.putExtra("storeName",storeName);
                if(staffStoreBeanList!=null){
                    intent.putExtra("staffStoreBeanList",staffStoreBeanList);
                }
                startActivity(intent);
            }
        });
    }

    /**
     * initialize title bar of the data center page
     */
    private void initTopNaviBar() {
        topbar.setNaviTitle("数据中心");
        topbar.setLeftBtnImage(R.mipmap.back);
        topbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {
                // Unlike the floating button, this opens SubscriptionActivity with no store
                // extras.
                Intent intent = new Intent(PeriodSalesStaffActivity.this, SubscriptionActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取手机分辨率
     * 使用DisplayMetrics来获得底层显示设备的度量---获取手机分辨率
     */
    private void initDisplayOpinion() {
        DisplayMetrics dm = getResources().getDisplayMetrics();

        DisplayUtil.density = dm.density;

        DisplayUtil.densityDPI = dm.densityDpi;

        DisplayUtil.screenWidthPx = dm.widthPixels;

        DisplayUtil.screenhightPx = dm.heightPixels;

        // 使用DisplayUtil工具类中的方法，分别获得分辨率的宽和高
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(getApplicationContext(), dm.widthPixels);

        DisplayUtil.screenHightDip = DisplayUtil.px2dip(getApplicationContext(), dm.heightPixels);
    }

    //获取数据出错
    @Override
    public void getDataFail(String string) {
        toastShow(string);
        // Closes the progress dialog that showLoading opened, since the failed request will not
        // reach hideLoading.
        dismissProgress();
    }

    /*获取销售总览信息*/
    @Override
    public void getPeriodSalesListCallbacks(PeriodSalesRes periodSalesRes) {
        // On success with rows, a 总计 row built from the response's aggregate fields is appended as
        // the last item of flowBeanList. An empty or missing list only shows a toast.
        if (periodSalesRes.isSuccess()) {
            if (periodSalesRes.getData() != null) {
                flowBeanList = periodSalesRes.getData().getData();

                /*总计*/
                if (flowBeanList != null && flowBeanList.size() > 0) {
                    PeriodSalesRes.DataBeanX.PeriodSalesBean periodSalesBean = new PeriodSalesRes.DataBeanX.PeriodSalesBean();
                    periodSalesBean.setBrandName("总计");
                    periodSalesBean.setGrossProfit(periodSalesRes.getData().getGrossProfit());
                    periodSalesBean.setGrossProfitMargin(periodSalesRes.getData().getGrossMargin());
                    periodSalesBean.setSaleAmount(periodSalesRes.getData().getSaleAmount());
                    periodSalesBean.setUnitPrice(periodSalesRes.getData().getCustomerPrice());
                    periodSalesBean.setVolume(periodSalesRes.getData().getVolume());
                    flowBeanList.add(periodSalesBean);
                } else {
                    toastShow("暂无数据");
                }

            } else {
                toastShow("暂无数据");
            }
        } else {
            // An unsuccessful response shows the server's message and does not change
            // flowBeanList.
            toastShow(periodSalesRes.getMsg());
        }
    }

    //显示加载进度条
    @Override
    public void showLoading() {
        showProgress();
    }

    //关闭加载进度条
    @Override
    public void hideLoading() {
        dismissProgress();
    }

    /**
     * Bound through PeriodSalesStaffActivity_ViewBinding, which routes clicks on these three views
     * here.
     */
    @OnClick({R.id.endDate, R.id.startDate, R.id.store_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.startDate:
                // Start picker: the lower bound goes back to the fixed earliest day, and the upper
                // bound becomes the chosen end date, or rangeEndDate when none is set, so the
                // start cannot pass the end.
                initPickerStartDate("");
                initPickerEndDate(endDate);
                onYearMonthDayPicker(0);
                break;
            case R.id.endDate:
                // End picker: the upper bound is rangeEndDate, and the lower bound becomes the
                // chosen start date, or the fixed earliest day when none is set, so the end cannot
                // come before the start.
                initPickerEndDate(rangeEndDate);
                initPickerStartDate(startDate);
                onYearMonthDayPicker(1);
                break;
            case R.id.store_name:
                showStore();
                break;
        }
    }

    /**
     * 日期选择：type为0选择起始日期，为1选择截止日期
     */
    DatePicker datePicker;//选择开始日期以及选择截至日期
    /**
     * A new picker is built on every call from the current bound fields, so those fields must be
     * set first.
     */
    public void onYearMonthDayPicker(final int type) {
        datePicker = new DatePicker(this);
        datePicker.setTopPadding(15);
        datePicker.setRangeStart(startY, startM, startD);
        datePicker.setRangeEnd(endY, endM, endD);
        datePicker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));
        datePicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));
        datePicker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));
        datePicker.setTextColor(ContextCompat.getColor(this, R.color.black_text));

        // A date that does not split into three numbers is only logged, and the picker still
        // opens.
        try {
            if (type == 0) {
                datePicker.setTitleText("选择起始始时间");
                if (StringUtils.stringIsNotEmpty(startDate)) {
                    // For example, "2017-10-05" splits into 2017, 10 and 05, which preselect year
                    // 2017, month 10 and day 5.
                    String[] split = startDate.split("-");
                    datePicker.setSelectedItem(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                } else {
                    String[] split = rangeEndDate.split("-");
                    datePicker.setSelectedItem(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                }
            } else if (type == 1) {
                datePicker.setTitleText("选择截止时间");
                if (StringUtils.stringIsNotEmpty(endDate)) {
                    String[] split = endDate.split("-");
                    datePicker.setSelectedItem(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                } else {
                    String[] split = rangeEndDate.split("-");
                    datePicker.setSelectedItem(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                }
            }
        } catch (Exception e) {
            LogUtil.log("onYearMonthDayPicker Exception", e.toString());
        }
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // If the other date is empty, the other picker opens right away with bounds taken
                // from the date just picked. refreshData runs only once both dates are set.
                if (type == 0) {
                    startDate = year + "-" + month + "-" + day;
                    startDateTv.setText(startDate);
                    if (StringUtils.stringIsEmpty(endDate)) {
                        toastShow("请选择截止时间");
                        initPickerEndDate(rangeEndDate);
                        initPickerStartDate(startDate);
                        onYearMonthDayPicker(1);
                    } else {
                        refreshData();
                    }
                } else if (type == 1) {
                    endDate = year + "-" + month + "-" + day;
                    endDateTv.setText(endDate);
                    if (StringUtils.stringIsEmpty(startDate)) {
                        toastShow("请选择起始时间");
                        initPickerEndDate(endDate);
                        initPickerStartDate("");
                        onYearMonthDayPicker(0);
                    } else {
                        refreshData();
                    }
                }
            }
        });
        datePicker.show();
    }

    /*显示门店列表*/
    private void showStore() {
        // Options come from storelist, and the index picked is used to read from
        // businessStoreBrandList or staffStoreBeanList.
        OptionPicker optionPicker = new OptionPicker(this, storelist);
        optionPicker.setCycleDisable(true);
        optionPicker.setLineVisible(true);
        optionPicker.setShadowVisible(true);
        if (StringUtils.stringIsNotEmpty(storeName)) {
            optionPicker.setSelectedItem(storeName);
        }
        optionPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));
        optionPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));
        optionPicker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));
        optionPicker.setTextColor(ContextCompat.getColor(this, R.color.black_text));

        optionPicker.setShadowVisible(false);
        optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                storelastSelectIndex = index;
                lastWerks = werks;
                // Type ids 4 and 6 read from the business store list and build the name as
                // brand(shop); for example, brand A with shop B gives "A(B)".
                if (userBean.getType_id() == 4 || userBean.getType_id() == 6){
                    werks = businessStoreBrandList.get(index).getShop_id();
                    storeName = businessStoreBrandList.get(index).getBrand_cname()
                            + "(" + businessStoreBrandList.get(index).getShop_name() + ")";
                    brand_no = businessStoreBrandList.get(index).getBrand_no();
                    recnnr = businessStoreBrandList.get(index).getRecnnr();
                }else {
                    werks = staffStoreBeanList.get(index).getWerks();
                    storeName = staffStoreBeanList.get(index).getName1();
                    recnnr = staffStoreBeanList.get(index).getRecnnrs();
                    brand_no = "";
                }

                // The label now shows only the store name, without the period suffix set in
                // getIntentData.
                storeNameTv.setText(storeName);
                refreshData();
            }
        });
        optionPicker.show();
    }

    /**
     * Reloads only the page shown now, found by index in the order of titles; an index outside 0
     * to 2 reloads nothing.
     */
    private void refreshData() {
        if (viewpager.getCurrentItem() == 2) {
            periodSubscribeFragment.refreshData();
        }else if (viewpager.getCurrentItem() == 0) {
            periodCategoryFragment.refreshData();
        }else if (viewpager.getCurrentItem() == 1) {
            periodFloorFragment.refreshData();
        }
    }

    /**
     * 初始化终止日期（结束日期）
     */
    private void initPickerEndDate(String s) {
        // An empty argument falls back to rangeEndDate.
        if (StringUtils.stringIsEmpty(s)) {//是否为空
            s = rangeEndDate;
        }
        // Expects yyyy-MM-dd: for example, "2017-10-05" gives endY 2017, endM 10 and endD 5.
        String[] split = s.split("-");
        endY = Integer.parseInt(split[0]);
        endM = Integer.parseInt(split[1]);
        endD = Integer.parseInt(split[2]);
    }

    /**
     * 初始化起始日期（开始日期）
     */
    private void initPickerStartDate(String s) {
        if (StringUtils.stringIsEmpty(s)) {//是否为空
            // An empty argument resets the lower bound to the fixed earliest selectable day.
            startY = 2017;
            startM = 9;
            startD = 13;
        } else {
            String[] split = s.split("-");
            startY = Integer.parseInt(split[0]);       //转化为int
            startM = Integer.parseInt(split[1]);
            startD = Integer.parseInt(split[2]);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moving the pager fires onPageSelected, which in turn calls refreshData.
        viewpager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
