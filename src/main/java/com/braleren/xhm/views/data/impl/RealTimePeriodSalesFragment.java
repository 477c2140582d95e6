/*
 * Shows today's real-time sales for one store as a table with one row per time period. onCreate
 * creates a RealTimePeriodSalesPresenter with this fragment as its view. getData builds the
 * request parameters and hands them to the presenter, which reports back through
 * getRealtimeSalesCallbacks, showLoading and hideLoading. On success, initData turns
 * realtimeSalesBeanList into table rows and builds a LockTableView on the UI thread. Loads start
 * when the view is first created, on pull-down refresh and on loadData.
 */
package com.braleren.xhm.views.data.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.RealtimeSalesRes;
import com.braleren.xhm.bean.RefreshEvent;
import com.braleren.xhm.presenter.RealTimePeriodSalesPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.utils.Utils;
import com.braleren.xhm.views.data.IRealtimeSalesView;
import com.braleren.xhm.widget.mytabview.LockTableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//实时数据，按时间段销售
public class RealTimePeriodSalesFragment extends RealTimeBaseFragment implements IRealtimeSalesView, View.OnClickListener {

    XRefreshView xrefreshview;


    /**
     * Created in onCreate, before onCreateViewLazy triggers the first getData call.
     */
    RealTimePeriodSalesPresenter mvpPresenter;

    LinearLayout mTableview;

    private List<RealtimeSalesRes.RealtimeSalesBean> realtimeSalesBeanList;


    private LockTableView mLockTableView;

    /**
     * Header row and full table rows, reused across loads: initData clears and refills both.
     */
    private ArrayList<String> mfristData;
    private ArrayList<ArrayList<String>> mTableDatas;

    /**
     * Maps a data index to a row color; each load sets the entry for each row it builds.
     */
    private HashMap<Integer, Integer> indexAndColor = new HashMap<>();


    public static final String WERKS_KEY = "werks";

    public static RealTimePeriodSalesFragment newInstance(String werks, boolean lazyLoad) {
        RealTimePeriodSalesFragment fragment = new RealTimePeriodSalesFragment();
        Bundle bundle = new Bundle();
        bundle.putString(WERKS_KEY, werks);
        bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        fragment.setArguments(bundle);
        return fragment;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Allocated in onCreate so they exist before the view and the first callback.
        mTableDatas = new ArrayList<>();
        mfristData = new ArrayList<>();

        mvpPresenter = new RealTimePeriodSalesPresenter(this);

    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_real_time_period);

        initUI();

        getData();


    }


    /**
     * Sends shop_id from RealTimeSalesStaffActivity.werks and the date from
     * DateTimeUtils.generateCurrentDateString("").
     */
    private void getData(){
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", RealTimeSalesStaffActivity.werks);
        // recnnr is added only when the activity holds a non-empty value.
        if (StringUtils.stringIsNotEmpty(RealTimeSalesStaffActivity.recnnr))
            map.put("recnnr", RealTimeSalesStaffActivity.recnnr);
        map.put("date", DateTimeUtils.generateCurrentDateString(""));
        mvpPresenter.getRealtimeSales(map);
    }


    private void initUI() {
        xrefreshview = (XRefreshView) findViewById(R.id.xefreshView);
        mTableview = (LinearLayout) findViewById(R.id.tableview);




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

                xrefreshview.stopRefresh();
                getData();
            }

            @Override
            public void onLoadMore(boolean isPullUp) {
                super.onLoadMore(isPullUp);

                xrefreshview.stopLoadMore();
            }


        });
    }


    /**
     * Needs a non-null, non-empty realtimeSalesBeanList, which getRealtimeSalesCallbacks checks
     * before calling. Margin gets a "%" suffix and rows alternate colors by index. A row whose
     * hour text contains 小计 has its color replaced with small_amount: index 4 labelled 小计 gets
     * small_amount instead of oushu_item.
     */
    private void initData(){
        mTableDatas.clear();
        mfristData.clear();
        mfristData.add("时间段");
        mfristData.add(ConstantXhm.getDataMoneyTitle());
        mfristData.add("成交笔数");
        mfristData.add("含税毛利");
        mfristData.add("毛利率");
        mfristData.add("客单价");

        mTableDatas.add(mfristData);
        //遍历list，设置数据
        for (int i = 0; i < realtimeSalesBeanList.size(); i++) {
            ArrayList<String> rowData = new ArrayList<String>();
            rowData.add(realtimeSalesBeanList.get(i).getHour());
            rowData.add(Utils.store2point(realtimeSalesBeanList.get(i).getSaleAmount()));
            rowData.add(realtimeSalesBeanList.get(i).getVolume());
            rowData.add(Utils.store2point(realtimeSalesBeanList.get(i).getGrossProfit()));
            rowData.add(realtimeSalesBeanList.get(i).getGrossProfitMargin() + "%");
            rowData.add(Utils.store2point(realtimeSalesBeanList.get(i).getUnitPrice()));
            mTableDatas.add(rowData);

            if (i % 2 == 0){
                indexAndColor.put(i,R.color.oushu_item);
            }else {
                indexAndColor.put(i,R.color.jishu_item);
            }

            if (realtimeSalesBeanList.get(i).getHour().contains("小计")){
                indexAndColor.put(i,R.color.small_amount);
            }

            realtimeSalesBeanList.get(i).getHour().contains("总计");
        }

        // Returns without drawing when the fragment is no longer attached to an activity.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The table view is created inside runOnUiThread so the view work runs on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) {
                    return;
                }
                mLockTableView = new LockTableView(getContext(), mTableview, mTableDatas);
                // setSpecialIndex receives size minus 2, which is the last data row's index: 10
                // periods plus the header give size 11 and index 9.
                mLockTableView.setLockFristColumn(true) //是否锁定第一列
                        .setLockFristRow(true) //是否锁定第一行
                        .setMaxColumnWidth(100) //列最大宽度
                        .setMinColumnWidth(20) //列最小宽度
                        .setMinRowHeight(20) //行最小高度
                        .setMaxRowHeight(60) //行最大高度
                        .setTextViewSize(14) //单元格字体大小
                        .setRowTextColor(R.color.amount)  //双数行字体颜色
                        .setSpecialIndex(mTableDatas.size() - 2)  //倒数第几个变色
                        .setFristRowBackGroudColor(R.color.white) //第一行背景色
                        .setTableHeadTextColor(R.color.row_header) //列头字体颜色
                        .setTableContentTextColor(R.color.row_content) //单元格字体颜色
                        .setNullableString("N/A") //空白单元格显示的字符
                        .setIndexAndColor(indexAndColor)
                        .setTableViewListener(new LockTableView.OnTableViewListener() {
                            @Override
                            public void onTableViewScrollChange(int x, int y) {
                            }
                        }).show();
            }
        });

    }

    /**
     * The argument is ignored; this fetches today's data again.
     */
    @Override
    public void loadData(String data) {
        getData();

    }

    /**
     * Posts RefreshEvent(1) before checking the body's success flag. When the list is null or
     * empty, it shows a toast and does not rebuild the table.
     */
    @Override
    public void getRealtimeSalesCallbacks(RealtimeSalesRes realtimeSalesRes) {

        EventBus.getDefault().post(new RefreshEvent(1));

        if (realtimeSalesRes.isSuccess()){
            realtimeSalesBeanList = realtimeSalesRes.getData();


            if (realtimeSalesBeanList!=null && realtimeSalesBeanList.size()>0){
                initData();
            }else {
                toastShow("暂无数据");
            }
        }else {
            toastShow(realtimeSalesRes.getMsg());
        }
    }

    @Override
    public void getDataFail(String errorMessage) {

    }

    /**
     * Maps the presenter's loading state onto the base fragment's progress dialog, and hideLoading
     * below closes it.
     */
    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }



    @Override
    public void onClick(View v) {
    }

}
