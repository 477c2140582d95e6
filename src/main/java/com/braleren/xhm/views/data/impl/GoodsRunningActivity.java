/*
 * Lists the individual sale records for one product barcode in one shop and period as a scrolling
 * table. onCreate reads the query from the intent and asks the presenter for the data. The
 * presenter answers through getGoodsRunningCallbacks or getDataFail. A successful answer is turned
 * by setupTypeData into a header plus one row per sale for a PeriodSalesView, and the rows are
 * display-only since both table listeners do nothing.
 */
package com.braleren.xhm.views.data.impl;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.GoodsRunningRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.GoodsRunningPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.Utils;
import com.braleren.xhm.views.data.IGoodsRunningView;
import com.braleren.xhm.widget.mytabview.PeriodSalesView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品流水明细
 */
public class GoodsRunningActivity extends MvpActivity<GoodsRunningPresenter> implements IGoodsRunningView {

    @BindView(R.id.tvNavLeft)
    TextView tvNavLeft;
    @BindView(R.id.tvNavTitle)
    TextView tvNavTitle;
    @BindView(R.id.tableview)
    LinearLayout tableview;


    /**
     * Rows of strings for the table, header first; replaced on every setupTypeData call.
     */
    ArrayList<ArrayList<String>> typeTableDatas;
    ArrayList<String> typefristData;
    List<GoodsRunningRes.RunningBean> data;
    GoodsRunningRes goodsRunningRes;
    HashMap<Integer, Integer> typeIndexAndColor = new HashMap<>();
    String startTime;
    String endTime;
    String barcode;
    String werks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodssales_detail);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        // The barcode and werks extras are sent as barcode and shopNo. The user's type_id comes
        // from ConstantXhm's stored user bean rather than the intent.
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        barcode = getIntent().getStringExtra("barcode");
        werks = getIntent().getStringExtra("werks");
        tvNavTitle.setText(getIntent().getStringExtra("name") + "流水明细");
        Map<String, String> map = new HashMap<>();
        map.put("date", startTime);
        map.put("endDate", endTime);
        map.put("barcode", barcode);
        map.put("shopNo", werks);
        map.put("type_id", ConstantXhm.getUserBean().getType_id() + "");
        mvpPresenter.getSalesDetail(map);

    }

    @Override
    protected GoodsRunningPresenter createPresenter() {
        return new GoodsRunningPresenter(this);
    }

    @OnClick(R.id.tvNavLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getDataFail(String msg) {
        // The presenter's message is ignored; the user always sees the same timeout prompt.
        toastShow("连接超时请重新打开页面");
        hideLoading();
    }

    @Override
    public void getGoodsRunningCallbacks(GoodsRunningRes res) {
        if (res.isSuccess()) {
            goodsRunningRes = res;
            setupTypeData(tableview, "流水号");
        } else {
            toastShow(res.getMsg());
        }
    }

    private void setupTypeData(ViewGroup viewGroup, final String title) {
        // No total row is appended, so the row count equals the number of records returned, and an
        // empty list yields a header-only table.
        data = goodsRunningRes.getData();
        typeTableDatas = new ArrayList<>();
        typefristData = new ArrayList<>();
        typeIndexAndColor.clear();
        typefristData.add(title);
        typefristData.add("单价/数量");
        typefristData.add(ConstantXhm.getDataMoneyTitle());

        typeTableDatas.add(typefristData);
        for (int i = 0; i < data.size(); i++) {
            ArrayList<String> rowData = new ArrayList<>();
            rowData.add(data.get(i).getSALE_NO_());
            // The middle column packs price and quantity into one cell: if store2point gave
            // "12.50" for the price and the quantity were "3", the cell reads ¥12.50*3.
            rowData.add("¥" + Utils.store2point(data.get(i).getSALE_PRICE_()) + "*" + data.get(i).getSALE_NUM_());
            rowData.add("¥" + Utils.store2point(data.get(i).getSALE_AMOUNT_()));
            typeTableDatas.add(rowData);
            // Stripe colors are keyed by record index without the header: even records get
            // oushu_item and odd ones jishu_item.
            if (i % 2 == 0) {
                typeIndexAndColor.put(i, R.color.oushu_item);
            } else {
                typeIndexAndColor.put(i, R.color.jishu_item);
            }
        }
        // No long-click listener is set here, so pressing a row starts no action.
        new PeriodSalesView(this, viewGroup, typeTableDatas)
                .setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(135) //列最大宽度
                .setMinColumnWidth(60) //列最小宽度
                .setMinRowHeight(20) //最小高度
                .setMaxRowHeight(60)
                .setTextViewSize(14) //单元格字体大小
                .setFristRowBackGroudColor(R.color.jishu_item) //表头背景色
                .setTableHeadTextColor(R.color.row_header) //表头字体颜色
                .setTableContentTextColor(R.color.row_content)
                .setNullableString("--") //空值替换值
                .setIndexAndColor(typeIndexAndColor)
                .setTableViewListener(new PeriodSalesView.OnTableViewListener() {
                    @Override
                    public void onTableViewScrollChange(int scrollX, int scrollY) {
                    }
                })
                .setTableViewClickListener(new PeriodSalesView.OnTableViewClickListener() {
                    @Override
                    public void onTableViewClick(int originalX) {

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

}
