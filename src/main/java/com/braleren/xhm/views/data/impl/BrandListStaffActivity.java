/*
 * Shows a store's real-time brand sales table, queried either by floor or by product category
 * depending on the static type field. onCreate binds the views, sets up the top bar, reads the
 * intent extras and calls loadData, which builds a parameter map and asks the presenter for data.
 * The presenter answers through getBrandListCallbacks or getDataFail. A successful reply is turned
 * into a header row plus one row per brand and drawn by PeriodSalesView. The update view re-runs
 * loadData with the stored extras.
 */
package com.braleren.xhm.views.data.impl;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.RealTimeCategoryBrandStaffRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.CategoryBrandListStaffPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.Utils;
import com.braleren.xhm.views.data.ICategoryBrandListStaffView;
import com.braleren.xhm.widget.mytabview.PeriodSalesView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实时销售的品牌列表，按楼层或品类查询
 */
public class BrandListStaffActivity extends MvpActivity<CategoryBrandListStaffPresenter> implements ICategoryBrandListStaffView {

    public static final int TYPE_FLOOR = 0x2;
    public static final int TYPE_CATEGORY = 0X1;
    /**
     * Static, so it is shared by every instance. loadData reads it on each call, so its value at
     * refresh time picks the query.
     */
    public static int type = TYPE_CATEGORY; // 默认按品类查询

    @BindView(R.id.tvNavLeft)
    TextView tvNavLeft;
    @BindView(R.id.tvNavTitle)
    TextView tvNavTitle;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.store_name)
    TextView  storeNameTv;
    @BindView(R.id.update)
    TextView update;
    /**
     * These empty defaults are overwritten in initUI by getStringExtra, which returns null for an
     * absent extra.
     */
    String werks = "";
    String prodh = "";
    String floor = "";
    String storeName = "";
    String title = "";
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.tableview)
    LinearLayout tableview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_brand_list_staff);
        // Binding must happen before initUI, because initUI writes to the bound views.
        ButterKnife.bind(this);
        initUI();
    }

    /**
     * The extras must be read before loadData, which puts them into the request.
     */
    private void initUI() {
        initTopNaviBar();
        werks = getIntent().getStringExtra("werks");
        storeName = getIntent().getStringExtra("store");
        title = getIntent().getStringExtra("titleTv");
        floor = getIntent().getStringExtra("floor");
        prodh = getIntent().getStringExtra("prodh");
        loadData();

    }

    /**
     * Both branches set the same header and differ only in the query key. For example, with type
     * TYPE_FLOOR, floor "F1" and werks "S01", the map is {floor=F1, shop_id=S01} and
     * getBrandListByFloor is called.
     */
    private void loadData() {
        if (type == TYPE_FLOOR) {
            storeNameTv.setText(storeName + " | 实时销售 | " + title);
            Map<String, String> params = new HashMap<>();
            params.put("floor", floor);
            params.put("shop_id", werks);
            mvpPresenter.getBrandListByFloor(params);
        } else {
            storeNameTv.setText(storeName + " | 实时销售 | " + title);
            Map<String, String> params = new HashMap<>();
            params.put("prodh", prodh);
            params.put("shop_id", werks);
            mvpPresenter.getBrandListByCategory(params);
        }
    }

    private void initTopNaviBar() {
        time.setText("上次刷新：" + DateTimeUtils.generateCurrentDateString("yyyy-MM-dd HH:mm:ss"));
        // This listener is set after ButterKnife.bind and replaces the one bound by @OnClick, so
        // tapping back finishes the activity.
        tvNavLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvNavTitle.setText("数据中心");
    }

    @Override
    protected CategoryBrandListStaffPresenter createPresenter() {
        return new CategoryBrandListStaffPresenter(this);
    }


    @Override
    public void getDataFail(String error) {
        // Shows a fixed message whatever the error text is.
        toastShow("连接超时请重新打开页面");
        hideLoading();
    }


    /**
     * Holds the last successful response; setupTypeData reads its rows from here.
     */
    RealTimeCategoryBrandStaffRes categoryBrandStaffRes;
    List<RealTimeCategoryBrandStaffRes.DataBean> data;

    @Override
    public void getBrandListCallbacks(RealTimeCategoryBrandStaffRes categoryBrandStaffData) {
        // On failure the old table is only hidden, not cleared, and the server message is toasted.
        if (categoryBrandStaffData.isSuccess()) {
            categoryBrandStaffRes = categoryBrandStaffData;
            time.setText("上次刷新：" + DateTimeUtils.generateCurrentDateString("yyyy-MM-dd HH:mm:ss"));
            tableview.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            setupTypeData(tableview, "品牌");
        } else {
            empty.setVisibility(View.VISIBLE);
            tableview.setVisibility(View.GONE);
            toastShow(categoryBrandStaffData.getMsg());
        }
    }


    /**
     * Table model: index 0 is the header and every later entry is one brand row, in the same
     * column order.
     */
    ArrayList<String> typefristData;
    ArrayList<ArrayList<String>> typeTableDatas;
    HashMap<Integer, Integer> typeIndexAndColor = new HashMap<>();


    private void setupTypeData(ViewGroup showView, String typeStr) {
        data = categoryBrandStaffRes.getData();
        typeTableDatas = new ArrayList<>();
        typefristData = new ArrayList<>();
        // The colour map is cleared so that a refresh with fewer brands leaves no stale row keys.
        typeIndexAndColor.clear();

        // The header has six columns, and each data row below adds its values in this same order.
        typefristData.add(typeStr);
        typefristData.add(ConstantXhm.getDataMoneyTitle());
        typefristData.add("成交笔数");
        typefristData.add("含税毛利");
        typefristData.add("毛利率");
        typefristData.add("客单价");
        typeTableDatas.add(typefristData);

        // Data item i becomes table row i+1, but the colour map is keyed by i. With three brands,
        // keys 0, 1 and 2 get oushu_item, jishu_item and oushu_item.
        for (int i = 0; i < data.size(); i++) {
            ArrayList<String> value = new ArrayList<>();
            value.add(data.get(i).getBrandName());
            // Money columns go through Utils.store2point; volume and margin are shown as received.
            value.add(Utils.store2point(data.get(i).getSaleAmount()));
            value.add(data.get(i).getVolume());
            value.add(Utils.store2point(data.get(i).getGrossProfit()));
            value.add(data.get(i).getGrossProfitMargin());
            value.add(Utils.store2point(data.get(i).getUnitPrice()));

            typeTableDatas.add(value);

            if (i % 2 == 0) {
                typeIndexAndColor.put(i, R.color.oushu_item);
            } else {
                typeIndexAndColor.put(i, R.color.jishu_item);
            }

        }

        // A new view is built on each call. The special index is size()-2, which is the last data
        // index: with three brands, size is 4 and the index is 2.
        new PeriodSalesView(BrandListStaffActivity.this, showView, typeTableDatas)
                .setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(100) //列最大宽度
                .setMinColumnWidth(60) //列最小宽度
                .setMinRowHeight(20) //行最小高度
                .setMaxRowHeight(60) //行最大高度
                .setTextViewSize(14) //单元格字体大小
                .setRowTextColor(R.color.amount)
                .setSpecialIndex(typeTableDatas.size() - 2) //item特殊化
                .setFristRowBackGroudColor(R.color.jishu_item) //表头背景色
                .setTableHeadTextColor(R.color.row_header) //表头字体颜色
                .setTableContentTextColor(R.color.row_content) //单元格字体颜色
                .setNullableString("--") //空值替换值
                .setIndexAndColor(typeIndexAndColor) //设置要单独设置颜色的行
                .setTableViewListener(new PeriodSalesView.OnTableViewListener() {
                    // Scroll changes are ignored.
                    @Override
                    public void onTableViewScrollChange(int x, int y) {
                    }
                })
                .setTableViewClickListener(new PeriodSalesView.OnTableViewClickListener() {
                    // Row taps are ignored.
                    @Override
                    public void onTableViewClick(int row) {

                    }
                })
                .show();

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
     * Only the update id has a case; clicks reaching here from the other two ids do nothing.
     */
    @OnClick({R.id.tvNavLeft, R.id.store_name, R.id.update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update:
                loadData();
                break;
        }
    }
}
