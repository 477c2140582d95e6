/*
 * Shows real-time sales for one store on three swipeable tabs: by category, by floor and by
 * period. Each tab is backed by a RealTimeBaseFragment kept in the fragments list in tab order.
 * onCreate binds the views, registers with EventBus, copies the store identifiers from the Intent
 * into static fields, and then builds the tabs and the pager. Choosing a store or tapping update
 * changes those static fields and calls loadData(werks) only on the fragment of the current page.
 * The detail button opens H5PostActivity with the current store sent as a key=value& string.
 */
package com.braleren.xhm.views.data.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.braleren.xhm.R;
import com.braleren.xhm.adapter.RealTimeViewpagerAdapter;
import com.braleren.xhm.bean.BusinessStoreBrandRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.PeriodSalesRes;
import com.braleren.xhm.bean.RealtimeSalesRes;
import com.braleren.xhm.bean.RefreshEvent;
import com.braleren.xhm.bean.StaffStoreRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.PeriodSalesPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.StoreManager;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.data.IRealtimeSalesView;
import com.braleren.xhm.views.xhm.impl.H5PostActivity;
import com.braleren.xhm.widget.ViewPagerFixed;
import com.braleren.xhm.widget.mytabview.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RealTimeSalesStaffActivity extends MvpActivity<PeriodSalesPresenter> implements IRealtimeSalesView, TabLayout.OnTabSelectedListener {
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.update)
    TextView update;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPagerFixed viewpager;
    @BindView(R.id.tvNavLeft)
    TextView tvNavLeft;
    @BindView(R.id.tvNavTitle)
    TextView tvNavTitle;


    private List<PeriodSalesRes.DataBeanX.PeriodSalesBean> flowBeanList;


    ArrayList<ArrayList<String>> mTableDatas;
    ArrayList<String> mfristData;

    private HashMap<Integer, Integer> indexAndColor = new HashMap<>();

    private RealTimeViewpagerAdapter viewPagerAdapter;
    RealTimeBaseFragment realTimeCategoryFragment;
    RealTimeBaseFragment realTimeFloorFragment;
    RealTimeBaseFragment realTimePeriodFragment;
    private String[] titles;

    /**
     * Read in showStore by the picker's index when the user type is neither 4 nor 6, so its order
     * must match the picker labels.
     */
    private List<StaffStoreRes.StaffStoreBean> staffStoreBeanList;    //职员门店列表
    /**
     * Read by the picker's index in showStore for user types 4 and 6.
     */
    private List<BusinessStoreBrandRes.BusinessStoreBrand> businessStoreBrandList;    //商管门店列表


    /**
     * Current store selection, shared by every instance and by other classes in this package.
     * getIntentData sets these first and the store picker overwrites them.
     */
    protected static String werks;
    protected static String storeNameStr;
    protected static String recnnr;
    protected static String brandNo;
    protected static String brandName;
    /**
     * Labels shown by the store picker, whose chosen index is used to look up
     * businessStoreBrandList or staffStoreBeanList. initUI clears it.
     */
    List<String> storelist = new ArrayList<>();
    /**
     * Set to the index last picked in showStore.
     */
    int storelastSelectIndex = 0;

    LoginRes.UserBean userBean;

    /**
     * Order must match titles, because the adapter pages through this list and the update and
     * picker handlers index it with viewpager.getCurrentItem().
     */
    private ArrayList<RealTimeBaseFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_time_sales_staff);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, so RefreshEvent posts reach this activity only
        // while it exists.
        EventBus.getDefault().register(this);
        getIntentData();
        initUI();
    }

    /**
     * A missing extra leaves its field null, and string concatenation then shows the text "null".
     * Example: brand_name "A" and storeName "B" give "A(B) | 实时销售", and an empty brand_name gives
     * "B | 实时销售".
     */
    private void getIntentData() {
        werks = getIntent().getStringExtra("werks");
        storeNameStr = getIntent().getStringExtra("storeName");
        brandNo = getIntent().getStringExtra("brand_no");
        recnnr = getIntent().getStringExtra("recnnr");
        brandName = getIntent().getStringExtra("brand_name");
        if (StringUtils.stringIsNotEmpty(brandName)) {
            storeName.setText(brandName + "(" + storeNameStr + ") | 实时销售");
        } else {
            storeName.setText(storeNameStr + " | 实时销售");
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, which setText on a view requires. The
     * event only restamps the label and does not reload any fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent messageEvent) {
        time.setText("上次刷新：" + DateTimeUtils.generateCurrentDateString("yyyy-MM-dd HH:mm:ss"));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the logged-in user and both store lists from StoreManager before the picker can index
     * into them, and then builds the tabs and the pager.
     */
    private void initUI() {
        userBean = ConstantXhm.getUserBean();
        initTopNaviBar();
        initDisplayOpinion();
        mTableDatas = new ArrayList<>();
        mfristData = new ArrayList<>();
        storelist.clear();
        businessStoreBrandList = StoreManager.getInstance().getBusinessStores();
        staffStoreBeanList = StoreManager.getInstance().getStaffStores();
        disabledStoreName(storeName);

        titles = new String[]{"按品类", "按楼层", "按时段"};
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        for (String title : titles) {
            tablayout.addTab(tablayout.newTab().setText(title));
        }

        // The category and floor pages receive the store name, werks and true, while the period
        // page receives only werks and false.
        realTimeCategoryFragment = RealTimeCategorySalesFragment.newInstance(storeNameStr, werks, true);
        realTimeFloorFragment = RealTimeFloorSalseFragment.newInstance(storeNameStr, werks, true);
        realTimePeriodFragment = RealTimePeriodSalesFragment.newInstance(werks, false);

        fragments.add(realTimeCategoryFragment);
        fragments.add(realTimeFloorFragment);
        fragments.add(realTimePeriodFragment);

        tablayout.setOnTabSelectedListener(this);
        // The adapter is set before setupWithViewPager, which rebuilds the tabs from the adapter's
        // pages so that tabs and pages stay in step.
        viewPagerAdapter = new RealTimeViewpagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(viewPagerAdapter);
        tablayout.setupWithViewPager(viewpager);
        CommonUtils.setTabIndicatorWidth(this, tablayout, 0);

        // A limit of titles.length (3) keeps all three fragments alive, so switching tabs does not
        // recreate them or lose what they have loaded.
        viewpager.setOffscreenPageLimit(titles.length);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    /**
     * Stamps the first "last refreshed" time and makes the left navigation item close this screen.
     */
    private void initTopNaviBar() {
        time.setText("上次刷新：" + DateTimeUtils.generateCurrentDateString("yyyy-MM-dd HH:mm:ss"));
        tvNavLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RealTimeSalesStaffActivity.this.finish();
            }
        });
        tvNavTitle.setText("数据中心");

    }

    /**
     * Copies the screen density and size into DisplayUtil's static fields, with the width and
     * height also converted from pixels to dip.
     */
    private void initDisplayOpinion() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        DisplayUtil.density = dm.density;
        DisplayUtil.densityDPI = dm.densityDpi;
        DisplayUtil.screenWidthPx = dm.widthPixels;
        DisplayUtil.screenhightPx = dm.heightPixels;
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(getApplicationContext(), dm.widthPixels);
        DisplayUtil.screenHightDip = DisplayUtil.px2dip(getApplicationContext(), dm.heightPixels);
    }

    /**
     * A single handler for all three clickable views, dispatched by view id.
     */
    @OnClick({R.id.store_name, R.id.detail, R.id.update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.store_name:
                showStore();
                break;
            case R.id.detail:
                // Example: werks "1001", storeNameStr "S", type_id 4 and recnnr "R" give
                // "shop_id=1001&shop_name=S&type_id=4&recnnr=R". Values are appended without URL
                // encoding, and a null userBean gives an empty type_id.
                StringBuilder sb = new StringBuilder();
                sb.append("shop_id=").append(werks).append("&")
                        .append("shop_name=").append(storeNameStr).append("&")
                        .append("type_id=").append(userBean != null ? userBean.getType_id() : "").append("&")
                        .append("recnnr=").append(recnnr);

                String postParams = sb.toString();

                Intent intent = new Intent(this, H5PostActivity.class);

                String url = "http://sales-api.example/v3.RealtimeSale/detail";
                intent.putExtra("url", url);
                intent.putExtra("postParams", postParams);
                intent.putExtra("hasSubTitle", true);

                Log.e("devlog", "url = " + url);
                Log.e("devlog", "postParams = " + postParams);

                startActivity(intent);
                break;
            case R.id.update:
                time.setText("上次刷新：" + DateTimeUtils.generateCurrentDateString("yyyy-MM-dd HH:mm:ss"));

                // Only the visible page reloads with the current werks. The size check keeps get
                // from running on an empty list.
                if (fragments.size() > 0) {
                    fragments.get(viewpager.getCurrentItem()).loadData(werks);

                }

                break;
        }
    }

    /**
     * Opens a one-column picker over storelist. User types 4 and 6 work with brand-and-store
     * entries from businessStoreBrandList, and all other types work with store names from
     * staffStoreBeanList.
     */
    private void showStore() {
        OptionPicker picker = new OptionPicker(this, storelist);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);

        // The preselected text has to match a label in storelist exactly, so this branch rebuilds
        // the "brand(store)" form.
        if (userBean.getType_id() == 4 || userBean.getType_id() == 6) {
            if (StringUtils.stringIsNotEmpty(brandName) && StringUtils.stringIsNotEmpty(storeNameStr)) {
                picker.setSelectedItem(brandName + "(" + storeNameStr + ")");
            }

        } else if (StringUtils.stringIsNotEmpty(storeNameStr)) {
            picker.setSelectedItem(storeNameStr);
        }

        picker.setShadowVisible(false);
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(this, R.color.black_text));

        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // index goes straight into the chosen list, so a list shorter than storelist makes
                // get throw IndexOutOfBoundsException.
                storelastSelectIndex = index;
                if (userBean.getType_id() == 4 || userBean.getType_id() == 6) {
                    // The business branch also sets brandName and shows "brand(store)", whereas
                    // the staff branch leaves brandName as it was and shows only the store name.
                    werks = businessStoreBrandList.get(index).getShop_id();
                    storeNameStr = businessStoreBrandList.get(index).getShop_name();
                    brandNo = businessStoreBrandList.get(index).getBrand_no();
                    recnnr = businessStoreBrandList.get(index).getRecnnr();
                    brandName = businessStoreBrandList.get(index).getBrand_cname();
                    storeName.setText(brandName + "(" + storeNameStr + ")");
                } else {
                    werks = staffStoreBeanList.get(index).getWerks();
                    storeNameStr = staffStoreBeanList.get(index).getName1();
                    recnnr = staffStoreBeanList.get(index).getRecnnrs();
                    brandNo = staffStoreBeanList.get(index).getBrand_no();
                    storeName.setText(storeNameStr);
                }

                // Only the current page reloads for the new werks. The other pages keep showing
                // the previous store until they load again.
                if (fragments.size() > 0) {
                    fragments.get(viewpager.getCurrentItem()).loadData(werks);
                }
            }
        });
        picker.show();
    }


    @Override
    public void getRealtimeSalesCallbacks(RealtimeSalesRes realtimeSalesRes) {

    }

    @Override
    protected PeriodSalesPresenter createPresenter() {
        return null;
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
