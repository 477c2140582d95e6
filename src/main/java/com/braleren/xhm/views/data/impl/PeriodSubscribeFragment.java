/*
 * Shows subscription sales for a date range as five locked-header tables: one by product category
 * level, one by floor, and three for brand groups requested as types 2, 3 and 4. The date range
 * and the store code sent with each request come from static fields of PeriodSalesStaffActivity,
 * so both dates must be set before anything loads. Each request is posted through XRequest and its
 * Cancelable is kept for teardown. Each successful reply is parsed with Gson and passed to
 * setupTypeData, which builds and shows a PeriodSalesView inside the matching layout.
 * Pull-to-refresh reloads all tables, while the level picker reloads only the category table.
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
import com.braleren.xhm.bean.PeriodSalesStaffRes;
import com.braleren.xhm.http.XRequest;
import com.braleren.xhm.http.XRequestCallback;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.LazyFragment;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.utils.Utils;
import com.braleren.xhm.views.person.impl.SubscriptionActivity;
import com.braleren.xhm.widget.mytabview.PeriodSalesView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * @Description 时段销售的认养情况
 */
public class PeriodSubscribeFragment extends LazyFragment implements View.OnClickListener{
    public static final String WERKS_KEY = "werks";
    /**
     * Category level last sent as prodh, from 1 to 3 (the picker index plus one), reused by
     * refreshData so a refresh repeats the chosen level.
     */
    String prodh = "1";
    public static final String STORE_LIST="store_list";
    /**
     * Store code from the arguments; it is only forwarded to SubscriptionActivity, since the
     * requests send PeriodSalesStaffActivity.werks instead.
     */
    private String werks="";
    XRefreshView xrefreshview;
    TextView typeTv;
    LinearLayout typeTableview,floorTableview,importantTableview,newTableview,oldTableview;
    /**
     * Row index to background colour for the table being built; setupTypeData clears and refills
     * it on every call, so it only ever holds the latest table's colours.
     */
    HashMap<Integer, Integer> typeIndexAndColor = new HashMap<>();
    TextView updateSubscription;
    /**
     * Every table shown so far, with the category table first; a search reload empties it after
     * removing each table's views, so new tables are not stacked on old ones.
     */
    List<PeriodSalesView> mLockTableViewList = new ArrayList<>();
    /**
     * The current category table, kept so a new level pick can remove just that one.
     */
    PeriodSalesView typeLockTableView;
    /**
     * Requests issued by this fragment, cancelled together in onDestroyViewLazy.
     */
    List<Callback.Cancelable> cancelables = new ArrayList<>();
    /**
     * Index into types of the level picked last; the picker opens preselected on it.
     */
    int lastSelectIndex=0;
    ArrayList<ArrayList<String>> typeTableDatas;
    ArrayList<String> typefristData;
    String[] types = {"大类","中类","小类"};
    TextView brand, floor;
    Gson gson;
    /**
     * Shared by all request callbacks; each callback assigns its parsed reply here and uses it at
     * once, so it holds whichever reply arrived last.
     */
    private PeriodSalesStaffRes periodSalesStaffRes;


    /**
     * Packs the store code under WERKS_KEY and the lazy-load flag under "intent_boolean_lazyLoad"
     * into the fragment's arguments.
     */
    public static PeriodSubscribeFragment newInstance(String parameter,boolean lazyLoad) {
        Bundle bundle = new Bundle();
        bundle.putString(WERKS_KEY,parameter);
        bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        PeriodSubscribeFragment fragment = new PeriodSubscribeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_period_subscribe);
        // Relies on the arguments that newInstance sets.
        werks=getArguments().getString(WERKS_KEY);
        initUI();
        gson = new Gson();

        // Nothing loads until both dates are set. The first load always asks for level 1 and
        // starts the brand chain at type 2.
        if (StringUtils.stringIsNotEmpty(PeriodSalesStaffActivity.startDate) && StringUtils.stringIsNotEmpty(PeriodSalesStaffActivity.endDate)) {
            getDataByType(true, "1");
            getDataByBrand("2");
            getFloorData();
        }
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();

    }

    /**
     * Called on pull-to-refresh. Reloads all five tables with the level kept in prodh; if either
     * date is empty it only shows a toast.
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
        getDataByType(true,prodh);
        getDataByBrand("2");
        getFloorData();
    }

    private void getDataByType(boolean isSearch, String prodh) {
        // A search first removes every table, floor and brand ones included, because its callers
        // request all of them again. A level pick only needs the date check, because the picker
        // has already removed the category table.
        if (isSearch) {
            try {
                for (int i = 0; i < mLockTableViewList.size(); i++) {
                    if (mLockTableViewList.get(i) != null) {
                        mLockTableViewList.get(i).removeAllViews();
                    }
                }
                mLockTableViewList.clear();
            } catch (Exception e) {
            }
        } else {
            if (StringUtils.stringIsEmpty(PeriodSalesStaffActivity.startDate)) {
                toastShow("请选择起始时间");
                return;
            }
            if (StringUtils.stringIsEmpty(PeriodSalesStaffActivity.endDate)) {
                toastShow("请选择截止时间");
                return;
            }
        }

        // Stored so a later refresh asks for this same level.
        this.prodh = prodh;
        // Dismissed by this request's callback, or earlier by the brand chain when that fails or
        // finishes first.
        showProgress();

        Map<String, String> param = new HashMap<>();
        param.put("date", PeriodSalesStaffActivity.startDate);
        param.put("endDate", PeriodSalesStaffActivity.endDate);
        param.put("prodh", prodh);
        param.put("werks", PeriodSalesStaffActivity.werks);
        // Posts to getSubscriptionCategory; the Cancelable is kept in cancelables so teardown can
        // cancel it.
        cancelables.add(new XRequest().sendPostRequest(getActivity(), param, "v3.DuringSale/getSubscriptionCategory", new XRequestCallback() {
            @Override
            public void callback(boolean isSuccess, String json) {
                if (isSuccess) {
                    Type type = new TypeToken<PeriodSalesStaffRes>() {
                    }.getType();
                    periodSalesStaffRes=gson.fromJson(json,type);
                    if (periodSalesStaffRes.isSuccess()) {
                        // The title 品牌 also tells setupTypeData to put this table at the front of
                        // mLockTableViewList.
                        setupTypeData(periodSalesStaffRes, typeTableview,"品牌");
                    }else {
                        Log.e("davy","getSubscriptionCategory : "+periodSalesStaffRes.getMsg());
                    }
                } else {
                    // On a failed request the callback string itself is shown as the toast text.
                    toastShow(json);
                    
                }
                // Reached on every path, so the progress ends whenever this reply arrives.
                dismissProgress();
            }
        }));
    }

    /**
     * Loads the floor table. It shows no progress and ignores failures, which leaves that layout
     * without a table.
     */
    private void getFloorData() {
        Map<String, String> param = new HashMap<>();
        param.put("date", PeriodSalesStaffActivity.startDate);
        param.put("endDate", PeriodSalesStaffActivity.endDate);
        param.put("werks", PeriodSalesStaffActivity.werks);
        cancelables.add(new XRequest().sendPostRequest(getActivity(), param, "v3.DuringSale/getSubscriptionFloor", new XRequestCallback() {
            @Override
            public void callback(boolean isSuccess, String json) {
                if (isSuccess) {
                    Type type = new TypeToken<PeriodSalesStaffRes>() {
                    }.getType();
                    periodSalesStaffRes = gson.fromJson(json, type);
                    if (periodSalesStaffRes.isSuccess()) {
                        setupTypeData(periodSalesStaffRes, floorTableview, "楼层");

                    }
                }
            }
        }));
    }

    /**
     * 2重点品牌、3新进品牌、4汰换品牌，依次请求
     */
    private void getDataByBrand(String type) {

        Map<String, String> param = new HashMap<>();
        param.put("date", PeriodSalesStaffActivity.startDate);
        param.put("endDate", PeriodSalesStaffActivity.endDate);
        param.put("type", type);
        param.put("werks", PeriodSalesStaffActivity.werks);

        cancelables.add(new XRequest().sendPostRequest(getActivity(), param, "v3.DuringSale/getSubscriptionBrand", new XRequestCallback() {
            @Override
            public void callback(boolean isSuccess, String json) {
                if (isSuccess) {
                    Type type1 = new TypeToken<PeriodSalesStaffRes>() {
                    }.getType();
                    periodSalesStaffRes=gson.fromJson(json,type1);
                    if (periodSalesStaffRes.isSuccess()) {
                        // The type argument, captured by the callback, picks the layout: 2 is
                        // important brands, 3 is new brands, and anything else is the
                        // replaced-brand table.
                        if (type.equals("2")) {
                            setupTypeData(periodSalesStaffRes, importantTableview, "重点品牌");
                        } else if (type.equals("3")) {
                            setupTypeData(periodSalesStaffRes, newTableview, "新进品牌");
                        } else {
                            setupTypeData(periodSalesStaffRes, oldTableview, "汰换品牌");
                        }

                    } else {
                        dismissProgress();
                        if (type.equals("2")) {

                        } else if (type.equals("3")) {

                        } else {

                        }
                    }

                } else {
                    dismissProgress();
                }

                // Runs after success or failure alike, so the chain always continues: type 2
                // requests 3, type 3 requests 4, and type 4 ends by dismissing the progress. Each
                // step starts only after the previous reply, so one chain never has two brand
                // requests in flight.
                if (type.equals("2")) {
                    getDataByBrand("3");
                } else if (type.equals("3")) {
                    getDataByBrand("4");
                } else {
                    dismissProgress();
                }
            }
        }));
    }

    /**
     * Turns one reply into a six-column table with a header row, one row per item and an optional
     * total row, then shows it in the given layout and records it in mLockTableViewList.
     */
    private void setupTypeData(PeriodSalesStaffRes periodSalesStaffRes, ViewGroup tableview, String title) {
        LogUtil.log("titleTv="+title);
        // The parsed list is used directly, so the total row added below is appended to the reply
        // object itself.
        List<PeriodSalesStaffRes.DataBeanX.PeriodSalesStaffBean> list=periodSalesStaffRes.getData().getData();
        int isTotal=0;
        // When the reply has totalData, one extra row labelled 总计 is added and isTotal is set, so
        // that row is later given the amount text colour.
        if (periodSalesStaffRes.getData().getTotalData()!=null) {
            PeriodSalesStaffRes.DataBeanX.PeriodSalesStaffBean totalData=new PeriodSalesStaffRes.DataBeanX.PeriodSalesStaffBean();
            totalData.setSaleAmount(periodSalesStaffRes.getData().getTotalData().getSaleAmount());
            totalData.setVolume(periodSalesStaffRes.getData().getTotalData().getVolume());
            totalData.setCustomerPrice(periodSalesStaffRes.getData().getTotalData().getCustomerPrice());
            totalData.setGrossMargin(periodSalesStaffRes.getData().getTotalData().getGrossMargin());
            totalData.setGrossProfit(periodSalesStaffRes.getData().getTotalData().getGrossProfit());
            totalData.setVtext("总计");
            list.add(totalData);
            isTotal=1;
        }
        typeTableDatas = new ArrayList<>();
        typefristData = new ArrayList<>();
        typeIndexAndColor.clear();
        // Header row: the title, then five column labels; every data row below keeps the same
        // six-column order.
        typefristData.add(title);
        typefristData.add(ConstantXhm.getDataMoneyTitle());
        typefristData.add("成交笔数");
        typefristData.add("含税毛利");
        typefristData.add("毛利率");
        typefristData.add("客单价");
        typeTableDatas.add(typefristData);

        int i = 0;
        for (; i < list.size(); i++) {
            ArrayList<String> rowData = new ArrayList<>();
            rowData.add(list.get(i).getVtext());
            // Sale amount, gross profit and customer price pass through Utils.store2point; volume
            // and margin strings are used as returned.
            rowData.add(Utils.store2point(list.get(i).getSaleAmount()));
            rowData.add(list.get(i).getVolume());
            rowData.add(Utils.store2point(list.get(i).getGrossProfit()));
            rowData.add(list.get(i).getGrossMargin());
            rowData.add(Utils.store2point(list.get(i).getCustomerPrice()));
            typeTableDatas.add(rowData);

            // Colours alternate by data index, header excluded: indexes 0, 2 and 4 get oushu_item
            // and 1 and 3 get jishu_item. The total row takes the colour of its position.
            if (i % 2 == 0) {
                typeIndexAndColor.put(i, R.color.oushu_item);
            } else {
                typeIndexAndColor.put(i, R.color.jishu_item);
            }

            if (list.get(i).getVtext() != null && list.get(i).getVtext().contains("总计")) {
            }
        }


        //锁行和锁列的表格
        PeriodSalesView mLockTableView = new PeriodSalesView(getActivity(), tableview, typeTableDatas);
        // setSpecialIndex gets size minus 2, the data index of the last row. For example, three
        // items plus a total make 5 rows including the header, giving 3, the total row's index in
        // list.
        mLockTableView.setLockFristColumn(true)
                .setLockFristRow(true)
                .setMaxColumnWidth(100)
                .setMinColumnWidth(60)
                .setMinRowHeight(20)
                .setMaxRowHeight(60)
                .setTextViewSize(14)
                .setSpecialIndex(typeTableDatas.size() - 2)
                .setFristRowBackGroudColor(R.color.white)
                .setTableHeadTextColor(R.color.row_header)
                .setTableContentTextColor(R.color.row_content)
                .setNullableString("N/A")
                .setIndexAndColor(typeIndexAndColor)
                .setTableViewListener(new PeriodSalesView.OnTableViewListener() {
                    @Override
                    public void onTableViewScrollChange(int x, int y) {

                    }
                }).setTableViewClickListener(new PeriodSalesView.OnTableViewClickListener() {
                    @Override
                    public void onTableViewClick(int position) {
                    }
                }).setTableViewLongClickListener(new PeriodSalesView.OnTableViewLongClickListener() {
                    @Override
                    public void onTableViewLongClick(int position) {
                    }
                });

        // Only when a total row was appended.
        if (isTotal != 0) {
            mLockTableView.setRowTextColor(R.color.amount);
        }

        mLockTableView.show();
        if (title.equals("品牌")) {
            // The category table is kept at index 0 and remembered, so the picker can drop it when
            // it reloads categories. Floor and brand tables are appended after it.
            typeLockTableView = mLockTableView;
            mLockTableViewList.add(0, mLockTableView);
        }else {
            mLockTableViewList.add(mLockTableView);
        }

    }

    /**
     * Binds the views of fragment_period_subscribe and sets up the refresh view: pull-down refresh
     * is on and pull-up loading is off, and any load-more call is stopped at once.
     */
    private void initUI() {
        xrefreshview = (XRefreshView) findViewById(R.id.xefreshView);
        typeTv = (TextView) findViewById(R.id.type);
        typeTableview = (LinearLayout) findViewById(R.id.type_tableview);
        floorTableview=(LinearLayout) findViewById(R.id.floor_tableview);
        importantTableview=(LinearLayout) findViewById(R.id.important_tableview);
        newTableview=(LinearLayout) findViewById(R.id.new_tableview);
        oldTableview=(LinearLayout) findViewById(R.id.old_tableview);

        updateSubscription=(TextView) findViewById(R.id.update_subscription);
        updateSubscription.setOnClickListener(this);

        typeTv.setOnClickListener(this);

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
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                xrefreshview.stopLoadMore();
            }

            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // The pull indicator stops before the reload, so the progress dialog from
                // getDataByType is what marks the reload.
                xrefreshview.stopRefresh();
                refreshData();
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
        // Cancels each request still tracked, then hides any progress left showing.
        for (Callback.Cancelable cancelable : cancelables) {
            if (cancelable != null) {
                cancelable.cancel();
            }
        }
        dismissProgress();
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Hides progress left by an unfinished request when the fragment stops.
        dismissProgress();
    }

    /**
     * Checks both dates, then opens a picker over the three category levels, starting on the last
     * one chosen.
     */
    private void showType() {
        if (StringUtils.stringIsEmpty(PeriodSalesStaffActivity.startDate)) {
            toastShow("请选择起始时间");
            return;
        }
        if (StringUtils.stringIsEmpty(PeriodSalesStaffActivity.endDate)) {
            toastShow("请选择截止时间");
            return;
        }

        OptionPicker picker = new OptionPicker(getActivity(),types);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        picker.setCancelTextColor(ContextCompat.getColor(getActivity(),R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(getActivity(),R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(getActivity(),R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(getActivity(),R.color.black_text));
        picker.setShadowVisible(false);
        picker.setSelectedItem(types[lastSelectIndex]);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                lastSelectIndex = index;
                typeTv.setText(types[lastSelectIndex]);
                // Removes the views only if the category table was still listed, so a second pick
                // made before the reply arrives does not remove them again.
                if (typeLockTableView != null && mLockTableViewList.remove(typeLockTableView)) {
                    typeLockTableView.removeAllViews();
                }
                // Index 0 to 2 becomes prodh "1" to "3"; picking 中类 at index 1 sends prodh 2.
                // isSearch is false, so the floor and brand tables stay.
                getDataByType(false, (lastSelectIndex + 1) + "");
            }
        });
        picker.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.type:
                showType();
                break;
            case R.id.update_subscription:
                updateSubscription();
                break;
        }
    }

    /**
     * Opens SubscriptionActivity with this fragment's store code and the store name, and adds the
     * staff store list only when it is non-null.
     */
    private void updateSubscription() {
        Intent intent=new Intent(getActivity(),SubscriptionActivity.class);
        intent.putExtra(WERKS_KEY,werks);
        intent.putExtra("storeName", PeriodSalesStaffActivity.storeName);
        if (PeriodSalesStaffActivity.staffStoreBeanList!=null) {
            intent.putExtra("staffStoreBeanList", PeriodSalesStaffActivity.staffStoreBeanList);
        }
        startActivity(intent);
    }
}
