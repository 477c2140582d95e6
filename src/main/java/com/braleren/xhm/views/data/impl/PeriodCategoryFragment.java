/*
 * Shows a period sales table broken down by product category, with up to three levels of
 * drill-down. The date range, store code and store name come from static fields on
 * PeriodSalesStaffActivity. getDataByCategory loads the table for the current level and parent
 * code, then chains into getCategory to fetch the options for the next level. Picking an option in
 * showCategory resets the deeper levels and calls getDataByCategory again. Tapping a row opens a
 * brand list, and a long press asks to subscribe to that category; pull-to-refresh returns to the
 * top level.
 */
package com.braleren.xhm.views.data.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.PeriodBrandRes;
import com.braleren.xhm.bean.PeriodCategoryRes;
import com.braleren.xhm.http.XRequest;
import com.braleren.xhm.http.XRequestCallback;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.LazyFragment;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.utils.Utils;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.mytabview.PeriodSalesView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

public class PeriodCategoryFragment extends LazyFragment implements View.OnClickListener {
    XRefreshView xrefreshview;

    /**
     * Holds only the most recent table or category request, so onDestroyViewLazy can cancel it;
     * subscription requests are not stored here.
     */
    Callback.Cancelable cancelable;

    private String werks = "";
    public static final String WERKS_KEY = "werks";

    /**
     * Puts the store code in the arguments under WERKS_KEY and the lazy-load flag under
     * "intent_boolean_lazyLoad"; onCreateViewLazy reads WERKS_KEY back with getArguments(), so the
     * fragment must be created through this factory.
     */
    public static PeriodCategoryFragment newInstance(String werks, boolean lazyload) {
        Bundle bundle = new Bundle();
        bundle.putString(WERKS_KEY, werks);
        bundle.putBoolean("intent_boolean_lazyLoad", lazyload);
        PeriodCategoryFragment fragment = new PeriodCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_period_category);
        // Request maps below send PeriodSalesStaffActivity.werks, not this field, as the store
        // code.
        werks = getArguments().getString(WERKS_KEY);
        initUI();
        // gson must be assigned before any request callback runs, because every callback parses
        // with it; that is why it is set before the first getDataByCategory call.
        gson = new Gson();
        xRequest = new XRequest();
        // The first load runs only when both dates are already chosen; otherwise the table stays
        // empty until refreshData or a picker selection.
        if (StringUtils.stringIsNotEmpty(PeriodSalesStaffActivity.startDate) && StringUtils.stringIsNotEmpty(PeriodSalesStaffActivity.endDate))
            getDataByCategory(type, prodh);
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
    }

    /**
     * Repeats the last query using the type and prodh saved by getDataByCategory, after checking
     * that both dates are set; a missing date shows a toast and sends no request.
     */
    public void refreshData() {
        if (StringUtils.stringIsEmpty(PeriodSalesStaffActivity.startDate)) {
            toastShow("请选择起始时间");
            return;
        }
        if (StringUtils.stringIsEmpty(PeriodSalesStaffActivity.endDate)) {
            toastShow("请选择截止时间");
            return;
        }
        getDataByCategory(type, prodh);
    }

    XRequest xRequest;

    //获取分类
    private void getCategory(final String type, String prodh) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        // The parent code is sent only when non-empty, so level "1" is requested without f_prodh
        // and returns top-level categories.
        if (StringUtils.stringIsNotEmpty(prodh)) {
            map.put("f_prodh", prodh);
        }
        cancelable = new XRequest().sendPostRequest(getActivity(), map, "v2.Goods/category", new XRequestCallback() {
            @Override
            public void callback(boolean ok, String response) {
                if (ok) {
                    Type type2 = new TypeToken<PeriodCategoryRes>() {
                    }.getType();
                    PeriodCategoryRes periodCategoryRes = gson.fromJson(response, type2);
                    if (periodCategoryRes.isSuccess()) {
                        if (type.equals("1")) {
                            categoryBeanList1 = periodCategoryRes.getData();
                        } else if (type.equals("2")) {
                            categoryBeanList2 = periodCategoryRes.getData();
                        } else if (type.equals("3")) {
                            categoryBeanList3 = periodCategoryRes.getData();
                        }
                    } else {
                        toastShow(periodCategoryRes.getMsg());
                    }
                } else {
                    toastShow(response);
                }
                // Runs on every outcome; this is where the spinner started in getDataByCategory is
                // hidden for levels 0 to 2.
                dismissProgress();
            }
        });
    }

    //根据分类获取品类和品牌数据
    String type = "0";
    String prodh = "";

    private void getDataByCategory(final String type, String prodh) {
        Log.e("dev_log", "PeriodCategoryFragment_getDataByCategory prodh = " + prodh + ", type = " + type);
        // Clears the previous table before the new response arrives; exceptions here are swallowed
        // so a missing table never stops the request.
        try {
            if (mLockTableView != null) {
                mLockTableView.removeAllViews();
            }
        } catch (Exception e) {

        }

        // Saving the query lets refreshData repeat it and lets the pull-to-refresh listener reset
        // it to the top level.
        this.type = type;
        this.prodh = prodh;
        showProgress();
        final Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("date", PeriodSalesStaffActivity.startDate);
        map.put("endDate", PeriodSalesStaffActivity.endDate);
        map.put("werks", PeriodSalesStaffActivity.werks);
        if (StringUtils.stringIsNotEmpty(prodh)) {
            map.put("prodh", prodh);
        }
        // The returned handle replaces cancelable, so only this request is cancelled if the view
        // is destroyed while it is pending.
        XRequest xRequest = new XRequest();
        cancelable = xRequest.sendPostRequest(getActivity(), map, "v3.DuringSale/getCategoryCount", new XRequestCallback() {
            @Override
            public void callback(boolean ok, String response) {
                if (ok) {
                    try {
                        Type type2 = new TypeToken<PeriodBrandRes>() {
                        }.getType();
                        periodBrandRes = gson.fromJson(response, type2);
                        if (periodBrandRes.isSuccess()) {
                            setupTypeData(periodBrandRes, mTableview, "品类");
                        } else {
                            toastShow(periodBrandRes.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toastShow("数据解析失败");
                    }
                } else {
                    toastShow(response);
                }
                // Runs whether or not the table loaded and chains the next level's options,
                // keeping the spinner up until getCategory finishes. For example, picking the
                // second level-1 item sets category1Position to 1 and calls this with type "1";
                // here getCategory("2", that item's prodh) fills categoryBeanList2. Level "3" has
                // no deeper level, so the spinner is hidden directly.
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

    /**
     * Asks the server whether this category is already subscribed for the store; data 0 means it
     * is not, and only then is subscribe called.
     */
    private void subscribeCategory(final PeriodBrandRes.DataBeanX.PeriodBrandBean beanX) {
        showProgress();
        final Map<String, String> map = new HashMap<>();
        map.put("prodh_type", "1");
        map.put("werks", PeriodSalesStaffActivity.werks);
        map.put("prodh", beanX.getCategroyNo());
        XRequest xRequest = new XRequest();
        xRequest.sendPostRequest(getActivity(), map, "v3.Subscription/hasProdh", new XRequestCallback() {
            @Override
            public void callback(boolean ok, String response) {
                if (ok) {
                    try {
                        Type type2 = new TypeToken<BaseBeanRes<Integer>>() {
                        }.getType();
                        BaseBeanRes<Integer> baseBeanRes = gson.fromJson(response, type2);
                        if (baseBeanRes.isSuccess() && baseBeanRes.getData() != null) {
                            if (baseBeanRes.getData() == 0) {
                                // The spinner stays visible here because subscribe hides it when
                                // its own request completes; every other branch hides it
                                // immediately.
                                subscribe(beanX);
                            } else {
                                toastShow("该品类已订阅");
                                dismissProgress();
                            }
                        } else {
                            toastShow(baseBeanRes.getMsg());
                            dismissProgress();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                    }
                } else {
                    toastShow(response);
                    dismissProgress();
                }
            }
        });
    }

    /**
     * Creates the category subscription using the same prodh_type, werks and prodh values as the
     * check. It hides the spinner first, so every outcome clears it.
     */
    public void subscribe(PeriodBrandRes.DataBeanX.PeriodBrandBean beanX) {
        final Map<String, String> map = new HashMap<>();
        map.put("prodh_type", "1");
        map.put("werks", PeriodSalesStaffActivity.werks);
        map.put("prodh", beanX.getCategroyNo());
        XRequest xRequest = new XRequest();
        xRequest.sendPostRequest(getActivity(), map, "v3.Subscription/doProdh", new XRequestCallback() {
            @Override
            public void callback(boolean ok, String response) {
                dismissProgress();
                if (ok) {
                    try {
                        Type type2 = new TypeToken<BaseRes>() {
                        }.getType();
                        BaseRes baseRes = gson.fromJson(response, type2);
                        if (baseRes.isSuccess()) {
                            toastShow("订阅成功");
                        } else {
                            toastShow(baseRes.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    toastShow(response);
                }
            }
        });
    }

    /**
     * Rows backing the current table, including the appended total row; click and long-click
     * listeners index into this list by row.
     */
    List<PeriodBrandRes.DataBeanX.PeriodBrandBean> data;

    /**
     * 填充品类表格
     */
    private void setupTypeData(PeriodBrandRes brandRes, ViewGroup newTable, String frist) {
        //追加总计行
        data = brandRes.getData().getData();
        PeriodBrandRes.DataBeanX.PeriodBrandBean sData = new PeriodBrandRes.DataBeanX.PeriodBrandBean();
        sData.setSaleAmount(brandRes.getData().getSaleAmount());
        sData.setVolume(brandRes.getData().getVolume());
        sData.setUnitPrice(brandRes.getData().getCustomerPrice());
        sData.setGrossProfitMargin(brandRes.getData().getGrossMargin());
        sData.setGrossProfit(brandRes.getData().getGrossProfit());
        sData.setCategroyName("总计");
        data.add(sData);

        // Each build creates new row lists and clears the colour map, so a reload never carries
        // rows or colours over from the previous table.
        typeTableDatas = new ArrayList<ArrayList<String>>();
        typefristData = new ArrayList<String>();
        typeIndexAndColor.clear();
        typefristData.add(frist);
        typefristData.add(ConstantXhm.getDataMoneyTitle());
        typefristData.add("成交笔数");
        typefristData.add("含税毛利");
        typefristData.add("毛利率");
        typefristData.add("客单价");
        // The header row is element 0 of typeTableDatas, and each element of data follows it in
        // the same order.
        typeTableDatas.add(typefristData);
        for (int i = 0; i < data.size(); i++) {
            ArrayList<String> secondData = new ArrayList<String>();
            secondData.add(data.get(i).getCategroyName());
            secondData.add(Utils.store2point(data.get(i).getSaleAmount()));
            secondData.add(data.get(i).getVolume());
            secondData.add(Utils.store2point(data.get(i).getGrossProfit()));
            secondData.add(data.get(i).getGrossProfitMargin());
            secondData.add(Utils.store2point(data.get(i).getUnitPrice()));
            typeTableDatas.add(secondData);
            data.get(i).getCategroyName().equals("总计");
            // Colours are keyed by the index in data rather than in typeTableDatas, alternating
            // between two resources: even indexes use oushu_item and odd indexes use jishu_item.
            if (i % 2 == 0) {
                typeIndexAndColor.put(i, R.color.oushu_item);
            } else {
                typeIndexAndColor.put(i, R.color.jishu_item);
            }
        }

        mLockTableView = new PeriodSalesView(getActivity(),
                newTable, typeTableDatas);
        mLockTableView
                .setLockFristColumn(true)
                .setLockFristRow(true)
                .setMaxColumnWidth(100)
                .setMinColumnWidth(60)
                .setMinRowHeight(20)
                .setMaxRowHeight(60)
                .setTextViewSize(14)
                .setRowTextColor(R.color.amount)
                .setSpecialIndex(typeTableDatas.size() - 2)
                .setFristRowBackGroudColor(R.color.white)
                .setTableHeadTextColor(R.color.row_header)
                .setTableContentTextColor(R.color.row_content)
                .setNullableString("--")
                .setIndexAndColor(typeIndexAndColor)
                .setTableViewListener(new PeriodSalesView.OnTableViewListener() {

                    @Override
                    public void onTableViewScrollChange(int x, int y) {
                    }
                })
                .setTableViewClickListener(new PeriodSalesView.OnTableViewClickListener() {
                    /*
                     * 表格的点击事件，返回当前的行索引
                     */
                    @Override
                    public void onTableViewClick(int row) {
                        // The total row has no category code, so tapping it does nothing. Other
                        // rows open CategoryBrandListActivity with the date range, code, store and
                        // name of that row.
                        if (!data.get(row).getCategroyName().equals("总计"))
                            startActivity(new Intent(getActivity(), CategoryBrandListActivity.class)
                                    .putExtra("startTime", PeriodSalesStaffActivity.startDate)
                                    .putExtra("endTime", PeriodSalesStaffActivity.endDate)
                                    .putExtra("prodh", data.get(row).getCategroyNo())
                                    .putExtra("werks", PeriodSalesStaffActivity.werks)
                                    .putExtra("titleTv", data.get(row).getCategroyName())
                                    .putExtra("store", PeriodSalesStaffActivity.storeName));
                    }
                }).setTableViewLongClickListener(new PeriodSalesView.OnTableViewLongClickListener() {
            @Override
            public void onTableViewLongClick(int row) {
                // Rows with an empty name and the total row cannot be subscribed; the empty check
                // comes first so equals is never called on a null name.
                if (StringUtils.stringIsEmpty(data.get(row).getCategroyName()))
                    return;
                if (data.get(row).getCategroyName().equals("总计"))
                    return;
                toSub(data.get(row));
            }
        })
                .show(); // 调用show方法进行显示
    }

    /**
     * Asks for confirmation before subscribing. The left button confirms and starts
     * subscribeCategory, the right button only closes the dialog, and the centre button is hidden.
     */
    private void toSub(final PeriodBrandRes.DataBeanX.PeriodBrandBean beanX) {
        tipDialog = new TipDialog(getActivity(), false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                tipDialog.dismiss();
                subscribeCategory(beanX);
            }

            @Override
            public void onRightBtnClicked() {
                tipDialog.dismiss();
            }

            @Override
            public void onCenterBtnClicked() {

            }
        });
        // The remaining dialog settings are applied after show(), and the message names the store
        // together with the chosen category.
        tipDialog.show();
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setCenterButtonVisibility(false);
        tipDialog.setLeftButtonText("确定");
        tipDialog.setRightButtonText("取消");
        tipDialog.setMsg("确定要订阅[" + PeriodSalesStaffActivity.storeName + " | " + beanX.getCategroyName() + "]品类业绩数据？");
    }

    private void initUI() {
        xrefreshview = (XRefreshView) findViewById(R.id.xefreshView);

        category1 = (TextView) findViewById(R.id.category_1);
        category2 = (TextView) findViewById(R.id.category_2);
        category3 = (TextView) findViewById(R.id.category_3);
        mTableview = (LinearLayout) findViewById(R.id.tableview);
        category1.setOnClickListener(this);
        category2.setOnClickListener(this);
        category3.setOnClickListener(this);

        // Only pull-down refresh is enabled; load-more is disabled, and onLoadMore below only ends
        // the load state.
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
                // A refresh returns to the top level: only the first selector stays visible, set
                // to "全部". Positions and cached option lists are cleared before type "0" is
                // requested again, so stale lower-level lists cannot be picked.
                category1.setText("全部");
                category2.setVisibility(View.GONE);
                category3.setVisibility(View.GONE);
                category1Position = 0;
                category2Position = 0;
                category3Position = 0;
                categoryBeanList1 = null;
                categoryBeanList2 = null;
                categoryBeanList3 = null;
                // The refresh indicator is stopped at once; progress is then shown by showProgress
                // inside getDataByCategory.
                xrefreshview.stopRefresh();
                type = "0";
                prodh = "";
                refreshData();
            }

            @Override
            public void onLoadMore(boolean isPullUp) {
                super.onLoadMore(isPullUp);
                xrefreshview.stopLoadMore();
            }
        });
    }

    TextView category1;
    TextView category2;
    TextView category3;

    Gson gson;

    LinearLayout mTableview;
    PeriodSalesView mLockTableView;
    PeriodBrandRes periodBrandRes;
    ArrayList<ArrayList<String>> typeTableDatas;
    ArrayList<String> typefristData;
    /**
     * Created once and cleared on every table build rather than replaced.
     */
    HashMap<Integer, Integer> typeIndexAndColor = new HashMap<Integer, Integer>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cancelling the pending request keeps its callback from building a table or chaining
        // further requests after the view is gone.
        if (cancelable != null)
            cancelable.cancel();
        dismissProgress();
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        dismissProgress();
    }

    TipDialog tipDialog;

    /**
     * Opens a wheel picker over the options for level type (1 to 3). It first checks both dates
     * and that the list is non-empty; an uninitialised level arrives as an empty list from
     * initList and only shows a toast.
     */
    private void showCategory(List<String> categoryList, final int type) {
        if (StringUtils.stringIsEmpty(PeriodSalesStaffActivity.startDate)) {
            toastShow("请选择起始时间");
            return;
        }
        if (StringUtils.stringIsEmpty(PeriodSalesStaffActivity.endDate)) {
            toastShow("请选择截止时间");
            return;
        }
        if (categoryList == null || categoryList.size() == 0) {
            toastShow("无分类");
            return;
        }
        OptionPicker picker = new OptionPicker(getActivity(), categoryList);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        picker.setCancelTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        //设置选择器上分割线的颜色
        picker.setDividerColor(ContextCompat.getColor(getActivity(), R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_text));
        picker.setShadowVisible(false);
        // Pre-selects the current choice for that level; each position is 0 after a reset, so the
        // first option is shown.
        if (type == 1) {
            picker.setSelectedItem(categoryList.get(category1Position));
        } else if (type == 2) {
            picker.setSelectedItem(categoryList.get(category2Position));
        } else if (type == 3) {
            picker.setSelectedItem(categoryList.get(category3Position));
        }
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String item) {
                // Choosing at level 1 resets levels 2 and 3, shows the level-2 selector and hides
                // level 3. The cleared lists are refilled by the getCategory call that
                // getDataByCategory chains.
                if (type == 1) {
                    category1Position = position;
                    category2Position = category3Position = 0;
                    categoryBeanList2 = null;
                    categoryBeanList3 = null;
                    category1.setText(categoryBeanList1.get(category1Position).getVtext());
                    // title records the selected path, joining levels with " > " as they deepen.
                    title = category1.getText().toString();
                    category2.setVisibility(View.VISIBLE);
                    category3.setVisibility(View.GONE);
                    category2.setText("全部");
                    category3.setText("全部");
                    getDataByCategory(String.valueOf(type), categoryBeanList1.get(category1Position).getProdh());
                } else if (type == 2) {
                    // Choosing at level 2 keeps the level-1 choice, resets only level 3, and
                    // reveals the level-3 selector.
                    category2Position = position;
                    category3Position = 0;
                    categoryBeanList3 = null;
                    category2.setText(categoryBeanList2.get(category2Position).getVtext());
                    title = category1.getText().toString() + " > " + category2.getText().toString();
                    category3.setVisibility(View.VISIBLE);
                    category3.setText("全部");
                    getDataByCategory(String.valueOf(type), categoryBeanList2.get(category2Position).getProdh());
                } else if (type == 3) {
                    // Level 3 is the deepest, so nothing below it is reset; getDataByCategory with
                    // type "3" loads the table without fetching further options.
                    category3Position = position;
                    category3.setText(categoryBeanList3.get(category3Position).getVtext());
                    title = category1.getText().toString() + " > " + category2.getText().toString() + " > " + category3.getText().toString();
                    getDataByCategory(String.valueOf(type), categoryBeanList3.get(category3Position).getProdh());
                }
            }
        });
        picker.show();
    }

    /**
     * Each position indexes its categoryBeanList and is reset to 0 whenever a higher level changes
     * or the view refreshes.
     */
    int category1Position = 0;
    int category2Position = 0;
    int category3Position = 0;
    /**
     * These stay null until getCategory fills them; the pull-to-refresh listener and a
     * higher-level choice set them back to null.
     */
    private List<PeriodCategoryRes.PeriodCategoryBean> categoryBeanList1;
    private List<PeriodCategoryRes.PeriodCategoryBean> categoryBeanList2;
    private List<PeriodCategoryRes.PeriodCategoryBean> categoryBeanList3;
    String title = "";

    @Override
    public void onClick(View v) {
        // Each selector opens the picker for its own level and passes that level's cached options.
        switch (v.getId()) {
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
     * Maps options to their display text in the same order, so a picker position indexes the
     * matching categoryBeanList entry. A null list yields an empty list instead of failing.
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
}
