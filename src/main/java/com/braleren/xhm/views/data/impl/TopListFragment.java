/*
 * Loads a floor's brand top-list and shows it in a child container. getData sends the floor, shop
 * and brand values held by StatisticFragment's companion to the TopListPresenter.
 * getFloorTopListDataCallback then installs a TopListSubscribedDataFragment with the result, or a
 * DataSubscribeFragment when the server answers code -2. Floors from getLocalFloorsCallback become
 * picker labels in processFloorData, and a pick in showStore resets the selected floor and brand
 * before reloading. Pay callbacks from the children open order screens, and an OK result from
 * those screens triggers a reload through onActivityResult.
 */
package com.braleren.xhm.views.data.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.picker.OptionPicker;

import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.DataShopRes;
import com.braleren.xhm.bean.TopListRes;
import com.braleren.xhm.presenter.TopListPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.DataLoadFragment;
import com.braleren.xhm.views.data.ITopListView;
import com.braleren.xhm.views.fastpay.impl.StatisticFragment;
import com.braleren.xhm.views.person.impl.DataServiceOrderActivity;
import com.braleren.xhm.views.person.impl.DataServiceOrderDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * Registers itself as the listener on both child fragment types, so their pay and brand-change
 * events arrive in this class.
 */
public class TopListFragment extends DataLoadFragment<TopListPresenter> implements ITopListView, DataSubscribeFragment.OnTopListPayStatusChangeListener, TopListSubscribedDataFragment.OnTopBrandChangedListener {

    private List<String> brandStrList;

    /**
     * Child currently placed in top_list_content; it stays null until switchFragment first runs,
     * which the forwarding methods check for.
     */
    private DataLoadFragment currentFragment;

    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.total_brand)
    TextView totalBrand;
    @BindView(R.id.store_layout)
    RelativeLayout storeLayout;

    private FragmentTransaction transaction;
    private Unbinder unbind;
    /**
     * First brand of the chosen floor, set by setBrand; it keeps its earlier value when the new
     * floor has no brands.
     */
    private DataShopRes.FloorEntity.BrandListEntity selectedBrand;
    private List<DataShopRes.FloorEntity> floorList;
    private ArrayList<DataShopRes.FloorEntity.BrandListEntity> selectedBrandList;
    /**
     * Picker labels in the same order as floorList, each formatted as floor(shop_name); showStore
     * depends on that order to map a picked index back to a floor.
     */
    private ArrayList<String> storeStrList;
    /**
     * processFloorData never resets this, so a value from an earlier pass survives when no floor
     * matches globalShopNo.
     */
    private DataShopRes.FloorEntity defaultFloor;
    /**
     * processFloorData clears globalShopNo once it accepts a matching floor, so later floors in
     * the list can no longer replace that choice.
     */
    private String globalShopNo, selectedFloor, selectedShopNo, selectedStoreName;
    /**
     * Overwritten by the isLazyLoad argument in onCreate; when it is false, data loads as soon as
     * the view exists.
     */
    private boolean isLazyLoad = true;//是否要懒加载
    private Map<String, List<DataShopRes.FloorEntity.BrandListEntity>> brandMap = new HashMap<>();
    private DbManager db;
    @BindView(R.id.top_list_content)
    FrameLayout contentLayout;

    /**
     * Passes the foreground state on to the child, so the child's own toasts and loading follow
     * the parent's visibility.
     */
    @Override
    public void setForground(boolean isForground) {
        super.setForground(isForground);
        if (currentFragment != null) {
            currentFragment.setForground(isForground);
        }
    }

    @Override
    public void enableRefresh(boolean enable) {
        if (currentFragment != null) {
            currentFragment.enableRefresh(enable);
        }
    }

    /**
     * The flag travels in the arguments Bundle so that onCreate can read it back.
     */
    public static TopListFragment newInstance(boolean isLazyLoad) {
        TopListFragment fragment = new TopListFragment();
        Bundle args = new Bundle();
        args.putBoolean("isLazyLoad", isLazyLoad);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isLazyLoad = getArguments().getBoolean("isLazyLoad");
        }
        // The cast requires that the application object be an XhmApplication.
        db = x.getDb(((XhmApplication) getActivity().getApplicationContext()).getDaoConfig());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_top_list, container, false);
        unbind = ButterKnife.bind(this, view);
        initUI();
        // Set after binding, so setUserVisibleHint only logs once the views exist.
        isInit = true;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In lazy mode this fragment starts no load here; the load begins only when loadData is
        // called.
        if (!isLazyLoad) {
            initData();
        }
    }

    @Override
    public void onChangedStart(DataShopRes.FloorEntity.BrandListEntity brand) {

    }

    @Override
    public void onPayFailed(String shopName, String floor) {

    }

    @OnClick({R.id.store_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.store_layout:
                showStore(storeStrList);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isInit) {
            LogUtil.log("TopListFragment isVisibleToUser = " + isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initUI() {
    }

    private void initData() {
        loadData();
    }

    /**
     * The transaction is kept in a field for showEmptyView. replace drops whichever child was
     * shown before. A load may end after the activity saved its state, so the commit allows that.
     */
    private void switchFragment(DataLoadFragment fragment) {
        transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.top_list_content, fragment).commitAllowingStateLoss();
        currentFragment = fragment;
    }

    @Override
    public void loadData() {
        getData();
    }

    /**
     * 获取楼层信息
     */
    private void getFloor() {
        // The floors request goes out with an empty parameter map, and its result arrives in
        // getLocalFloorsCallback.
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        mvpPresenter.getLocalFloors(map);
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
        // The toast is skipped while the fragment is in the background, but the loading indicator
        // is hidden either way.
        if (isForground) {
            toastShow(msg);
        }
        hideLoading();
    }

    @Override
    public void getFloorTopListDataCallback(TopListRes res) {
        if (res.isSuccess()) {
            TopListRes.DataBean data = res.getData();
            // A success reply with no data body only shows a toast and leaves the current child in
            // place.
            if (data != null) {
                totalBrand.setText("本楼层共" + data.getBrand_count() + "个品牌");
                TopListSubscribedDataFragment fragment = TopListSubscribedDataFragment.newInstance(StatisticFragment.Companion.getBrandNo(), StatisticFragment.Companion.getFloor(), StatisticFragment.Companion.getShop_no(), selectedBrandList, data);
                fragment.setOnTopBrandChangedListener(this);
                switchFragment(fragment);
            } else {
                if (isForground) {
                    toastShow("加载楼层榜单数据失败");
                }
            }
        } else {
            // Code -2 swaps in the subscription screen instead of the data list; any other failure
            // code is passed to checkLogin.
            if (StringUtils.stringIsNotEmpty(res.getCode()) && "-2".equals(res.getCode())) {
                showSubscribeView();
                if (isForground) {
                    toastShow(res.getMsg());
                }
            } else {
                if (isForground) {
                    toastShow(res.getMsg());
                }
                checkLogin(res.getCode());
            }
        }
        // Runs on every branch, matching the showLoading call made in getData or by the caller.
        hideLoading();
    }

    @Override
    public void onDataExpird() {
        showSubscribeView();
    }

    private void showSubscribeView() {
        totalBrand.setText("");
        DataSubscribeFragment fragment = DataSubscribeFragment.newInstance(StatisticFragment.Companion.getFloor(), StatisticFragment.Companion.getShop_no(), DataSubscribeFragment.TYPE_SUBSCRIBE_TOP_LIST);
        fragment.setOnPayStatusChangeListener(this);
        switchFragment(fragment);
    }

    @Override
    public void getLocalFloorsCallback(DataShopRes res) {
        if (res.isSuccess()) {
            floorList = res.getData();
            // An empty list stops here, so processFloorData can rely on at least one floor when it
            // falls back to index 0.
            if (floorList == null || floorList.size() == 0) {
                toastShow("未获取到楼层信息");
                hideLoading();
            } else {
                processFloorData(floorList);
            }
        } else {
            hideLoading();
            toastShow(res.getMsg());
            // Code 4000 clears the stored user and sends the user to the login screen.
            if (StringUtils.stringIsNotEmpty(res.getCode()) && (res.getCode().equals("4000"))) {
                ConstantXhm.setUserBeanNull(null);
                toLogin();
            }
        }
    }

    private void processFloorData(List<DataShopRes.FloorEntity> floorList) {
        storeStrList = new ArrayList<>();
        for (int i = 0; i < floorList.size(); i++) {
            DataShopRes.FloorEntity floorEntity = floorList.get(i);
            storeStrList.add(floorEntity.getFloor() + "(" + floorEntity.getShop_name() + ")");
            // Example: with globalShopNo shop1, no selectedFloor and floors A(shop1, cannot show
            // top), B(shop1, can show), C(shop1, can show), A is chosen first, B replaces it and
            // clears globalShopNo, and C no longer matches, so B is chosen. Without a clearing
            // match, the last floor with the same shop wins.
            if (StringUtils.stringIsNotEmpty(globalShopNo)) {
                if (globalShopNo.equals(floorEntity.getShop_no())) {
                    //匹配全局选中的店铺
                    if (StringUtils.stringIsNotEmpty(selectedFloor)) {
                        if (selectedFloor.equals(floorEntity.getFloor())) {
                            defaultFloor = floorEntity;
                            globalShopNo = "";
                        } else {
                            defaultFloor = floorEntity;
                        }
                    } else {
                        //还没有选过楼层
                        if (floorEntity.isCan_show_top()) {
                            //这个楼层可展示
                            defaultFloor = floorEntity;
                            globalShopNo = "";
                        } else {
                            defaultFloor = floorEntity;
                        }
                    }
                }
            }
        }

        // Falls back to the first floor only when no floor has ever been chosen.
        if (defaultFloor == null) {
            //没有匹配到楼层，取列表的第一个
            defaultFloor = floorList.get(0);
        }
        selectedStoreName = defaultFloor.getShop_name();
        selectedFloor = defaultFloor.getFloor();
        selectedShopNo = defaultFloor.getShop_no();
        //获取品牌信息
        setBrand();
        // The label is built only after the selected fields are refreshed, so it shows the new
        // shop and floor.
        storeName.setText(StringUtils.setStoreStyle(selectedStoreName + " | " + selectedFloor));
        getData();
    }

    private void setBrand() {
        brandStrList = new ArrayList<>();
        // This list is later passed into TopListSubscribedDataFragment by
        // getFloorTopListDataCallback.
        selectedBrandList = defaultFloor.getBrand_list();
        if (selectedBrandList != null && selectedBrandList.size() > 0) {
            //默认选中当前楼层第一个品牌
            selectedBrand = selectedBrandList.get(0);
        }
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // A key is added only when its value is non-empty, so an empty map asks the presenter for
        // its defaults.
        if (StringUtils.stringIsNotEmpty(StatisticFragment.Companion.getFloor())) {
            map.put("floor", StatisticFragment.Companion.getFloor());
        }
        if (StringUtils.stringIsNotEmpty(StatisticFragment.Companion.getShop_no())) {
            map.put("shop_no", StatisticFragment.Companion.getShop_no());
        }
        if (StringUtils.stringIsNotEmpty(StatisticFragment.Companion.getBrandNo())) {
            map.put("brand_no", StatisticFragment.Companion.getBrandNo());
        }
        mvpPresenter.getFloorTopListData(map);
        // The request is sent before the loading indicator appears, and the indicator appears only
        // while in the foreground.
        if (isForground) {
            showLoading();
        }
    }

    /**
     * 展示店铺选择列表
     */
    private void showStore(List<String> storeList) {
        if (storeList == null || storeList.size() == 0) {
            return;
        }
        OptionPicker picker = new OptionPicker(getActivity(), storeList);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(false);
        // The label is rebuilt in the same floor(shop_name) format as storeStrList, so the picker
        // can preselect the current floor.
        if (StringUtils.stringIsNotEmpty(selectedFloor) && StringUtils.stringIsNotEmpty(selectedStoreName)) {
            picker.setSelectedItem(selectedFloor + "(" + selectedStoreName + ")");
        }
        picker.setCancelTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(getActivity(), R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_text));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                //拿到选择的店铺的信息，然后重置品牌信息
                if (floorList == null || floorList.size() <= 0) {
                    return;
                }
                // The index is valid in floorList because storeStrList was built from floorList in
                // the same order.
                defaultFloor = floorList.get(index);
                if (defaultFloor == null) {
                    return;
                }
                selectedFloor = defaultFloor.getFloor();
                selectedStoreName = defaultFloor.getShop_name();
                selectedShopNo = defaultFloor.getShop_no();
                setBrand();
                LogUtil.log("selectedFloor = " + selectedFloor);
                LogUtil.log("selectedStoreName = " + selectedStoreName);
                LogUtil.log("selected shop id  = " + selectedShopNo);
                storeName.setText(StringUtils.setStoreStyle(selectedStoreName + " | " + selectedFloor));

                // Shown without checking isForground, since the user has just made a pick on this
                // screen.
                showLoading();
                getData();
            }
        });
        picker.show();
    }

    @Override
    protected TopListPresenter createPresenter() {
        return new TopListPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbind != null) {
            unbind.unbind();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 1001 goes through loadData; any other code, including the 1002 used by the pay
            // screens, shows loading and calls getData directly.
            if (requestCode == 1001) {
                loadData();
            } else {
                showLoading();
                getData();
            }
        }
    }

    @Override
    public void onChangeFailed(String msg) {
        toastShow(msg);
        // Reloads the list after showing the error, so the screen is rebuilt from the server's
        // current state.
        getData();
    }

    @Override
    public void onChangeSuccess(int count) {
        // Keeps the brand count in the header in step with a brand change made in the child.
        totalBrand.setText("本楼层共" + count + "个品牌");
    }

    @Override
    public void onPaySuccess(String floor, String shopNo, String orderNo) {
        //清除之前的view
        showEmptyView();
        // With no order number, the child is still cleared but no detail screen opens.
        if (StringUtils.stringIsNotEmpty(orderNo)) {
            //去往订单详情页
            Intent intent = new Intent(getContext(), DataServiceOrderDetailActivity.class);
            intent.putExtra("order_no", orderNo);
            intent.putExtra("floor", floor);
            intent.putExtra("shop_no", shopNo);
            intent.putExtra("isFromPay", true);
            // Request code 1002, so a RESULT_OK return reloads the data through onActivityResult.
            startActivityForResult(intent, 1002);
            getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        }
    }

    @Override
    public void onPaying(String shopName) {
        //清除之前的view
        showEmptyView();
        //去往订单列表页
        Intent intent = new Intent(getContext(), DataServiceOrderActivity.class);
        intent.putExtra("isFromPay", true);
        startActivityForResult(intent, 1002);
    }

    private void showEmptyView() {
        // Acts only after switchFragment has stored a transaction and a current child; before the
        // first switch it does nothing.
        if (transaction != null && currentFragment != null) {
            transaction.remove(currentFragment);
        }
    }
}
