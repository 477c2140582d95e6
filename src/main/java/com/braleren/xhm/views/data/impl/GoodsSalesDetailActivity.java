/*
 * Shows a per-goods sales table for one period, brand and shop, all passed in as extras on the
 * launching Intent. On creation the activity reads the extras, builds a request map and asks the
 * presenter for the sales detail. The presenter answers through getSalesDetailCallbacks or
 * getDataFail. A successful response is turned into rows of strings under a header row and handed
 * to PeriodSalesView, which draws the table. Tapping a row opens GoodsRunningActivity for that
 * item with the same period and shop.
 */
package com.braleren.xhm.views.data.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.GoodsSalesDetailRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.GoodsSalesDetailPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.Utils;
import com.braleren.xhm.views.data.IGoodsSalesDetailView;
import com.braleren.xhm.widget.mytabview.PeriodSalesView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsSalesDetailActivity extends MvpActivity<GoodsSalesDetailPresenter> implements IGoodsSalesDetailView {


    @BindView(R.id.tvNavLeft)
    TextView tvNavLeft;
    @BindView(R.id.tvNavTitle)
    TextView tvNavTitle;
    @BindView(R.id.tableview)
    LinearLayout tableview;
    /**
     * startTime and endTime are used in the request and again when opening the per-item screen, so
     * they must stay set for the activity's lifetime.
     */
    String startTime,endTime;
    String brandNo;
    String werks;
    GoodsSalesDetailRes goodsSalesDetailRes;
    /**
     * Items from the response, in the same order as the table rows below the header; the click
     * handler looks items up here by position.
     */
    List<GoodsSalesDetailRes.DataBeanX.SalesDetailBean> data;
    ArrayList<ArrayList<String>> typeTableDatas;
    ArrayList<String> typefristData;
    /**
     * Maps a data row index to a background color resource id; the index counts from 0 and leaves
     * out the header row.
     */
    HashMap<Integer, Integer> typeIndexAndColor = new HashMap<Integer, Integer>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodssales_detail);
        ButterKnife.bind(this);
        // initUI writes to bound views, so it has to run after ButterKnife.bind.
        initUI();
    }

    private void initUI() {
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        brandNo=getIntent().getStringExtra("brandNo");
        werks=getIntent().getStringExtra("werks");
        tvNavTitle.setText("物资销售详情");
        // The request keys differ from the extra names: startTime goes out as date, endTime as
        // endDate and werks as shopNo. type_id comes from the logged-in user and is turned into a
        // string by concatenation.
        Map<String, String> salesDetail = new HashMap<>();
        salesDetail.put("date",startTime);
        salesDetail.put("endDate",endTime);
        salesDetail.put("brandNo",brandNo);
        salesDetail.put("shopNo",werks);
        salesDetail.put("type_id",ConstantXhm.getUserBean().getType_id()+"");
        mvpPresenter.getSalesDetail(salesDetail);

    }

    @Override
    protected GoodsSalesDetailPresenter createPresenter() {
        return new GoodsSalesDetailPresenter(this);
    }

    @OnClick({R.id.tvNavLeft})
    public void onViewClicked() {
       finish();
    }

    @Override
    public void getDataFail(String msg) {
        toastShow(msg);
        hideLoading();
    }

    @Override
    public void getSalesDetailCallbacks(GoodsSalesDetailRes goodsSalesDetailRes) {
        // Only a successful response is stored and drawn; on failure the message is shown and the
        // table view is left as it was.
        if (goodsSalesDetailRes.isSuccess()){
            this.goodsSalesDetailRes=goodsSalesDetailRes;
            setupTypeData(tableview,"物资");
        }else {
            toastShow(goodsSalesDetailRes.getMsg());
        }
    }

    /**
     * The row lists and the color map are rebuilt from scratch on each call, so a repeated
     * callback replaces the rows rather than adding to them.
     */
    private void setupTypeData(ViewGroup tableView,String name) {
        data=goodsSalesDetailRes.getData().getData();
        typeTableDatas = new ArrayList<>();
        typefristData = new ArrayList<>();
        typeIndexAndColor.clear();
        // Header row: the passed name, quantity, a money title taken from ConstantXhm, and gross
        // profit including tax. Every data row below has the same four columns in this order.
        typefristData.add(name);
        typefristData.add("数量");
        typefristData.add(ConstantXhm.getDataMoneyTitle());
        typefristData.add("含税毛利");

        typeTableDatas.add(typefristData);
        for (int j = 0; j < data.size(); j++) {
            ArrayList<String> dataRow = new ArrayList<>();
            dataRow.add(data.get(j).getGoodsName());
            dataRow.add(data.get(j).getVolume());
            // Sale amount and gross profit go through Utils.store2point before display; volume is
            // shown as received.
            dataRow.add(Utils.store2point(data.get(j).getSaleAmount()));
            dataRow.add(Utils.store2point(data.get(j).getGrossProfit()));
            typeTableDatas.add(dataRow);
            //奇偶设置样式
            if (j % 2 == 0) {
                // Even indices get oushu_item and odd ones get jishu_item, so j = 0, 2, 4 share
                // one color and j = 1, 3 the other.
                typeIndexAndColor.put(j, R.color.oushu_item);
            } else {
                typeIndexAndColor.put(j, R.color.jishu_item);
            }
        }

        // typeTableDatas is passed with the header as its first element, which matches the locked
        // first row; the colors in the chain are resource ids, as in typeIndexAndColor.
        new PeriodSalesView(this, tableView, typeTableDatas)
                .setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(100) //列最大宽度
                .setMinColumnWidth(60) //列最小宽度
                .setMinRowHeight(20) //行最小高度
                .setMaxRowHeight(60) //行最大高度
                .setTextViewSize(14)
                .setFristRowBackGroudColor(R.color.jishu_item)//表格第一行背景色
                .setTableHeadTextColor(R.color.row_header) //表头字体颜色
                .setTableContentTextColor(R.color.row_content) //单元格字体颜色
                .setNullableString("--") //空值替换值
                .setIndexAndColor(typeIndexAndColor)
                .setTableViewListener(new PeriodSalesView.OnTableViewListener() {
                    @Override
                    public void onTableViewScrollChange(int x, int y) {
                    }
                }) //设置滚动监听
                .setTableViewClickListener(new PeriodSalesView.OnTableViewClickListener() {
                    @Override
                    public void onTableViewClick(int row) {
                        // The next screen gets this screen's period and shop, plus the tapped
                        // item's barcode and name.
                        Intent intent=new Intent(GoodsSalesDetailActivity.this,GoodsRunningActivity.class);
                        intent.putExtra("startTime",startTime);
                        intent.putExtra("endTime",endTime);
                        // row is used directly as an index into data, so it has to count data rows
                        // from 0 without the header row. For example, row = 0 must be the first
                        // goods item.
                        intent.putExtra("barcode",data.get(row).getBarcode());
                        intent.putExtra("name",data.get(row).getGoodsName());
                        intent.putExtra("werks",werks);
                        startActivity(intent);
                    }
                })//设置点击监听
                .show(); //显示表格
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }
}
