/*
 * Shows a store's passenger-flow figures for a date range as a table with a locked header row and
 * a locked first column. onCreate reads the "type" extra, then initUI loads the store, brand and
 * user, then getIntentData picks a default range and calls getData. getData sends werks, brand_no,
 * the two dates and the user's type_id to the presenter. The presenter answers through one of the
 * two list callbacks, which turn the response rows into string rows plus a stripe-color map and
 * build a new LockTableView. Picking a store or a date rewrites the shared fields and calls
 * getData again.
 */
package com.braleren.xhm.views.data.impl;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.braleren.xhm.bean.PeriodFlowRes;
import com.braleren.xhm.bean.StaffStoreRes;
import com.braleren.xhm.bean.V3PeriodFlowRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.PeriodFlowPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StoreManager;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.data.IPeriodFlowView;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.widget.mytabview.DisplayUtil;
import com.braleren.xhm.widget.mytabview.LockTableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeriodFlowActivity extends MvpActivity<PeriodFlowPresenter> implements IPeriodFlowView {

    /**
     * Maps a data row's 0-based position, with the header not counted, to its background color
     * resource. Even positions get oushu_item and odd positions get jishu_item. It is cleared and
     * refilled on every table build.
     */
    private HashMap<Integer, Integer> indexAndColor = new HashMap<Integer, Integer>();

    @BindView(R.id.tableview)
    LinearLayout tableview;
    @BindView(R.id.startDate)
    TextView startDateTv;
    @BindView(R.id.endDate)
    TextView endDateTv;
    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.store_name)
    TextView storeName;

    /**
     * The table rows as cell strings; row 0 is mfristData, the header. A new LockTableView is
     * built from this list each time.
     */
    LockTableView mLockTableView;
    ArrayList<ArrayList<String>> mTableDatas;
    ArrayList<String> mfristData;

    /**
     * brand_no, werks and recnnr hold the current store selection: they come from the intent and
     * are overwritten by the store picker.
     */
    String brand_no;
    private String werks = "";
    private String recnnr;

    private List<PeriodFlowRes.PeriodFlowBean> flowBeanList;
    private V3PeriodFlowRes.DataBeanX flowBeanListForV3;

    private List<BusinessStoreBrandRes.BusinessStoreBrand> businessStoreBrandList;
    private List<StaffStoreRes.StaffStoreBean> staffStoreBeanList;
    List<String> storelist = new ArrayList<>();

    //门店选择器的当前条目
    int storelastSelectIndex = 0;
    LoginRes.UserBean userBean;

    String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initUI, which writes storeName. type is read first
        // because initUI and getIntentData both branch on it, and initUI must set userBean before
        // getIntentData reaches getData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_period_flow);
        setStateBarColor(R.color.grey_statusbar);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");//用于区分是周统计还是月统计
        initUI();
        getIntentData();
    }

    DatePicker datePicker;
    /**
     * The default earliest selectable date; initPickerStartDate restores these values when it is
     * given an empty string.
     */
    int startY = 2017;//选择器起始时间
    int startM = 9;
    int startD = 13;
    /**
     * endY, endM and endD are filled only by initPickerEndDate, which must run before any picker
     * is built.
     */
    int endY;//选择器结束时间
    int endM;
    int endD;
    String startDate;
    String endDate;
    /**
     * The default end date (yesterday), kept apart from endDate: it caps the end-date picker and
     * is the fallback whenever endDate is empty.
     */
    String rangeEndDate;
    /**
     * Sets the default range: from this week's Monday or this month's first day up to yesterday.
     * It then either loads data or, if the range is reversed, leaves both dates empty.
     */
    private void getIntentData(){
        if(type.equals("week")){
            startDate = DateTimeUtils.getMondayOfThisWeek("yyyy-MM-dd");
            endDate  = DateTimeUtils.generateYesterdayString();
        }else if(type.equals("month")){
            startDate = DateTimeUtils.getFirstOfThisMonth("yyyy-MM-dd");
            endDate  = DateTimeUtils.generateYesterdayString();
        }

        // Saved before endDate may be cleared below, so the picker bounds and preselection still
        // have a date to use.
        rangeEndDate = endDate;
        initPickerEndDate(rangeEndDate);
        // A positive result clears both dates and only shows a toast, so no request is sent; the
        // date pickers then prompt for the missing end.
        if(DateTimeUtils.Date1CompareToDate2(startDate, endDate)>0){
            startDate = "";
            endDate = "";
            if(type.equals("week")){
                toastShow("暂无本周数据");
            }else if(type.equals("month")){
                toastShow("暂无本月数据");
            }
        }else{
            // The hints are cleared so that only the chosen dates show in the two fields.
            startDateTv.setHint("");
            endDateTv.setHint("");

            startDateTv.setText(startDate);
            endDateTv.setText(endDate);
            getData();
        }

    }

    /**
     * Builds the request from the current selection and dates. The old table is removed first, so
     * a failed or empty answer leaves the area blank rather than showing stale rows.
     */
    private void getData(){
        try{
            if(mLockTableView!=null){
                mLockTableView.removeAllViews();
            }
        }catch (Exception e){

        }


        Map<String, String> map = new HashMap<>();
        map.put("werks", werks);
        // brand_no is left out of the map when it is empty; the staff-store branch of the store
        // picker sets it to "".
        if(StringUtils.stringIsNotEmpty(brand_no)){//门店管理员是空的，会传null值
            map.put("brand_no", brand_no);
        }

        map.put("date", startDate);
        map.put("endDate", endDate);
        // type_id is turned into a string by concatenation, since the map holds only strings.
        map.put("type_id", userBean.getType_id()+"");
        mvpPresenter.getPeriodFlow(map);
    }

    @Override
    protected PeriodFlowPresenter createPresenter() {
        return new PeriodFlowPresenter(this);
    }

    /**
     * Reads the store context from the intent and the user from ConstantXhm, sets the title label,
     * and loads both store lists from StoreManager for the store picker.
     */
    private void initUI() {
        userBean = ConstantXhm.getUserBean();
        brand_no = getIntent().getStringExtra("brand_no");
        werks = getIntent().getStringExtra("werks");
        recnnr = getIntent().getStringExtra("recnnr");
        storeNameStr = getIntent().getStringExtra("storeName");

        // The label suffix follows type; other values leave the label unset.
        if(type.equals("week")){
            storeName.setText(storeNameStr+" | 本周客流");
        }else if(type.equals("month")){
            storeName.setText(storeNameStr+" | 本月客流");
        }


        initTopNaviBar();
        // Stores the screen metrics in static DisplayUtil fields, so they are set before any table
        // is built.
        initDisplayOpinion();

        mTableDatas = new ArrayList<>();
        mfristData = new ArrayList<>();

        storeName.setVisibility(View.VISIBLE);

        storelist.clear();
        businessStoreBrandList = StoreManager.getInstance().getBusinessStores();
        staffStoreBeanList = StoreManager.getInstance().getStaffStores();
        disabledStoreName(storeName);
    }

    private void initTopNaviBar() {
        topbar.setNaviTitle("数据中心");
        topbar.setLeftBtnImage(R.mipmap.back);
        topbar.setMyBackground(R.color.titlebar_bg);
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
     * Reports a failed request with a toast, logs the message under the tag "davy", and closes the
     * progress dialog.
     */
    @Override
    public void getDataFail(String msg) {
        toastShow("加载失败");
        Log.e("davy", msg);
        dismissProgress();
    }

    @Override
    public void getPeriodFlowListCallbacks(PeriodFlowRes response) {
        // A successful answer with a null or empty list shows "no data" and builds no table.
        if(response.isSuccess()){
            this.flowBeanList = response.getData();
            if(flowBeanList!=null && flowBeanList.size()>0){
                initData();
            }else{
                toastShow("暂无数据");
            }
        }else{
            toastShow(response.getMsg());
        }

    }

    @Override
    public void getV3PeriodFlowListCallbacks(V3PeriodFlowRes response) {
        // Only a null payload counts as no data here; an empty day list still builds a table
        // holding just the total row.
        if(response.isSuccess()){
            flowBeanListForV3 = response.getData();
            if(flowBeanListForV3!=null){
                initDataV3();
            }else{
                toastShow("暂无数据");
            }
        }else{
            toastShow(response.getMsg());
        }
    }

    List<V3PeriodFlowRes.DataBeanX.DataBean> data;
    //新版本的周期客流有一个汇总和最后一行合计
    private void initDataV3() {
        data = flowBeanListForV3.getData();
        //新版本最后一行合计的插入
        V3PeriodFlowRes.DataBeanX.DataBean bean = new V3PeriodFlowRes.DataBeanX.DataBean();
        bean.setMemberNum(flowBeanListForV3.getMemberNum());
        bean.setVolume(flowBeanListForV3.getVolume());
        bean.setPassengerFlow(flowBeanListForV3.getPassengerFlow());
        bean.setBagRate(flowBeanListForV3.getBagRate());
        bean.setInSum(flowBeanListForV3.getInSum());
        bean.setDate("总计");
        data.add(bean);


        mTableDatas.clear();
        mfristData.clear();
        indexAndColor.clear();

        mfristData.add("时间");
        mfristData.add("进客流");
        mfristData.add("总客流");
        mfristData.add("成交笔数");
        mfristData.add("会员数");
        mfristData.add("提袋率");
        mTableDatas.add(mfristData);

        for (int i = 0; i < data.size(); i++) {
            ArrayList<String> mRowData = new ArrayList<String>();
            mRowData.add(data.get(i).getDate());
            // Column order must match the six header cells: date, inSum, passenger flow, volume,
            // member count, bag rate.
            mRowData.add(data.get(i).getInSum());
            mRowData.add(data.get(i).getPassengerFlow()+"");
            mRowData.add(data.get(i).getVolume()+"");
            mRowData.add(data.get(i).getMemberNum()+"");
            mRowData.add(data.get(i).getBagRate()+"");
            mTableDatas.add(mRowData);
            // i counts data rows only, so the first data row (i = 0) gets oushu_item. This matches
            // the header-free numbering of indexAndColor.
            if(i%2==0){
                indexAndColor.put(i, R.color.oushu_item);
            }else{
                indexAndColor.put(i, R.color.jishu_item);
            }
            if(data.get(i).getDate().contains("总计")){
            }
        }

        // The view is created inside runOnUiThread, so it runs on the main thread whichever thread
        // delivered the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new LockTableView is attached to the tableview container; getData removed the
                // previous one's views.
                mLockTableView = new LockTableView(PeriodFlowActivity.this, tableview, mTableDatas);
                mLockTableView.setLockFristColumn(true)  //是否锁定第一列
                        .setLockFristRow(true) //是否锁定第一行
                        .setMaxColumnWidth(100)//列最大宽度
                        .setMinColumnWidth(60)//列最小宽度
                        .setMinRowHeight(20)//行最小高度
                        .setMaxRowHeight(60)//行最大高度
                        .setTextViewSize(14) //单元格字体大小
                        .setRowTextColor(R.color.amount)
                        .setSpecialIndex(mTableDatas.size()-2)//特殊行
                        .setFristRowBackGroudColor(R.color.jishu_item)//表头背景色
                        .setTableHeadTextColor(R.color.row_header)//表头字体颜色
                        .setTableContentTextColor(R.color.row_content)//单元格字体颜色
                        .setNullableString("N/A") //空值替换值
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
     * Builds the table from the older response type. It uses the same header, but the 进客流 column
     * is always "0", customerNum fills 成交笔数, and handbagRate fills 提袋率.
     */
    private void initData() {
        mTableDatas.clear();
        mfristData.clear();
        indexAndColor.clear();

        mfristData.add("时间");
        mfristData.add("进客流");
        mfristData.add("总客流");
        mfristData.add("成交笔数");
        mfristData.add("会员数");
        mfristData.add("提袋率");
        mTableDatas.add(mfristData);

        for (int i = 0; i < flowBeanList.size(); i++) {
            ArrayList<String> mRowData = new ArrayList<String>();
            mRowData.add(flowBeanList.get(i).getDate());
            mRowData.add("0");
            mRowData.add(flowBeanList.get(i).getPassengerFlow()+"");
            mRowData.add(flowBeanList.get(i).getCustomerNum()+"");
            mRowData.add(flowBeanList.get(i).getMemberNum()+"");
            mRowData.add(flowBeanList.get(i).getHandbagRate()+"");
            mTableDatas.add(mRowData);
            if(i%2==0){
                indexAndColor.put(i, R.color.oushu_item);
            }else{
                indexAndColor.put(i, R.color.jishu_item);
            }
            if(flowBeanList.get(i).getDate().contains("总计")){
            }
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLockTableView = new LockTableView(PeriodFlowActivity.this, tableview, mTableDatas);
                mLockTableView.setLockFristColumn(true)  //是否锁定第一列
                        .setLockFristRow(true) //是否锁定第一行
                        .setMaxColumnWidth(100)//列最大宽度
                        .setMinColumnWidth(60)//列最小宽度
                        .setMinRowHeight(20)//行最小高度
                        .setMaxRowHeight(60)//行最大高度
                        .setTextViewSize(14) //单元格字体大小
                        .setRowTextColor(R.color.amount)
                        .setSpecialIndex(mTableDatas.size()-2)//特殊行
                        .setFristRowBackGroudColor(R.color.jishu_item)//表头背景色
                        .setTableHeadTextColor(R.color.row_header)//表头字体颜色
                        .setTableContentTextColor(R.color.row_content)//单元格字体颜色
                        .setNullableString("N/A") //空值替换值
                        .setIndexAndColor(indexAndColor)
                        .setTableViewListener(new LockTableView.OnTableViewListener() {
                            @Override
                            public void onTableViewScrollChange(int x, int y) {
                            }
                        }).show();

            }
        });
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }
    /**
     * Opens a single-choice picker over storelist, preselecting the current store name. Picking an
     * entry updates the selection fields and reloads.
     */
    private void showStore() {
        final OptionPicker picker = new OptionPicker(this, storelist);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        if (StringUtils.stringIsNotEmpty(storeNameStr)) {
            picker.setSelectedItem(storeNameStr);
        }
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        picker.setShadowVisible(false);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The index is used for both store lists, so their order must match storelist.
                storelastSelectIndex = index;
                // Users with type_id 4 or 6 pick from the business list, shown as "brand(shop)".
                // Everyone else picks from the staff list, where brand_no is cleared so getData
                // omits it.
                if (userBean.getType_id()==4 || userBean.getType_id()==6) {
                    werks = businessStoreBrandList.get(index).getShop_id();
                    storeNameStr = businessStoreBrandList.get(index).getBrand_cname()+"("+businessStoreBrandList.get(index).getShop_name()+")";
                    brand_no = businessStoreBrandList.get(index).getBrand_no();
                    recnnr = businessStoreBrandList.get(index).getRecnnr();
                } else {
                    werks = staffStoreBeanList.get(index).getWerks();
                    storeNameStr = staffStoreBeanList.get(index).getName1();
                    recnnr = staffStoreBeanList.get(index).getRecnnrs();
                    brand_no = "";
                }
                storeName.setText(storeNameStr);
                getData();
            }
        });
        picker.show();
    }

    String storeNameStr;

    /**
     * Sets the picker bounds before opening it. For the start date, the range runs from the
     * default earliest date up to the current end (or rangeEndDate if the end is empty). For the
     * end date, it runs from the current start up to rangeEndDate, so the start can never come
     * after the end.
     */
    @OnClick({R.id.endDate, R.id.startDate,R.id.store_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.startDate:
                initPickerStartDate("");
                initPickerEndDate(endDate);
                onYearMonthDayPicker(0);
                break;
            case R.id.endDate:
                initPickerEndDate(rangeEndDate);
                initPickerStartDate(startDate);
                onYearMonthDayPicker(1);
                break;
            case R.id.store_name:
                showStore();
                break;
        }
    }


    //type 0是起始时间选择，1是结束时间选择
    public void onYearMonthDayPicker(int type) {
        // Builds a fresh picker from the shared bound fields and preselects the current date for
        // that side, or rangeEndDate if it is empty. The parameter type hides the activity's type
        // field here.
        this.datePicker = new DatePicker(this);
        datePicker.setTopPadding(15);
        datePicker.setRangeStart(startY, startM, startD);
        datePicker.setRangeEnd(endY, endM, endD);
        datePicker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));
        datePicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));
        datePicker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));
        datePicker.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        // A date that does not split into three integers is only logged; the picker still opens,
        // just without a preselected day.
        try{
            if(type==0){
                datePicker.setTitleText("选择起始始时间");
                if(StringUtils.stringIsNotEmpty(startDate)){
                    String[] dateSplit = startDate.split("-");
                    datePicker.setSelectedItem(Integer.parseInt(dateSplit[0]),Integer.parseInt(dateSplit[1]),Integer.parseInt(dateSplit[2]));
                }else{
                    String[] dateSplit = rangeEndDate.split("-");
                    datePicker.setSelectedItem(Integer.parseInt(dateSplit[0]),Integer.parseInt(dateSplit[1]),Integer.parseInt(dateSplit[2]));
                }
            }else if(type==1){
                datePicker.setTitleText("选择截止时间");
                if(StringUtils.stringIsNotEmpty(endDate)){
                    String[] dateSplit = endDate.split("-");
                    datePicker.setSelectedItem(Integer.parseInt(dateSplit[0]),Integer.parseInt(dateSplit[1]),Integer.parseInt(dateSplit[2]));
                }else{
                    String[] dateSplit = rangeEndDate.split("-");
                    datePicker.setSelectedItem(Integer.parseInt(dateSplit[0]),Integer.parseInt(dateSplit[1]),Integer.parseInt(dateSplit[2]));
                }
            }
        }catch(Exception e){
            LogUtil.log("onYearMonthDayPicker Exception",e.toString());
        }
        // The picked parts are joined as year-month-day. If the other end is still empty, the
        // picker for that end opens next with matching bounds; otherwise data reloads.
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                if(type==0){
                    startDate = year+"-"+month+"-"+day;
                    startDateTv.setHint("");
                    startDateTv.setText(startDate);
                    if(StringUtils.stringIsEmpty(endDate)){
                        toastShow("请选择截止时间");
                        initPickerEndDate(rangeEndDate);
                        initPickerStartDate(startDate);
                        onYearMonthDayPicker(1);
                    }else{
                        getData();
                    }
                }else if(type==1){
                    endDate = year+"-"+month+"-"+day;
                    endDateTv.setHint("");
                    endDateTv.setText(endDate);
                    if(StringUtils.stringIsEmpty(startDate)){
                        toastShow("请选择起始时间");
                        initPickerEndDate(endDate);
                        initPickerStartDate("");
                        onYearMonthDayPicker(0);
                    }else{
                        getData();
                    }
                }
            }
        });

        datePicker.show();
    }

    //设置时间选择器的截止时间。
    private void initPickerEndDate(String end){
        if(StringUtils.stringIsEmpty(end)){
            end = rangeEndDate;
        }
        String[] dateSplit = end.split("-");
        endY = Integer.parseInt(dateSplit[0]);//选择器结束时间
        endM = Integer.parseInt(dateSplit[1]);
        endD = Integer.parseInt(dateSplit[2]);
    }

    /**
     * Sets the picker's lower bound from a date split on "-". An empty input restores the default
     * earliest date.
     */
    private void initPickerStartDate(String start){
        if(StringUtils.stringIsEmpty(start)){
            startY = 2017;
            startM = 9;
            startD = 13;
        }else{
            String[] dateSplit = start.split("-");
            startY = Integer.parseInt(dateSplit[0]);//选择器起始时间
            startM = Integer.parseInt(dateSplit[1]);
            startD = Integer.parseInt(dateSplit[2]);
        }

    }
}
