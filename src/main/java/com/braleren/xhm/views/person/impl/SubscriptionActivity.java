/*
 * Shows a signed-in user's subscriptions for one store: product categories in three levels,
 * floors, and three brand groups. Each time the screen resumes, it gets the staff store list,
 * either from the launching Intent or from the presenter, and then settles on a store code (werks)
 * and store name. getData then asks the presenter for categories. The category callback renders
 * them and chains a brand/floor request, whose callback renders the four brand/floor groups.
 * Picking another store in the picker replaces werks and reruns the same chain, and the add
 * buttons open editor screens that receive the current werks.
 */
package com.braleren.xhm.views.person.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.google.android.flexbox.FlexboxLayout;
import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.BusinessStoreBrandRes;
import com.braleren.xhm.bean.CategoryDataRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.StaffStoreRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.SubscribeBrandFloorRes;
import com.braleren.xhm.bean.SubscriptedCategoryRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.SubscriptionPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.person.ISubscriptionView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * 客户 我的订阅
 */

public class SubscriptionActivity extends MvpActivity<SubscriptionPresenter> implements ISubscriptionView {

    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.store_name)
    TextView storeNameTv;
    @BindView(R.id.category_add)
    TextView categoryAdd;
    @BindView(R.id.category_del)
    TextView categoryDel;
    @BindView(R.id.big_category)
    FlexboxLayout bigCategory;
    @BindView(R.id.mid_category)
    FlexboxLayout midCategory;
    @BindView(R.id.small_category)
    FlexboxLayout smallCategory;
    @BindView(R.id.big_category_ll)
    LinearLayout bigCategoryLl;
    @BindView(R.id.mid_category_ll)
    LinearLayout midCategoryLl;
    @BindView(R.id.small_category_ll)
    LinearLayout smallCategoryLl;
    @BindView(R.id.floor_add)
    TextView floorAdd;
    @BindView(R.id.floor_del)
    TextView floorDel;
    @BindView(R.id.floor_subscription)
    FlexboxLayout floorSubscription;
    @BindView(R.id.important_add)
    TextView importantAdd;
    @BindView(R.id.important_del)
    TextView importantDel;
    @BindView(R.id.important_flex)
    FlexboxLayout importantFlex;
    @BindView(R.id.new_add)
    TextView newAdd;
    @BindView(R.id.new_del)
    TextView newDel;
    @BindView(R.id.new_flex)
    FlexboxLayout newFlex;
    @BindView(R.id.old_add)
    TextView oldAdd;
    @BindView(R.id.old_del)
    TextView oldDel;
    @BindView(R.id.old_flex)
    FlexboxLayout oldFlex;
    @BindView(R.id.empty)
    TextView empty;

    /**
     * Logged-in user; its type_id selects the store list to request and its group_id is used to
     * find a default store in the local database.
     */
    LoginRes.UserBean userBean;
    /**
     * Local xUtils database; read only by processData to look up a StoreBean by group_id.
     */
    private DbManager db;
    /**
     * Store code sent with every category, brand and floor request and to every editor screen; it
     * can remain null if no extra, database row or list entry supplies one.
     */
    private String werks;
    private ArrayList<BusinessStoreBrandRes.BusinessStoreBrand> businessStoreBrandList;
    /**
     * Stores the user can choose from; storelist holds their names at the same indexes, so a
     * picker index maps straight back into this list.
     */
    private ArrayList<StaffStoreRes.StaffStoreBean> staffStoreBeanList;
    /**
     * Display names for the picker, rebuilt from staffStoreBeanList on every resume.
     */
    List<String> storelist = new ArrayList<>();
    /**
     * Name shown in storeNameTv and preselected in the picker.
     */
    private String storeNameStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        ButterKnife.bind(this);
        userBean = ConstantXhm.getUserBean();
        // The application's DaoConfig opens the database later queried for StoreBean rows.
        db = x.getDb(((XhmApplication) getApplicationContext()).getDaoConfig());
        // Only view setup happens here; data loading is left to onResume, so it also runs after
        // returning from an editor screen.
        initUI();
    }

    /**
     * Runs on every onResume, so edits made in the subscribe screens show up after navigating
     * back.
     */
    private void initData() {
        // Cleared first because processData appends to storelist, and without this each resume
        // would duplicate the picker entries.
        storelist.clear();
        // A caller that already holds the store list passes it as an extra, which saves a network
        // request; otherwise the list arrives later through getStaffStoreListCallbacks.
        staffStoreBeanList = (ArrayList<StaffStoreRes.StaffStoreBean>) getIntent().getSerializableExtra("staffStoreBeanList");
        if (staffStoreBeanList != null) {
            LogUtil.log("staffStoreBeanList.size()", staffStoreBeanList.size());
            processData();
        } else {
            getStaffStoreList();
        }
    }

    //获取门店列表
    private void getStaffStoreList() {
        Map<String, String> params = new HashMap<>();
        // type_id is turned into a String by concatenating it with an empty string, because the
        // params map holds only strings.
        params.put("type_id", userBean.getType_id() + "");
        mvpPresenter.getStoreList(params);
    }

    /**
     * Falls back to the first store only when staffStoreBeanList has one.
     */
    private void processData() {
        enableOrDisableView(storeNameTv, staffStoreBeanList.size(), R.mipmap.ic_shop_down);
        // Names are added in list order, which keeps storelist and staffStoreBeanList aligned
        // index for index.
        for (int i = 0; i < staffStoreBeanList.size(); i++) {
            storelist.add(staffStoreBeanList.get(i).getName1());
        }

        // Store code and name from the Intent take priority, and the fallback search below runs
        // only when the werks extra is empty.
        werks = getIntent().getStringExtra("werks");
        storeNameStr = getIntent().getStringExtra("storeName");
        if (StringUtils.stringIsEmpty(werks)) {
            //按用户group_id查找门店，找不到时取第一个门店
            String group_id = userBean.getGroup_id();
            if (StringUtils.stringIsNotEmpty(group_id)) {
                try {
                    // findFirst gives null when no row has this id; in that case, and when the
                    // query throws, the first staff store is used if the list is not empty.
                    StoreListRes.StoreBean bean = db.selector(StoreListRes.StoreBean.class).where("id", "=", group_id).findFirst();
                    if (bean != null) {
                        werks = bean.getWerks();
                        storeNameStr = bean.getShort_name();
                    } else if (!staffStoreBeanList.isEmpty()) {
                        werks = staffStoreBeanList.get(0).getWerks();
                        storeNameStr = staffStoreBeanList.get(0).getName1();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!staffStoreBeanList.isEmpty()) {
                        werks = staffStoreBeanList.get(0).getWerks();
                        storeNameStr = staffStoreBeanList.get(0).getName1();
                    }
                }

            } else if (!staffStoreBeanList.isEmpty()) {
                werks = staffStoreBeanList.get(0).getWerks();
                storeNameStr = staffStoreBeanList.get(0).getName1();
            }
        }

        // With an empty list and no extras, storeNameStr stays null and getData still runs with a
        // null werks.
        storeNameTv.setText(storeNameStr);
        getData();
    }

    private void initUI() {
        initTopNaviBar();
        // The store name starts with no drop-down icon and ignores taps; processData later calls
        // enableOrDisableView with the list size.
        CommonUtils.setTextviewDrawableNull(this, storeNameTv);
        storeNameTv.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initTopNaviBar() {
        topbar.setNaviTitle("我的订阅");
        topbar.setLeftBtnImage(R.mipmap.back);
        topbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                SubscriptionActivity.this.finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }

    @Override
    protected SubscriptionPresenter createPresenter() {
        return new SubscriptionPresenter(this);
    }

    @Override
    public void getStaffStoreListCallbacks(List<StaffStoreRes.StaffStoreBean> staffStoreResList, String code) {
        // Only the code "0000" counts as success; any other code shows a toast and loads nothing
        // more.
        if (StringUtils.stringIsNotEmpty(code) && "0000".equals(code)) {
            staffStoreBeanList = (ArrayList<StaffStoreRes.StaffStoreBean>) staffStoreResList;
            processData();
        } else {
            toastShow("获取门店列表失败");
        }
    }

    @Override
    public void getCategoryListCallbacks(SubscriptedCategoryRes res) {
        // The category layouts are cleared before each render because this callback runs again on
        // every resume and every store change.
        bigCategory.removeAllViews();
        midCategory.removeAllViews();
        smallCategory.removeAllViews();
        if (res.isSuccess() && res.getData() != null) {
            empty.setVisibility(View.GONE);
            setupCategory(res.getData());
        } else {
            categoryAdd.setText("添加");
            empty.setVisibility(View.VISIBLE);
            // Messages that contain 暂无 (none yet) or 成功 (success) are hidden; any other failure
            // message is shown as a toast.
            if (!res.getMsg().contains("暂无") && !res.getMsg().contains("成功")) {
                toastShow(res.getMsg());
            }
        }



        // The brand/floor request always follows the category response, whatever its outcome;
        // unlike getData, this omits werks when it is empty.
        Map<String, String> params = new HashMap<>();
        if (StringUtils.stringIsNotEmpty(werks)) {
            params.put("werks", werks);
        }
        mvpPresenter.getBrandFloor(params);
    }


    /**
     * Each level's row is shown only when its list has items, but the button label switches to 编辑
     * (edit) even if all three lists are empty.
     */
    private void setupCategory(SubscriptedCategoryRes.CategoryBean data) {
        categoryAdd.setText("编辑");
        List<SubscriptedCategoryRes.CategoryBean.ProdhOneListBean> prodh_one_list = data.getProdh_one_list();
        List<SubscriptedCategoryRes.CategoryBean.ProdhTwoListBean> prodh_two_list = data.getProdh_two_list();
        List<SubscriptedCategoryRes.CategoryBean.ProdhThreeListBean> prodh_three_list = data.getProdh_three_list();
        if (prodh_one_list != null && prodh_one_list.size() > 0) {
            bigCategoryLl.setVisibility(View.VISIBLE);
            for (SubscriptedCategoryRes.CategoryBean.ProdhOneListBean prodh_one_bean : prodh_one_list) {
                bigCategory.addView(CommonUtils.getTextView(this, prodh_one_bean.getVtext(), R.color.black_text));
            }
        } else {
            bigCategoryLl.setVisibility(View.GONE);
        }
        if (prodh_two_list != null && prodh_two_list.size() > 0) {
            midCategoryLl.setVisibility(View.VISIBLE);
            for (SubscriptedCategoryRes.CategoryBean.ProdhTwoListBean prodh_two_bean : prodh_two_list) {
                midCategory.addView(CommonUtils.getTextView(this, prodh_two_bean.getVtext(), R.color.black_text));
            }
        } else {
            midCategoryLl.setVisibility(View.GONE);
        }
        if (prodh_three_list != null && prodh_three_list.size() > 0) {
            smallCategoryLl.setVisibility(View.VISIBLE);
            for (SubscriptedCategoryRes.CategoryBean.ProdhThreeListBean prodh_three_bean : prodh_three_list) {
                smallCategory.addView(CommonUtils.getTextView(this, prodh_three_bean.getVtext(), R.color.black_text));
            }
        } else {
            smallCategoryLl.setVisibility(View.GONE);
        }
    }


    /**
     * Categories arrive here as a nested tree instead of three flat lists, and this callback
     * chains the same brand/floor request as getCategoryListCallbacks.
     */
    @Override
    public void getCategoryDataCallbacks(CategoryDataRes res) {
        bigCategory.removeAllViews();
        midCategory.removeAllViews();
        smallCategory.removeAllViews();

        if (res.isSuccess()) {
            List<CategoryDataRes.CategoryBean> data = res.getData();
            setupCategoryData(data);
        } else {
            categoryAdd.setText("添加");
            if (!res.getMsg().contains("暂无")) {
                toastShow(res.getMsg());
            }
        }


        Map<String, String> params = new HashMap<>();
        if (StringUtils.stringIsNotEmpty(werks)) {
            params.put("werks", werks);
        }
        mvpPresenter.getBrandFloor(params);
    }


    /**
     * Flattens the tree into the three rows: one big category with two mid ones, each holding
     * three small ones, adds 1, 2 and 6 chips. Row visibility and the empty view are left
     * unchanged here.
     */
    private void setupCategoryData(List<CategoryDataRes.CategoryBean> data) {
        if (data != null) {
            categoryAdd.setText("编辑");
            for (int i = 0; i < data.size(); i++) {
                bigCategory.addView(CommonUtils.getTextView(this, data.get(i).getName(), R.color.black_text));
                List<CategoryDataRes.CategoryBean.Data2Bean> data2 = data.get(i).getData2();
                if (data2 != null) {
                    for (int j = 0; j < data2.size(); j++) {
                        midCategory.addView(CommonUtils.getTextView(this, data2.get(j).getName(), R.color.black_text));
                        List<CategoryDataRes.CategoryBean.Data2Bean.Data3Bean> data3 = data2.get(j).getData3();
                        if (data3 != null) {
                            for (int k = 0; k < data3.size(); k++) {
                                smallCategory.addView(CommonUtils.getTextView(this, data3.get(k).getName(), R.color.black_text));
                            }
                        }
                    }
                }
            }
        } else {
            categoryAdd.setText("添加");
        }
    }

    @Override
    public void getBrandFloorCallbacks(SubscribeBrandFloorRes res) {
        // All four groups are cleared first so a reload never appends to old chips.
        floorSubscription.removeAllViews();
        importantFlex.removeAllViews();
        newFlex.removeAllViews();
        oldFlex.removeAllViews();
        if (res.isSuccess()) {
            SubscribeBrandFloorRes.Data0Bean data = res.getData();
            setUpBrandFloor(data);
        } else {
            floorAdd.setText("添加");
            importantAdd.setText("添加");
            newAdd.setText("添加");
            oldAdd.setText("添加");
            if (!res.getMsg().contains("暂无")) {
                toastShow(res.getMsg());
            }
        }
    }


    /**
     * A null payload resets all four buttons to 添加 (add); a list that is present but empty still
     * sets 编辑 (edit).
     */
    private void setUpBrandFloor(SubscribeBrandFloorRes.Data0Bean data) {
        if (data == null) {
            floorAdd.setText("添加");
            importantAdd.setText("添加");
            newAdd.setText("添加");
            oldAdd.setText("添加");
            return;
        } else {
            // data1 holds floors, shown by name; data2 to data4 hold brands for the important, new
            // and old groups, shown by Chinese brand name.
            List<SubscribeBrandFloorRes.Data0Bean.DataBean> data1 = data.getData1();
            List<SubscribeBrandFloorRes.Data0Bean.BrandBean> data2 = data.getData2();
            List<SubscribeBrandFloorRes.Data0Bean.BrandBean> data3 = data.getData3();
            List<SubscribeBrandFloorRes.Data0Bean.BrandBean> data4 = data.getData4();
            if (data1 != null) {
                for (int i = 0; i < data1.size(); i++) {
                    floorSubscription.addView(CommonUtils.getTextView(this, data1.get(i).getName(), R.color.grey_text));
                }
                floorAdd.setText("编辑");
            } else {
                floorAdd.setText("添加");
            }

            if (data2 != null) {
                for (int i = 0; i < data2.size(); i++) {
                    importantFlex.addView(CommonUtils.getTextView(this, data2.get(i).getBrand_cname(), R.color.grey_text));
                }
                importantAdd.setText("编辑");
            } else {
                importantAdd.setText("添加");
            }

            if (data3 != null) {
                for (int i = 0; i < data3.size(); i++) {
                    newFlex.addView(CommonUtils.getTextView(this, data3.get(i).getBrand_cname(), R.color.grey_text));
                }
                newAdd.setText("编辑");
            } else {
                newAdd.setText("添加");
            }

            if (data4 != null) {
                for (int i = 0; i < data4.size(); i++) {
                    oldFlex.addView(CommonUtils.getTextView(this, data4.get(i).getBrand_cname(), R.color.grey_text));
                }
                oldAdd.setText("编辑");
            } else {
                oldAdd.setText("添加");
            }
        }
    }


    @Override
    public void getDataFail(String msg) {
    }

    @Override
    public void showLoading() {
        // Checking first keeps overlapping requests, such as the chained category and brand calls,
        // from opening a second dialog.
        if (!isProgressShowing()) {
            showProgress();
        }
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @OnClick({2131364635, 2131362203, 2131362205, 2131362616, 2131362618, 2131362842, 2131362844, 2131363547,
            2131363550, 2131363595, 2131363597})
    public void onViewClicked(View view) {
        // Clicked view ids with no case here reach default and do nothing.
        switch (view.getId()) {
            case R.id.category_add:
                Intent categoryIntent = new Intent(SubscriptionActivity.this, SubscribeCategoryActivity.class);
                categoryIntent.putExtra("werks", werks);
                startActivity(categoryIntent);
                break;
            case R.id.floor_add:
                Intent floorIntent = new Intent(SubscriptionActivity.this, SubscribeFloorActivity.class);
                floorIntent.putExtra("werks", werks);
                startActivity(floorIntent);
                break;
            case R.id.important_add:
                Intent importanIntent = new Intent(SubscriptionActivity.this, SubscribeBrandActivity.class);
                importanIntent.putExtra("werks", werks);
                // One brand screen serves all three groups, and the type extra tells them apart: 2
                // for important, 3 for new, 4 for old.
                importanIntent.putExtra("type", 2);
                startActivity(importanIntent);
                break;
            case R.id.new_add:
                Intent newIntent = new Intent(SubscriptionActivity.this, SubscribeBrandActivity.class);
                newIntent.putExtra("werks", werks);
                newIntent.putExtra("type", 3);
                startActivity(newIntent);
                break;
            case R.id.old_add:
                Intent oldIntent = new Intent(SubscriptionActivity.this, SubscribeBrandActivity.class);
                oldIntent.putExtra("werks", werks);
                oldIntent.putExtra("type", 4);
                startActivity(oldIntent);
                break;
            case R.id.store_name:
                showStore();
                break;
            default:
                break;
        }
    }


    private int storelastSelectIndex = 0;

    private void showStore() {
        // The picker shows storelist, so its indexes match staffStoreBeanList.
        OptionPicker picker = new OptionPicker(SubscriptionActivity.this, storelist);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        picker.setShadowVisible(false);
        // The current store is preselected by name when one has been chosen.
        if (StringUtils.stringIsNotEmpty(storeNameStr)) {
            picker.setSelectedItem(storeNameStr);
        }
        picker.setCancelTextColor(ContextCompat.getColor(SubscriptionActivity.this, R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(SubscriptionActivity.this, R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(SubscriptionActivity.this, R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(SubscriptionActivity.this, R.color.black_text));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                storelastSelectIndex = index;
                // The picked index is read back from the parallel list: picking index 1 uses the
                // second staff store's werks and name.
                werks = staffStoreBeanList.get(index).getWerks();
                storeNameStr = staffStoreBeanList.get(index).getName1();
                storeNameTv.setText(storeNameStr);
                // Rerunning getData refreshes categories and, through their callback, brands and
                // floors for the new store.
                getData();
            }
        });
        picker.show();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // Always sends werks, even when null, and starts the chain that ends in
        // getBrandFloorCallbacks.
        params.put("werks", werks);
        mvpPresenter.getCategoryListV3(params);
    }
}
