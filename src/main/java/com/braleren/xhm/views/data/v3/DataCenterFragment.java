/*
 * Hosts a data-center screen with two tabbed pages (floor data and floor ranking) in a pager,
 * under a header that shows the chosen brand, floor and shop. The presenter reports results
 * through two callbacks. The business-store callback keeps the brand list and asks for display
 * labels. The label callback fills the selection fields, updates the header and shows the data
 * layout. A picker built from those labels changes the selection and reloads the visible page. The
 * selection sits in public static fields, so it outlives this instance. Loading, foreground state
 * and refresh toggles are all passed on to whichever page is current.
 */
package com.braleren.xhm.views.data.v3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.picker.OptionPicker;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.BusinessStoreBrandRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.presenter.DataPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StoreManager;
import com.braleren.xhm.views.DataLoadFragment;
import com.braleren.xhm.views.data.IDataCenterView;
import com.braleren.xhm.views.data.impl.LocalFloorFragment;
import com.braleren.xhm.views.data.impl.TopListFragment;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.widget.ViewPagerFixed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;

/**
 * Descrption:数据中心列表页面
 */
public class DataCenterFragment extends DataLoadFragment<DataPresenter> implements IDataCenterView {
    /**
     * Updated on each page selection; stays -1 until the user first changes page.
     */
    public static int position=-1;
    private LoginRes.UserBean userBean;
    @BindView(R.id.data_center_tablayout)
    TabLayout mTablayout;
    @BindView(R.id.data_viewpager)
    ViewPagerFixed viewPagerFixed;
    //界面视图切换
    @BindView(R.id.data_layout)
    LinearLayout data_layout;
    @BindView(R.id.error_layout)
    LinearLayout error_layout;
    @BindView(R.id.error_retry)
    TextView error_retry;

    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.img_data_shop_down)
    ImageView showDownImg;
    @BindView(R.id.store_name_layout)
    LinearLayout storeNameLayout;

    private PageAdapter viewPagerAdapter;
    private ArrayList<DataLoadFragment> fragments = new ArrayList<>();
    private Unbinder unbinder;
    private DbManager db;
    /**
     * Static, so the last assignment from any instance wins and is visible everywhere.
     */
    public static String brandNo;
    public static String shop_no;
    private String shop_name;
    private String brandName;
    public static String floor;

    /**
     * Titles are index-aligned with the order pages are added to fragments in initUI.
     */
    private String[] titles;
    private DataLoadFragment currentFragment;
    /**
     * Chooses the starting page in initUI and must stay within the fragments list; onPageSelected
     * updates it before the scroll settles.
     */
    private int currentPageIndex = 0;
    /**
     * Picker labels; onOptionPicked uses the picked index directly in brandList, so both lists
     * must share order and length.
     */
    private List<String> brandStrList = new ArrayList<>();
    private ArrayList<BusinessStoreBrandRes.BusinessStoreBrand> brandList = new ArrayList<>();
    public static BusinessStoreBrandRes.BusinessStoreBrand selectedBrand;
    @BindView(R.id.topbar)
    TopNaviBar topbar;
    /**
     * Passed to the page factories when initUI builds the pages, so they only take effect if set
     * before initUI runs.
     */
    boolean isLazyLoad = false;
    boolean isTopLazyLoad = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_center, container, false);
        // Views must be bound before initUI, because initUI uses the tab layout and pager right
        // away.
        unbinder = ButterKnife.bind(this, view);
        initUI();

        return view;
    }

    @Override
    public void loadData() {
        if (currentFragment!=null){
            currentFragment.loadData();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so the later onDestroy check skips a second unbind.
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * From a subscription intent it copies floor, shop and brand extras and picks a page by
     * service type. Otherwise it looks up the saved storeId in the database and takes shop_no from
     * that row's werks. Any exception there is printed and leaves shop_no unchanged.
     */
    private void initData() {

        Intent intent = getActivity().getIntent();
        if (intent != null) {
            boolean isFromDataSubscribe = intent.getBooleanExtra("isFromDataSubscribe", false);
            if (isFromDataSubscribe) {
                String service_type = intent.getStringExtra("service_type");
                floor = intent.getStringExtra("floor");
                shop_no = intent.getStringExtra("shop_no");
                shop_name = intent.getStringExtra("shop_name");
                brandName = intent.getStringExtra("brand_name");
                brandNo = intent.getStringExtra("brand_no");
                if ("楼层数据".equals(service_type)) {
                    currentPageIndex = 1;
                    isLazyLoad = false;
                } else if ("楼层榜单".equals(service_type)) {
                    currentPageIndex = 2;
                    isTopLazyLoad = false;
                } else {
                    currentPageIndex = 1;
                    isLazyLoad = false;
                }
            } else {
                try {
                    String storeId = (String) SPUtils.get(getActivity(), "storeId", "");
                    StoreListRes.StoreBean store = db.selector(StoreListRes.StoreBean.class).where("id", "=", storeId).findFirst();
                    if (store != null) {
                        shop_no = store.getWerks();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }


        showLoading();
        Map<String, Object> map = new HashMap<>();
        // Appending "" turns each value into a string, and a null becomes the text "null".
        map.put("type_id", userBean.getType_id() + "");
        map.put("supplier_no", userBean.getSupplier_no() + "");

    }

    @Override
    public void setForground(boolean forground) {
        if (currentFragment != null) {
            currentFragment.setForground(forground);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    private void initTopNaviBar() {
        topbar.setNaviTitle("数据中心");
        topbar.setLineVisibility(false);
    }

    private void initUI() {
        // Two titles and two pages, added in the same order so index 0 is floor data and index 1
        // is the ranking.
        titles = new String[]{"楼层数据", "楼层榜单"};
        mTablayout.setTabMode(TabLayout.MODE_FIXED);
        fragments.add(LocalFloorFragment.newInstance(isLazyLoad));
        fragments.add(TopListFragment.newInstance(isTopLazyLoad));

        viewPagerAdapter = new PageAdapter(getChildFragmentManager(), getContext(), fragments);
        viewPagerFixed.setAdapter(viewPagerAdapter);
        mTablayout.setupWithViewPager(viewPagerFixed);

        // Custom tab views are set after setupWithViewPager, because that call rebuilds the tabs
        // from the adapter and would drop any views set earlier.
        for (int i = 0; i < mTablayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTablayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(viewPagerAdapter.getTabView(i));
            }
        }
        currentFragment = fragments.get(currentPageIndex);
        viewPagerFixed.setOffscreenPageLimit(0);

        // Marks the starting tab's custom view as selected so its look matches the page shown by
        // setCurrentItem.
        mTablayout.getTabAt(currentPageIndex).getCustomView().setSelected(true);
        viewPagerFixed.setCurrentItem(currentPageIndex);



        viewPagerFixed.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only records the index; the page swap waits for the idle state so it happens
                // once per settle. Example: a swipe from 0 to 1 sets index 1 here, and at idle
                // page 0 goes to the background while page 1 comes forward and loads.
                currentPageIndex = position;
                DataCenterFragment.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // If a swipe settles back on the same page, that page is still turned off and on
                // and reloads.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    currentFragment.setForground(false);
                    currentFragment = fragments.get(currentPageIndex);
                    currentFragment.setForground(true);
                    currentFragment.loadData();

                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
        });
        /**
         * 设置tablayout的下划线宽度*/
        CommonUtils.setTabIndicatorWidth(getContext(),mTablayout,0,0,0);
    }

    @OnClick({R.id.store_name_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the picker with the labels from the last label callback; it does nothing while
            // that list is empty.
            case R.id.store_name_layout:
                showStore(brandStrList);
                break;
        }
    }

    @Override
    protected DataPresenter createPresenter() {
        // The presenter gets this view so it can call the callbacks below.
        return new DataPresenter(this);
    }

    @Override
    public void getDataFail(String errorMsg) {
        hideLoading();
        toastShow(errorMsg);
    }

    @Override
    public void onReachTop(int index) {
        if (currentFragment != null) {
            currentFragment.enableRefresh(true);
        }
    }

    @Override
    public void onReachBottom(int index) {
        if (currentFragment != null) {
            currentFragment.enableRefresh(true);
        }
    }

    @Override
    public void onHeaderScroll(int index) {
        // Refresh is turned off while the header scrolls, so a pull is not taken as a refresh.
        if (currentFragment != null) {
            currentFragment.enableRefresh(false);
        }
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
    public void getBusinessStoreCallbacks(BusinessStoreBrandRes businessStoreBrandRes) {
        // On success with a non-empty list, the brands are shared through StoreManager and the
        // current page, shop, brand and floor are sent for labelling. Loading stays on until the
        // label callback hides it. An empty or null list swaps in the error layout with a
        // no-permission message.
        if (businessStoreBrandRes.isSuccess()) {
            brandList = businessStoreBrandRes.getData();
            if (brandList != null && brandList.size() > 0) {
                StoreManager.getInstance().setBusinessStores(brandList);
                mvpPresenter.getStoreNameList(brandList, currentPageIndex, shop_no, brandNo, floor);
            } else {
                hideLoading();
                data_layout.setVisibility(View.GONE);
                error_layout.setVisibility(View.VISIBLE);
                error_layout.setEnabled(false);
                error_retry.setText("该帐号暂无权限查看数据");
            }
        } else {
            toastShow(businessStoreBrandRes.getMsg());
            hideLoading();
        }


    }

    @Override
    public void getBrandStrListCallbacks(Map<String, Object> data) {
        // Expects the map keys "defaultBrand" and "list". With no default brand, the fields keep
        // their earlier values, and string concatenation prints any null among them as "null".
        // Example: brand A, floor 3F, shop S gives "A | 3F | S".
        hideLoading();
        selectedBrand = (BusinessStoreBrandRes.BusinessStoreBrand) data.get("defaultBrand");
        brandStrList = (List<String>) data.get("list");
        if (selectedBrand != null) {
            shop_no = selectedBrand.getShop_id();
            shop_name = selectedBrand.getShop_name();
            brandNo = selectedBrand.getBrand_no();
            brandName = selectedBrand.getBrand_cname();
            floor = selectedBrand.getFloor();
        }
        storeName.setText(brandName + " | " + floor + " | " + shop_name);
        //有多个门店需要选择时，显示下拉图标，和门店选择按钮
        if (brandStrList.size() > 1) {
            showDownImg.setVisibility(View.VISIBLE);
            storeName.setEnabled(true);
        } else {
            showDownImg.setVisibility(View.GONE);
            storeName.setEnabled(false);
        }

        data_layout.setVisibility(View.VISIBLE);
        error_layout.setVisibility(View.GONE);

        // onCreateView already ran initUI, so this only builds pages when no adapter exists and
        // never adds the pages twice.
        if (viewPagerAdapter == null) {
            initUI();
        }
    }

    /**
     * 显示门店列表
     */
    private void showStore(List<String> storeList) {
        // A null or empty list opens nothing.
        if (storeList == null || storeList.size() == 0) {
            return;
        }

        OptionPicker picker = new OptionPicker(getActivity(), storeList);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        // Uses the same "brand | floor | shop" format as the header, so it can match one of the
        // labels in storeList.
        picker.setSelectedItem(brandName + " | " + floor + " | " + shop_name);
        picker.setShadowVisible(false);//去掉3d效果
        picker.setCancelTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(getActivity(), R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_text));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {

                // A null entry leaves the previous selection fields and header values in place.
                // Only the visible page reloads; the other page loads when the pager next settles
                // on it.
                selectedBrand = brandList.get(index);
                if (selectedBrand != null) {
                    shop_no = selectedBrand.getShop_id();
                    shop_name = selectedBrand.getShop_name();
                    brandNo = selectedBrand.getBrand_no();
                    brandName = selectedBrand.getBrand_cname();
                    floor = selectedBrand.getFloor();
                }
                storeName.setText(brandName + " | " + floor + " | " + shop_name);

                if (currentFragment != null) {
                    currentFragment.loadData();
                }
            }
        });
        picker.show();
    }

    /**
     * Holds the same list object as the outer fragments field, so both see the same pages.
     */
    class PageAdapter extends FragmentPagerAdapter {
        private Context mContext;
        FragmentManager fm;
        private List<DataLoadFragment> fragments;

        public View getTabView(int position) {
            // Inflated with no parent, so the item layout's root layout params are not applied.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_data_center_tab, null);
            TextView title = (TextView) view.findViewById(R.id.title);
            if (titles != null && titles.length > 0) {
                title.setText(titles[position]);
            }
            return view;
        }

        @Override
        public CharSequence getPageTitle(int position) {  // 设置tab标签
            // The modulo wraps the index; with two pages, position 3 maps to title 1.
            return titles[position % fragments.size()];
        }


        public PageAdapter(FragmentManager fm, Context context, List<DataLoadFragment> fragments) {
            super(fm);
            this.mContext = context;
            this.fm = fm;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {  // 获得指定index的Fragment
            // Wraps the same way as the titles, so a page index always maps to an existing
            // fragment.
            return fragments.get(position % fragments.size());
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getItemPosition(Object object) {  // 重写该方法，返回POSITION_NONE
            // POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged
            // and rebuild it.
            return POSITION_NONE;
        }
    }
}
