/*
 * Shows one store's passenger flow for the current day as a table with a locked header row and a
 * locked first column. initUI reads the store id, brand and display name from the launching
 * intent. getData builds the request from those values and the signed-in user. The response is
 * handled in getPassengerFlowListCallbacks, which either fills mTableDatas through initData and
 * builds a LockTableView, or shows the empty view. Picking another store or tapping refresh
 * rewrites the shared werks, brand_no and storeNameStr fields and calls getData again, so each
 * reload uses the store chosen last.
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

import cn.qqtheme.framework.picker.OptionPicker;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.BusinessStoreBrandRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.RealPassengerFlowRes;
import com.braleren.xhm.bean.StaffStoreRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.PassengerFlowPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.StoreManager;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.data.IPassengerFlowView;
import com.braleren.xhm.widget.mytabview.DisplayUtil;
import com.braleren.xhm.widget.mytabview.LockTableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PassengerFlowActivity extends MvpActivity<PassengerFlowPresenter> implements IPassengerFlowView {
    @BindView(R.id.tvNavLeft)
    TextView tvNavLeft;
    @BindView(R.id.tvNavTitle)
    TextView tvNavTitle;


    @BindView(R.id.tableview)
    LinearLayout tableview;
    /**
     * Not bound from the layout: a new instance is created in initData on each load that has rows,
     * and it stays null until the first such load.
     */
    LockTableView mLockTableView;

    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.update)
    TextView update;
    @BindView(R.id.empty)
    TextView empty;


    /**
     * Rows from the latest successful response; initData reads it, so it must be set before
     * initData runs.
     */
    private List<RealPassengerFlowRes.FlowBean> flowBeanList;

    public PassengerFlowActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_flow);
        // Binding must come before initUI, which writes to the bound TextViews.
        ButterKnife.bind(this);
        initUI();
        // Runs after initUI because the request uses werks, brand_no and userBean, which are set
        // there.
        getData();
    }



    private void getData() {
        try {
            // Removes the previous table's views before a reload; on the first call mLockTableView
            // is still null. Any exception from the removal is swallowed so the request is still
            // sent.
            if (mLockTableView != null) {
                mLockTableView.removeAllViews();
            }
        } catch (Exception ex) {
        }
        Map<String, String> map = new HashMap<>();
        map.put("werks", werks);
        // brand_no is sent only for users whose type id is 4 or 6, and only when it is non-empty;
        // for example, type 6 with an empty brand_no sends just werks and date.
        if ((userBean.getType_id() == 4 || userBean.getType_id() == 6) && StringUtils.stringIsNotEmpty(brand_no)) {
            map.put("brand_no", brand_no);
        }

        // The date comes from DateTimeUtils with an empty pattern argument and is recomputed on
        // every reload.
        String date = DateTimeUtils.generateCurrentDateString("");
        map.put("date", date);
        // The outcome is handled in getPassengerFlowListCallbacks or getDataFail, both declared by
        // IPassengerFlowView.
        mvpPresenter.getPassengerFlow(map);
    }

    @Override
    protected PassengerFlowPresenter createPresenter() {
        return new PassengerFlowPresenter(this);
    }

    /**
     * Signed-in user set in initUI; its type id decides whether brand_no is sent and which store
     * list the picker indexes.
     */
    LoginRes.UserBean userBean;

    private void initUI() {
        time.setText("上次刷新：" + DateTimeUtils.generateCurrentDateString("yyyy-MM-dd HH:mm:ss"));
        userBean = ConstantXhm.getUserBean();
        // These three extras choose the store shown first; later picker choices overwrite the same
        // fields.
        werks = getIntent().getStringExtra("werks");
        brand_no = getIntent().getStringExtra("brand_no");
        storeNameStr = getIntent().getStringExtra("storeName");
        storeName.setText(storeNameStr + " | 实时客流");
        initTopNaviBar();
        initDisplayOpinion();
        mTableDatas = new ArrayList<>();
        mfristData = new ArrayList<>();
        storelist.clear();
        // Both store lists come from the StoreManager singleton; the picker handler indexes one of
        // them, depending on the user type.
        businessStoreBrandList = StoreManager.getInstance().getBusinessStores();
        staffStoreBeanList = StoreManager.getInstance().getStaffStores();
        disabledStoreName(storeName);
    }

    /**
     * mTableDatas holds the header row followed by one row per FlowBean; mfristData is the header
     * row itself, cleared, refilled and reused as element 0 on each load.
     */
    ArrayList<ArrayList<String>> mTableDatas;
    ArrayList<String> mfristData;
    String storeNameStr;
    String brand_no;

    /**
     * 初始化头部
     */
    private void initTopNaviBar() {
        tvNavTitle.setText("数据中心");
        tvNavLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PassengerFlowActivity.this.finish();

            }
        });
    }

    /**
     * 初始化屏幕相关参数
     */
    private void initDisplayOpinion() {
        // Copies screen density and size into DisplayUtil's static fields, and also converts the
        // width and height to dp through px2dip.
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
        // Shows a fixed timeout message whatever msg holds, then hides the progress dialog.
        toastShow("连接超时，请重试");
        dismissProgress();
    }

    @Override
    public void getPassengerFlowListCallbacks(RealPassengerFlowRes res) {
        // A failed response and a null or empty data list both hide the table and show the empty
        // view; only a non-empty list reaches initData.
        if (res.isSuccess()) {
            flowBeanList = res.getData();
            if (flowBeanList != null && flowBeanList.size() > 0) {
                tableview.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                initData();
            } else {
                empty.setVisibility(View.VISIBLE);
                tableview.setVisibility(View.GONE);
                toastShow("暂无数据");
            }
        } else {
            empty.setVisibility(View.VISIBLE);
            tableview.setVisibility(View.GONE);
            toastShow(res.getMsg());
        }
    }

    /**
     * Rebuilds the table model from flowBeanList: the header row, then six string cells per bean,
     * with numeric values turned into text by concatenation with an empty string.
     */
    private void initData() {
        mTableDatas.clear();
        mfristData.clear();
        mfristData.add("时间");
        mfristData.add("进客流");
        mfristData.add("总客流");
        mfristData.add("成交笔数");
        mfristData.add("会员数");
        mfristData.add("提袋率");
        mTableDatas.add(mfristData);
        for (int i = 0; i < flowBeanList.size(); i++) {
            ArrayList<String> array = new ArrayList<>();
            array.add(flowBeanList.get(i).getHour());
            array.add(flowBeanList.get(i).getPassenger() + "");
            array.add(flowBeanList.get(i).getPassengerFlow() + "");
            array.add(flowBeanList.get(i).getCustomerNum() + "");
            array.add(flowBeanList.get(i).getMemberNum() + "");
            array.add(flowBeanList.get(i).getHandbagRate() + "");
            mTableDatas.add(array);
            // Colour keys are bean indices, which are one less than the table row they sit on,
            // because row 0 is the header. Even indices get one stripe colour and odd indices
            // another; for example, beans 0, 1 and 2 map to oushu_item, jishu_item and oushu_item.
            if (i % 2 == 0) {
                indexAndColor.put(i, R.color.oushu_item);
            } else {
                indexAndColor.put(i, R.color.jishu_item);
            }
            // A subtotal label in the hour cell overrides the stripe colour, because this put
            // replaces the entry written just above for the same key.
            if (flowBeanList.get(i).getHour().contains("小计")) {
                indexAndColor.put(i, R.color.small_amount);
            }
            if (flowBeanList.get(i).getHour().contains("总计")) {
            }
        }
        // Builds the table on the UI thread, whichever thread runs this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLockTableView = new LockTableView(PassengerFlowActivity.this, tableview, mTableDatas);
                // setSpecialIndex receives the row count minus two; with three beans the table has
                // four rows, so it gets 2. show() must stay last in the chain.
                mLockTableView.setLockFristColumn(true) //是否锁定第一列
                        .setLockFristRow(true) //是否锁定第一行
                        .setMaxColumnWidth(100) //列最大宽度
                        .setMinColumnWidth(60) //列最小宽度
                        .setMinRowHeight(20)//行最小高度
                        .setMaxRowHeight(60)//行最大高度
                        .setTextViewSize(14) //单元格字体大小
                        .setRowTextColor(R.color.amount)
                        .setSpecialIndex(mTableDatas.size() - 2)
                        .setFristRowBackGroudColor(R.color.jishu_item)//表头背景色
                        .setTableHeadTextColor(R.color.row_header)  //表头字体颜色
                        .setTableContentTextColor(R.color.row_content) //单元格字体颜色
                        .setNullableString("--")  //空值替换值
                        .setIndexAndColor(indexAndColor)
                        .setTableViewListener(new LockTableView.OnTableViewListener() {
                            @Override
                            public void onTableViewScrollChange(int x, int y) {
                            }
                        })  //设置横向或纵向滚动监听
                        .show(); //显示表格,此方法必须调用
            }
        });
    }

    /**
     * Maps a bean index to a colour resource; initData writes into it on every load.
     */
    private HashMap<Integer, Integer> indexAndColor = new HashMap<>();

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    //______________________________店铺选择部分
    List<String> storelist = new ArrayList<>();
    /**
     * Store id sent as werks; it starts empty, is set from the intent, and is then overwritten by
     * picker choices.
     */
    private String werks = "";

    private void showStore() {
        // The picked index is used directly on businessStoreBrandList or staffStoreBeanList, so
        // storelist must list its entries in the same order as the list that the user's type
        // selects.
        OptionPicker picker = new OptionPicker(this, storelist);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        picker.setShadowVisible(false);
        // Preselects the current store by its displayed name when one is known.
        if (StringUtils.stringIsNotEmpty(storeNameStr))
            picker.setSelectedItem(storeNameStr);
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                storelastSelectIndex = index;
                // Type 4 or 6 users pick from the brand-store list, and the label becomes
                // brand(shop); for example, brand A at shop B gives A(B). Other users pick from
                // the staff list, and brand_no is cleared so getData omits it.
                if (userBean.getType_id() == 4 || userBean.getType_id() == 6) {
                    werks = businessStoreBrandList.get(index).getShop_id();
                    storeNameStr = businessStoreBrandList.get(index).getBrand_cname() + "(" + businessStoreBrandList.get(index).getShop_name() + ")";
                    brand_no = businessStoreBrandList.get(index).getBrand_no();
                    recnnr = businessStoreBrandList.get(index).getRecnnr();
                } else {
                    werks = staffStoreBeanList.get(index).getWerks();
                    storeNameStr = staffStoreBeanList.get(index).getName1();
                    recnnr = staffStoreBeanList.get(index).getRecnnrs();
                    brand_no = "";
                }
                storeName.setText(storeNameStr);
                // Reloads straight away for the newly chosen store.
                getData();
            }
        });
        picker.show();
    }

    private List<StaffStoreRes.StaffStoreBean> staffStoreBeanList;
    private List<BusinessStoreBrandRes.BusinessStoreBrand> businessStoreBrandList;
    private String recnnr;
    int storelastSelectIndex = 0;


    @OnClick({R.id.store_name, R.id.update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.store_name:
                showStore();
                break;
            case R.id.update:
                // Refresh updates the timestamp before reloading, whether or not the reload
                // succeeds.
                time.setText("上次刷新：" + DateTimeUtils.generateCurrentDateString("yyyy-MM-dd HH:mm:ss"));
                getData();
                break;
        }
    }
}
