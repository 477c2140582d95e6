/*
 * Shows one floor's per-brand sales for a period as a scrollable table, and lets the user
 * subscribe to a brand by long-pressing its row. initUI reads the period, floor, werks and store
 * name from the intent and asks the presenter for floor detail. The presenter answers through
 * getFloorDetailCallbacks or getDataFail. On success, setupTypeData adds a totals row, turns each
 * row into strings under a header row and passes the grid to PeriodSalesView. A long-press opens a
 * SubscribeDialog; its checked position is kept in subType and sent with the brand number, and
 * subscribeBrandCallbacks reports the result.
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
import com.braleren.xhm.bean.FloorDetailRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.FloorDetailPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.utils.Utils;
import com.braleren.xhm.views.data.IFloorDetailView;
import com.braleren.xhm.widget.SubscribeDialog;
import com.braleren.xhm.widget.mytabview.PeriodSalesView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 楼层销售详情
 */
public class FloorDetailActivity extends MvpActivity<FloorDetailPresenter> implements IFloorDetailView {

    @BindView(R.id.tvNavLeft)
    TextView tvNavLeft;
    @BindView(R.id.tvNavTitle)
    TextView tvNavTitle;
    @BindView(R.id.store_name)
    TextView storeNameTv;
    @BindView(R.id.tableview)
    LinearLayout tableview;
    @BindView(R.id.topnavi_line)
    View topnaviLine;
    String storeName;


    /**
     * Grid handed to the table view: index 0 is the header row, then one row per entry of data,
     * totals included. It is rebuilt on each successful response.
     */
    ArrayList<ArrayList<String>> typeTableDatas;
    ArrayList<String> typefristData;
    //        品牌列表
    List<FloorDetailRes.DataBeanX.FloorDetailBean> data;
    FloorDetailRes floorDetailRes;
    /**
     * Keys are indexes into data, counting from the first brand and leaving out the header. Values
     * are color resources for the row background.
     */
    HashMap<Integer, Integer> typeIndexAndColor = new HashMap<>();
    String startTime;
    String endTime;
    String floor;
    String werks;
    private SubscribeDialog subscribeDialog;
    /**
     * Sent as "type" when a subscription is confirmed. It starts at 2 and is overwritten by the
     * dialog's checked position. It is never reset, so a later dialog reuses the last choice. A
     * value of -1 blocks sending.
     */
    int subType = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floor_detail);
        // Binding has to come before initUI, because initUI writes to the bound TextViews.
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        floor = getIntent().getStringExtra("floor");
        werks = getIntent().getStringExtra("werks");
        storeName = getIntent().getStringExtra("store");
        tvNavTitle.setText("数据中心");
        // The period label comes from a static field of PeriodSalesStaffActivity. Any value other
        // than "week", including null, shows the month label.
        if ("week".equals(PeriodSalesStaffActivity.type)) {
            storeNameTv.setText(storeName + " | 本周销售 | " + floor);
        } else {
            storeNameTv.setText(storeName + " | 本月销售 | " + floor);
        }
        // The intent extras go into the request unchanged. An extra that is missing goes in as a
        // null value.
        Map<String, String> map = new HashMap<>();
        map.put("date", startTime);
        map.put("endDate", endTime);
        map.put("floor", floor);
        map.put("werks", werks);
        mvpPresenter.getFloorDetail(map);

    }

    @Override
    protected FloorDetailPresenter createPresenter() {
        return new FloorDetailPresenter(this);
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
    public void getFloorDetailCallbacks(FloorDetailRes res) {
        // On failure only the message is toasted, and the table is not touched.
        if (res.isSuccess()) {
            floorDetailRes = res;
            setupTypeData(tableview, "品牌");
        } else {
            toastShow(res.getMsg());
        }
    }

    private void setupTypeData(ViewGroup viewGroup, final String title) {
        // The totals row below is appended to this list, so it becomes the last entry of data and
        // the last table row.
        data = floorDetailRes.getData().getData();

        // The totals row takes its figures from getTotalData. Its label "总计" is what the
        // long-press handler checks to ignore it.
        FloorDetailRes.DataBeanX.FloorDetailBean floorDetailBean = new FloorDetailRes.DataBeanX.FloorDetailBean();
        floorDetailBean.setSaleAmount(floorDetailRes.getData().getTotalData().getSaleAmount());
        floorDetailBean.setVolume(floorDetailRes.getData().getTotalData().getVolume());
        floorDetailBean.setCustomerPrice(floorDetailRes.getData().getTotalData().getCustomerPrice());
        floorDetailBean.setGrossMargin(floorDetailRes.getData().getTotalData().getGrossMargin());
        floorDetailBean.setGrossProfit(floorDetailRes.getData().getTotalData().getGrossProfit());
        floorDetailBean.setVtext("总计");
        data.add(floorDetailBean);
        typeTableDatas = new ArrayList<>();
        typefristData = new ArrayList<>();
        typeIndexAndColor.clear();
        typefristData.add(title);
        // The header order must match the order of cells added per row below: name, sale amount,
        // volume, gross profit, gross margin, customer price.
        typefristData.add(ConstantXhm.getDataMoneyTitle());
        typefristData.add("成交笔数");
        typefristData.add("含税毛利");
        typefristData.add("毛利率");
        typefristData.add("客单价");

        typeTableDatas.add(typefristData);
        for (int i = 0; i < data.size(); i++) {
            ArrayList<String> rowData = new ArrayList<>();
            rowData.add(data.get(i).getVtext());

            // Only the three money columns go through Utils.store2point. Volume and margin are
            // shown as the strings received.
            rowData.add(Utils.store2point(data.get(i).getSaleAmount()));
            rowData.add(data.get(i).getVolume());
            rowData.add(Utils.store2point(data.get(i).getGrossProfit()));
            rowData.add(data.get(i).getGrossMargin());
            rowData.add(Utils.store2point(data.get(i).getCustomerPrice()));

            typeTableDatas.add(rowData);
            // Colors alternate from the first brand: i=0 gets oushu_item, i=1 gets jishu_item, i=2
            // gets oushu_item again.
            if (i % 2 == 0) {
                typeIndexAndColor.put(i, R.color.oushu_item);
            } else {
                typeIndexAndColor.put(i, R.color.jishu_item);
            }
            if (data.get(i).getVtext() != null && data.get(i).getVtext().contains("总计")) {

            }
        }
        // setSpecialIndex gets size-2. With 3 brands the grid has 5 rows (header, 3 brands,
        // totals), so the index is 3, which is the totals row's position in data.
        new PeriodSalesView(this, viewGroup, typeTableDatas)
                .setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(100) //列最大宽度
                .setMinColumnWidth(60) //列最小宽度
                .setMinRowHeight(20) //最小高度
                .setMaxRowHeight(60)
                .setTextViewSize(14) //单元格字体大小
                .setRowTextColor(R.color.amount)//设置行字体颜色
                .setSpecialIndex(typeTableDatas.size() - 2)//设置种类改变行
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
                .setTableViewLongClickListener(new PeriodSalesView.OnTableViewLongClickListener() {
                    @Override
                    public void onTableViewLongClick(int row) {
                        // row is used as an index into data, so it counts from the first
                        // brand, not the header. Long-pressing the totals row or a row with empty
                        // text opens nothing.
                        if (!StringUtils.stringIsEmpty(data.get(row).getVtext())) {
                            if (data.get(row).getVtext().equals("总计")) {
                                return;
                            }
                            subscribe(data.get(row));
                        }
                    }
                })

                .show();
    }


    /**
     * A new dialog is built on every long-press and replaces the previous reference. The left
     * button ("确定") sends the subscription, and the right button ("取消") only closes the dialog.
     */
    private void subscribe(final FloorDetailRes.DataBeanX.FloorDetailBean brandBean) {
        subscribeDialog = new SubscribeDialog(this, false, new SubscribeDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                // Only -1 blocks sending. Any other value, including the starting 2, goes out as
                // the type.
                if (subType == -1) {
                    toastShow("请选择所属品牌类别");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("werks", werks);
                map.put("type", subType + "");
                map.put("brand_no", brandBean.getBrand_no());

                // The presenter gets the map returned by generateEncrypt, not the plain map built
                // above.
                map = HttpUtil.generateEncrypt(map);
                mvpPresenter.subscribe(map);
                subscribeDialog.dismiss();
            }

            @Override
            public void onRightBtnClicked() {
                subscribeDialog.dismiss();
            }

            @Override
            public void onCenterBtnClicked() {
            }
        });
        subscribeDialog.show();
        subscribeDialog.setCanceledOnTouchOutside(false);
        subscribeDialog.setCenterButtonVisibility(false);
        // The checked position is stored in subType and read only when the confirm button is
        // pressed.
        subscribeDialog.setOnCheckedChangedListener(new SubscribeDialog.OnCheckedChangedListener() {
            @Override
            public void onCheckedChanged(int checkedPosition) {
                subType = checkedPosition;
            }
        });
        subscribeDialog.setLeftButtonText("确定");
        subscribeDialog.setRightButtonText("取消");
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void subscribeBrandCallbacks(BaseRes res) {
        // A null response shows no message at all. A response that is not successful shows its own
        // message.
        if (res != null && res.isSuccess()) {
            toastShow("订阅成功");
        } else if (res != null) {
            toastShow(res.getMsg());
        }
    }
}
