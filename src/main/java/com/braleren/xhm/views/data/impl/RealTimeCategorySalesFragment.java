/*
 * Shows a store's real-time sales summary as a table broken down by product category, with up to
 * three cascading category selectors that narrow the filter. Loading starts in onCreateViewLazy
 * with getDataByCategory at level "0"; each summary response fills the table through setupTypeData
 * and then calls getCategory to fetch the next level's category list, so that level's selector has
 * options to show. Picking an option in showCategory clears the deeper levels and calls
 * getDataByCategory again with that level and the chosen prodh. The fields type and prodh hold the
 * current level and filter, and refresh, pull-down and loadData all replay them.
 */
package com.braleren.xhm.views.data.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.PeriodCategoryRes;
import com.braleren.xhm.bean.RealTimeSalesCategoryStaffRes;
import com.braleren.xhm.bean.RefreshEvent;
import com.braleren.xhm.http.XRequest;
import com.braleren.xhm.http.XRequestCallback;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.utils.Utils;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.mytabview.PeriodSalesView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

public class RealTimeCategorySalesFragment extends RealTimeBaseFragment implements View.OnClickListener {

    /**
     * Created in onCreateViewLazy and rebuilt inside the summary callback if it is still null when
     * a response arrives.
     */
    Gson gson;
    XRequest xRequest;
    /**
     * Each new request overwrites this, so onDestroyViewLazy can cancel only the latest one.
     */
    Callback.Cancelable cancelable;

    /**
     * Filled from the arguments, but the summary request reads RealTimeSalesStaffActivity.werks
     * instead.
     */
    private String werks = "";
    private String storeName = "";

    XRefreshView xrefreshview;

    TextView category1;
    TextView category2;
    TextView category3;

    /**
     * Option lists for levels 1, 2 and 3, filled by getCategory. A list is set to null when a
     * shallower level changes or on pull-down refresh, and a null list makes its selector show the
     * "无分类" toast.
     */
    private List<PeriodCategoryRes.PeriodCategoryBean> categoryBeanList1;
    private List<PeriodCategoryRes.PeriodCategoryBean> categoryBeanList2;
    private List<PeriodCategoryRes.PeriodCategoryBean> categoryBeanList3;

    /**
     * Indexes into the matching categoryBeanList. Deeper positions are reset to 0 whenever a
     * shallower level is picked.
     */
    int category1Position = 0;
    int category2Position = 0;
    int category3Position = 0;

    /**
     * Maps each data row index to a background colour: even rows get oushu_item and odd rows get
     * jishu_item.
     */
    HashMap<Integer, Integer> typeIndexAndColor = new HashMap<>();

    LinearLayout mTableview;
    PeriodSalesView mLockTableView;
    /**
     * Table rows for PeriodSalesView: the header row first, then one row per summary item.
     */
    ArrayList<ArrayList<String>> typeTableDatas;
    ArrayList<String> typefristData;

    TipDialog tipDialog;

    RealTimeSalesCategoryStaffRes realTimeSalesCategoryStaffRes;
    /**
     * Kept after rendering so the row click listener can map a clicked row back to its item.
     */
    List<RealTimeSalesCategoryStaffRes.RealTimeSalesCategoryStaffBean> data;

    /**
     * Current level, from "0" (no category filter) to "3". prodh is the filter code for that
     * level, and an empty prodh means no filter is sent.
     */
    String type = "0";
    String prodh = "";
    /**
     * Built in showCategory from the selector texts joined with " > ".
     */
    String title = "";
    public static final String WERKS_KEY = "werks";
    public static final String STORE_NAME_KEY = "storeName";

    /**
     * Packs werks, storeName and the lazy-load flag into the arguments; onCreateViewLazy reads
     * werks and storeName back out.
     */
    public static RealTimeCategorySalesFragment newInstance(String storeName, String werks, boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putString(WERKS_KEY, werks);
        args.putString(STORE_NAME_KEY, storeName);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        RealTimeCategorySalesFragment fragment = new RealTimeCategorySalesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_real_time_category);
        // getArguments() is used without a null check, so this depends on the fragment having been
        // created through newInstance.
        werks = getArguments().getString(WERKS_KEY);
        storeName = getArguments().getString(STORE_NAME_KEY);
        initUI();
        gson = new Gson();
        xRequest = new XRequest();

        // First load at the top level; its callback then fetches the level-1 category list.
        getDataByCategory(type, prodh);

    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();

    }

    /**
     * Repeats the last request using whatever level and filter are currently stored.
     */
    public void refreshData() {
        getDataByCategory(type, prodh);
    }

    /**
     * Posts the level in type and, if non-empty, the parent code in prodh as f_prodh. On success
     * the returned list is stored in the field for that same level; any other type value stores
     * nothing.
     */
    private void getCategory(final String type, String prodh) {

        Map<String, String> map = new HashMap<>();

        map.put("type", type);
        if (StringUtils.stringIsNotEmpty(prodh)) {
            map.put("f_prodh", prodh);
        }

        cancelable = xRequest.sendPostRequest(getActivity(), map, "v2.Goods/category", new XRequestCallback() {
            @Override
            public void callback(boolean isSuccess, String result) {
                if (isSuccess) {
                    Type myType = new TypeToken<PeriodCategoryRes>() {}.getType();
                    PeriodCategoryRes res = gson.fromJson(result, myType);
                    if (res.isSuccess()) {

                        // type here is the final parameter, not the field.
                        if (type.equals("1")) {
                            categoryBeanList1 = res.getData();
                        } else if (type.equals("2")) {
                            categoryBeanList2 = res.getData();
                        } else if (type.equals("3")) {
                            categoryBeanList3 = res.getData();
                        }
                    } else {
                        toastShow(res.getMsg());
                    }
                } else {
                    toastShow(result);
                }

                // The progress dialog is closed on every path, including failures.
                dismissProgress();
            }
        });

    }

    /**
     * Stores type and prodh in the fields before sending, so refreshData and loadData repeat this
     * exact request.
     */
    private void getDataByCategory(final String type, String prodh) {

        // Clears the old table before the new request goes out; any exception from that is
        // ignored.
        try {
            if (mLockTableView != null) {
                mLockTableView.removeAllViews();
            }

        } catch (Exception e) {

        }

        RealTimeCategorySalesFragment.this.type = type;
        RealTimeCategorySalesFragment.this.prodh = prodh;

        showProgress();
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", RealTimeSalesStaffActivity.werks);
        if (StringUtils.stringIsNotEmpty(prodh)) {
            map.put("prodh", prodh);
        }
        cancelable = xRequest.sendPostRequest(getActivity(), map, "v3.RealtimeSale/saleSummaryByCategroy", new XRequestCallback() {
            @Override
            public void callback(boolean isSuccess, String result) {
                if (isSuccess) {
                    Type myType = new TypeToken<RealTimeSalesCategoryStaffRes>() {}.getType();
                    if(gson == null){
                        gson = new Gson();
                    }
                    realTimeSalesCategoryStaffRes = gson.fromJson(result, myType);

                    // Posted for every successful HTTP response, even when the body reports
                    // failure.
                    EventBus.getDefault().post(new RefreshEvent(2));

                    if (realTimeSalesCategoryStaffRes.isSuccess()) {
                        setupTypeData(realTimeSalesCategoryStaffRes, mTableview, "类别");
                    } else {
                        toastShow(realTimeSalesCategoryStaffRes.getMsg());
                    }
                    dismissProgress();
                } else {
                    dismissProgress();
                    toastShow(result);
                }
                // Chains to the next level's options. For example, after picking index 2 at level
                // 1, type is "1", so this calls getCategory("2",
                // categoryBeanList1.get(2).getProdh()). Level 3 has no deeper list. This branch
                // runs whether or not the request succeeded, and it indexes the list the user
                // picked from.
                if (type.equals("1")) {
                    getCategory("2", categoryBeanList1.get(category1Position).getProdh());
                } else if (type.equals("2")) {
                    getCategory("3", categoryBeanList2.get(category2Position).getProdh());
                } else if (type.equals("0")) {
                    getCategory("1", "");

                } else if (type.equals("3")) {
                    dismissProgress();
                }

            }
        });

    }

    //表格数据填充
    private void setupTypeData(RealTimeSalesCategoryStaffRes res, ViewGroup tableview, String name) {
        // The header starts with name, then the money title from ConstantXhm, followed by the
        // count, profit, margin and unit price titles. Each data row follows that column order,
        // with the amount, profit and unit price formatted through Utils.store2point.
        data = res.getData();

        typeTableDatas = new ArrayList<>();
        typefristData = new ArrayList<>();
        typeIndexAndColor.clear();
        typefristData.add(name);
        typefristData.add(ConstantXhm.getDataMoneyTitle());
        typefristData.add("成交笔数");
        typefristData.add("含税毛利");
        typefristData.add("毛利率");
        typefristData.add("客单价");
        typeTableDatas.add(typefristData);
        for (int i = 0; i < data.size(); i++) {
            ArrayList<String> onedata = new ArrayList<>();
            onedata.add(data.get(i).getPrdhaName());
            onedata.add(Utils.store2point(data.get(i).getSaleAmount()));
            onedata.add(data.get(i).getVolume());
            onedata.add(Utils.store2point(data.get(i).getGrossProfit()));
            onedata.add(data.get(i).getGrossProfitMargin());
            onedata.add(Utils.store2point(data.get(i).getUnitPrice()));
            typeTableDatas.add(onedata);

            if (i % 2 == 0) {
                typeIndexAndColor.put(i, R.color.oushu_item);
            } else {
                typeIndexAndColor.put(i, R.color.jishu_item);
            }
        }

        // A new table view is built on each load. This reference is what the next
        // getDataByCategory call clears.
        mLockTableView = new PeriodSalesView(getActivity(), tableview, typeTableDatas);

        // setSpecialIndex gets size minus 2, which is the last data row: for 5 items, size is 6
        // (header plus 5 rows), so the index is 4.
        mLockTableView
                .setLockFristColumn(true) // 是否锁定第一列
                .setLockFristRow(true) // 是否锁定第一行
                .setMaxColumnWidth(100) // 列最大宽度
                .setMinColumnWidth(60) // 列最小宽度
                .setMinRowHeight(20) // 行最小高度
                .setMaxRowHeight(60) // 行最大高度
                .setTextViewSize(14) // 单元格字体大小
                .setRowTextColor(R.color.amount)
                .setSpecialIndex(typeTableDatas.size() - 2)
                .setFristRowBackGroudColor(R.color.white) // 表头背景色
                .setTableHeadTextColor(R.color.row_header) // 表头字体颜色
                .setTableContentTextColor(R.color.row_content) // 单元格字体颜色
                .setNullableString("--") // 空值替换值
                .setIndexAndColor(typeIndexAndColor)
                .setTableViewListener(new PeriodSalesView.OnTableViewListener() {
                    @Override
                    public void onTableViewScrollChange(int x, int y) {
                    }
                })
                .setTableViewClickListener(new PeriodSalesView.OnTableViewClickListener() {
                    @Override
                    public void onTableViewClick(int row) {
                        // row is used directly as an index into data. Rows named "总计" do not open
                        // the brand list. The static BrandListStaffActivity.type must be set
                        // before startActivity.
                        if (!data.get(row).getPrdhaName().equals("总计")) {
                            Intent intent = new Intent(getActivity(), BrandListStaffActivity.class);
                            BrandListStaffActivity.type = BrandListStaffActivity.TYPE_CATEGORY;
                            intent.putExtra("prodh", data.get(row).getPrdha());
                            intent.putExtra("werks", RealTimeSalesStaffActivity.werks);
                            intent.putExtra("titleTv", data.get(row).getPrdhaName());
                            intent.putExtra("store", storeName);
                            startActivity(intent);
                        }
                    }
                })
                .show();

    }

    /**
     * Binds the category selectors and the table container. Pull-down refresh is enabled and
     * pull-up loading is disabled.
     */
    private void initUI() {
        xrefreshview = (XRefreshView) findViewById(R.id.xefreshView);
        category1 = (TextView) findViewById(R.id.category_1);
        category2 = (TextView) findViewById(R.id.category_2);
        category3 = (TextView) findViewById(R.id.category_3);
        mTableview = (LinearLayout) findViewById(R.id.tableview);

        category1.setOnClickListener(this);
        category2.setOnClickListener(this);
        category3.setOnClickListener(this);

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

                // Resets the screen to the top level: only the first selector stays visible,
                // showing "全部". All positions and option lists are cleared so that the lists are
                // fetched again.
                category1.setText("全部");
                category2.setVisibility(View.GONE);
                category3.setVisibility(View.GONE);

                category1Position = 0;
                category2Position = 0;
                category3Position = 0;

                categoryBeanList1 = null;
                categoryBeanList2 = null;
                categoryBeanList3 = null;

                // The refresh indicator is stopped right away, and the progress dialog shown by
                // the request takes over as the loading feedback.
                xrefreshview.stopRefresh();

                // Going back to level "0" with no prodh makes the reload fetch the unfiltered
                // summary and then a fresh level-1 list.
                type = "0";
                prodh = "";
                refreshData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Pull-up loading is disabled, so any load-more call is simply stopped.
                super.onLoadMore(isSilence);

                xrefreshview.stopLoadMore();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();

        // Cancels only the most recent request, then closes any open progress dialog.
        if (cancelable != null) {
            cancelable.cancel();
        }
        dismissProgress();
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();

        // Closes the progress dialog when the fragment stops. The request goes on and is cancelled
        // only when the view is destroyed.
        dismissProgress();
    }

    /**
     * type is the selector level, 1 to 3. An empty or null list shows a toast and opens no picker.
     */
    private void showCategory(List<String> list, final int type) {

        if (list == null || list.size() == 0) {
            toastShow("无分类");
            return;
        }

        OptionPicker picker = new OptionPicker(getActivity(), list);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        picker.setCancelTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(getActivity(), R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_text));
        picker.setShadowVisible(false);

        // Pre-selects the current pick for this level, looked up by its display text.
        if (type == 1) {
            picker.setSelectedItem(list.get(category1Position));
        } else if (type == 2) {
            picker.setSelectedItem(list.get(category2Position));
        } else if (type == 3) {
            picker.setSelectedItem(list.get(category3Position));
        }
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Picking at level 1 resets levels 2 and 3, shows the level-2 selector as "全部" and
                // hides level 3. The new summary request then loads the level-2 options for the
                // chosen code.
                if (type == 1) {
                    category1Position = index;
                    category2Position = 0;
                    category3Position = 0;

                    categoryBeanList2 = null;
                    categoryBeanList3 = null;

                    category1.setText(categoryBeanList1.get(category1Position).getVtext());
                    title = category1.getText().toString();
                    category2.setVisibility(View.VISIBLE);
                    category3.setVisibility(View.GONE);

                    category2.setText("全部");
                    category3.setText("全部");

                    getDataByCategory(String.valueOf(type), categoryBeanList1.get(category1Position).getProdh());
                } else if (type == 2) {
                    // Picking at level 2 clears only level 3 and shows its selector, keeping the
                    // level-1 choice in the title.
                    category2Position = index;
                    category3Position = 0;

                    categoryBeanList3 = null;

                    category2.setText(categoryBeanList2.get(category2Position).getVtext());
                    title = category1.getText().toString() + " > " + category2.getText().toString();
                    category3.setVisibility(View.VISIBLE);
                    category3.setText("全部");

                    getDataByCategory(String.valueOf(type), categoryBeanList2.get(category2Position).getProdh());
                } else if (type == 3) {
                    // Level 3 is the deepest level, so the request started here ends the chain
                    // without fetching another list.
                    category3Position = index;

                    category3.setText(categoryBeanList3.get(category3Position).getVtext());
                    title = category1.getText().toString() + " > " + category2.getText().toString() + " > " + category3.getText().toString();

                    getDataByCategory(String.valueOf(type), categoryBeanList3.get(category3Position).getProdh());

                }

            }

        });
        picker.show();
    }

    @Override
    public void onClick(View view) {
        // Each selector opens a picker over its own level's list, turned into display texts.
        switch (view.getId()) {
            case R.id.category_1:
                showCategory(initList(categoryBeanList1), 1);
                break;
            case R.id.category_2:
                showCategory(initList(categoryBeanList2), 2);
                break;
            case R.id.category_3:
                showCategory(initList(categoryBeanList3), 3);
                break;
        }
    }

    /**
     * A null list becomes an empty one, which makes showCategory show its "无分类" toast.
     */
    private List<String> initList(List<PeriodCategoryRes.PeriodCategoryBean> categoryBeanList) {
        List<String> stringList = new ArrayList<>();
        if (categoryBeanList != null) {
            for (int i = 0; i < categoryBeanList.size(); i++) {
                stringList.add(categoryBeanList.get(i).getVtext());
            }
        }

        return stringList;
    }

    @Override
    public void loadData(String info) {
        getDataByCategory(type, prodh);
    }

}
