/*
 * Loads one store's brand sales for a product category and shows them as a scrollable table, with
 * a way to subscribe to a brand. initUI reads the query from the launching Intent and asks the
 * presenter for the data. The presenter answers through getBrandListCallbacks or getDataFail. On
 * success, setupTypeData builds a grid of strings (a header row, one row per brand, then a total
 * row) and hands it to PeriodSalesView. A long press on a brand row opens a SubscribeDialog. Its
 * checked-change listener writes subType, which the confirm button sends with the store and brand
 * number.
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
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.BrandCountByCategoryRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.CategoryBrandListPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.utils.Utils;
import com.braleren.xhm.views.data.ICategoryBrandListView;
import com.braleren.xhm.widget.SubscribeDialog;
import com.braleren.xhm.widget.mytabview.PeriodSalesView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryBrandListActivity extends MvpActivity<CategoryBrandListPresenter> implements ICategoryBrandListView {
    @BindView(R.id.store_name)
    TextView storeNameTv;
    @BindView(R.id.topnavi_line)
    View topnaviLine;

    @BindView(R.id.tableview)
    LinearLayout tableview;
    @BindView(R.id.tvNavLeft)
    TextView tvNavLeft;
    @BindView(R.id.tvNavTitle)
    TextView tvNavTitle;
    /**
     * Store name taken from the Intent and shown in the header line.
     */
    private String storeName = "";
    String startTime,endTime,prodh,werks;
    BrandCountByCategoryRes brandCountByCategoryRes;
    /**
     * Row 0 is the header, so the brand at data index i sits at table row i + 1.
     */
    ArrayList<ArrayList<String>> typeTableDatas;
    ArrayList<String> typefristData;
    /**
     * Maps a data index to a row background color. It is cleared and refilled on every table
     * build.
     */
    HashMap<Integer, Integer> typeIndexAndColor = new HashMap<>();
    /**
     * Holds the server's own brand list, with the total row appended by setupTypeData.
     */
    List<BrandCountByCategoryRes.DataBeanX.BrandBean> data;
    private SubscribeDialog subscribeDialog;
    // -1 until a brand category is picked in the subscribe dialog
    int subType=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floor_detail);
        ButterKnife.bind(this);
        initUI();
    }
    private void initUI(){
        // Extras are read once. A missing extra leaves the field null, and that null is then put
        // into the request map.
        startTime= getIntent().getStringExtra("startTime");
        endTime= getIntent().getStringExtra("endTime");
        prodh= getIntent().getStringExtra("prodh");
        werks= getIntent().getStringExtra("werks");
        storeName = getIntent().getStringExtra("store");
        tvNavTitle.setText("数据中心");
        // Reads a static field of another activity. Any value other than "week" gives the monthly
        // title.
        if ("week" .equals(PeriodSalesStaffActivity.type)) {
            storeNameTv.setText(storeName+" | 本周销售 | "+getIntent().getStringExtra("titleTv"));
        } else {//月度
            storeNameTv.setText(storeName+" | 本月销售 | "+getIntent().getStringExtra("titleTv"));
        }
        // Request keys are sent exactly as written here.
        Map<String, String> map = new HashMap<>();
        map.put("date",startTime);
        map.put("endDate",endTime);
        map.put("categroyNo",prodh);
        map.put("werks",werks);
        map.put("type_id",""+ ConstantXhm.getUserBean().getType_id());

        // The answer comes back asynchronously through getBrandListCallbacks or getDataFail.
        mvpPresenter.getBrandCountByCategory(map);
    }
    @Override
    protected CategoryBrandListPresenter createPresenter() {
        return new CategoryBrandListPresenter(this);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @OnClick(R.id.tvNavLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getDataFail(String msg) {
        toastShow(msg);
        hideLoading();
    }

    @Override
    public void getBrandListCallbacks(BrandCountByCategoryRes res) {
        // On failure only the server message is toasted, and no table is built.
        if (res.isSuccess()) {
            brandCountByCategoryRes=res;
            setupTypeData(tableview,"品牌");
        } else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void subscribeBrandCallbacks(BaseRes res) {
        // A null response produces no toast at all.
        if (res !=null && res.isSuccess()){
            toastShow("订阅成功");
        }else if (res != null) {
            toastShow(res.getMsg());
        }
    }

    private void setupTypeData(ViewGroup tableView,String frist) {
        // This is not a copy, so adding the total row below makes the server list one entry
        // longer.
        data = brandCountByCategoryRes.getData().getData();
        // Builds the total row from the response's summary fields. Customer price goes into the
        // unit-price slot, and gross margin into the margin slot.
        BrandCountByCategoryRes.DataBeanX.BrandBean item = new BrandCountByCategoryRes.DataBeanX.BrandBean();
        item.setSaleAmount(brandCountByCategoryRes.getData().getSaleAmount());
        item.setVolume(brandCountByCategoryRes.getData().getVolume());
        item.setUnitPrice(brandCountByCategoryRes.getData().getCustomerPrice());
        item.setGrossProfitMargin(brandCountByCategoryRes.getData().getGrossMargin());
        item.setGrossProfit(brandCountByCategoryRes.getData().getGrossProfit());
        item.setBrandName("总计");
        // The total is always last. With 3 brands, data holds 4 entries and the total sits at
        // index 3.
        data.add(item);
        typeTableDatas = new ArrayList<>();
        typefristData = new ArrayList<>();
        typeIndexAndColor.clear();
        // The six header cells must match the order of the cells added to each row in the loop.
        typefristData.add(frist);
        typefristData.add(ConstantXhm.getDataMoneyTitle());
        typefristData.add("成交笔数");
        typefristData.add("含税毛利");
        typefristData.add("毛利率");
        typefristData.add("客单价");
        typeTableDatas.add(typefristData);
        for (int i = 0; i < data.size(); i++) {
            ArrayList<String> rowData = new ArrayList<>();
            rowData.add(data.get(i).getBrandName());
            // Money columns go through Utils.store2point, while volume and margin are shown as
            // received.
            rowData.add(Utils.store2point(data.get(i).getSaleAmount()));
            rowData.add(data.get(i).getVolume());
            rowData.add(Utils.store2point(data.get(i).getGrossProfit()));
            rowData.add(data.get(i).getGrossProfitMargin());
            rowData.add(Utils.store2point(data.get(i).getUnitPrice()));
            typeTableDatas.add(rowData);
            // Rows alternate in color by data index: indexes 0 and 2 get oushu_item, and 1 and 3
            // get jishu_item.
            if (i % 2 == 0) {
                typeIndexAndColor.put(i, R.color.oushu_item);
            } else {
                typeIndexAndColor.put(i, R.color.jishu_item);
            }
        }
        // The special index is typeTableDatas.size() - 2, which equals data.size() - 1, the total
        // row's index. With 3 brands that is 5 - 2 = 3.
        new PeriodSalesView(this, tableView, typeTableDatas).setLockFristColumn(true) // 是否锁定第一列
                .setLockFristRow(true) // 是否锁定第一行
                .setMaxColumnWidth(100) // 列的最大宽度
                .setMinColumnWidth(60) // 列的最小宽度
                .setMinRowHeight(20) // 行最小高度
                .setMaxRowHeight(60) // 行最大高度
                .setTextViewSize(14) // 单元格字体大小
                .setRowTextColor(R.color.amount) // 自定义列颜色
                .setSpecialIndex(typeTableDatas.size()-2) //添加特殊颜色--参数为行号
                .setFristRowBackGroudColor(R.color.jishu_item) // 表头背景色
                .setTableHeadTextColor(R.color.row_header) // 表头字体颜色
                .setTableContentTextColor(R.color.row_content) // 单元格字体颜色
                .setNullableString("--") // 空值替换值
                .setIndexAndColor(typeIndexAndColor) // 设置指定行颜色
                .setTableViewListener(new PeriodSalesView.OnTableViewListener() {
                    @Override
                    public void onTableViewScrollChange(int scrollX, int scrollY) {
                    }
                }).setTableViewClickListener(new PeriodSalesView.OnTableViewClickListener() {
            @Override
            public void onTableViewClick(int row) {
            }
        }).setTableViewLongClickListener(new PeriodSalesView.OnTableViewLongClickListener() {
            @Override
            public void onTableViewLongClick(int row) {
                // The row number indexes data directly, with the header not counted. Rows with a
                // blank name and the total row never open the dialog.
                if (!StringUtils.stringIsEmpty(data.get(row).getBrandName()) && !data.get(row).getBrandName().equals("总计")){
                    subscribe(data.get(row));
                }
            }
        }).show();
    }

    /**
     * The parameter shadows the field of the same name, so the dialog's listener uses the
     * long-pressed brand.
     */
    private void subscribe(BrandCountByCategoryRes.DataBeanX.BrandBean data) {
        subscribeDialog = new SubscribeDialog(CategoryBrandListActivity.this, false, new SubscribeDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                // Confirm does nothing but warn until the checked-change listener has set a
                // category. The dialog then stays open.
                if (subType==-1){
                    toastShow("请选择所属品牌类别");
                }else {
                    Map<String, String> map = new HashMap<>();
                    map.put("werks",werks);
                    map.put("type",""+subType);
                    map.put("brand_no",data.getBrandNo());
                // The request map is passed through HttpUtil.generateEncrypt, and only the result
                // goes to the presenter.
                Map<String, String>  encrypt = HttpUtil.generateEncrypt(map);
                    mvpPresenter.subscribe(encrypt );
                    // The dialog closes only after the request has been handed to the presenter.
                    // The result arrives later in subscribeBrandCallbacks.
                    subscribeDialog.dismiss();
                }

            }
            @Override
            public void onRightBtnClicked() {
                subscribeDialog.dismiss();
            }
            @Override
            public void onCenterBtnClicked() {
            }
        });
        // The dialog is shown first, and then configured through its setters.
        subscribeDialog.show();
        subscribeDialog.setCanceledOnTouchOutside(false);
        subscribeDialog.setCenterButtonVisibility(false);
        subscribeDialog.setOnCheckedChangedListener(new SubscribeDialog.OnCheckedChangedListener() {
            @Override
            public void onCheckedChanged(int which) {
                // The chosen option is stored in the activity field, so it stays set for later
                // dialogs in this activity.
                subType =which;
            }
        });
        subscribeDialog.setLeftButtonText("确定");
        subscribeDialog.setRightButtonText("取消");
    }
}
