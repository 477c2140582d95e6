/*
 * Shows a self-checkout sales table for one store over today, this week or this month, chosen by
 * the "type" intent extra. On create it reads the store code and name from the intent, sets a
 * default date range and asks the presenter for data through getData. The presenter answers
 * through getCashRegisterListCallbacks or getDataFail. A successful, non-empty reply is turned by
 * initDataV3 into string rows plus a total row and shown in a LockTableView inside tableview. For
 * week and month the user can pick new start and end dates or another store, and each pick calls
 * getData again with the shared werks, startDate and endDate fields. The endY and startY bound
 * fields must be set by initPickerEndDate and initPickerStartDate before onYearMonthDayPicker
 * opens.
 */
package com.braleren.xhm.views.data.impl;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.OwnCashRegisterRes;
import com.braleren.xhm.bean.StaffStoreRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.OwnCashRegisterPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StoreManager;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.data.IOwnCashRegisterView;
import com.braleren.xhm.widget.mytabview.DisplayUtil;
import com.braleren.xhm.widget.mytabview.LockTableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本周自收银销售!本月自收银销售!今日自收银销售
 */
public class OwnCashRegisterActivity extends MvpActivity<OwnCashRegisterPresenter> implements IOwnCashRegisterView {
    @BindView(R.id.tvNavLeft)
    TextView tvNavLeft;
    @BindView(R.id.tvNavTitle)
    TextView tvNavTitle;
    @BindView(R.id.tableview)
    LinearLayout tableview;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.startDate)
    TextView startDateTv;
    @BindView(R.id.endDate)
    TextView endDateTv;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.update)
    TextView update;
    @BindView(R.id.date_layout)
    RelativeLayout dateLayout;

    /**
     * Rows handed to LockTableView: mfristData is the header at index 0, then one row per store
     * and a final total row, each holding four strings.
     */
    ArrayList<ArrayList<String>> mTableDatas;
    ArrayList<String> mfristData;
    /**
     * Maps each data row's position, counted from 0 after the header, to its background color
     * resource; it is rebuilt on each reply.
     */
    private HashMap<Integer, Integer> indexAndColor = new HashMap<>();

    LockTableView mLockTableView;
    List<OwnCashRegisterRes.DataBean.OwnCashRegisterBean> data;
    private OwnCashRegisterRes.DataBean cashRegisterData;

    LoginRes.UserBean userBean;
    List<String> storelist = new ArrayList<>();//店铺名称列表
    private List<StaffStoreRes.StaffStoreBean> staffStoreBeanList;
    String storeNameStr;
    /**
     * Store code sent as the "werks" request parameter; it is replaced from the intent in initUI
     * and again on each store pick.
     */
    private String werks = "";
    String startDate;
    String endDate;
    /**
     * Latest date the pickers allow, fixed to the default end date for week and month; it is the
     * fallback whenever endDate is empty.
     */
    String rangeEndDate;
    String type;

    int storelastSelectIndex = 0;
    /**
     * Upper bound of the date picker as year, month and day, filled from a yyyy-MM-dd string by
     * initPickerEndDate.
     */
    int endY;
    int endM;
    int endD;
    /**
     * Lower bound of the date picker; initPickerStartDate restores these same literals when it is
     * given an empty start.
     */
    int startY = 2017;
    int startM = 9;
    int startD = 13;
    DatePicker datePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_own_cash_register);
        setStateBarColor(R.color.grey_statusbar);   //灰色
        // type must be read before initUI and getIntentData, because both branch on it.
        type = getIntent().getStringExtra("type");
        initUI();
        getIntentData();
    }

    /**
     * Sets the initial range for the period type and fetches, unless that range turns out empty.
     */
    private void getIntentData() {
        // Today needs no range picking, so the date row is hidden and start and end are both
        // today's date.
        if (type.equals("today")) {
            this.dateLayout.setVisibility(View.GONE);
            startDate = DateTimeUtils.getCurrentDate("yyyy-MM-dd");
            endDate = startDate;
            getData();
        } else {
            if (type.equals("week")) {
                startDate = DateTimeUtils.getMondayOfThisWeek("yyyy-MM-dd");
                endDate = DateTimeUtils.generateYesterdayString();
            } else if (type.equals("month")) {
                startDate = DateTimeUtils.getFirstOfThisMonth("yyyy-MM-dd");
                endDate = DateTimeUtils.generateYesterdayString();
            }
            // Keeps the default end as the upper limit for later picks and sets the picker's end
            // bound now.
            rangeEndDate = endDate;
            initPickerEndDate(rangeEndDate);
            //对比起始时间与结束时间
            int isRangeSt = DateTimeUtils.Date1CompareToDate2(startDate, endDate);
            if ((isRangeSt > 0)) {//起始时间大于结束时间
                startDate = "";
                endDate = "";
                if (type.equals("week")) {
                    toastShow("暂无本周数据");
                } else if (type.equals("month")) {
                    toastShow("暂无本月数据");
                } else if (type.equals("today")) {
                    toastShow("暂无今日数据");
                }
            } else {
                // Clears the placeholders so the chosen dates show, then fetches.
                startDateTv.setHint("");
                endDateTv.setHint("");
                startDateTv.setText(startDate);
                endDateTv.setText(endDate);
                getData();
            }
        }
    }

    private void getData() {
        try{
            // Clears the views of the table built for the previous reply before asking again;
            // mLockTableView stays null until the first table is built, and any exception here is
            // only printed.
            if (mLockTableView != null) {
                mLockTableView.removeAllViews();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The request carries the store code, the start date under "date" and the end date under
        // "endDate"; for today both dates are the same day.
        Map<String, String> param = new HashMap<>();
        param.put("werks", werks);
        param.put("date", startDate);
        param.put("endDate", endDate);
        mvpPresenter.getCashRegisterData(param);
    }

    @Override
    protected OwnCashRegisterPresenter createPresenter() {
        return new OwnCashRegisterPresenter(this);
    }

    private void initUI() {
        userBean = ConstantXhm.getUserBean();
        // Store code and display name come from the intent; the title line joins the name with the
        // period label.
        werks = getIntent().getStringExtra("werks");
        storeNameStr = getIntent().getStringExtra("storeName");
        if (type.equals("week")) {
            time.setVisibility(View.GONE);
            storeName.setText(storeNameStr + " | " + "本周自收银销售");
        } else if (type.equals("month")) {
            time.setVisibility(View.GONE);
            storeName.setText(storeNameStr + " | " + "本月自收银销售");
        } else if (type.equals("today")) {
            time.setVisibility(View.VISIBLE);
            storeName.setText(storeNameStr + " | " + "自收银销售");
        }
        initTopNaviBar();
        initDisplayOpinion();
        mTableDatas = new ArrayList<>();
        mfristData = new ArrayList<>();
        storeName.setVisibility(View.VISIBLE);
        storelist.clear();
        // showStore reads this list by the picker's index.
        staffStoreBeanList = StoreManager.getInstance().getStaffStores();
        disabledStoreName(storeName);
    }

    /**
     * 初始化导航栏
     */
    private void initTopNaviBar() {
        tvNavTitle.setText("数据中心");
        tvNavLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Stamps the screen with the open time; a later successful reply overwrites it.
        time.setText("上次刷新：" + DateTimeUtils.generateCurrentDateString("yyyy-MM-dd HH:mm:ss"));
    }


    private void initDisplayOpinion() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Publishes screen metrics into DisplayUtil's static fields, with width and height also
        // converted to dip.
        DisplayUtil.density = dm.density;
        DisplayUtil.densityDPI = dm.densityDpi;
        DisplayUtil.screenWidthPx = dm.widthPixels;
        DisplayUtil.screenhightPx = dm.heightPixels;
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(getApplicationContext(), dm.widthPixels);
        DisplayUtil.screenHightDip = DisplayUtil.px2dip(getApplicationContext(), dm.heightPixels);

    }

    @Override
    public void getDataFail(String msg) {
        // Shows and logs the failure message and closes the progress dialog.
        toastShow(msg);
        Log.e("davy", msg);
        dismissProgress();
    }

    @Override
    public void getCashRegisterListCallbacks(OwnCashRegisterRes res) {
        // Only a successful reply with at least one row builds a table; success with a null or
        // empty list, or a failed reply, only shows a toast.
        if (res.isSuccess()) {
            cashRegisterData = res.getData();
            if (cashRegisterData != null && (cashRegisterData.getData() != null) && cashRegisterData.getData().size() > 0) {
                initDataV3();
                // The refresh time is stamped only after a table is built.
                time.setText("上次刷新：" + DateTimeUtils.generateCurrentDateString("yyyy-MM-dd HH:mm:ss"));
            } else {
                toastShow("暂无数据");
            }
        } else {
            toastShow(res.getMsg());
        }
    }

    private void initDataV3() {
        // Appends a summary row after the store rows, built from the reply's overall income and
        // count and labelled 总计 in the floor column.
        data = cashRegisterData.getData();
        OwnCashRegisterRes.DataBean.OwnCashRegisterBean bean = new OwnCashRegisterRes.DataBean.OwnCashRegisterBean();
        bean.setTotalIncome(cashRegisterData.getTotalIncome());
        bean.setTotalNumber(cashRegisterData.getTotalNumber());
        bean.setStore_name("--");
        bean.setVipMember(0);
        bean.setFloor_name("总计");
        data.add(bean);//添加统计项
        // All three collections are cleared first so a repeated fetch doesn't stack rows from the
        // previous reply.
        mTableDatas.clear();
        mfristData.clear();
        indexAndColor.clear();
        mfristData.add("楼层");
        mfristData.add("品牌");
        mfristData.add("实收金额");
        mfristData.add("销售数量");

        mTableDatas.add(mfristData);
        for (int i = 0; i < data.size(); i++) {
            ArrayList<String> mNextData = new ArrayList<>();
            String floor_name = data.get(i).getFloor_name();
            String store_name = data.get(i).getStore_name();
            String totalIncome = data.get(i).getTotalIncome();
            String totalNumber = data.get(i).getTotalNumber();
            int vipNum = data.get(i).getVipMember();

            // Empty names show as "--" and empty amounts and counts as "0", so every row has four
            // cells.
            mNextData.add(StringUtils.stringIsEmpty(floor_name) ? "--" : floor_name);
            mNextData.add(StringUtils.stringIsEmpty(store_name) ? "--" : store_name);
            mNextData.add(StringUtils.stringIsEmpty(totalIncome) ? "0" : totalIncome);
            mNextData.add(StringUtils.stringIsEmpty(totalNumber) ? "0" : totalNumber);
            mTableDatas.add(mNextData);
            // Rows alternate colors by data position i: 0, 2 and 4 get oushu_item, 1 and 3 get
            // jishu_item; the header row is not in this map.
            if (i % 2 == 0) {
                indexAndColor.put(i, R.color.oushu_item);
            } else {
                indexAndColor.put(i, R.color.jishu_item);
            }
        }
        // The table is created and shown on the UI thread, and mLockTableView is replaced with the
        // new instance.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLockTableView = new LockTableView(OwnCashRegisterActivity.this, tableview, mTableDatas);
                // The first row and column stay locked while scrolling. The special index
                // mTableDatas.size() - 2 is the total row's key in indexAndColor: with 3 stores,
                // mTableDatas holds a header, 3 rows and the total, 5 rows in all, which gives 3.
                mLockTableView.setLockFristColumn(true)
                        .setLockFristRow(true)
                        .setMaxColumnWidth(100)
                        .setMinColumnWidth(60)
                        .setMinRowHeight(20)
                        .setMaxRowHeight(60)
                        .setTextViewSize(14)
                        .setRowTextColor(R.color.amount)
                        .setSpecialIndex((mTableDatas.size() - 2))
                        .setFristRowBackGroudColor(R.color.jishu_item)
                        .setTableHeadTextColor(R.color.row_header)
                        .setTableContentTextColor(R.color.row_content)
                        .setNullableString("N/A")
                        .setIndexAndColor(indexAndColor)
                        .setTableViewListener(new LockTableView.OnTableViewListener() {
                            @Override
                            public void onTableViewScrollChange(int x, int y) {

                            }
                        })
                        .show();
            }
        });
    }


    /**
     * The loading hooks of the view interface map onto the progress dialog.
     */
    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }


    private void showStore() {
        // Shows the names in storelist, but the picked index is looked up in staffStoreBeanList,
        // so both lists must hold the same stores in the same order.
        final OptionPicker picker = new OptionPicker(this,storelist);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        // Preselects the current store when a name is known.
        if(StringUtils.stringIsNotEmpty(storeNameStr)){
            picker.setSelectedItem(storeNameStr);
        }
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));//取消字体颜色
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));//确认字体颜色
        picker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));//分割线颜色
        picker.setTextColor(ContextCompat.getColor(this, R.color.black_text));//内容字体颜色
        picker.setShadowVisible(false);

        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                storelastSelectIndex = index;
                // Switching store updates werks and the label, then fetches again with the current
                // dates.
                werks = staffStoreBeanList.get(index).getWerks();//选择店铺编号
                storeNameStr = staffStoreBeanList.get(index).getName1();//选择店铺名称
                storeName.setText(storeNameStr);
                getData();

            }
        });
        picker.show();
    }

    @OnClick({R.id.endDate, R.id.update, R.id.startDate, R.id.store_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.endDate://截止时间
                // For the end date the picker spans from the current start date up to
                // rangeEndDate, so the end can't come before the start.
                initPickerEndDate(rangeEndDate);
                initPickerStartDate(startDate);
                onYearMonthDayPicker(1);
                break;
            case R.id.startDate://开始时间
                // For the start date the picker spans from the default earliest date up to the
                // current end date, so the start can't come after it; an empty endDate falls back
                // to rangeEndDate.
                initPickerStartDate("");
                initPickerEndDate(endDate);
                onYearMonthDayPicker(0);
                break;
            case R.id.update:
                // Fetches again with the current store and dates.
                getData();
                break;
            case R.id.store_name://店铺
                showStore();
                break;
            default:
                break;
        }
    }

    /**
     * 时间选择器
     */
    public void onYearMonthDayPicker(final int type) {
        // The parameter type (0 for start, 1 for end) hides the activity's type field inside this
        // method. The bounds startY through endD must already be set by the initPicker methods.
        datePicker = new DatePicker(this);
        datePicker.setTopPadding(15);
        datePicker.setRangeStart(startY, startM, startD);//起始时间
        datePicker.setRangeEnd(endY, endM, endD);//结束时间

        datePicker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));//取消字体颜色
        datePicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));//确认字体颜色
        datePicker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));//分割线颜色
        datePicker.setTextColor(ContextCompat.getColor(this, R.color.black_text));//内容字体颜色
        // Preselects the current date for the side being picked, or rangeEndDate when that side is
        // empty; a date that fails to split or parse is only logged, and the picker opens without
        // a preselection.
        try {
            if (type == 0) {//起始时间选择
                datePicker.setTitleText("选择起始始时间");
                if (StringUtils.stringIsNotEmpty(startDate)) {
                    // Dates are yyyy-MM-dd, so the split gives year, month and day in that order.
                    String seleTime[] = startDate.split("\\-");
                    datePicker.setSelectedItem(Integer.parseInt(seleTime[0]), Integer.parseInt(seleTime[1]), Integer.parseInt(seleTime[2]));
                } else {
                    String seleTime[] = rangeEndDate.split("\\-");
                    datePicker.setSelectedItem(Integer.parseInt(seleTime[0]), Integer.parseInt(seleTime[1]), Integer.parseInt(seleTime[2]));
                }
            } else if (type == 1) {
                datePicker.setTitleText("选择截止时间");
                if (StringUtils.stringIsNotEmpty(endDate)) {
                    String seleTime[] = endDate.split("\\-");
                    datePicker.setSelectedItem(Integer.parseInt(seleTime[0]), Integer.parseInt(seleTime[1]), Integer.parseInt(seleTime[2]));
                } else {
                    String seleTime[] = rangeEndDate.split("\\-");
                    datePicker.setSelectedItem(Integer.parseInt(seleTime[0]), Integer.parseInt(seleTime[1]), Integer.parseInt(seleTime[2]));
                }
            }

        } catch (Exception e) {
            LogUtil.log("onYearMonthDayPicker Exception", e.toString());
        }
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                if (type == 0) {
                    // A picked start is stored as year-month-day. If no end exists yet, the end
                    // picker opens at once, bounded from this start to rangeEndDate; otherwise
                    // data is fetched.
                    startDate = year + "-" + month + "-" + day;
                    startDateTv.setHint("");
                    startDateTv.setText(startDate);
                    if (StringUtils.stringIsEmpty(endDate)) {
                        toastShow("请选择截止时间");
                        initPickerEndDate(rangeEndDate);
                        initPickerStartDate(startDate);
                        onYearMonthDayPicker(1);
                    } else {
                        getData();
                    }
                } else if (type == 1) {
                    // A picked end without a start reopens the start picker, bounded above by the
                    // new end; otherwise data is fetched.
                    endDate = year + "-" + month + "-" + day;
                    endDateTv.setHint("");
                    endDateTv.setText(endDate);
                    if (StringUtils.stringIsEmpty(startDate)) {
                        toastShow("请选择起始时间");
                        initPickerEndDate(endDate);
                        initPickerStartDate("");
                        onYearMonthDayPicker(0);
                    } else {
                        getData();
                    }
                }
            }
        });
        datePicker.show();
    }

    /**
     * 初始化结束时间
     */
    private void initPickerEndDate(String endDate) {
        // Empty or null input falls back to rangeEndDate; the string must hold three
        // dash-separated integers, or parseInt throws.
        String EndDaySt = StringUtils.stringIsEmpty(endDate) ? rangeEndDate : endDate;
        String seleTime[] = EndDaySt.split("\\-");
        endY = Integer.parseInt(seleTime[0]);
        endM = Integer.parseInt(seleTime[1]);
        endD = Integer.parseInt(seleTime[2]);
    }

    /**
     * 初始化开始时间
     */
    private void initPickerStartDate(String startDate) {
        // Empty input restores the fixed earliest bound; otherwise the given date becomes the
        // lower bound.
        if (StringUtils.stringIsEmpty(startDate)) {
            startY = 2017;
            startM = 9;
            startD = 13;
        } else {
            String seleTime[] = startDate.split("\\-");
            startY = Integer.parseInt(seleTime[0]);
            startM = Integer.parseInt(seleTime[1]);
            startD = Integer.parseInt(seleTime[2]);
        }
    }

}
