/*
 * Shows a sales table for one store over a date range, either the current week or the current
 * month, with the choice taken from the launching intent. onCreate binds views, loads the user and
 * store lists, then reads the intent and works out the range. If the range is valid, getData hands
 * a parameter map to the presenter. A successful answer comes back through
 * getPeriodSalesListCallbacks, which appends a total row and lets initData build a PeriodSalesView
 * with a locked header row and first column. The store picker and the two date pickers change the
 * shared werks/brand_no/startDate/endDate fields and then call getData again.
 */
package com.braleren.xhm.views.data.impl;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.BusinessStoreBrandRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.PeriodSalesRes;
import com.braleren.xhm.bean.StaffStoreRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.PeriodSalesPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StoreManager;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.utils.Utils;
import com.braleren.xhm.views.data.IPeriodSalesView;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.widget.mytabview.DisplayUtil;
import com.braleren.xhm.widget.mytabview.PeriodSalesView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeriodSalesActivity extends MvpActivity<PeriodSalesPresenter> implements IPeriodSalesView {
    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.tableview)
    LinearLayout tableview;

    @BindView(R.id.store_name)
    TextView storeNameTv;
    @BindView(R.id.startDate)
    TextView startDateTv;
    @BindView(R.id.endDate)
    TextView endDateTv;

    /**
     * Beans from the last successful response plus the appended total row; index i here is body
     * row i+1 of mTableDatas and is the position the click listener checks.
     */
    private List<PeriodSalesRes.DataBeanX.PeriodSalesBean> flowBeanList;
    PeriodSalesView mLockTableView;                                         //Tab
    /**
     * Entry 0 is the header row, then one row per bean; cleared and rebuilt on every response.
     */
    ArrayList<ArrayList<String>> mTableDatas;
    ArrayList<String> mfristData;                                           //row 第1行
    /**
     * Keyed by bean index (header excluded), valued with a colour resource id.
     */
    private HashMap<Integer, Integer> indexAndColor = new HashMap<>();      //行背景色
    LoginRes.UserBean userBean;

    List<String> storelist = new ArrayList<>();
    private String brand_no;
    private String werks = "";
    /**
     * Holds the werks value in effect before the latest store pick.
     */
    private String lastWerks;
    private String recnnr;
    private String storeName;
    private List<BusinessStoreBrandRes.BusinessStoreBrand> businessStoreBrandList;
    private List<StaffStoreRes.StaffStoreBean> staffStoreBeanList;

    int storelastSelectIndex = 0;

    DatePicker datePicker;
    /**
     * Bounds handed to the DatePicker; the end fields stay 0 until initPickerEndDate runs, and
     * each shown call to onYearMonthDayPicker is preceded by initPickerStartDate, which overwrites
     * the start fields.
     */
    int startY = 2000, startM = 1, startD = 1, endY, endM, endD;                //选择的时间1、2
    /**
     * startDate/endDate are the query range as dash-separated year-month-day strings, or empty
     * when no range is set; rangeEndDate is the fixed latest selectable date.
     */
    String startDate, endDate, rangeEndDate, type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_period_sales);
        // Must bind before initUI, which writes to topbar and storeNameTv.
        ButterKnife.bind(this);
        initUI();
        getIntentData();
    }

    private void getIntentData() {
        werks = getIntent().getStringExtra("werks");
        brand_no = getIntent().getStringExtra("brand_no");
        type = getIntent().getStringExtra("type");
        storeName = getIntent().getStringExtra("storeName");
        recnnr = getIntent().getStringExtra("recnnr");

        // Week mode runs from DateTimeUtils.getMondayOfThisWeek to yesterday; month mode runs from
        // getFirstOfThisMonth to yesterday.
        if (type.equals("week")) {
            storeNameTv.setText("本周销售");
            //获取本周
            startDate = DateTimeUtils.getMondayOfThisWeek("yyyy-MM-dd");
            endDate = DateTimeUtils.generateYesterdayString();
        }else if(type.equals("month")){
            storeNameTv.setText("本月销售");
            //获取本月
            startDate =DateTimeUtils.getFirstOfThisMonth("yyyy-MM-dd");
            endDate =DateTimeUtils.generateYesterdayString();
        }

        //第2个显示日期范围
        rangeEndDate = endDate;
        initPickerEndDate(rangeEndDate);
        // A start later than yesterday leaves no days to report, so both dates are cleared, a
        // toast is shown and no request is made; the pickers then treat the range as unset.
        if(DateTimeUtils.Date1CompareToDate2(startDate,endDate) >0){
            startDate="";
            endDate="";
            if (type.equals("week")) {
                toastShow("暂无本周数据");
            }else if(type.equals("month")){
                toastShow("暂无本月数据");
            }
        }else {
            // Clearing the hints leaves only the date text visible.
            startDateTv.setHint("");
            endDateTv.setHint("");
            startDateTv.setText(startDate);
            endDateTv.setText(endDate);

            getData();
        }

    }

    private void getData() {
        try{
            // mLockTableView is null until the first table is built; any error from clearing the
            // old table is ignored so the request still goes out.
            if(mLockTableView!=null){
                mLockTableView.removeAllViews();
            }
        }catch (Exception e){

        }

        Map<String, String> map = new HashMap<>();
        map.put("werks", werks);
        map.put("brand_no", brand_no);
        // The start date is sent under the key "date", not "startDate".
        map.put("date", startDate);
        map.put("endDate", endDate);
        // Results return through getPeriodSalesListCallbacks, or through getDataFail on error.
        mvpPresenter.getPeriodSales(map);
    }

    @Override
    protected PeriodSalesPresenter createPresenter() {
        return new PeriodSalesPresenter(this);
    }

    private void initUI() {
        userBean = ConstantXhm.getUserBean();
        initTopNaviBar();
        initDisplayOpinion();

        mTableDatas = new ArrayList<>();
        mfristData = new ArrayList<>();

        storelist.clear();
        // The indexes chosen in showStore are used against these lists, so their order must match
        // the order of storelist.
        businessStoreBrandList = StoreManager.getInstance().getBusinessStores();
        staffStoreBeanList = StoreManager.getInstance().getStaffStores();

        disabledStoreName(storeNameTv);
    }

    private void initTopNaviBar() {
        topbar.setNaviTitle("数据中心");
        topbar.setLeftBtnImage(R.mipmap.back);
        topbar.setLineVisibility(true);
        topbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {
            }
        });
    }


    private void showStore() {
        // The picked index selects from businessStoreBrandList for user types 4 and 6, and from
        // staffStoreBeanList otherwise.
        OptionPicker picker = new OptionPicker(this, storelist);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        // Preselects the current store by its display name when one is known.
        if (StringUtils.stringIsNotEmpty(storeName)) {
            picker.setSelectedItem(storeName);
        }
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        // This later call overrides the earlier setShadowVisible(true), so the shadow ends up
        // hidden.
        picker.setShadowVisible(false);

        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                storelastSelectIndex = index;
                lastWerks = werks;
                //经营系统
                if (userBean.getType_id() == 4 || userBean.getType_id() == 6) {
                    werks = businessStoreBrandList.get(index).getShop_id();
                    storeName = businessStoreBrandList.get(index).getBrand_cname()+ "(" + businessStoreBrandList.get(index).getShop_name() + ")";
                    brand_no = businessStoreBrandList.get(index).getBrand_no();
                    recnnr = businessStoreBrandList.get(index).getRecnnr();
                } else {
                    werks = staffStoreBeanList.get(index).getWerks();
                    storeName = staffStoreBeanList.get(index).getName1();
                    recnnr = staffStoreBeanList.get(index).getRecnnrs();

                    // Staff stores carry no brand, so the brand from an earlier business pick is
                    // cleared rather than sent with the new store.
                    brand_no = "";
                }
                storeNameTv.setText(storeName);
                // Reuses the current date range; if the dates were cleared at start-up, they are
                // sent empty.
                getData();
            }
        });
        picker.show();
    }

    private void initDisplayOpinion() {
        // Writes the screen metrics into shared static DisplayUtil fields; this runs in initUI,
        // before any table is built.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        DisplayUtil.density = dm.density;
        DisplayUtil.densityDPI = dm.densityDpi;
        DisplayUtil.screenWidthPx = dm.widthPixels;
        DisplayUtil.screenhightPx = dm.heightPixels;
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(getApplicationContext(), dm.widthPixels);
        DisplayUtil.screenHightDip = DisplayUtil.px2dip(getApplicationContext(), dm.heightPixels);
    }


    @Override
    public void getDataFail(String msg) {
        toastShow(msg);
        // Only the progress dialog is closed here; the table from the previous load stays as it
        // was unless getData already removed it.
        dismissProgress();
    }


    @Override
    public void getPeriodSalesListCallbacks(PeriodSalesRes periodSalesRes) {
        // A table is built only when the call succeeded and the data list is non-null and
        // non-empty; every other case only shows a toast.
        if (periodSalesRes.isSuccess()) {
            if (periodSalesRes.getData() != null) {
                flowBeanList = periodSalesRes.getData().getData();
                //添加汇总数据到最后一行
                if (flowBeanList != null && flowBeanList.size() > 0) {
                    // The total row reuses the bean type but has no shop name, so initData labels
                    // it with the brand name alone.
                    PeriodSalesRes.DataBeanX.PeriodSalesBean periodSalesBean = new PeriodSalesRes.DataBeanX.PeriodSalesBean();
                    periodSalesBean.setBrandName("总计");
                    periodSalesBean.setGrossProfit(periodSalesRes.getData().getGrossProfit());
                    periodSalesBean.setGrossProfitMargin(periodSalesRes.getData().getGrossMargin());
                    periodSalesBean.setSaleAmount(periodSalesRes.getData().getSaleAmount());
                    periodSalesBean.setUnitPrice(periodSalesRes.getData().getCustomerPrice());
                    periodSalesBean.setVolume(periodSalesRes.getData().getVolume());
                    // Appends to the list taken from the response, so a response with n beans
                    // gives flowBeanList n+1 entries.
                    flowBeanList.add(periodSalesBean);

                    initData();
                } else {
                    toastShow("暂无数据");
                }
            } else {
                toastShow("暂无数据");
            }
        } else {
            toastShow(periodSalesRes.getMsg());
        }
    }

    //初始化数据和背景色
    private void initData() {

        // Suppliers get 4 columns (brand, amount, volume, unit price); everyone else gets 6, with
        // gross profit and gross margin inserted before unit price. Header and body rows apply the
        // same isSup check so their columns line up.
        boolean isSup = isSupplier();
        mTableDatas.clear();
        mfristData.clear();
        indexAndColor.clear();

        mfristData.add("品牌");
        mfristData.add(ConstantXhm.getDataMoneyTitle());
        mfristData.add("成交笔数");
        if (!isSup) {
            mfristData.add("含税毛利");
            mfristData.add("毛利率");

        }
        mfristData.add("客单价");
        mTableDatas.add(mfristData);

        for (int i = 0; i < flowBeanList.size(); i++) {
            ArrayList<String> rowDatas = new ArrayList<>();
            // The label is "brand(shop)" when a shop name is present, otherwise just the brand.
            if (StringUtils.stringIsNotEmpty(flowBeanList.get(i).getShopName())) {
                rowDatas.add(flowBeanList.get(i).getBrandName() + "(" + flowBeanList.get(i).getShopName() + ")");
            } else {
                rowDatas.add(flowBeanList.get(i).getBrandName());
            }
            // Money values go through Utils.store2point; volume and margin are shown as received.
            rowDatas.add(Utils.store2point(flowBeanList.get(i).getSaleAmount()));
            rowDatas.add(flowBeanList.get(i).getVolume());


            if (!isSup) {
                rowDatas.add(Utils.store2point(flowBeanList.get(i).getGrossProfit()));
                rowDatas.add(flowBeanList.get(i).getGrossProfitMargin());
            }
            rowDatas.add(Utils.store2point(flowBeanList.get(i).getUnitPrice()));
            mTableDatas.add(rowDatas);

            //隔行变色
            if (i % 2 == 0) {
                indexAndColor.put(i, R.color.oushu_item);
            } else {
                indexAndColor.put(i, R.color.jishu_item);
            }
            if(flowBeanList.get(i).getBrandName() != null && flowBeanList.get(i).getBrandName().contains("总计")){

            }
        }
        // A new PeriodSalesView is created on each load over the same tableview container, after
        // getData has removed the previous one's views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLockTableView = new PeriodSalesView(PeriodSalesActivity.this, tableview, mTableDatas);
                mLockTableView.setLockFristColumn(true) //是否锁定第一列
                        .setLockFristRow(true) //是否锁定第一行
                        .setMaxColumnWidth(100) //列最大宽度
                        .setMinColumnWidth(60) //列最小宽度
                        .setMinRowHeight(20)//行最小高度
                        .setMaxRowHeight(60)//行最大高度
                        .setTextViewSize(14) //单元格字体大小
                        .setRowTextColor(R.color.amount)//字体颜色
                        .setSpecialIndex(mTableDatas.size() - 2)
                        .setFristRowBackGroudColor(R.color.jishu_item)//表头背景色
                        .setTableHeadTextColor(R.color.row_header) //表头字体颜色
                        .setTableContentTextColor(R.color.row_content)//单元格字体颜色
                        .setNullableString("N/A") //空值替换值
                        .setIndexAndColor(indexAndColor)
                        .setTableViewListener(new PeriodSalesView.OnTableViewListener() {
                            @Override
                            public void onTableViewScrollChange(int scrollX, int scrollY) {

                            }
                        })
                        .setTableViewClickListener(new PeriodSalesView.OnTableViewClickListener() {
                            @Override
                            public void onTableViewClick(int pos) {
                                // The bounds check keeps pos within flowBeanList, whose last valid
                                // index is the total row.
                                if (pos >= 0 && pos < flowBeanList.size()) {
                                    String brandNo = flowBeanList.get(pos).getBrandNo();
                                    if(StringUtils.stringIsNotEmpty(brandNo)){
                                    }
                                }
                            }
                        }).show();
            }
        });
    }

    private boolean isSupplier() {
        // A null user counts as not a supplier.
        if ((userBean != null) && (userBean.getType_id() == 6)) {
            return true;
        } else if ((userBean != null) && (userBean.getType_id() == 4)) {    //供应商
            return true;
        }
        return false;
    }


    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }


    @OnClick({R.id.store_name, R.id.startDate, R.id.endDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.store_name:
                showStore();
                break;
            case R.id.startDate:
                // For the start picker, the start bound is reset to the fixed default and the end
                // bound is set to the current end date (or rangeEndDate if it is empty), so the
                // start cannot pass the end.
                initPickerStartDate("");
                initPickerEndDate(endDate);
                onYearMonthDayPicker(0);
                break;

            case R.id.endDate:
                // For the end picker, the end bound is rangeEndDate and the start bound is the
                // chosen start date (or the default if it is empty), so the end cannot come before
                // the start.
                initPickerEndDate(rangeEndDate);
                initPickerStartDate(startDate);
                onYearMonthDayPicker(1);
                break;
        }
    }


    /**
     * 年月日
     */
    public void onYearMonthDayPicker(int type) {
        // Builds a new picker on each call. It preselects the current date for the side being
        // chosen, or rangeEndDate when that date is empty. A malformed date string is only logged,
        // and the picker still opens without a preselection.
        datePicker = new DatePicker(this);
        datePicker.setTopPadding(15);
        datePicker.setRangeStart(startY, startM, startD);
        datePicker.setRangeEnd(endY, endM, endD);
        datePicker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));
        datePicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));
        datePicker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));
        datePicker.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        try {
            if (type == 0) {
                datePicker.setTitleText("选择起始始时间");
                if (StringUtils.stringIsNotEmpty(startDate)) {
                    String[] split = startDate.split("-");
                    datePicker.setSelectedItem(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                }else{
                    String[] split = rangeEndDate.split("-");
                    datePicker.setSelectedItem(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                }

            } else if (type == 1) {
                datePicker.setTitleText("选择截止时间");
                if (StringUtils.stringIsNotEmpty(endDate)) {
                    String[] split = endDate.split("-");
                    datePicker.setSelectedItem(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                }else{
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
                // Picking a start date with no end date chains straight into the end picker; once
                // both are set, the data is loaded again.
                if (type == 0) {    //起始时间
                    startDate = year + "-" + month + "-" + day;
                    startDateTv.setText(startDate);
                    if (StringUtils.stringIsEmpty(endDate)) {
                        toastShow("请选择截止时间");
                        initPickerEndDate(rangeEndDate);
                        initPickerStartDate(startDate);
                        onYearMonthDayPicker(1);
                    } else {
                        getData();
                    }
                } else if (type == 1) {       //截止时间
                    endDate = year + "-" + month + "-" + day;
                    endDateTv.setText(endDate);
                    // The same applies the other way round: an end date chosen without a start
                    // date opens the start picker before any request is made.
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


    private void initPickerEndDate(String date) {
        // An empty date falls back to rangeEndDate; the string must split on '-' into at least
        // three integer parts, and a parse failure here is not caught.
        if (StringUtils.stringIsEmpty(date)) {
            date = rangeEndDate;
        }
        String[] split = date.split("-");
        endY = Integer.parseInt(split[0]);
        endM = Integer.parseInt(split[1]);
        endD = Integer.parseInt(split[2]);
    }

    private void initPickerStartDate(String date) {
        if (StringUtils.stringIsEmpty(date)) {
            // An empty date resets the start bound to this fixed earliest date instead of the
            // field initialiser's value.
            startY = 2017;
            startM = 9;
            startD = 13;
        } else {
            String[] split = date.split("-");
            startY = Integer.parseInt(split[0]);
            startM = Integer.parseInt(split[1]);
            startD = Integer.parseInt(split[2]);
        }

    }
}
