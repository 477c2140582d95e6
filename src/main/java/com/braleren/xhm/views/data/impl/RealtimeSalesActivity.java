/*
 * Shows today's sales, hour by hour, for one store or one brand within a store, in a table with a
 * locked header row and first column. onCreate binds the views and runs initUI, which reads the
 * store and brand keys from the launching Intent. It then calls getData, which sends those keys to
 * the presenter. The reply arrives in getRealtimeSalesCallbacks, which either shows the empty view
 * or has initData build the rows and row colours and pass them to LockTableView. The store picker,
 * the refresh button and the detail link all read or rewrite the shared werks, storeNameStr,
 * recnnr, brandNo and brandName fields.
 */
package com.braleren.xhm.views.data.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.BusinessStoreBrandRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.RealtimeSalesRes;
import com.braleren.xhm.bean.StaffStoreRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.RealtimeSalesPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.StoreManager;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.utils.Utils;
import com.braleren.xhm.views.data.IRealtimeSalesView;
import com.braleren.xhm.views.xhm.impl.H5PostActivity;
import com.braleren.xhm.widget.mytabview.DisplayUtil;
import com.braleren.xhm.widget.mytabview.LockTableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view half of an MVP pair: createPresenter returns a presenter bound to this view,
 * getData calls it, and results come back through the IRealtimeSalesView callbacks.
 */
public class RealtimeSalesActivity extends MvpActivity<RealtimeSalesPresenter> implements IRealtimeSalesView {

    @BindView(R.id.tvNavLeft)
    TextView tvNavLeft;
    @BindView(R.id.tvNavTitle)
    TextView tvNavTitle;
    @BindView(R.id.topnavi_line)
    View topnaviLine;
    @BindView(R.id.topRelativeLayout)
    RelativeLayout topRelativeLayout;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.update)
    TextView update;
    @BindView(R.id.tableview)
    LinearLayout tableview;

    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.empty)
    TextView empty;

    /**
     * Holds the list from the last successful response; initData reads it row by row and is only
     * called when it is non-null and non-empty.
     */
    private List<RealtimeSalesRes.RealtimeSalesBean> realtimeSalesBeanList;

    //数据和颜色的keyvalie
    private HashMap<Integer, Integer> indexAndColor = new HashMap<>();


    //表格
    LockTableView mLockTableView;
    //表中的数据
    ArrayList<ArrayList<String>> mTableDatas;
    /**
     * Header row of the table. It is cleared and refilled on every rebuild and is always the first
     * element of mTableDatas.
     */
    ArrayList<String> mfristData;
    List<String> storelist = new ArrayList<>();
    /**
     * Shop id sent as shop_id. It starts empty, and initUI replaces it with the Intent extra,
     * which is null if the caller did not supply it.
     */
    private String werks = "";
    private List<StaffStoreRes.StaffStoreBean> staffStoreBeanList;
    private List<BusinessStoreBrandRes.BusinessStoreBrand> businessStoreBrandList;
    LoginRes.UserBean userBean;
    int storelastSelectIndex = 0;
    String storeNameStr;
    String recnnr;
    String brandNo;
    String brandName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realtime_sales);
        ButterKnife.bind(this);

        initUI();

        getData();
    }


    /**
     * shop_id is always put, but brand_no and recnnr are sent only when non-empty, so a plain
     * store query carries neither. The date is generated fresh on each call, so a refresh after
     * midnight queries the new day.
     */
    private void getData() {
        Map<String,String> params = new HashMap<String,String>();
        params.put("shop_id", werks);
        if (StringUtils.stringIsNotEmpty(brandNo)) {
            params.put("brand_no", brandNo);
        }
        if (StringUtils.stringIsNotEmpty(recnnr)) {
            params.put("recnnr", recnnr);
        }


        params.put("date", DateTimeUtils.generateCurrentDateString(""));
        mvpPresenter.getRealtimeSales(params);
    }
    /**
     * The extras must be read before the header text is built. With brand "A" and store "S" the
     * label is "A(S) | 实时销售"; without a brand it is "S | 实时销售".
     */
    private void initUI() {
        time.setText("上次刷新："+ DateTimeUtils.generateCurrentDateString("yyyy-MM-dd HH:mm:ss"));
        userBean = ConstantXhm.getUserBean();
        werks = getIntent().getStringExtra("werks");
        storeNameStr = getIntent().getStringExtra("storeName");
        brandNo = getIntent().getStringExtra("brand_no");
        recnnr = getIntent().getStringExtra("recnnr");
        brandName = getIntent().getStringExtra("brand_name");

        if (StringUtils.stringIsNotEmpty(brandName)) {
            storeName.setText(brandName + "("+storeNameStr+") | 实时销售");
        } else {
            storeName.setText(storeNameStr + " | 实时销售");
        }
        initTopNaviBar();
        // Fills DisplayUtil's static screen metrics before any LockTableView is created in
        // initData.
        initDisplayOpinion();
        // Created here, before onCreate calls getData, so initData can always clear them instead
        // of hitting null.
        mTableDatas = new ArrayList<>();
        mfristData = new ArrayList<>();
        storelist.clear();

        // Picker choices are mapped by index into one of these two lists, depending on the user's
        // type_id.
        businessStoreBrandList = StoreManager.getInstance().getBusinessStores();
        staffStoreBeanList = StoreManager.getInstance().getStaffStores();

        disabledStoreName(storeName);
    }

    private void initTopNaviBar() {
        tvNavLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvNavTitle.setText("数据中心");
    }

    /**
     * Copies density, dpi and the screen size in pixels and dip into DisplayUtil's static fields,
     * which are shared by every user of that class.
     */
    private void initDisplayOpinion() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        DisplayUtil.density = dm.density;
        DisplayUtil.densityDPI = dm.densityDpi;
        DisplayUtil.screenWidthPx = dm.widthPixels;
        DisplayUtil.screenhightPx = dm.heightPixels;
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(getApplicationContext(), dm.widthPixels);
        DisplayUtil.screenHightDip = DisplayUtil.px2dip(getApplicationContext(), dm.heightPixels);
    }

    @Override
    protected RealtimeSalesPresenter createPresenter() {
        return new RealtimeSalesPresenter(this);
    }

    /**
     * There are three outcomes. Success with rows shows the table; success with no rows, or a
     * failure, hides the table, shows the empty view and toasts either a fixed message or the
     * server's message.
     */
    @Override
    public void getRealtimeSalesCallbacks(RealtimeSalesRes result) {
        if (result.isSuccess()) {
            realtimeSalesBeanList = result.getData();
            if (realtimeSalesBeanList != null && realtimeSalesBeanList.size() > 0) {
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
            toastShow(result.getMsg());
        }

    }

    /**
     * Users whose type_id is 4 or 6 get four columns: time, amount, count and unit price. Everyone
     * else also gets the two gross-profit columns, which gives six. Each data row adds its cells
     * in the same order and under the same condition as the header, so the columns stay aligned.
     */
    private void initData() {

        boolean isSupplier = isSupplier();
        // Clearing first keeps a refresh or a new store pick from appending to the previous table.
        // indexAndColor is not cleared; its keys are simply overwritten for each index.
        mTableDatas.clear();
        mfristData.clear();
        mfristData.add("时间段");
        mfristData.add(ConstantXhm.getDataMoneyTitle());
        mfristData.add("成交笔数");
        if (!isSupplier) {
            mfristData.add("含税毛利");
            mfristData.add("毛利率");
        }
        mfristData.add("客单价");
        mTableDatas.add(mfristData);
        for (int i = 0; i < realtimeSalesBeanList.size(); i++) {
            ArrayList<String> rowData = new ArrayList<>();
            rowData.add(realtimeSalesBeanList.get(i).getHour());
            rowData.add(Utils.store2point(realtimeSalesBeanList.get(i).getSaleAmount()));
            rowData.add(realtimeSalesBeanList.get(i).getVolume());
            if (!isSupplier) {
                rowData.add(Utils.store2point(realtimeSalesBeanList.get(i).getGrossProfit()));
                rowData.add(realtimeSalesBeanList.get(i).getGrossProfitMargin() + "%");
            }
            rowData.add(Utils.store2point(realtimeSalesBeanList.get(i).getUnitPrice()));
            mTableDatas.add(rowData);


            //正常数据隔行不同颜色
            if (i % 2 == 0) {
                indexAndColor.put(i, R.color.oushu_item);
            } else {
                indexAndColor.put(i, R.color.jishu_item);
            }

            // This runs after the alternating colour, so a subtotal row overrides it. For example,
            // i=3 whose hour text contains "小计" ends up with small_amount.
            if (realtimeSalesBeanList.get(i).getHour().contains("小计")) {
                indexAndColor.put(i, R.color.small_amount);
            }

            if (realtimeSalesBeanList.get(i).getHour().contains("总计")) {

            }
        }


        // A new LockTableView is built over the same container on every load. The picker clears
        // the previous table's views before it refetches.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //设置表格数据并显示
                mLockTableView = new LockTableView(RealtimeSalesActivity.this, tableview, mTableDatas);
                mLockTableView.setLockFristColumn(true)      //是否锁定第一列
                        .setLockFristRow(true)              //是否锁定第一行
                        .setMaxColumnWidth(100)             //列最大宽度
                        .setMinColumnWidth(20)              //列最小宽度
                        .setMinRowHeight(20)                //行的最小高度
                        .setMaxRowHeight(60)                //行的最大高度
                        .setTextViewSize(14)                //单元格字体大小
                        .setRowTextColor(R.color.amount)
                        .setSpecialIndex(mTableDatas.size() - 2)
                        .setFristRowBackGroudColor(R.color.small_amount)
                        .setTableHeadTextColor(R.color.row_header)
                        .setTableContentTextColor(R.color.row_content)
                        .setNullableString("N/A")     //空值替换成N/A;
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
     * Returns true only for type_id 4 or 6. It returns false when no user bean is available.
     */
    private boolean isSupplier() {
        if (userBean != null) {
            if (userBean.getType_id() == 6) {
                return true;
            }
            if (userBean.getType_id() == 4) {
                return true;
            }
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

    /**
     * Errors are left to getRealtimeSalesCallbacks, which handles the failure case itself.
     */
    @Override
    public void getDataFail(String errorMsg) {

    }

    /**
     * The preselected item must match the label format of the list entries. For type_id 4 or 6
     * that is "brand(store)", for others it is the bare store name; if it is empty, nothing is
     * preselected.
     */
    private void showStore() {
        OptionPicker picker = new OptionPicker(this, storelist);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        if (userBean.getType_id() == 4 || userBean.getType_id() == 6) {
            if (StringUtils.stringIsNotEmpty(brandName) && StringUtils.stringIsNotEmpty(storeNameStr)) {
                Log.e("dev", "------------" + brandName + "(" + storeNameStr + ")");
                picker.setSelectedItem(brandName + "(" + storeNameStr + ")");
            }
        } else {
            if (StringUtils.stringIsNotEmpty(storeNameStr)) {
                picker.setSelectedItem(storeNameStr);
            }
        }

        picker.setShadowVisible(false);
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Removes the old table before the reply arrives. Any exception thrown while doing
                // so is ignored, so the pick still goes ahead.
                try {
                    if (mLockTableView != null){
                        mLockTableView.removeAllViews();
                    }
                } catch (Exception e) {
                }

                storelastSelectIndex = index;

                if (userBean.getType_id() == 4 || userBean.getType_id() == 6) {
                    // Index-based lookup. It relies on storelist being in the same order as
                    // businessStoreBrandList, or as staffStoreBeanList in the other branch.
                    werks = businessStoreBrandList.get(index).getShop_id();
                    storeNameStr = businessStoreBrandList.get(index).getShop_name();
                    recnnr = businessStoreBrandList.get(index).getRecnnr();
                    brandNo = businessStoreBrandList.get(index).getBrand_no();
                    brandName = businessStoreBrandList.get(index).getBrand_cname();
                    // The header here shows only "brand(store)" and omits the " | 实时销售" suffix
                    // that initUI adds.
                    storeName.setText(brandName + "(" + storeNameStr + ")");
                } else {
                    // This branch does not touch brandName, so it keeps whatever value it had
                    // before.
                    werks = staffStoreBeanList.get(index).getWerks();
                    storeNameStr = staffStoreBeanList.get(index).getName1();
                    recnnr =  staffStoreBeanList.get(index).getRecnnrs();
                    brandNo =  staffStoreBeanList.get(index).getBrand_no();
                    storeName.setText(storeNameStr);
                }

                // Refetches with the newly chosen keys. The result replaces the table through
                // getRealtimeSalesCallbacks.
                getData();
            }
        });

        picker.show();

    }

    /**
     * Three actions. The store name opens the picker. Refresh stamps the current time and
     * refetches with the current keys. Detail opens a web page with the current keys as post
     * parameters.
     */
    @OnClick({R.id.store_name, R.id.update, R.id.detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.store_name:
                showStore();
                break;
            case R.id.update:
                time.setText("上次刷新："+ DateTimeUtils.generateCurrentDateString("yyyy-MM-dd HH:mm:ss"));
                getData();
                break;
            case R.id.detail:
                // Builds a form-style body of key=value pairs joined by "&", for example
                // "shop_id=W1&shop_name=S&type_id=6&recnnr=R". The values are appended as they
                // are, and type_id is empty when there is no user bean.
                StringBuilder sb = new StringBuilder()
                        .append("shop_id=").append(werks).append("&")
                        .append("shop_name=").append(storeNameStr).append("&")
                        .append("type_id=").append(userBean != null ? userBean.getType_id() : "").append("&")
                        .append("recnnr=").append(recnnr);

                String url = "http://api.example/v3.RealtimeSale/detail";

                // H5PostActivity receives the target address under "url" and the body under
                // "postParams".
                Intent intent = new Intent(this, H5PostActivity.class);
                intent.putExtra("url", url);
                Log.e("dev", "url = " + url);
                Log.e("dev","postParams = " + sb.toString());
                intent.putExtra("postParams", sb.toString());
                startActivity(intent);
                break;
        }
    }


}
